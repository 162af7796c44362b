/*
 * Lets the user pick or record a video, checks it, uploads the file at once and then creates a
 * video section in the album named by the launching Intent. onActivityResult validates the chosen
 * file, shows it in the player and starts the upload. The upload callback stores the returned
 * address in videourl. Submitting needs VIDEOPATH and opens a menu of audition modes. gethttp
 * sends the create request only once videourl is set. A VideoBean reply of "S" posts 8001 on
 * EventBus and closes the screen. reEventBus turns upload progress events into progress dialog
 * text.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.ixritor.zlys.R;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.FileBean;
import com.ixritor.zlys.bean.UpFileBean;
import com.ixritor.zlys.bean.VideoBean;
import com.ixritor.zlys.bottompopfragmentmenu.BottomMenuFragment;
import com.ixritor.zlys.bottompopfragmentmenu.MenuItem;
import com.ixritor.zlys.bottompopfragmentmenu.MenuItemOnClickListener;
import com.ixritor.zlys.utils.FileSizeUtil;
import com.ixritor.zlys.utils.Httputlis1;
import com.ixritor.zlys.utils.MapUtlis;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传视频
 */
public class UpVActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private ImageView upimg;
    /**
     * Measures the chosen file before it is accepted.
     */
    FileSizeUtil fileSizeUtil = new FileSizeUtil();
    /**
     * 视频
     */
    private JCVideoPlayerStandard jzplayerview;
    // 视频路径
    String VIDEOPATH = null;
    /**
     * videourl is the server address of the uploaded file and stays null until an upload reply
     * with code 0. localVideoDuration is the video's length in whole seconds, kept as a string.
     */
    String videourl, localVideoDuration;
    private Button btn;
    private ImageView clos;
    /**
     * Album data from the launching screen. Each value is sent back unchanged in the create
     * request: name as albumName, jianj as albumIntroduction, url as surfacePlot and id as
     * albumId.
     */
    String name, jianj, url, id;

    @Override
    public void persenter() {
    }

    @Override
    public void initview() {
        jzplayerview = findViewById(R.id.jzplayerview);
        jzplayerview.setOnClickListener(this);
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tilte = findViewById(R.id.tilte);
        upimg = findViewById(R.id.upimg);
        clos = findViewById(R.id.clos);
        btn = findViewById(R.id.btn);
        btn.setOnClickListener(this);
        // The extras are read once here; a missing extra stays null and goes into the request map
        // as null.
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        jianj = intent.getStringExtra("jianj");
        url = intent.getStringExtra("url");
        id = intent.getStringExtra("id");
        titlename.setText("上传视频");


    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void initdata() {
        ZlApplication.mContext1 = this;

        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选取视频
        upimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTc("上传视频", "相机", "相册", 1);
            }
        });
        clos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing VIDEOPATH makes submit refuse until another video is accepted.
                VIDEOPATH = null;
                clos.setVisibility(View.GONE);
                jzplayerview.releaseAllVideos();
                jzplayerview.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int initlayout() {
        return R.layout.activity_up_v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                submit();
                break;
        }
    }

    @Override
    public void sucecess(Object succes) {
        dismissProgress(this);
        if (succes instanceof VideoBean) {
            VideoBean videoBean = (VideoBean) succes;
            if (videoBean.getIs_success().equals("S")) {
                // The Integer 8001 is posted as an event just before this screen closes.
                EventBus.getDefault().post(8001);
                Toast.makeText(this, "创建完成", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, videoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void error(String error) {
        dismissProgress(this);
        // A failed submit request shows the error and keeps the screen open, so the entered data
        // is kept.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the screen leaves the foreground.
        if (jzplayerview != null) {
            jzplayerview.releaseAllVideos();
        }
    }

    private void submit() {
        // A chosen local path is enough to open the audition menu. The upload may still be
        // running, which gethttp checks.
        if (VIDEOPATH == null) {
            Toast.makeText(this, "请选择视频", Toast.LENGTH_SHORT).show();
            return;
        }
        getTc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 66 handles a video returned by the chooser and 106 a recorded one. Both run the
        // same size and length checks and then upload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 66 && resultCode == RESULT_OK && data != null) {
                //获取选择器返回的数据

                Uri uri = data.getData();
                // Images.Media.DATA and Video.Media.DATA are the same MediaStore column, the
                // file's path on the device.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);

                // A null cursor, an empty result or a missing DATA column ends handling here.
                if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(proj[0]) < 0) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return;
                }
                int column_index = cursor.getColumnIndex(proj[0]);
                //根据索引值获取视频路径
                VIDEOPATH = cursor.getString(column_index);

                cursor.close();
                Log.e("TAG", "视频路径:" + VIDEOPATH);
                // With unit argument 3, the returned size is what gets compared against 512 below.
                double aa = fileSizeUtil.getFileOrFilesSize(VIDEOPATH, 3);
                // MediaPlayer.create can return null for a file it cannot open, and this helper
                // also returns null when an exception is thrown. That null is checked before
                // getDuration() below.
                MediaPlayer mp = getVideoMediaPlayer(new File(VIDEOPATH));
                // The checks run in this order: size, then whether a player could be made, then
                // length. Length uses integer seconds, so 59,999 ms gives 59 and is rejected,
                // while 60,000 ms gives 60 and passes.
                if (aa > 512) {
                    Toast.makeText(this, "视频不能大于500MB", Toast.LENGTH_SHORT).show();
                } else if (mp == null) {
                    Toast.makeText(this, "请选择视频", Toast.LENGTH_SHORT).show();
                } else if (mp.getDuration() / 1000 < 60) {

                    Toast.makeText(this, "请选择不小于一分钟的视频", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("视频大小", "onActivityResult: " + aa);

                    if (jzplayerview != null && VIDEOPATH != null) {
                        clos.setVisibility(View.VISIBLE);
                        jzplayerview.setVisibility(View.VISIBLE);
                        // The player is set up with the local path and an empty title. Its
                        // thumbnail is built from the same path.
                        jzplayerview.setUp(VIDEOPATH, 0,
                                "");

                        jzplayerview.thumbImageView.setImageBitmap(getDyz(VIDEOPATH));
                        // Stored in whole seconds; for example, 95,400 ms becomes "95" and is
                        // later sent as contentDuration.
                        localVideoDuration = "" + mp.getDuration() / 1000;
                        Log.e("TAG", "你们" + localVideoDuration);
                        //上传视频文件
                        Httputlis1.getInstance().uploadPic("upload/uploadFile2OSS", new File(VIDEOPATH),
                                new Httputlis1.Mycallbacks() {

                                    @Override
                                    public void sucess(String succes) {
                                        // A reply code of 0 means success and carries the file's
                                        // address; only then can gethttp send the create request.
                                        // Any other code leaves videourl as it was.
                                        FileBean fileBean = new Gson().fromJson(succes, FileBean.class);
                                        if (fileBean.getCode() == 0) {
                                            videourl = fileBean.getUrl();
                                            dismissProgress(UpVActivity.this);
                                            Toast.makeText(UpVActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            dismissProgress(UpVActivity.this);
                                            Toast.makeText(UpVActivity.this, "文件上传失败", Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void error(String error) {
                                        // A failed upload only logs and closes the dialog;
                                        // videourl is not touched.
                                        Log.e("文件上传失败", "sucess: " + error);
                                        dismissProgress(UpVActivity.this);
                                    }
                                });
                    }
                }

            }

            if (requestCode == 106 && resultCode == RESULT_OK && data.getData() != null) {
                Uri shot = data.getData();
                String shotPath = shot.getPath();
                // A file Uri already holds the path. Any other scheme is resolved through the DATA
                // column, and an empty cursor or missing column leaves shotPath null.
                if (!"file".equals(shot.getScheme())) {
                    shotPath = null;
                    String[] proj = {MediaStore.Video.Media.DATA};
                    Cursor cursor = getContentResolver().query(shot, proj, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) >= 0) {
                            shotPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                        }
                        cursor.close();
                    }
                }
                Log.e("TAG", "拍摄视频路径" + shotPath);

                // A content Uri is read through its DATA column; without a path nothing is shown.
                if (jzplayerview != null && shotPath != null) {
                    double aa = fileSizeUtil.getFileOrFilesSize(shotPath, 3);
                    MediaPlayer mp = getVideoMediaPlayer(new File(shotPath));
                    if (aa > 512) {
                        Toast.makeText(this, "视频不能大于500MB", Toast.LENGTH_SHORT).show();
                    } else if (mp == null) {
                        Toast.makeText(this, "请选择视频", Toast.LENGTH_SHORT).show();
                    } else if (mp.getDuration() / 1000 < 60) {

                        Toast.makeText(this, "请选择不小于一分钟的视频", Toast.LENGTH_SHORT).show();
                    } else {
                        jzplayerview.setVisibility(View.VISIBLE);
                        clos.setVisibility(View.VISIBLE);
                        jzplayerview.setUp(shotPath, 0,
                                "");

                        jzplayerview.thumbImageView.setImageBitmap(getDyz(shotPath));
                        // In this branch VIDEOPATH is set only after the checks pass, so a
                        // rejected recording cannot be submitted.
                        VIDEOPATH = shotPath;
                        localVideoDuration = "" + mp.getDuration() / 1000;
                        Log.e("TAG", "你们" + localVideoDuration);
                        //上传视频文件
                        Httputlis1.getInstance().uploadPic("upload/uploadFile2OSS", new File(shotPath),
                                new Httputlis1.Mycallbacks() {

                                    @Override
                                    public void sucess(String succes) {
                                        // Same handling as the chooser branch: code 0 stores the
                                        // uploaded address in videourl.
                                        FileBean fileBean = new Gson().fromJson(succes, FileBean.class);
                                        if (fileBean.getCode() == 0) {
                                            videourl = fileBean.getUrl();
                                            dismissProgress(UpVActivity.this);
                                            Toast.makeText(UpVActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            dismissProgress(UpVActivity.this);
                                            Toast.makeText(UpVActivity.this, "文件上传失败", Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void error(String error) {
                                        Log.e("文件上传失败", "sucess: " + error);
                                        dismissProgress(UpVActivity.this);
                                    }
                                });
                    }


                }

            }

        }
    }


    /**
     * 试听方式选择
     */
    public void getTc() {
        // Each item calls gethttp with a mode: 0 for the fully free item, 1 for the auditionable
        // item and 2 for the non-auditionable one.
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();

        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem menuItem1 = new MenuItem();
        menuItem1.setText("完全免费");
        menuItem1.setStyle(MenuItem.MenuItemStyle.COMMON);

        MenuItem menuItem3 = new MenuItem();
        menuItem3.setText("可试听");

        MenuItem menuItem3a = new MenuItem();
        menuItem3a.setText("不可试听");


        menuItem3.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem3) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                gethttp(1);

            }
        });
        menuItem3a.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem3a) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                gethttp(2);
            }
        });
        menuItem1.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem1) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                gethttp(0);
            }
        });

        menuItems.add(menuItem1);
        menuItems.add(menuItem3);
        menuItems.add(menuItem3a);

        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
    }

    public void gethttp(int a) {
        Log.e("你们", "" + localVideoDuration + "?");
        // The create request carries the uploaded address, so it is refused until an upload reply
        // has set videourl.
        if (videourl == null) {
            Toast.makeText(this, "请等视频上传完成在试...", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "insert_tell_story_section");
        map.put("albumId", id);
        map.put("type", "1");
        map.put("albumIntroduction", jianj);
        map.put("albumName", name);
        if (videourl != null) {
            map.put("content", videourl);
        }


        // userId comes from the inherited shand1, and the duration is the value stored when the
        // video was accepted.
        map.put("userId", shand1.getId());
        map.put("surfacePlot", url);
        map.put("contentDuration", "" + localVideoDuration);


        // The mode maps to two flags. 0 gives isAudition 1 and isAllAudition 1, and 1 gives 1 and
        // 2. Any other value, 2 included, gives 2 and 2.
        if (a == 0) {
            map.put("isAudition", "1");
            map.put("isAllAudition", "1");
        } else if (a == 1) {
            map.put("isAudition", "1");
            map.put("isAllAudition", "2");
        } else {
            map.put("isAudition", "2");
            map.put("isAllAudition", "2");
        }


        persenterimpl.posthttp("", map, VideoBean.class);
        showProgress(this);
    }

    /**
     * 通过文件获取视频资源
     */
    private MediaPlayer getVideoMediaPlayer(File videoFile) {
        try {
            MediaPlayer mp = MediaPlayer.create(this, Uri.fromFile(videoFile));

            return mp;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the application-wide s and s1 when this screen is destroyed.
        ZlApplication.s = "";
        ZlApplication.s1 = "";
    }

    /**
     * Runs on the main thread, so it can update the dialog directly. An UpFileBean shows its two
     * names joined by a slash. The Integer 9654 shows a processing message. Every other event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object event) {
        if (event instanceof UpFileBean) {
            UpFileBean upFileBean = (UpFileBean) event;
            showProgress1(this, "  " + upFileBean.getName1() + "/" + upFileBean.getName2() + "  ");
        }
        if (event instanceof Integer) {

            if ((int) event == 9654) {
                showProgress1(this, "  文件处理中...  ");

            }
        }
    }
}
