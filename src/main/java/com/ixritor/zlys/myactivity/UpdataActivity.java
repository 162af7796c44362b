/*
 * Lets the user edit one profile text value (nickname, email or signature), chosen by the "flag"
 * extra, and hands the edited text back to the caller. initdata reads the launching intent, labels
 * the screen, prefills the field and records the chosen mode in flaga. The save listener reads
 * flaga to build a result intent with "flagd" and "nc" extras and finishes with result code 1010.
 * The back icon finishes without setting a result.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

public class UpdataActivity extends BaseActivity {

    private TextView titles;
    private ImageView shezhe;
    private TextView bc;
    private RelativeLayout tilterelaout;
    private TextView nc;
    private EditText ed_nc;
    /**
     * Stays 0 unless "flag" matches one of the three labels; set to 1 for nickname, 2 for email
     * and 3 for signature.
     */
    private   int flaga;
    @Override
    public int initlayout() {
        return R.layout.activity_updata;
    }

    @Override
    public void persenter() {

    }

    /**
     * Trims the field and shows a toast when it is empty; it returns without further action either
     * way.
     */
    private void submit() {
        // validate
        String nickname = ed_nc.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, "输入您的昵称", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void initview() {
        shezhe = (ImageView) findViewById(R.id.shezhe);
        titles = (TextView) findViewById(R.id.titles);
        bc = (TextView) findViewById(R.id.bc);
        tilterelaout = (RelativeLayout) findViewById(R.id.tilterelaout);
        nc = (TextView) findViewById(R.id.nc);
        ed_nc = (EditText) findViewById(R.id.ed_nc);
    }

    @Override
    public void initdata() {
        Intent intent = getIntent();
        // A "flag" value matching none of the labels leaves the field, hint and title untouched
        // and flaga at 0.
        if (intent.getStringExtra("flag").equals("昵称")){
            nc.setText("昵称");
             flaga=1;
            String niceng = intent.getStringExtra("niceng");
            ed_nc.setHint("请输入昵称");
            ed_nc.setText(niceng);
            titles.setText("修改昵称");
             // Only nickname editing is capped, at 10 characters.
             ed_nc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        }else if(intent.getStringExtra("flag").equals("电子邮箱")){
            nc.setText("电子邮箱");
            flaga=2;
            String emalls = intent.getStringExtra("emall");
            ed_nc.setHint("请输入邮箱");
           ed_nc.setText(emalls);
            titles.setText("修改电子邮箱");
        }else if(intent.getStringExtra("flag").equals("签名")){
            nc.setText("签名");
            flaga=3;
            // The signature is prefilled from the same "niceng" extra that the nickname branch
            // reads.
            String emalls = intent.getStringExtra("niceng");
            ed_nc.setHint("请输入签名");
            ed_nc.setText(emalls);
            titles.setText("修改签名");
        }


        shezhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
bc.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        // "flagd" is added only for modes 1 and 2, so a signature result carries just "nc".
        if (flaga==1){
            intent.putExtra("flagd",1);
        }else if (flaga==2){
            intent.putExtra("flagd",2);
        }
        // The text is sent untrimmed, so an empty field still returns an empty string.
        intent.putExtra("nc", ed_nc.getText().toString());
        setResult(1010, intent);
        Log.e("TAG", ""+flaga );
        finish();
    }
});
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String msg) {

    }
}
