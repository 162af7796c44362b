/*
 * Lets the user pick one of three values for "sex" ("保密", "男" or "女") and marks the current choice
 * by showing exactly one of the images d1, d2 and d3. The choice starts from the "sex" extra and
 * changes as rows are tapped. Tapping bc returns the choice with result code 100, while tapping
 * shezhe closes the screen without setting a result.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

public class SexActivity extends BaseActivity implements View.OnClickListener {

    private ImageView shezhe;
    private RelativeLayout tilte;
    private ImageView d1;
    private RelativeLayout sexliner1;
    private ImageView d2;
    private RelativeLayout sexliner2;
    private ImageView d3;
    private RelativeLayout sexliner3;
    private TextView bc;

    @Override
    public void persenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_sex;
    }

    @Override
    public void initview() {
        shezhe = findViewById(R.id.shezhe);
        tilte = findViewById(R.id.tilte);
        d1 = findViewById(R.id.d1);
        sexliner1 = findViewById(R.id.sexliner1);
        d2 = findViewById(R.id.d2);
        sexliner2 = findViewById(R.id.sexliner2);
        d3 = findViewById(R.id.d3);
        sexliner3 = findViewById(R.id.sexliner3);
        bc = findViewById(R.id.bc);
        // All clickable views share the onClick below, which has no case for d1, d2 or d3, so taps
        // on the images themselves change nothing.
        bc.setOnClickListener(this);

        shezhe.setOnClickListener(this);
        d1.setOnClickListener(this);
        d2.setOnClickListener(this);
        d3.setOnClickListener(this);
        sexliner1.setOnClickListener(this);
        sexliner2.setOnClickListener(this);
        sexliner3.setOnClickListener(this);
        // The caller must pass a "sex" extra, because a missing one gives null and the equals call
        // below would throw.
        sex = getIntent().getStringExtra("sex");
        if (sex.equals("男")) {
            d2.setVisibility(View.VISIBLE);
            d3.setVisibility(View.GONE);
            d1.setVisibility(View.GONE);
        } else if (sex.equals("女")) {
            d2.setVisibility(View.GONE);
            d3.setVisibility(View.VISIBLE);
            d1.setVisibility(View.GONE);
        } else {
            d2.setVisibility(View.GONE);
            d3.setVisibility(View.GONE);
            d1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the current choice, first from the intent and then from each row tap; it is returned
     * unchanged if no row was tapped.
     */
    String sex;

    @Override
    public void initdata() {

    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bc:
                Intent intent = new Intent();
                intent.putExtra("sex", sex);
                // The caller reads the choice under result code 100.
                setResult(100, intent);
                finish();
                break;
            case R.id.shezhe:
                // Closing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
                break;
            case R.id.sexliner1:
                sex = "保密";
                d2.setVisibility(View.GONE);
                d3.setVisibility(View.GONE);
                d1.setVisibility(View.VISIBLE);
                break;
            case R.id.sexliner2:
                sex = "男";
                d2.setVisibility(View.VISIBLE);
                d3.setVisibility(View.GONE);
                d1.setVisibility(View.GONE);
                break;
            case R.id.sexliner3:
                sex = "女";
                d2.setVisibility(View.GONE);
                d3.setVisibility(View.VISIBLE);
                d1.setVisibility(View.GONE);
                break;

        }
    }
}
