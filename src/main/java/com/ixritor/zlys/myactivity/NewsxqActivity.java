package com.ixritor.zlys.myactivity;

import android.view.View;
import android.widget.TextView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

/**
 * News detail (新闻详情), opened from a row of the news list. Its caller sends the tapped row's
 * position as "id" and the code names no operation or page for a news item, so it shows its title
 * only.
 */
public class NewsxqActivity extends BaseActivity {

    private TextView backs;
    private TextView titlename;

    @Override
    public int initlayout() {
        return R.layout.activity_newsxq;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        // The title is fixed; no extra from the caller changes it.
        titlename.setText("新闻详情");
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
     * Nothing is requested, because the "id" the caller sends is a list position rather than a
     * news id.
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
