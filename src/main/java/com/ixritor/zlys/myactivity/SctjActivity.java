/*
 * Shows an upload screen for a set of images, with a three-column grid of picked images followed
 * by one trailing add-button item. Tapping that last item opens a multi-image selector capped at
 * nine, with the current selection preselected. Its result, under request code 5, rebuilds the
 * grid from decoded bitmaps in onActivityResult. The strings path list and the grid's list share
 * indices, so the delete callback removes the same position from both. The bottom button opens
 * UpvidioActivity.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.ixritor.zlys.adapter.MyRyAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

public class SctjActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private ImageView cbg;
    private RelativeLayout imgre;
    private TextView cpname;
    private RecyclerView imgrecycel;
    private RelativeLayout gywmre;
    private Button btn;
    private RelativeLayout container;
    /**
     * Backing data for the grid adapter; initdata and the selector rebuild both put the add-button
     * placeholder last, and the click callbacks find it at index size() - 1.
     */
    ArrayList<ImageBean> list = new ArrayList<>();
    /**
     * Created once in initdata over list itself, so every change to list needs a
     * notifyDataSetChanged call to show.
     */
    MyRyAdapter ma;

    @Override
    public int initlayout() {
        return R.layout.activity_sctj;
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
        container = (RelativeLayout) findViewById(R.id.container);
        btn.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        titlename.setText("上传图集");

        RequestOptions errorOptions = new RequestOptions().error(R.drawable.cbg);
        // Rounded corners of radius 30 are applied to the fixed cbg drawable shown in the header.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(this)
                .load(R.drawable.cbg).apply(requestOptions)
                .into(cbg);
        // Seeds the grid with one placeholder holding a null bitmap, so a fresh screen shows only
        // the add button at index 0, which equals list.size() - 1.
        ImageBean imageBean = new ImageBean();
        imageBean.setBt(null);
        imageBean.setUrl("1");
        list.add(imageBean);
        imgrecycel.setLayoutManager(new GridLayoutManager(this, 3));
        ma = new MyRyAdapter(SctjActivity.this, list);
        imgrecycel.setAdapter(ma);
        // getposition handles taps that open the selector and getposition1 handles removals; both
        // compare against list.size() - 1 to tell the add button from a picked image.
        ma.setOnItemclick(new MyRyAdapter.OnItemclick() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void getposition(int postion) {
                //点击最后一项（添加按钮）时打开图片选择
                if (postion == list.size() - 1) {
                    // Nine is passed as the total number of images the selector allows.
                    upMorePic(9);
                }
            }

            @Override
            public void getposition1(int position) {
                //判断被点击的不是最后一个item
                if (position != list.size() - 1) { // 如果删除的是最后一个就不做处理
                    // Removing from strings and list at the same index keeps them aligned, since
                    // both hold one entry per picked image in the same order and only list has the
                    // trailing placeholder.
                    strings.remove(position);
                    list.remove(position);
                    ma.notifyDataSetChanged();
                }
            }
        });
        ma.notifyDataSetChanged();
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void error(String t) {

    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                startActivity(new Intent(this, UpvidioActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Starts the selector with request code 5, which onActivityResult handles; origin(strings)
     * preselects the current paths, so reopening edits the existing selection instead of adding to
     * it.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void upMorePic(int extent) {
        initNavi();
        MultiImageSelector.create(SctjActivity.this)
                // 显示拍摄照片按钮
                .showCamera(true)
                //多选 限制张数 为允许选择的总张数
                .count(extent)
                // 单选
                .single()
                // 多选
                .multi()
                // 已经选择的图片
                .origin(strings)
                // 打开图片选择界面
                .start(this, 5);
    }

    /**
     * Holds the bitmap decoded last in the rebuild loop; each decoded bitmap is also kept in its
     * own ImageBean.
     */
    Bitmap bitmap;
    /**
     * Absolute paths returned by the selector under select_result; the whole list is replaced on
     * each selector result.
     */
    private ArrayList<String> strings = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns here before the request-code switch, so none of the
        // cases below run for it.
        if (resultCode != RESULT_OK)
            //如果后退则直接返回
            return;
        switch (requestCode) {
            // The picked image's Uri from data.getData() is passed on to cropPhoto.
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri originalUri = data.getData();
                    cropPhoto(originalUri);
                }
                break;
            case 2:
                // 调用相机
                if (resultCode == RESULT_OK) {
                    // The camera case reads the fixed head.jpg under external storage and sends
                    // that file's Uri to cropPhoto.
                    File picture = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    Bitmap bitmap1 = BitmapFactory.decodeFile(path);
                    cropPhoto(Uri.fromFile(picture));//裁剪图片
                }
                break;
            // The cropped bitmap arrives as the data parcelable in the extras; it is shown through
            // setPicToView, then the head.jpg file is passed to upLoad.
            case 3:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        return;
                    }
                    Log.e("TAG", "图" + extras);
                    head = extras.getParcelable("data");
                    setPicToView(head);
                    String abPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/head.jpg";//图片路径
                    File jpg = new File(abPath);
                    upLoad(jpg);//上传
                }
                break;

            case 5:
                // list is emptied before the new selection is read, so the grid is rebuilt from
                // scratch rather than appended to.
                list.clear();//清除所有的集合
                if (resultCode == RESULT_OK) {
                    //获取选择器返回的数据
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
                        Toast.makeText(SctjActivity.this, "请选择不大于9张的图片", Toast.LENGTH_SHORT).show();
                    } else {
                        list.clear();//清除所有的集合
                        for (int i = 0; i < strings.size(); i++) {
                            Log.e("TAG", "图:" + strings.get(i));
                            // BitmapFactory.decodeFile returns null for a path it cannot decode,
                            // which leaves that item with a null bitmap just like the placeholder.
                            bitmap = BitmapFactory.decodeFile(strings.get(i));
                            ImageBean imageBean = new ImageBean();
                            imageBean.setBt(bitmap);
                            list.add(imageBean);
                        }
                        // Example: picking 4 images gives bitmap items at indices 0 to 3 and this
                        // placeholder at index 4, so list.size() - 1 = 4 still points at the add
                        // button.
                        ImageBean imageBean = new ImageBean();
                        imageBean.setBt(null);//最后一项作为添加按钮
                        imageBean.setUrl("");
                        list.add(imageBean);
                        ma.notifyDataSetChanged();
                    }
                }
                break;
        }
    }


}
