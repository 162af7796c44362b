/*
 * Lets the user type a piece of text and returns it to the screen that opened this one. The view
 * fields are bound in initview and are then used by initdata and initlisenter. The back icon
 * closes the screen without setting a result. The save button runs submit, which rejects blank
 * input and otherwise sends the text back.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

public class BJbtActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private TextView fabu;
    private RelativeLayout title;
    private EditText ed_text;


    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        fabu = (TextView) findViewById(R.id.fabu);
        title = (RelativeLayout) findViewById(R.id.title);
        ed_text = (EditText) findViewById(R.id.ed_text);
    }

    @Override
    public void initdata() {
        fabu .setText("保存");
        titlename.setText("编辑标题");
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
            submit();
         }
     });
    }

    private void submit() {
        // validate
        String txt = ed_text.getText().toString().trim();
        if (TextUtils.isEmpty(txt)) {
            Toast.makeText(this, "请输入您要编辑的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("content",txt);
         // The caller must check for result code 102, not RESULT_OK, before reading the "content"
         // extra. Calling finish right after delivers that result as this screen closes.
         setResult(102,intent);
         finish();
    }

    @Override
    public int initlayout() {
        return R.layout.activity_bjbt;
    }

    @Override
    public void sucecess(Object s) {

    }

    @Override
    public void error(String ex) {

    }
}
