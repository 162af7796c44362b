/*
 * Recharge screen with an amount field and two radio buttons that act as a pair of payment
 * choices. Clicking either button checks it, unchecks the other and records 0 or 1 in flag, and
 * the first choice starts checked. The submit button branches on which choice is checked.
 */
package com.ixritor.zlys.myactivity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

public class ChongZhiActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backs;
    private TextView titlename;
    private EditText jine;
    private ImageView wximg;
    private RadioButton btnzf1;
    private ImageView zfbimg;
    private RadioButton btnzf2;
    private LinearLayout lener;
    private Button btn;
    TextView title;
    private RelativeLayout tilte;
    /**
     * Set to 0 for btnzf1 and 1 for btnzf2 when the user clicks one. As an int field it starts at
     * 0, which matches btnzf1 being pre-checked.
     */
    int flag;

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        jine = (EditText) findViewById(R.id.jine);
        //设置输入框小数
        jine.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        wximg = (ImageView) findViewById(R.id.wximg);
        btnzf1 = (RadioButton) findViewById(R.id.btnzf1);
        zfbimg = (ImageView) findViewById(R.id.zfbimg);
        btnzf2 = (RadioButton) findViewById(R.id.btnzf2);
        lener = (LinearLayout) findViewById(R.id.lener);
        btn = (Button) findViewById(R.id.btn);
        // This looks up titlename again, so title and titlename refer to the same view.
        title = findViewById(R.id.titlename);
        title.setText("充值");
        btn.setOnClickListener(this);
        btnzf1.setOnClickListener(this);
        btnzf2.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        btnzf1.setChecked(true);

    }

    @Override
    public void initlisenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_chong_zhi;
    }

    @Override
    public void sucecess(Object s) {

    }

    @Override
    public void error(String ex) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                if(btnzf1.isChecked()){

                }else  if (btnzf2.isChecked()){

                }

                break;
            case R.id.btnzf1:
                // Setting both buttons explicitly keeps exactly one checked, whether or not the
                // layout groups them.
                btnzf1.setChecked(true);
                btnzf2.setChecked(false);
                flag = 0;
                break;
            case R.id.btnzf2:
                btnzf1.setChecked(false);
                btnzf2.setChecked(true);
                flag = 1;
                break;
        }
    }
}
