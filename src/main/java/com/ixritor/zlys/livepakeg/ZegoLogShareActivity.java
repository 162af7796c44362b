/*
 * Collects the .txt and .log files lying directly in the app's external files folder and shares
 * them as one zip. initdata fills logFiles with File objects and the adapter with the matching
 * names, in the same order. share reads only logFiles, which is filled once and never cleared, so
 * files written after the screen opens are not listed until the activity is created again. share
 * writes the zip into that same folder before handing it to the chooser.
 */
package com.ixritor.zlys.livepakeg;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import butterknife.Unbinder;

/**
 * @Description: 日志分享页面
 * Lists the log files in the app's external files folder (where the live SDK keeps its logs) and
 * shares them as one zip made by ZipUtil, through the app's FileProvider. Views and clicks are
 * bound by ZegoLogShareActivity_ViewBinding.
 */
public class ZegoLogShareActivity extends BaseActivity {

    /**
     * Set by the generated binding in initview rather than by findViewById, so it is null before
     * initview runs.
     */
    RecyclerView recyclerView;
    /**
     * Kept so onDestroy can release the binding. onDestroy calls unbind with no null check, so
     * initview must have run first.
     */
    private Unbinder unbinder;

    private final LogAdapter logAdapter = new LogAdapter();
    private final ArrayList<File> logFiles = new ArrayList<>();

    @Override
    public int initlayout() {
        return R.layout.activity_zego_log_share;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        // What ButterKnife.bind(this) would do: the generated binding sets recyclerView and the
        // clicks of tv_back and share.
        unbinder = new ZegoLogShareActivity_ViewBinding(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(logAdapter);
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void initdata() {
        File dir = getExternalFilesDir(null);
        // getExternalFilesDir returns null when storage is unavailable, and listFiles returns null
        // for an unreadable folder. In both cases the list stays empty and share shows its toast.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // Only plain files at the top level are taken, and subfolders are not searched.
                // The zip from an earlier share is skipped because of its extension.
                if (file.isFile() && (name.endsWith(".txt") || name.endsWith(".log"))) {
                    logFiles.add(file);
                    logAdapter.addLog(name);
                }
            }
        }
        logAdapter.notifyDataSetChanged();
    }

    public void back() {
        finish();
    }

    public void share() {
        if (logFiles.isEmpty()) {
            Toast.makeText(this, "没有日志", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is fixed, so each share overwrites the previous zip in the same folder.
        File zip = new File(getExternalFilesDir(null), "zego_log.zip");
        try {
            ZipUtil.zipFiles(logFiles.toArray(new File[0]), zip, "zego log");
        } catch (IOException e) {
            Toast.makeText(this, "日志打包失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for the app, otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", zip);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/zip");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without holding any file permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "分享日志"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
