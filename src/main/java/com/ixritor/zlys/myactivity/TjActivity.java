package com.ixritor.zlys.myactivity;

import android.view.View;
import android.widget.TextView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

/**
 * The last step (提交) after UpvidioActivity in the collection upload (ScCpActivity, SctjActivity,
 * UpvidioActivity). The code sends nothing for that upload, so it shows its title only.
 */
public class TjActivity extends BaseActivity {

    private TextView backs;
    private TextView titlename;

    @Override
    public int initlayout() {
        return R.layout.activity_tj;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        // The title is fixed and the screen reads no extras from UpvidioActivity.
        titlename.setText("提交");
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
     * Nothing is sent or loaded, so sucecess and error have nothing to receive.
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
