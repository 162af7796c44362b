/*
 * Shows the end-of-live summary: the nickname and round-cropped photo from shand1, plus the
 * duration, viewer and gift counts passed as the string extras "time", "persennum" and "giftnum".
 * The button only closes the screen.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

public class EndLiveActivity extends BaseActivity {
    Button btn;
    private ImageView head,wxfx,pyq;
    private TextView name,content,fxtext,time,persennumber,giftnumber;
    private RelativeLayout rekuang;
    @Override
    public void initview() {
        btn=findViewById(R.id.btn);
        head=findViewById(R.id.head);
        name=findViewById(R.id.name);
        content=findViewById(R.id.content);
        time=findViewById(R.id.time);
        persennumber=findViewById(R.id.persennumber);
        giftnumber=findViewById(R.id.giftnumber);
        rekuang=findViewById(R.id.rekuang);
        wxfx=findViewById(R.id.wxfx);
        pyq=findViewById(R.id.pyq);

    }

    @Override
    public void initdata() {
        // The "" + prefix turns a null nickname into the text "null" rather than failing.
        name.setText(""+shand1.getNickName());
        // Glide shows the zhanwei drawable if the photo load fails; CircleCrop trims the image to
        // a circle.
        Glide.with(this).load(shand1.getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
        Intent intent=getIntent();
        String time1=intent.getStringExtra("time");
        String persennum=intent.getStringExtra("persennum");
        String giftnum=intent.getStringExtra("giftnum");
        // A missing "time" extra is null, which this concatenation prints as the word null after
        // the label; the other two extras are shown exactly as passed.
        time.setText("时长: "+time1);
        persennumber.setText(persennum);
        giftnumber.setText(giftnum);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void persenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_end_live;
    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String err) {

    }
}
