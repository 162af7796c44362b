/*
 * Shows an upload form for a chapter, with a name field, a yes/no choice and a video slot. Tapping
 * the camera icon opens a bottom popup that either records with the system camera or picks from
 * the gallery. onActivityResult turns the returned Uri into a file path through MediaStore. When
 * the size check passes, it loads that path into the JZ video player with an extracted frame as
 * the thumbnail. The close icon reverses this and releases playback, onPause and onDestroy also
 * release every player, and the bottom button opens ZjlbActivity.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.utils.FileSizeUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SczjActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private ImageView cbg;
    private RelativeLayout imgre;
    private TextView cpname;
    private EditText ed_mc;
    private RelativeLayout tixian;
    private View view9;
    private TextView kcfmtext;
    private JZVideoPlayerStandard jzVideoPlayerStandard;
    private ImageView xiangji;
    private ImageView jiantou;
    private RelativeLayout kcfmre;
    private View view10;
    private TextView issfte;
    private RadioButton yes;
    private TextView shi;
    private RadioButton no;
    private TextView fou;
    private RelativeLayout issfre;
    private View view12;
    private RelativeLayout gywmre;
    private Button btn;
    private RelativeLayout container;

    @Override
    public int initlayout() {
        return R.layout.activity_sczj;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        cbg = (ImageView) findViewById(R.id.cbg);
        imgre = (RelativeLayout) findViewById(R.id.imgre);
        cpname = (TextView) findViewById(R.id.cpname);
        ed_mc = (EditText) findViewById(R.id.ed_mc);
        tixian = (RelativeLayout) findViewById(R.id.tixian);
        view9 = (View) findViewById(R.id.view9);
        kcfmtext = (TextView) findViewById(R.id.kcfmtext);
        jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.zsimg1);

        xiangji = (ImageView) findViewById(R.id.xiangji);
        jiantou = (ImageView) findViewById(R.id.jiantou);
        kcfmre = (RelativeLayout) findViewById(R.id.kcfmre);
        view10 = (View) findViewById(R.id.view10);
        issfte = (TextView) findViewById(R.id.issfte);
        yes = (RadioButton) findViewById(R.id.yes);
        shi = (TextView) findViewById(R.id.shi);
        no = (RadioButton) findViewById(R.id.no);
        fou = (TextView) findViewById(R.id.fou);
        issfre = (RelativeLayout) findViewById(R.id.issfre);
        view12 = (View) findViewById(R.id.view12);
        gywmre = (RelativeLayout) findViewById(R.id.gywmre);
        btn = (Button) findViewById(R.id.btn);
        container = (RelativeLayout) findViewById(R.id.container);
        gb = (ImageView) findViewById(R.id.gb);
        // Clicks on the button, both radio buttons and the camera icon go through onClick; the
        // arrow icon also registers this listener but has no case there, so it falls to default.
        btn.setOnClickListener(this);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        xiangji.setOnClickListener(this);
        jiantou.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        titlename.setText("上传章节");
        RequestOptions errorOptions = new RequestOptions().error(R.drawable.cbg);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(this)
                .load(R.drawable.cbg).apply(requestOptions)
                .into(cbg);
        // The yes option starts checked on a fresh screen.
        yes.setChecked(true);
    }

    @Override
    public void persenter() {

    }

    /**
     * 关闭
     */
    ImageView gb;

    @Override
    public void initlisenter() {
        // Undoes what a successful pick shows: the camera and arrow icons come back, the close
        // icon and player hide, and releaseAllVideos stops playback so the hidden player does not
        // keep running.
        gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiangji.setVisibility(View.VISIBLE);//恢复隐藏
                jiantou.setVisibility(View.VISIBLE);//恢复隐藏
                gb.setVisibility(View.GONE);
                jzVideoPlayerStandard.setVisibility(View.GONE);
                JZVideoPlayerStandard.releaseAllVideos();
            }
        });
    }

    @Override
    public void error(String t) {

    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                startActivity(new Intent(SczjActivity.this, ZjlbActivity.class));
                break;
            case R.id.xiangji:
                //视频来源弹出选择
                getmorePic();
                break;
            // Each click sets both buttons explicitly, so exactly one of yes and no is checked
            // afterwards.
            case R.id.yes:
                // 是否收费
                yes.setChecked(true);
                no.setChecked(false);
                break;
            case R.id.no:
                //是否收费
                yes.setChecked(false);
                no.setChecked(true);
                //不收费
                break;
            default:
                break;
        }

    }

    /**
     * Reads the trimmed name and, when it is empty, shows a toast and returns.
     */
    private void submit() {
        // validate
        String mc = ed_mc.getText().toString().trim();
        if (TextUtils.isEmpty(mc)) {
            Toast.makeText(this, "mc不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Frame taken from the chosen video and used as the player's thumbnail image.
     */
    Bitmap bitmap1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 66 is the gallery pick and 106 the camera recording; both hand back the video's Uri.
        if (requestCode == 66 || requestCode == 106) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // 得到视频的地址
                    Uri uri = data.getData();
                    // Only the DATA column, which holds the file path, is requested from the
                    // content resolver.
                    String[] proj = {MediaStore.Video.Media.DATA};
                    // 获取游标
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    // A null cursor, a missing column or an empty result each return early and
                    // leave the screen as it was; the cursor is closed on every path that opened
                    // one.
                    if (cursor == null) {
                        return;
                    }
                    int columnIndex = cursor.getColumnIndex(proj[0]);
                    // 将光标移至开头
                    if (columnIndex < 0 || !cursor.moveToFirst()) {
                        cursor.close();
                        return;
                    }
                    // 根据列索引获取视频路径
                    VIDEOPATH = cursor.getString(columnIndex);
                    cursor.close();
                    if (VIDEOPATH == null) {
                        return;
                    }
                    Log.e("TAG", "onActivityResult: " + uri);
                    Log.e("TAG", "视频路径:" + VIDEOPATH);
                    // The slot switches to the player before the size check, so an oversized file
                    // still hides the picker icons until the close icon restores them.
                    gb.setVisibility(View.VISIBLE);
                    xiangji.setVisibility(View.GONE);//隐藏
                    jiantou.setVisibility(View.GONE);//隐藏
                    jzVideoPlayerStandard.setVisibility(View.VISIBLE);
                    //获取当前视频大小
                    FileSizeUtil fileSizeUtil = new FileSizeUtil();
                    // getFileOrFilesSize is called with type 3; a value above 15 gets the vidono5
                    // toast and skips player setup, so 20 is rejected while exactly 15 is
                    // accepted.
                    double fileOrFilesSize = fileSizeUtil.getFileOrFilesSize(VIDEOPATH, 3);
                    if (fileOrFilesSize > 15) {
                        Toast.makeText(this, R.string.vidono5, Toast.LENGTH_SHORT).show();
                    } else {
                        //根据视频的路径获取视频的缩略图
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        // Called with no argument, getFrameAtTime returns a representative frame
                        // of the file set as the data source.
                        media.setDataSource(VIDEOPATH);
                        bitmap1 = media.getFrameAtTime();
                        Toast.makeText(this, R.string.viedoupz, Toast.LENGTH_SHORT).show();
                        // setUp binds the local path to the player with an empty title before the
                        // thumbnail is set.
                        jzVideoPlayerStandard.setUp(VIDEOPATH, 0, "");
                        jzVideoPlayerStandard.thumbImageView.setImageBitmap(bitmap1);
                    }
                }
            }
        }
    }


    /**
     * Kept as a field so each option's listener can dismiss it; getmorePic replaces it with a new
     * popup on every call.
     */
    PopupWindow window;

    public void getmorePic() {
        // 用于PopupWindow的View
        final View popview = LayoutInflater.from(this).inflate(R.layout.pop, null);
        // 创建PopupWindow
        window = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setContentView(popview);
        // 设置PopupWindow外部区域是否可触摸
        window.setOutsideTouchable(true);
        TextView xj = (TextView) popview.findViewById(R.id.xj);
        TextView xc = (TextView) popview.findViewById(R.id.xc);
        TextView qx = (TextView) popview.findViewById(R.id.qx);
        xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIDEO_CAPTURE opens the system recorder, whose result returns under
                // request code 106.
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                Uri fileUri = null;
                try {
                    // If createMediaFile throws or returns null, fileUri stays null and the camera
                    // gets a null EXTRA_OUTPUT.
                    File mediaFile = createMediaFile();
                    if (mediaFile != null) {
                        fileUri = Uri.fromFile(mediaFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //	设置视频文件保存的路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                //	设置视频拍摄时最大允许的长度
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                // set the video image quality to high
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//质量
                //	打开系统相机录像
                startActivityForResult(intent, 106);
                window.dismiss();
            }
        });
        xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK over the external video collection returns a content Uri, which
                // onActivityResult resolves through the DATA column.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 66);
                window.dismiss();

            }
        });
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // A new activity_main view is inflated only to act as the parent for showAtLocation, which
        // places the popup at the bottom edge and 30 pixels up.
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        // 显示PopupWindow
        window.showAtLocation(parentView, Gravity.BOTTOM, 0, 30);

    }

    /**
     * 创建录像保存的文件
     *
     * @return 视频文件，目录无法创建时为null
     * @throws IOException
     */
    private File createMediaFile() throws IOException {
        // 获取sd卡的公共目录
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory
                                (Environment.DIRECTORY_MOVIES),
                "CameraDemo");
        // mkdirs also creates any missing parent folders; a failure here returns null and no file
        // is made.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // 创建文件
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(
                        new Date());
        // Names are VID_ plus a timestamp to the second and .mp4, so two recordings started in the
        // same second map to the same file.
        String mediaFileName = "VID_"
                + timeStamp;
        File mediaFile = new File(mediaStorageDir
                + File.separator
                + mediaFileName
                + ".mp4");
        return mediaFile;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever this screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();//释放视频播放
    }

    /**
     * Path of the last chosen video, read from the MediaStore DATA column; it stays null until a
     * lookup succeeds and may be null after a failed one.
     */
    String VIDEOPATH;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayerStandard.releaseAllVideos();//释放视频播放
    }
}
