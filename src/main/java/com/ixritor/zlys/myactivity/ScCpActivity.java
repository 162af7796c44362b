/*
 * Drives a form screen with a name field, a cover image area, a yes/no pair that shows or hides
 * issfre, a spinner whose choice lands in info, and a money field. initdata sets the title, loads
 * the cbg drawable with rounded corners, checks no and hides issfre to match. Tapping btn opens
 * SctjActivity only after submit finds ed_mc and ed_money non-blank. The camera icon calls
 * oneUpPic, and onActivityResult handles request codes 1 to 3. Those steps pass images to
 * cropPhoto and finally show the cropped bitmap in mfimg, save it and upload head.jpg from
 * external storage.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

import java.io.File;

public class ScCpActivity extends BaseActivity implements View.OnClickListener {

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
    private ImageView mfimg;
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
    private TextView ljsp;
    private Spinner sp_type1;
    private RelativeLayout relj;
    private View view13;
    private TextView sfjete;
    private EditText ed_money;
    private RelativeLayout sfjere;
    private RelativeLayout gywmre;
    private Button btn;
    private RelativeLayout container;
    /**
     * Holds the spinner's current item; it stays null until onItemSelected first fires, and the
     * cast assumes the spinner's items are Strings.
     */
    private String info;

    @Override
    public int initlayout() {
        return R.layout.activity_sc_cp;
    }

    @Override
    public void initview() {
        backs = ((ImageView) findViewById(R.id.backs));
        titlename = ((TextView) findViewById(R.id.titlename));
        tilte = ((RelativeLayout) findViewById(R.id.tilte));
        cbg = ((ImageView) findViewById(R.id.cbg));
        imgre = ((RelativeLayout) findViewById(R.id.imgre));
        cpname = ((TextView) findViewById(R.id.cpname));
        ed_mc = ((EditText) findViewById(R.id.ed_mc));
        tixian = ((RelativeLayout) findViewById(R.id.tixian));
        view9 = ((View) findViewById(R.id.view9));
        kcfmtext = ((TextView) findViewById(R.id.kcfmtext));
        mfimg = ((ImageView) findViewById(R.id.fmimg));
        xiangji = ((ImageView) findViewById(R.id.xiangji));
        jiantou = ((ImageView) findViewById(R.id.jiantou));
        kcfmre = ((RelativeLayout) findViewById(R.id.kcfmre));
        view10 = ((View) findViewById(R.id.view10));
        issfte = ((TextView) findViewById(R.id.issfte));
        yes = ((RadioButton) findViewById(R.id.yes));
        shi = ((TextView) findViewById(R.id.shi));
        no = ((RadioButton) findViewById(R.id.no));
        fou = ((TextView) findViewById(R.id.fou));
        issfre = ((RelativeLayout) findViewById(R.id.issfre));
        view12 = ((View) findViewById(R.id.view12));
        ljsp = ((TextView) findViewById(R.id.ljsp));
        sp_type1 = ((Spinner) findViewById(R.id.sp_type1));
        relj = ((RelativeLayout) findViewById(R.id.relj));
        view13 = ((View) findViewById(R.id.view13));
        sfjete = ((TextView) findViewById(R.id.sfjete));
        ed_money = ((EditText) findViewById(R.id.ed_money));
        sfjere = ((RelativeLayout) findViewById(R.id.sfjere));
        gywmre = ((RelativeLayout) findViewById(R.id.gywmre));
        btn = ((Button) findViewById(R.id.btn));
        container = ((RelativeLayout) findViewById(R.id.container));
        btn.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        titlename.setText("上传藏品");
        RequestOptions options = new RequestOptions().error(R.drawable.cbg);
        // RoundedCorners(30) clips the image to corners of radius 30 pixels as a bitmap transform
        // before Glide shows it in cbg.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(this).load(R.drawable.cbg).apply(options1).into(cbg);
        // The form starts on no, so issfre starts hidden; the yes and no handlers below keep the
        // checks and this visibility in step.
        no.setChecked(true);
        issfre.setVisibility(View.GONE);
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        xiangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneUpPic();
            }
        });
        sp_type1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // onItemSelected also fires for the initial selection when the spinner is laid
                // out, so info is usually set without a user tap.
                info=(String) sp_type1.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Checks yes, unchecks no and shows issfre; the no handler is its exact mirror.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yes.setChecked(true);
                no.setChecked(false);
                issfre.setVisibility(View.VISIBLE);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yes.setChecked(false);
                no.setChecked(true);
                issfre.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String s) {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The next screen opens only when both fields pass submit()'s checks.
            case R.id.btn:
                if (submit()) {
                    startActivity(new Intent(ScCpActivity.this, SctjActivity.class));
                }
                break;
        }
    }

    /**
     * Checks ed_mc, then ed_money, both trimmed; the first blank one shows its toast and returns
     * false, so one message appears per attempt. For example, a filled name with a money value of
     * two spaces fails on the second check. The money text is not parsed as a number here, so any
     * non-blank text passes.
     */
    private boolean submit() {
        String edMc = ed_mc.getText().toString().trim();
        if (TextUtils.isEmpty(edMc)) {
            Toast.makeText(this, "mc不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        String edMoney = ed_money.getText().toString().trim();
        if (TextUtils.isEmpty(edMoney)) {
            Toast.makeText(this, "请填写藏品介绍，最多可输入50字", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {


            // Code 1: the result intent carries an image URI that goes to cropPhoto; a result
            // other than RESULT_OK, such as a cancel, skips it.
            case 1:
                if (resultCode == RESULT_OK) {

                    cropPhoto(data.getData());
                }
                break;
            case 2://当前调取照相机
                if (resultCode == RESULT_OK) {
                    // The camera result is taken from the fixed head.jpg file under external
                    // storage rather than from data.
                    File tempFile = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    Bitmap bit = BitmapFactory.decodeFile(path);
                    mfimg.setImageBitmap(bit);
                    cropPhoto(Uri.fromFile(tempFile));//裁剪图片
                }

                break;
            case 3:
                // Code 3 does not look at resultCode; a null intent or a bundle without extras
                // leaves the screen unchanged, and the return exits onActivityResult itself.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        return;
                    }
                    Log.e("TAG", "图" + extras);
                    // The bitmap comes from the data key of the result extras and is shown in
                    // mfimg before being saved.
                    head = extras.getParcelable("data");
                    mfimg.setImageBitmap(head);
                    setPicToView(head);//保存在SD卡中
                    // This builds the same path as the camera case, getExternalStorageDirectory
                    // plus /head.jpg, so upLoad receives that file after setPicToView has run.
                    String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/head.jpg";
                    upLoad(new File(absolutePath));
                }
                break;
        }


    }
}
