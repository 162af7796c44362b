package com.ixritor.zlys.myactivity;

import android.view.View;
import android.widget.TextView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

/**
 * Order detail (订单详情). SpDdActivity opens it without the order and the code names no
 * operation for one order, so it shows its title only.
 */
public class DdXqActivity extends BaseActivity {

    private TextView backs;
    private TextView titlename;

    @Override
    public int initlayout() {
        return R.layout.activity_dd_xq;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        // The title is the only content. No order reaches this screen, so there is nothing else to
        // fill in.
        titlename.setText("订单详情");
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initdata() {

    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
