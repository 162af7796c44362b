/*
 * Lets the user pick or record a video for a circle post and preview it in a
 * JCVideoPlayerStandard. upimg calls getTc with camera and album labels, and results come back in
 * onActivityResult. There, requests 66 and 106 turn the returned Uri into a file path with
 * getVideoPath, set the player up with that path and a thumbnail from getDyz, and show the player
 * together with clos. For request 66, a file whose FileSizeUtil result in mode 3 is above 1024 is
 * refused with a toast. clos and onPause release playback through releaseAllVideos.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.utils.FileSizeUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

//发布圈子视频
public class QzUpVidoActivity extends BaseActivity implements View.OnClickListener {
    private JCVideoPlayerStandard jzplayerview;
    private RelativeLayout title;
    private EditText ed_text;
    private ImageView backs;
    ImageView upimg;
    private Button btn;
    private TextView fabu;
    private TextView titlename;
    String vurl = null;
    ImageView clos;

    @Override
    public void initview() {
        clos = (ImageView) findViewById(R.id.clos);
        upimg = (ImageView) findViewById(R.id.upimg);
        btn = (Button) findViewById(R.id.btn);
        backs = (ImageView) findViewById(R.id.backs);
        backs.setOnClickListener(this);
        titlename = (TextView) findViewById(R.id.titlename);
        titlename.setOnClickListener(this);
        fabu = (TextView) findViewById(R.id.fabu);
        fabu.setOnClickListener(this);
        title = (RelativeLayout) findViewById(R.id.title);
        title.setOnClickListener(this);
        ed_text = (EditText) findViewById(R.id.ed_text);
        ed_text.setOnClickListener(this);
        jzplayerview = (JCVideoPlayerStandard) findViewById(R.id.jzplayerview);
        jzplayerview.setOnClickListener(this);
    }

    @Override
    public void initdata() {

    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        upimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a title, two option labels and the value 1 to getTc.
                getTc("上传视频", "相机", "相册", 1);
            }
        });
        clos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides clos and the player and stops playback; a later pick makes both visible
                // again in onActivityResult.
                clos.setVisibility(View.GONE);
                JCVideoPlayerStandard.releaseAllVideos();
                jzplayerview.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object object) {

    }

    @Override
    public void error(String data) {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_qz_up_vido;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK, so a cancelled pick or recording leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            //相册视频
            if (requestCode == 66 && resultCode == RESULT_OK && null != data) {
                // The player and the size check both take a path rather than a Uri; without one
                // handling stops here.
                String vurl = getVideoPath(data.getData());
                if (vurl == null) {
                    return;
                }
                // Logs the resolved path.
                Log.e("TAG", "视频路径:" + vurl);
                //文件大小判断，过大时提示不上传
                FileSizeUtil fileSizeUtil = new FileSizeUtil();
                // The result of mode 3 is compared with 1024. A value of 1500 shows the vidono5
                // toast and leaves the player as it was; a value of 800 goes on to the preview.
                double fileOrFilesSize = fileSizeUtil.getFileOrFilesSize(vurl, 3);
                if (fileOrFilesSize > 1024) {
                    Toast.makeText(this, R.string.vidono5, Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("视频大小", "onActivityResult: " + fileOrFilesSize);
                    if (jzplayerview != null && vurl != null) {
                        clos.setVisibility(View.VISIBLE);
                        jzplayerview.setVisibility(View.VISIBLE);
                        //设置播放路径和标题
                        jzplayerview.setUp(
                                vurl
                                , 0
                                , "");
                        // A thumbnail built from the path is set on the player's thumbImageView,
                        // so a frame shows before playback starts.
                        Bitmap dyz = getDyz(vurl);
                        jzplayerview.thumbImageView.setImageBitmap(dyz);
                    }
                }
            }
            //相机视频
            if (requestCode == 106 && resultCode == RESULT_OK) {
                if (data.getData() != null) {
                    String path = getVideoPath(data.getData());
                    Log.e("TAG", "拍摄视频路径" + path);
                    if (jzplayerview != null && path != null) {
                        jzplayerview.setVisibility(View.VISIBLE);
                        clos.setVisibility(View.VISIBLE);
                        //设置播放路径和标题
                        jzplayerview.setUp(
                                path
                                , 0
                                , "");
                        // A thumbnail built from the recorded file's path is shown on the player
                        // before playback.
                        Bitmap dyz = getDyz(path);
                        jzplayerview.thumbImageView.setImageBitmap(dyz);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    private void submit() {
        // validate
        String ed = ed_text.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and shows the
        // prompt toast.
        if (TextUtils.isEmpty(ed)) {
            Toast.makeText(this, "想说点什么...", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Resolves a Uri to a file path: a file Uri carries the path directly, and any other Uri is
     * looked up in the DATA column through the content resolver. The result is null when the
     * lookup cannot give a path.
     */
    private String getVideoPath(Uri uri) {
        // A file Uri already holds the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] proj = {MediaStore.Video.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        // When the resolver returns no cursor, null is returned and the caller stops handling the
        // result.
        if (cursor == null) {
            return null;
        }
        String path = null;
        int index = cursor.getColumnIndex(proj[0]);
        // getColumnIndex gives -1 when the column is missing, and moveToFirst is false on an empty
        // cursor; either case leaves path null.
        if (index >= 0 && cursor.moveToFirst()) {
            path = cursor.getString(index);
        }
        // The cursor is closed on every path after the null check, whether or not a row was read.
        cursor.close();
        return path;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (jzplayerview != null) {
            // releaseAllVideos is static and stops playback when the screen leaves the foreground;
            // the null check only skips it before initview has run.
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }
}
