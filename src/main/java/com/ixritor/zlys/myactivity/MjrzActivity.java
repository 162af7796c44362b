/*
 * Collects a profile form: a row of five steps, two profile sections, four removable text rows, an
 * introduction box and a three-column grid of chosen images. initview binds every view and wires
 * the click handlers, and initdata then sets up the grid over imgrecycel, so it needs initview to
 * have run first. The grid is backed by list, whose last entry is always an image-less add cell.
 * Tapping that cell opens a multi-image picker with request code 5, and onActivityResult rebuilds
 * list from the returned paths. The same paths are kept in strings, index-aligned with list, and
 * are handed back to the picker as its preselection.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyRyAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

public class MjrzActivity extends BaseActivity implements View.OnClickListener {

    private TextView t1, t2, t3, t4, t5;
    private TextView yuan1, yuan2, yuan3, yuan4, yuan5;
    private RelativeLayout re1, re2, re3, re4, re5;
    private LinearLayout liners;
    private RelativeLayout resm;
    private ImageView userhead;
    private TextView textname, name, scsfz;
    private View view1;
    private RecyclerView imgrecycel;
    private View view4;
    private ImageView add;
    private RelativeLayout addre1;
    private RelativeLayout addre;
    private EditText ed_ch1, ed_ch2, ed_ch3, ed_ch4;
    private RelativeLayout rech1, rech2, rech3, rech4;
    private ImageView clos1, clos2, clos3, clos4, shezhe;
    private TextView grjs;
    private RelativeLayout edre1;
    private EditText ed_js;
    private Button tj;
    private RelativeLayout rz1;
    private RelativeLayout tilte;
    private RelativeLayout edre;
    private ImageView img;
    private RelativeLayout rz2;
    private ImageView userhead1;
    private TextView textname1, name1, scsfz1;
    private View view11;
    private RecyclerView imgrecycel1;
    private View view41;
    private ImageView add1;
    private RecyclerView chrecycerl;
    private LinearLayout linner11;
    private TextView grjs1;
    private LinearLayout linner1;
    private RelativeLayout rz11;

    @Override
    public int initlayout() {
        return R.layout.activity_mjrz;
    }

    /**
     * Paths returned by the image picker, in the same order as the image entries of list. They are
     * passed to the picker as its preselection, and each deletion removes the same index from both
     * lists so they stay aligned.
     */
    private ArrayList<String> strings = new ArrayList<>();

    @Override
    public void initview() {
        ed_js = (EditText) findViewById(R.id.ed_js);
        shezhe = (ImageView) findViewById(R.id.shezhe);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        yuan1 = (TextView) findViewById(R.id.yuan1);
        t1 = (TextView) findViewById(R.id.t1);
        re1 = (RelativeLayout) findViewById(R.id.re1);
        yuan2 = (TextView) findViewById(R.id.yuan2);
        t2 = (TextView) findViewById(R.id.t2);
        re2 = (RelativeLayout) findViewById(R.id.re2);
        yuan3 = (TextView) findViewById(R.id.yuan3);
        t3 = (TextView) findViewById(R.id.t3);
        re3 = (RelativeLayout) findViewById(R.id.re3);
        yuan4 = (TextView) findViewById(R.id.yuan4);
        t4 = (TextView) findViewById(R.id.t4);
        re4 = (RelativeLayout) findViewById(R.id.re4);
        yuan5 = (TextView) findViewById(R.id.yuan5);
        t5 = (TextView) findViewById(R.id.t5);
        re5 = (RelativeLayout) findViewById(R.id.re5);
        liners = (LinearLayout) findViewById(R.id.liners);
        resm = (RelativeLayout) findViewById(R.id.resm);
        userhead = (ImageView) findViewById(R.id.userhead);
        textname = (TextView) findViewById(R.id.textname);
        name = (TextView) findViewById(R.id.name);
        view1 = (View) findViewById(R.id.view1);
        scsfz = (TextView) findViewById(R.id.scsfz);
        imgrecycel = (RecyclerView) findViewById(R.id.imgrecycel);
        view4 = (View) findViewById(R.id.view4);
        add = (ImageView) findViewById(R.id.add);
        addre = (RelativeLayout) findViewById(R.id.addre);
        ed_ch1 = (EditText) findViewById(R.id.ed_ch1);
        clos1 = (ImageView) findViewById(R.id.clos1);
        rech1 = (RelativeLayout) findViewById(R.id.rech1);
        ed_ch2 = (EditText) findViewById(R.id.ed_ch2);
        clos2 = (ImageView) findViewById(R.id.clos2);
        rech2 = (RelativeLayout) findViewById(R.id.rech2);
        ed_ch3 = (EditText) findViewById(R.id.ed_ch3);
        clos3 = (ImageView) findViewById(R.id.clos3);
        rech3 = (RelativeLayout) findViewById(R.id.rech3);
        ed_ch4 = (EditText) findViewById(R.id.ed_ch4);
        clos4 = (ImageView) findViewById(R.id.clos4);
        rech4 = (RelativeLayout) findViewById(R.id.rech4);
        linner1 = (LinearLayout) findViewById(R.id.linner1);
        grjs = (TextView) findViewById(R.id.grjs);
        edre = (RelativeLayout) findViewById(R.id.edre);
        tj = (Button) findViewById(R.id.tj);
        rz1 = (RelativeLayout) findViewById(R.id.rz1);
        img = (ImageView) findViewById(R.id.img);

        rz2 = (RelativeLayout) findViewById(R.id.rz2);
        userhead1 = (ImageView) findViewById(R.id.userhead1);
        textname1 = (TextView) findViewById(R.id.textname1);
        name1 = (TextView) findViewById(R.id.name1);
        view11 = (View) findViewById(R.id.view11);
        scsfz1 = (TextView) findViewById(R.id.scsfz1);
        imgrecycel1 = (RecyclerView) findViewById(R.id.imgrecycel1);
        view41 = (View) findViewById(R.id.view41);
        add1 = (ImageView) findViewById(R.id.add1);
        addre1 = (RelativeLayout) findViewById(R.id.addre1);
        chrecycerl = (RecyclerView) findViewById(R.id.chrecycerl);
        linner11 = (LinearLayout) findViewById(R.id.linner11);
        grjs1 = (TextView) findViewById(R.id.grjs1);
        edre1 = (RelativeLayout) findViewById(R.id.edre1);
        rz11 = (RelativeLayout) findViewById(R.id.rz11);
        // Only the submit button, the add icon and the four close icons report to onClick; the
        // other views have no click handling here.
        tj.setOnClickListener(this);
        add.setOnClickListener(this);
        clos1.setOnClickListener(this);
        clos2.setOnClickListener(this);
        clos3.setOnClickListener(this);
        clos4.setOnClickListener(this);
    }

    /**
     * 更多图片的布局管理器
     * 存储图片
     */
    ArrayList<ImageBean> list = new ArrayList<>();
    /**
     * Adapter over list; it is created in initdata, and every change to list must be followed by
     * notifyDataSetChanged.
     */
    MyRyAdapter ma;

    @Override
    public void initdata() {
        // Seeds the grid with one entry that has no bitmap, so the grid shows a single cell before
        // anything is picked. The later rebuild keeps an image-less entry in the last slot, and
        // both callbacks treat the last position as that cell.
        ImageBean in = new ImageBean();

        in.setBt(null);
        in.setUrl("1");
        list.add(in);
        imgrecycel.setLayoutManager(new GridLayoutManager(this, 3));
        ma = new MyRyAdapter(this, list);
        imgrecycel.setAdapter(ma);
        ma.setOnItemclick(new MyRyAdapter.OnItemclick() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void getposition(int posotion) {
                // Only a tap on the last cell opens the picker; taps on image cells do nothing.
                if (posotion == list.size() - 1) {
                    oneUpPic();
                }

            }

            @Override
            public void getposition1(int posotion) {
                // The last cell cannot be deleted. For strings [a, b] and list [a, b, add],
                // position 1 removes b from both, leaving [a] and [a, add].
                if (posotion != list.size() - 1) {
                    strings.remove(posotion);
                    list.remove(posotion);
                    ma.notifyDataSetChanged();
                }
            }
        });

        ma.notifyDataSetChanged();

    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object object) {

    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids that are not listed fall through to default and are ignored.
        switch (v.getId()) {
            case R.id.tj:
                submit();
                break;
            case R.id.clos1:
                // The text is cleared before the row is hidden, so a closed row keeps no leftover
                // input.
                ed_ch1.setText("");
                rech1.setVisibility(View.GONE);
                break;
            case R.id.clos2:
                ed_ch2.setText("");
                rech2.setVisibility(View.GONE);
                break;
            case R.id.clos3:
                ed_ch3.setText("");
                rech3.setVisibility(View.GONE);
                break;
            case R.id.clos4:
                ed_ch4.setText("");
                rech4.setVisibility(View.GONE);
                break;
            case R.id.add:
                // The add icon shows all four rows at once, including any that were closed one by
                // one.
                rech1.setVisibility(View.VISIBLE);
                rech2.setVisibility(View.VISIBLE);
                rech3.setVisibility(View.VISIBLE);
                rech4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void submit() {
        // validate
        String ed = ed_js.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected
        // with a toast.
        if (TextUtils.isEmpty(ed)) {
            Toast.makeText(this, "个人介绍不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    Bitmap bitmap;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void oneUpPic() {
        // Always asks the picker for at most nine images.
        upMorePic(9);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void upMorePic(int moreCount) {
        initNavi();
        // The picker result comes back to onActivityResult under request code 5. Passing strings
        // as the origin list preselects the images chosen earlier.
        MultiImageSelector.create(this)
                .showCamera(true) // 显示相机. 默认为显示
                .count(moreCount) // 最大选择图片数量, 默认为9. 只有在选择模式为多选时有效
                .single() // 单选模式
                .multi() // 多选模式, 默认模式;
                .origin(strings) // 默认已选择图片. 只有在选择模式为多选时有效
                .start(MjrzActivity.this, 5);
    }

    /**
     * 选择相册或者照相后回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The superclass is called first. Every branch below runs only on RESULT_OK, so a
        // cancelled or failed result leaves the screen unchanged.
        super.onActivityResult(requestCode, resultCode, data);
//回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //相册
                    if (resultCode == RESULT_OK) { //判断是否成功接
                        // Gallery result: the returned content Uri goes straight to cropPhoto.
                        Uri uri = data.getData();
                        cropPhoto(uri);
                    }
                    break;
                case 2:
                    //相机
                    if (resultCode == RESULT_OK) { //判断是否成功接

                        // Camera result: the photo is read from the fixed file head.jpg at the
                        // external storage root and handed to cropPhoto as a file Uri.
                        File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + "head.jpg");
                        Bitmap bm = BitmapFactory.decodeFile(path);
                        Uri uri = (Uri.fromFile(tempFile));
                        cropPhoto(uri);
                    }
                    break;
                case 3: //截图

                    // Crop result: the cropped bitmap arrives in the "data" extra. It is shown
                    // with setPicToView, then the file at the same head.jpg path is uploaded. A
                    // result with no extras returns early.
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras == null) {
                            return;
                        }
                        Log.e("TAG", "图" + extras);
                        //获取剪切后的图像
                        head = extras.getParcelable("data");
                        // 显示图片
                        setPicToView(head);

                        String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/head.jpg";
                        File file = new File(imagePath);

                        upLoad(file);

                    }

                    break;
                case 5:
                    if (requestCode == 5) {
                        // The grid data is cleared before the new selection is read, so the result
                        // replaces the old selection rather than adding to it.
                        list.clear();
                        if (resultCode == RESULT_OK) {

                            // 获取返回的图片列表
                            strings = data.getStringArrayListExtra("select_result");
                            Log.e("TAG", "图:" + strings);
                            if (resultCode == RESULT_OK) {

                                // 获取返回的图片列表
                                strings = data.getStringArrayListExtra("select_result");
                                Log.e("TAG", "图:" + strings);

                                if (strings.size() > 9) {
                                    for (int i = 0; i < strings.size(); i++) {
                                        if (i > 2) {
                                            strings.remove(i);
                                        }
                                    }
                                    Toast.makeText(this, "请选择不大于9张的图片", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Rebuild for nine or fewer paths: each one is decoded at
                                    // roughly one grid column wide. On a 1080-pixel-wide screen
                                    // the target size is 1080 / 3 = 360.
                                    list.clear();
                                    for (int i = 0; i < strings.size(); i++) {
                                        Log.e("TAG", "图:" + strings.get(i));
                                        bitmap = decodeSampled(strings.get(i), getResources().getDisplayMetrics().widthPixels / 3);

                                        ImageBean in = new ImageBean();
                                        in.setBt(bitmap);
                                        list.add(in);
                                    }
                                    // The image-less entry is appended again last, so the
                                    // last-position checks in the adapter callbacks still point at
                                    // the add cell.
                                    ImageBean in = new ImageBean();
                                    in.setBt(null);
                                    in.setUrl("");
                                    list.add(in);
                                    ma.notifyDataSetChanged();

                                }
                            }

                        }

                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Decodes an image file scaled down by a power of two so that both sides stay at or above
     * reqSize. The first decode reads only the dimensions and the second decodes the pixels. A
     * reqSize of zero or less, or a file no larger than twice reqSize on either side, keeps sample
     * at 1, which is full size.
     */
    private Bitmap decodeSampled(String path, int reqSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // The sample doubles while halving again still leaves both sides at least reqSize. For
        // 4000x3000 with reqSize 360, the checks pass at 2 (2000x1500), at 4 (1000x750) and at 8
        // (500x375), and stop at 16 because 4000/16 = 250. The sample is therefore 8, giving about
        // 500x375.
        while (reqSize > 0 && opts.outWidth / (sample * 2) >= reqSize && opts.outHeight / (sample * 2) >= reqSize) {
            sample *= 2;
        }
        // inJustDecodeBounds is reset so the second call returns real pixels, decoded at the
        // chosen sample size.
        opts.inSampleSize = sample;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }
}
