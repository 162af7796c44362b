package com.ixritor.zlys.myactivity;

import android.view.View;
import android.widget.TextView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

/**
 * After-sales request (申请售后), the row of the profile page. The code names no operation or page
 * for it, so it shows its title only.
 */
public class SqskActivity extends BaseActivity {

    private TextView backs;
    private TextView titlename;

    @Override
    public int initlayout() {
        return R.layout.activity_sqsk;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        // The title is fixed and the screen reads no extras.
        titlename.setText("申请售后");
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

    /**
     * Nothing is requested, so sucecess and error have nothing to receive.
     */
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
