/*
 * Collects three values into fields before anything is sent: name from the title editor, jianj
 * from the introduction editor, and path, the cover's file path read from the gallery reply.
 * submit requires name and path, and jianj may stay empty. It then uploads the cover and, only on
 * a code 0 reply, opens the section screen with the uploaded url. Whatever the section screen
 * returns for request 105, this screen posts 1990 on EventBus, reports RESULT_OK and closes. The
 * caller therefore reloads even when no section was saved.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.FileBean;
import com.ixritor.zlys.utils.Httputlis1;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Creates an album: "type" 1 an audio album, 2 a video album. The title comes from BJbtActivity
 * (result 102, "content"), the introduction from BJJJActivity (result 103, "content1"), the cover
 * from the gallery, uploaded as MyLyActivity uploads its files. The app names no operation that
 * makes an album alone: the section screens (MyLyActivity as MyZpActivity, UpVActivity) read the
 * album's "name", "jianj" and "url" (cover) that no other screen sends, and send them with their
 * first section (insert_tell_story_section, no album id). On their return ZuoPinActivity reloads
 * on 1990 and SetZjActivity on the return of its request 61.
 */
public class CreatZjActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the gallery picker. The title and introduction editors are started with the
     * literal codes 102 and 103.
     */
    private static final int PICK_COVER = 101;
    /**
     * Request code for the section screen, whose return ends this screen.
     */
    private static final int FIRST_SECTION = 105;

    private TextView backs;
    private TextView titlename;
    private RelativeLayout rebt, rejj;
    private TextView tvbt, tvjj;
    private ImageView img;
    private Button btn;
    /**
     * Comes from the "type" extra and defaults to 1. Any value other than 2 is handled as audio,
     * both in the title and in the screen opened after the upload.
     */
    int type;
    /**
     * name and jianj are set only from the editors' results. path is a file system path taken from
     * the gallery, not a URI, because the upload needs a File.
     */
    String name, jianj, path;

    @Override
    public int initlayout() {
        return R.layout.activity_creat_zj;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        rebt = findViewById(R.id.rebt);
        rejj = findViewById(R.id.rejj);
        tvbt = findViewById(R.id.tvbt);
        tvjj = findViewById(R.id.tvjj);
        img = findViewById(R.id.img);
        btn = findViewById(R.id.btn);
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(this);
        rebt.setOnClickListener(this);
        rejj.setOnClickListener(this);
        img.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        type = getIntent().getIntExtra("type", 1);
        titlename.setText(type == 2 ? "创建视频专辑" : "创建音频专辑");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backs:
                finish();
                break;
            case R.id.rebt:
                startActivityForResult(new Intent(this, BJbtActivity.class), 102);
                break;
            case R.id.rejj:
                startActivityForResult(new Intent(this, BJJJActivity.class), 103);
                break;
            case R.id.img:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_COVER);
                break;
            case R.id.btn:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入专辑标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "请选择专辑封面", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(this);
        // The cover is uploaded from the local file at path. Both callbacks dismiss the progress
        // shown just before this call.
        Httputlis1.getInstance().uploadPic("upload/uploadFile2OSS", new File(path), new Httputlis1.Mycallbacks() {
            @Override
            public void sucess(String results) {
                // The reply is parsed as a FileBean, and code 0 is the only value taken as
                // success.
                FileBean fb = new Gson().fromJson(results, FileBean.class);
                dismissProgress(CreatZjActivity.this);
                if (fb.getCode() == 0) {
                    // For example, type 2 opens UpVActivity, while type 1 or any other value opens
                    // MyZpActivity.
                    Intent intent = new Intent(CreatZjActivity.this, type == 2 ? UpVActivity.class : MyZpActivity.class);
                    // An empty id means no album id, so the section screen sends the album's name,
                    // introduction and cover along with its first section.
                    intent.putExtra("id", "");
                    intent.putExtra("name", name);
                    intent.putExtra("jianj", jianj == null ? "" : jianj);
                    intent.putExtra("url", fb.getUrl());
                    // "2": the section screen asks how the section may be heard (free, preview, none)
                    intent.putExtra("nomeney", "2");
                    startActivityForResult(intent, FIRST_SECTION);
                } else {
                    Toast.makeText(CreatZjActivity.this, "文件上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(String js) {
                dismissProgress(CreatZjActivity.this);
                Toast.makeText(CreatZjActivity.this, "文件上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the null-data test because the section screen may return without an
        // Intent. Any result, including a cancel, ends this screen.
        if (requestCode == FIRST_SECTION) {
            EventBus.getDefault().post(1990);
            setResult(RESULT_OK);
            finish();
            return;
        }
        if (data == null) {
            return;
        }
        // The two editors' results are told apart by resultCode, not requestCode, so 102 and 103
        // must stay the result codes those screens set.
        if (resultCode == 102) {
            name = data.getStringExtra("content");
            tvbt.setText(name);
        } else if (resultCode == 103) {
            jianj = data.getStringExtra("content1");
            tvjj.setText(jianj);
        } else if (requestCode == PICK_COVER && resultCode == RESULT_OK && data.getData() != null) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // If the cursor has no row, path keeps its earlier value, so a previously
                    // chosen cover stays selected.
                    path = cursor.getString(cursor.getColumnIndex(proj[0]));
                }
                cursor.close();
            }
            // When the path cannot be loaded, the zpzw drawable is shown in its place.
            Glide.with(this).load(path).error(R.drawable.zpzw).into(img);
        }
    }

    /**
     * This screen sends nothing through the base-class presenter, so these callbacks only close
     * the progress and, on error, show the text.
     */
    @Override
    public void sucecess(Object data) {
        dismissProgress(this);
    }

    @Override
    public void error(String error) {
        dismissProgress(this);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
