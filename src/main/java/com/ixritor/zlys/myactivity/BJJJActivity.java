/*
 * Edits a short introduction and returns it to the calling screen without posting anything. The
 * header is retitled and the publish button relabelled as save. Tapping save runs submit, which
 * needs non-empty trimmed text and then finishes with result code 103, carrying the text under
 * "content1". The back button finishes without setting a result.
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

public class BJJJActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout title;
    private EditText ed_text;

    private TextView fabu;
    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs =(ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        fabu = findViewById(R.id.fabu);
        title =(RelativeLayout) findViewById(R.id.title);
        ed_text = findViewById(R.id.ed_text);

    }

    @Override
    public void initdata() {
        titlename.setText("编辑简介");
        fabu.setText("保存");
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
        // 空的简介
        final String content = ed_text.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请向粉丝介绍本期讲述的主要内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("content1",content);
        // The caller must read result code 103 and the "content1" extra to pick up the new text.
        setResult(103,intent);
        finish();
    }

    @Override
    public int initlayout() {
        return R.layout.activity_bjjj;
    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String message) {

    }
}
