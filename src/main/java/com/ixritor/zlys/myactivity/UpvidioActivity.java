/*
 * Lets the user attach a video to upload through a two-column grid backed by MyVideoAdapter, where
 * the trailing grid entry is an add placeholder with no bitmap. Tapping that placeholder opens a
 * bottom popup that either records a clip (request 106) or picks one from the gallery (request
 * 66). onActivityResult resolves the returned Uri to a file path through MediaStore, checks the
 * file size and swaps the placeholder for a thumbnail item followed by a new placeholder. Both
 * buttons open TjActivity, and the adapter's puase is called on pause and on destroy.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyVideoAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ImageBean;
import com.ixritor.zlys.utils.FileSizeUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UpvidioActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private ImageView cbg;
    private RelativeLayout imgre;
    private TextView cpname;

    private RecyclerView imgrecycel;
    private RelativeLayout gywmre;
    private RelativeLayout container;
    /**
     * Reused by the multi-image branch of onActivityResult, so after that loop it holds the last
     * decoded image.
     */
    Bitmap bitmap;
    /**
     * Shared with the adapter, so every change here must be followed by notifyDataSetChanged; the
     * grid logic assumes its last entry is the add placeholder with a null bitmap.
     */
    ArrayList<ImageBean> list = new ArrayList<>();
    /**
     * Paths read from the "select_result" extra in the request 5 branch.
     */
    private ArrayList<String> strings = new ArrayList<>();
    private Button btn;
    private Button btn1;

    @Override
    public int initlayout() {
        return R.layout.activity_upvidio;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        cbg = (ImageView) findViewById(R.id.cbg);
        imgre = (RelativeLayout) findViewById(R.id.imgre);
        cpname = (TextView) findViewById(R.id.cpname);

        imgrecycel = (RecyclerView) findViewById(R.id.imgrecycel);
        gywmre = (RelativeLayout) findViewById(R.id.gywmre);
        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);
        container = (RelativeLayout) findViewById(R.id.container);
        btn1.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    /**
     * Only assigned in initdata, and onPause and onDestroy call it directly, so initdata must run
     * before either of them.
     */
    MyVideoAdapter ma;

    @Override
    public void initdata() {
        titlename.setText("上传视频");
        // The error drawable is the same resource that is loaded, and RoundedCorners(30) rounds
        // the corners with a 30 px radius.
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.cbg);
        requestOptions = requestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(this).load(R.drawable.cbg).apply(requestOptions).into(cbg);

        // Seeds the grid with the add placeholder, marked by a null bitmap and url "1", the same
        // marker the video branch uses when it restores the placeholder.
        ImageBean img = new ImageBean();
        img.setBt(null);
        img.setUrl("1");
        list.add(img);
        imgrecycel.setLayoutManager(new GridLayoutManager(this, 2));
        ma = new MyVideoAdapter(this, list);
        imgrecycel.setAdapter(ma);

        ma.setOnItemclick(new MyVideoAdapter.OnItemclick() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void getposition(int position) {

                // Only the trailing entry opens the picker; for example, with [video, add] the
                // size is 2, so position 1 opens the popup and position 0 does nothing.
                if (position == list.size() - 1) {
                    getmorePic();
                }
            }

            @Override
            public void getposition1(int position) {
                // Delete requests are honoured for every entry except the trailing placeholder, so
                // the add button can't be removed; with [video, add], position 0 leaves [add].
                if (position != (list.size() - 1)) {
                    list.remove(position);
                    ma.notifyDataSetChanged();
                }
            }

        });
        ma.notifyDataSetChanged();
    }



    @Override
    public void onClick(View v) {
        // Both buttons start TjActivity with no extras, so nothing from the grid is passed on by
        // this method.
        switch (v.getId()) {
            case R.id.btn:
                startActivity(new Intent(this, TjActivity.class));
                break;
            case R.id.btn1:
                startActivity(new Intent(this, TjActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK skip the whole switch, so nothing below runs for a
        // cancelled picker or camera.
        if (resultCode == RESULT_OK) {
        switch (requestCode) {

            case 2:

                if (resultCode == RESULT_OK) {
                    File path1 = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    Bitmap image= BitmapFactory.decodeFile(path);
                    cropPhoto(Uri.fromFile(path1));
                    upLoad(new File(path));
                }
                break;
            // Reads the bitmap stored under the "data" extra, passes it to setPicToView, then
            // hands head.jpg at the external storage root to upLoad; an intent without extras
            // returns early.
            case 3:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        return;
                    }
                    Log.e("TAG", "图" + extras);
                    head = extras.getParcelable("data");
                    setPicToView(head);
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/head.jpg";
                    upLoad(new File(path));
                }
                break;
            // Passes the picked image Uri straight to cropPhoto.
            case 1:
                if (resultCode == RESULT_OK) {
                    cropPhoto(data.getData());//裁剪图片
                }
                break;
            // Clears the grid and rebuilds it from the "select_result" paths, one decoded bitmap
            // item per path, followed by a placeholder whose url is "". More than nine paths shows
            // a toast and skips the rebuild.
            case 5:
                if (requestCode == 5) {
                    list.clear();

                    if (resultCode == RESULT_OK) {
                        strings = data.getStringArrayListExtra("select_result");
                        Log.e("TAG", "图:" + strings);
                    }
                    if (resultCode == RESULT_OK) {
                        strings = data.getStringArrayListExtra("select_result");
                        Log.e("TAG", "图:" + strings);
                        if (strings.size() > 9) {
                            for (int i = 0; i < strings.size(); i++) {
                                if (i > 8) {
                                    strings.remove(i);
                                }
                            }
                            Toast.makeText(this, "请选择不大于9张的图片", Toast.LENGTH_SHORT).show();
                        } else {

                            list.clear();
                            for (int i = 0; i < strings.size(); i++) {

                                Log.e("TAG", "图:" + strings.get(i));
                                bitmap = BitmapFactory.decodeFile(strings.get(i));
                                ImageBean images = new ImageBean();
                                images.setBt(bitmap);
                                list.add(images);
                            }
                            ImageBean im = new ImageBean();
                            im.setBt(null);
                            im.setUrl("");
                            list.add(im);

                            ma.notifyDataSetChanged();

                        }
                    }
                }
                break;
            case 106:
            case 66:

                // video picked from the gallery or shot with the camera: replace the trailing add
                // item with its thumbnail
                if (requestCode == 66 || requestCode == 106) {
                    if (resultCode == RESULT_OK) {

                        if (data == null) {
                            return;
                        } else {
                            // Resolves the content Uri to a filesystem path by querying the DATA
                            // column and reading the first row.
                            Uri mVideoUri = data.getData();
                            String[] proj = {MediaStore.Video.Media.DATA};
                            Cursor cursor = getContentResolver().query(
                                    mVideoUri,
                                    proj,
                                    null,
                                    null,
                                    null);
                            // If there is no cursor, no DATA column, no first row or a null path,
                            // the method returns and the list is left unchanged.
                            if (cursor == null) {
                                return;
                            }
                            String vidioPath = null;
                            int columnIndex = cursor.getColumnIndex(proj[0]);
                            if (columnIndex >= 0 && cursor.moveToFirst()) {
                                vidioPath = cursor.getString(columnIndex);
                            }
                            cursor.close();
                            if (vidioPath == null) {
                                return;
                            }
                            // Drops the trailing placeholder first; both branches below add a
                            // placeholder with url "1" back, so the grid still ends with the add
                            // entry.
                            list.remove(list.size() - 1);
                            Log.e("TAG", "onActivityResult: " + mVideoUri);
                            Log.e("TAG", "视频路径:" + vidioPath);
                            FileSizeUtil fileSizeUtil = new FileSizeUtil();
                            // Size of the chosen file as reported by FileSizeUtil for unit code 3,
                            // which is then compared against 15.
                            double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(vidioPath, 3);
                            // A size above 15 is rejected with a toast and only the placeholder is
                            // restored; for example, 20 is rejected while 12 is accepted.
                            if (fileOrFilesSize > 15) {

                                Toast.makeText(this, R.string.vidono5, Toast.LENGTH_SHORT).show();
                                ImageBean im = new ImageBean();
                                im.setBt(null);
                                im.setUrl("1");
                                list.add(im);
                                ma.notifyDataSetChanged();
                            } else {
                                // Grabs a frame with getFrameAtTime() as the thumbnail; the item's
                                // url keeps the file path so the video can be found later.
                                MediaMetadataRetriever media = new MediaMetadataRetriever();
                                media.setDataSource(vidioPath);
                                Bitmap bitmap = media.getFrameAtTime();
                                ImageBean img = new ImageBean();
                                img.setBt(bitmap);
                                img.setUrl(vidioPath);
                                list.add(img);
                                Toast.makeText(this, R.string.viedoupz, Toast.LENGTH_SHORT).show();
                                ImageBean im = new ImageBean();
                                im.setBt(null);
                                im.setUrl("1");
                                list.add(im);
                                ma.notifyDataSetChanged();
                            }
                        }
                    }
                }
            default:
                break;

        }
        }
    }

    PopupWindow window;

    /**
     * Builds a new popup on every call and overwrites window; each option dismisses it after
     * launching its intent, and focusable plus outside-touchable lets a tap outside close it.
     */
    public void getmorePic() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.pop, null);
        window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        window.setContentView(contentView);
        window.setOutsideTouchable(true);

        TextView takePhotoBtn = contentView.findViewById(R.id.xj);
        TextView pickPhotoBtn = contentView.findViewById(R.id.xc);
        TextView cancelBtn = contentView.findViewById(R.id.qx);


        takePhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes to the file named by createMediaFile; if that returns null or
                // throws, EXTRA_OUTPUT is put as null. The duration limit is 10 seconds and
                // quality 1 asks for high quality.
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                Uri fileUri = null;
                try {
                    File mediaFile = createMediaFile();
                    if (mediaFile != null) {
                        fileUri = Uri.fromFile(mediaFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, 106);
                window.dismiss();
            }
        });
        pickPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the external video collection for picking; the result comes back as
                // request 66.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 66);
                window.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // A fresh activity_main view is inflated only to give showAtLocation a view to anchor on;
        // the popup sits at the bottom, raised 30 px.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        window.showAtLocation(rootview, Gravity.BOTTOM, 0, 30);
    }

    /**
     * Returns a path under the public Movies directory in a CameraDemo folder, creating the folder
     * if needed and returning null when it can't be made. Only the name is chosen here, as VID_
     * plus a yyyyMMdd_HHmmss timestamp and .mp4; the file itself is not created.
     */
    private File createMediaFile() throws IOException {
        File dir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_MOVIES
                ),
                "CameraDemo"
        );
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "VID_" + timeStamp;
        File tmpFile = new File(dir + File.separator + fileName + ".mp4");
        return tmpFile;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Depends on ma having been set in initdata.
        ma.puase();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ma.puase();
    }

    @Override
    public void initlisenter() {

    }

    /**
     * sucecess and error have empty bodies, so any result delivered to them is dropped on this
     * screen.
     */
    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String msg) {

    }
}
