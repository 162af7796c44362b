/*
 * Shows a single message passed in through intent extras, with no network call. initdata sets the
 * title and back button, splits the "content" extra at its first colon into the sender and the
 * body, and keeps the first 16 characters of "time".
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

public class XxxqActivity extends BaseActivity {

    private TextView name;
    private TextView content1;
    private TextView time1;
    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;

    @Override
    public int initlayout() {
        return R.layout.activity_xxxq;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {

        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        name = (TextView) findViewById(R.id.name);
        content1 = (TextView) findViewById(R.id.content);
        time1 = (TextView) findViewById(R.id.time);

    }

    @Override
    public void initdata() {

        titlename.setText("消息详情");

        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        Intent intent = getIntent();

        String id = intent.getStringExtra("id");
        String time = intent.getStringExtra("time");
        String content = intent.getStringExtra("content");

        // The content must contain ":". For "Admin:Hi there", the name is "Admin" and the body is
        // "Hi there".
        String content2 = "" + content;

        // 内容格式为 "发送者:正文"
        name.setText(content2.substring(0,content.indexOf(":")));

        content1.setText(content.substring(content.indexOf(":")+1,content.length()));

        // The time must have at least 16 characters. A "yyyy-MM-dd HH:mm:ss" value loses its ":ss"
        // part.
        time1.setText(time.substring(0,16));

    }



    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String e) {

    }
}
