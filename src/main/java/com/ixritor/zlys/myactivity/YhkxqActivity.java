/*
 * Shows one bank card's details from the extras that YhkmangerActivity puts on the intent, and
 * passes the card's id and phone on to JieChuBdActivity when the button is tapped. It sends no
 * request of its own, so sucecess and error stay empty.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

public class YhkxqActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private ImageView cardlogo;
    private TextView yhname;
    private TextView zhanghaotext;
    private TextView type;
    private CardView cardview;
    private Button btn;
    /**
     * Kept as fields because initdata reads them from the intent but onClick is what uses them
     * later.
     */
    String phone;
    String id;

    @Override
    public int initlayout() {
        return R.layout.activity_yhkxq;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        cardlogo = (ImageView) findViewById(R.id.cardlogo);
        yhname = (TextView) findViewById(R.id.yhname);
        zhanghaotext = (TextView) findViewById(R.id.zhanghaotext);
        type = (TextView) findViewById(R.id.type);
        cardview = (CardView) findViewById(R.id.cardview);
        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(this);
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void initdata() {
        titlename.setText("银行卡信息");
        Intent intent = getIntent();
        String img = intent.getStringExtra("img");
        id = intent.getStringExtra("id");
        phone = intent.getStringExtra("phone");
        String name = intent.getStringExtra("name");
        String type1 = intent.getStringExtra("type");
        // YhkmangerActivity sends this number already masked down to its last four digits, so it
        // is displayed as received.
        String numbre = intent.getStringExtra("zhanghao");
        yhname.setText(name);
        zhanghaotext.setText(numbre);
        type.setText(type1);
        // If the logo URL fails to load, the zhanwei drawable is shown instead.
        Glide.with(this).load(img).error(R.drawable.zhanwei).into(cardlogo);
    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String desc) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn:
                // Forwards the id and phone read in initdata; both are null if those extras were
                // missing.
                Intent intent = new Intent(this, JieChuBdActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("phone",phone);
                startActivity(intent);

                break;
        }

    }
}
