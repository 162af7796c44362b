/*
 * Static screen that binds profile and detail views and opens ScCpActivity from the sccp button.
 * It sends no request, and its sucecess and error hooks do nothing.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

public class KtcgActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout userre;
    private TextView cgmcte;
    private TextView cgmc;
    private View view2;
    private TextView cgjste;
    private TextView cgjs;
    private TextView cgzs;
    private ImageView cgzsimg;
    private View view3;
    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private Button sccp;
    private ImageView muser;
    private TextView name;
    private TextView bs;
    private TextView jieshao;
    Button zf;
    @Override
    public int initlayout() {
        return R.layout.activity_ktcg;
    }

    @Override
    public void persenter() {
    }

    @Override
    public void initview() {
        backs=findViewById(R.id.backs);
        titlename=findViewById(R.id.titlename);
        tilte=findViewById(R.id.tilte);
        muser=findViewById(R.id.muser);
        name=findViewById(R.id.name);
        bs=findViewById(R.id.bs);
        jieshao=findViewById(R.id.jieshao);
        userre=findViewById(R.id.userre);
        cgmcte=findViewById(R.id.cgmcte);
        cgmc=findViewById(R.id.cgmc);
        view2=findViewById(R.id.view2);
        cgjste=findViewById(R.id.cgjste);
        cgjs=findViewById(R.id.cgjs);
        cgzs=findViewById(R.id.cgzs);
        cgzsimg=findViewById(R.id.cgzsimg);
        view3=findViewById(R.id.view3);
        sccp=findViewById(R.id.sccp);
        sccp.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        // zf is bound here in initdata rather than in initview, and its click listener has an
        // empty body, so a tap does nothing.
        zf=findViewById(R.id.zf);
        zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void onClick(View view) {
        // Only the sccp button is handled here, and it opens ScCpActivity with no extras.
        switch (view.getId()){
            case R.id.sccp:
                startActivity(new Intent(KtcgActivity.this,ScCpActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String error) {

    }
}
