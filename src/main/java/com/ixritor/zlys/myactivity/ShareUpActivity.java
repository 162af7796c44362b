/*
 * Lets the user compose a knowledge-sharing post: a title of up to 20 characters, a description of
 * up to 1024, and up to three images picked through MultiImageSelector and shown in a three-column
 * grid whose last cell is an add tile. submit checks the inputs and uploads each picked image with
 * postToOss. Each upload result then arrives as a PicMoreBean event in reEventBus, which counts
 * results in index and joins their addresses in url. Once the count reaches the number of real
 * images, reEventBus posts the share request. For an UpBean reply, sucecess either switches to the
 * completion view or resets index and url for another try. list and strings are kept in the same
 * order, with list holding one extra add-tile entry at the end.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyRyAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ImageBean;
import com.ixritor.zlys.bean.PicMoreBean;
import com.ixritor.zlys.bean.UpBean;
import com.ixritor.zlys.utils.BitmapUtil;
import com.ixritor.zlys.utils.MapUtlis;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareUpActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rz2;
    private Button btns;
    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private ImageView cbg;
    private RelativeLayout imgre;
    private TextView jianjietext;
    private EditText ed_jianjie;
    private TextView numbers;
    private TextView guding;
    private RelativeLayout jianjiere;
    private View view11;
    private TextView fenxfm;
    private ImageView zheng1;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView gb1;
    private ImageView gb2;
    private ImageView gb3;
    private RecyclerView imgrecycel;
    private RelativeLayout leftimg;
    private RelativeLayout reimg1;
    private RelativeLayout reimg2;
    private RelativeLayout reimg3;
    private RelativeLayout leftimg1;
    private RelativeLayout leftimg2;
    private RelativeLayout leftimg3;
    private LinearLayout linera;
    private LinearLayout daliner;
    private TextView fxjj;
    private EditText ed_fxjj;
    private TextView number;
    private TextView t10;
    private RelativeLayout fxjianjie;
    private Button tj;
    BitmapUtil bitmapUtil = new BitmapUtil();
    /**
     * Upload addresses from PicMoreBean events, joined in arrival order; emptied before each
     * submit and after any failure.
     */
    String url = "";
    /**
     * Number of upload results received for the current submit; reEventBus compares it with
     * list.size()-1.
     */
    int index = 0;
    /**
     * Picked file paths, passed back to the selector as its preselection and kept in the same
     * order as the real entries of list, so one grid position removes the same image from both.
     */
    private ArrayList<String> strings = new ArrayList<>();
    MyRyAdapter ma;
    /**
     * Characters still allowed in the title: 20 minus its length.
     */
    private int enteredWords;
    /**
     * Caps for the title (20) and, on the next line, the description (1024); each watcher trims
     * the text once its length goes past its cap.
     */
    int wordLimitNum = 20;
    int wordLimitNum1 = 1024;
    private int enteredWords1;
    /**
     * Grid items: one ImageBean per picked image plus a final entry with a null bitmap that acts
     * as the add tile, so list.size()-1 is the count of real images.
     */
    ArrayList<ImageBean> list = new ArrayList<ImageBean>();
    /**
     * Bitmap most recently decoded from a picked path.
     */
    Bitmap bitmap;
    /**
     * True while list holds at least one real image; submit stops with a toast without it.
     */
    boolean pictureChosen;

    /**
     * Binds the views and makes the activity handle tj clicks; getOssConfig is requested as the
     * views are bound, before submit can start any upload.
     */
    @Override
    public void initview() {
        rz2 = (RelativeLayout) findViewById(R.id.rz2);
        btns = (Button) findViewById(R.id.btns);
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        cbg = (ImageView) findViewById(R.id.cbg);
        imgre = (RelativeLayout) findViewById(R.id.imgre);
        jianjietext = (TextView) findViewById(R.id.jianjietext);
        ed_jianjie = (EditText) findViewById(R.id.ed_jianjie);
        numbers = (TextView) findViewById(R.id.numbers);
        guding = (TextView) findViewById(R.id.guding);
        jianjiere = (RelativeLayout) findViewById(R.id.jianjiere);
        view11 = (View) findViewById(R.id.view11);
        fenxfm = (TextView) findViewById(R.id.fenxfm);
        img1 = (ImageView) findViewById(R.id.img1);
        imgrecycel = (RecyclerView) findViewById(R.id.imgrecycel);
        linera = (LinearLayout) findViewById(R.id.linera);
        daliner = (LinearLayout) findViewById(R.id.daliner);
        fxjj = (TextView) findViewById(R.id.fxjj);
        ed_fxjj = (EditText) findViewById(R.id.ed_fxjj);
        number = (TextView) findViewById(R.id.number);
        t10 = (TextView) findViewById(R.id.t10);
        fxjianjie = (RelativeLayout) findViewById(R.id.fxjianjie);
        tj = (Button) findViewById(R.id.tj);
        tj.setOnClickListener(this);
        getOssConfig();//获取oss
    }

    @Override
    public int initlayout() {
        return R.layout.activity_share_up;
    }

    /**
     * Sets the screen title and draws the cover with 30-pixel rounded corners. It then seeds the
     * grid with the lone add-tile entry and wires the grid's tap and remove callbacks.
     */
    @Override
    public void initdata() {
        titlename.setText("上传分享");
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.cbg);
        RequestOptions transforms =  RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(this)
                .load(R.drawable.cbg)
                .apply(transforms)
                .into(cbg);
        // Start with only the add tile (null bitmap), so list.size()-1 counts 0 real images.
        ImageBean imageBean = new ImageBean();
        imageBean.setBt(null);
        imageBean.setUrl("1");
        list.add(imageBean);
        imgrecycel.setLayoutManager(new GridLayoutManager(this, 3));//创建布局管理
        ma = new MyRyAdapter(this, list);
        imgrecycel.setAdapter(ma);
        ma.setOnItemclick(new MyRyAdapter.OnItemclick() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void getposition(int mposition) {
                // Only the last cell, the add tile, opens the picker; taps on real images do
                // nothing here.
                if (mposition==list.size()-1){
                    oneUpPic();
                }

            }

            @Override
            public void getposition1(int mposition) {
                // The add tile can't be removed. For a real image the same position is dropped
                // from strings and list together, which depends on their matching order, and
                // pictureChosen is recomputed: a list of 2 (one image plus the tile) drops to 1,
                // giving false.
                if (mposition!=list.size()-1){
                    strings.remove(mposition);
                    list.remove(mposition);
                    ma.notifyDataSetChanged();
                    if (list.size() > 1) {
                        pictureChosen = true;
                    } else {
                        pictureChosen = false;
                    }
                }

            }
        });
        ma.notifyDataSetChanged();
    }

    @Override
    public void persenter() {

    }

    /**
     * btns closes the screen; the two watchers show live character counts and cut text that goes
     * past the caps.
     */
    @Override
    public void initlisenter() {
        btns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ed_jianjie.addTextChangedListener(new TextWatcher() {
            private CharSequence enterWords;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enterWords = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // numbers ends up showing the current length: with 7 characters enteredWords is
                // 20-7 = 13, and the label shows 20-13 = 7.
                enteredWords = wordLimitNum - s.length();
                numbers.setText("" + (20 - enteredWords));

                selectionStart = ed_jianjie.getSelectionStart();
                selectionEnd = ed_jianjie.getSelectionEnd();

                // enterWords is the text captured in onTextChanged; once it passes 20 characters,
                // the character before the cursor is removed and the edited text is set back into
                // the field.
                if (enterWords.length() > wordLimitNum) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    ed_jianjie.setText(s);
                    ed_jianjie.setSelection(tempSelection);//设置光标在最后
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        ed_fxjj.addTextChangedListener(new TextWatcher() {
            private CharSequence enterWords;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enterWords = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counting as the title, against 1024: with 1000 characters enteredWords is
                // 24 and the label shows 1024-24 = 1000.
                enteredWords1 = wordLimitNum1 - s.length();
                number.setText("" + (1024 - enteredWords1));

                selectionStart = ed_fxjj.getSelectionStart();
                selectionEnd = ed_fxjj.getSelectionEnd();

                if (enterWords.length() > wordLimitNum1) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    ed_fxjj.setText(s);
                    ed_fxjj.setSelection(tempSelection);//设置光标在最后
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }


    /**
     * In this class only tj is registered with this listener, and its clicks lead to submit.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tj:
                submit();
                break;
            case R.id.leftimg:
                oneUpPic();
                break;
        }
    }

    /***
     * 数据不完整不让提交
     */
    private void submit() {
        // validate
        String jianjie = ed_jianjie.getText().toString().trim();
        // Checks run in the order title, description, picture; the first one that fails shows its
        // toast and returns before any upload.
        if (TextUtils.isEmpty(jianjie)) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String fjj = ed_fxjj.getText().toString().trim();
        if (TextUtils.isEmpty(fjj)) {
            Toast.makeText(this, "简介不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!pictureChosen) {
            Toast.makeText(this, "请上传封面", Toast.LENGTH_SHORT).show();
            return;

        }
        // The loop skips the add tile and covers list.size()-1 images: two images give a list of
        // 3, so uploads run for i = 0 and 1.
        if (list.size()>1){
            // A new upload starts its count and addresses afresh, though an earlier one failed.
            index=0;
            url="";
            // Each real image is uploaded under user/<id>/<millis>_<i>.jpg (the loop can run within
            // one millisecond). Results come back one by one through reEventBus, which posts the
            // share after the last one.
            for (int i = 0; i < list.size()-1; i++) {
                File file = new File(list.get(i).getUrl());
                postToOss("user/" + shand1.getId() + "/" + System.currentTimeMillis() + "_" + i + ".jpg", file.getPath(),3);
            }
        }
    }

    /**
     * Handles the share request's reply. An "S" result reveals rz2 and hides the submit button and
     * the form. Any other result clears index and url so the next submit counts from zero, then
     * shows the server message.
     */
    @Override
    public void sucecess(Object o) {
        dismissProgress(this);
        if (o instanceof UpBean){
            UpBean upBean= (UpBean) o;
            if (upBean.getIs_success().equals("S")){
                index=0;
                rz2.setVisibility(View.VISIBLE);
                tj.setVisibility(View.GONE);
                daliner.setVisibility(View.GONE);
            }else {
                index=0;
                url="";
                Toast.makeText(this, upBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * A failed request closes the progress dialog and clears the upload counters before the
     * message is shown.
     */
    @Override
    public void error(String e) {
        dismissProgress(this);
        index=0;
        url="";
        Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
    }

    /**
     * Request codes for gallery pick, camera capture and crop results, matched in
     * onActivityResult; the multi-image selector uses 5.
     */
    private static final int REQUESTCODE_PICK = 1;        // 相册选图标记
    private static final int REQUESTCODE_TAKE = 2;        // 相机拍照标记
    private static final int REQUESTCODE_CUTTING = 3;    // 图片裁切标记
    /**
     * Opens the multi-image selector with the camera option, at most i picks and the current
     * strings preselected; its result returns to onActivityResult under request code 5.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void upMorePic(int i) {
        initNavi();
        MultiImageSelector.create(this)
                .showCamera(true)//是否显示相机，默认是
                .count(i)
                .single()
                .multi()
                .origin(strings)
                .start(this, 5);

    }

    /**
     * Only RESULT_OK results are handled; a cancelled pick leaves list and strings as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case REQUESTCODE_PICK:
                    if (resultCode == RESULT_OK) {
                        cropPhoto(data.getData()); // 裁剪图片
                    }
                    break;
                // 如果是调用相机拍照时
                case REQUESTCODE_TAKE:
                    if (resultCode == RESULT_OK) {
                        // After a photo, a crop of head.jpg in external storage is started and the
                        // file at path is uploaded.
                        File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                        Bitmap cc = BitmapFactory.decodeFile(path);
                        cropPhoto(Uri.fromFile(temp)); // 裁剪图片
                        upLoad(new File(path));
                    }
                    break;
                // 取得裁剪后的图片
                case REQUESTCODE_CUTTING:
                    // 放弃裁剪时 data 可能为空
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras == null) {
                            return;
                        }
                        Log.e("TAG", "图" + extras);
                        // The cropped bitmap comes back in the "data" extra; it is shown through
                        // setPicToView, and head.jpg from external storage is uploaded.
                        head = extras.getParcelable("data");
                        setPicToView(head);// 把图片显示到界面上
                        String un = Environment.getExternalStorageDirectory().getAbsolutePath() + "/head.jpg";
                        upLoad(new File(un)); //上传图片去服务器
                    }
                    break;
                case 5:
                    if (requestCode == 5 && resultCode == RESULT_OK) {
                        //多张图片
                        strings = data.getStringArrayListExtra("select_result");
                        Log.e("TAG", "图:" + strings);
                        // More than three picks: a toast asks for at most three, and list keeps
                        // its earlier contents.
                        if (strings.size() > 3) {
                            for (int i = 0; i < strings.size(); i++) {
                                if (i > 2)
                                    strings.remove(i);
                            }
                            Toast.makeText(this, "请选择不大于3张的图片", Toast.LENGTH_SHORT).show();
                        } else {
                            // Otherwise the grid is rebuilt in selection order, one entry per path
                            // with its decoded bitmap, and the add tile goes last: two paths give
                            // a list of 3 and pictureChosen true, while none give a list of 1 and
                            // false.
                            list.clear();
                            for (int i = 0; i < strings.size(); i++) {
                                Log.e("TAG", "图:" + strings.get(i));
                                bitmap = BitmapFactory.decodeFile(strings.get(i));
                                ImageBean imageBean = new ImageBean();
                                imageBean.setUrl(strings.get(i));
                                imageBean.setBt(bitmap);
                                list.add(imageBean);
                            }
                            ImageBean imageBean = new ImageBean();
                            imageBean.setBt(null);
                            imageBean.setUrl("");
                            list.add(imageBean);
                            ma.notifyDataSetChanged();
                            if (list.size() > 1) {
                                pictureChosen = true;
                            } else {
                                pictureChosen = false;
                            }
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Opens the picker with a cap of three images.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void oneUpPic() {
        upMorePic(3);
    }
    /**
     * Receives each upload result on the main thread. Each PicMoreBean adds one to index and
     * appends its address to url. When index reaches list.size()-1, the final character of url is
     * trimmed and the share request goes out with title, user identity, joined addresses and
     * description; its reply arrives in sucecess. With three images, the third event sends it.
     * list must not change between submit and the last event, because the target count is read
     * from it on every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object o){
        if (o instanceof PicMoreBean){
            PicMoreBean picMoreBean= (PicMoreBean) o;
            Log.e("我的","接收");
            index++;
            url=url+picMoreBean.getUrl();
            if (index==list.size()-1){
                url=url.substring(0, url.length() - 1);
                Log.e("我的",url);
                HashMap map= MapUtlis.Map();
                map.put("service","upload_knowledge_sharing");
                map.put("headline",ed_jianjie.getText().toString().trim());
                map.put("uuid",shand1.getAppLoginIdentity()+"");
                map.put("surface_plot",url);//1,2
                map.put("content",ed_fxjj.getText().toString().trim());
                persenterimpl.posthttp("",map,UpBean.class);
                showProgress(this);
            }
        }
    }
}
