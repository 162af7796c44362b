/*
 * Two-step screen that sets a payment password after SMS code verification. The code button starts
 * timeCount, which is built with that button, and posts a verification_code request; a successful
 * YzmBean1 reply stores smsid and the returned number in fields. The submit button first compares
 * the typed code with that stored number. On a match it switches the visible panels and sets boo,
 * so later taps run submit1, which checks that both password entries agree and posts
 * setting_up_password with smsid and code. sucecess chains the replies: a successful JyPwdBean
 * triggers a second setting_up_password request carrying the login identity, and a successful
 * UpdatedBean shows the completion panels and saves the pay password through SharedObject.
 */
package com.ixritor.zlys.myactivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.YzmBean1;
import com.ixritor.zlys.utils.JyPwdBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.TimeCount;
import com.ixritor.zlys.utils.UpdatedBean;

import java.util.HashMap;

public class SetZfPwdActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout rewc;
    private ImageView shezhe;
    private RelativeLayout tilte;
    private TextView yuan1;
    private TextView t1;
    private RelativeLayout re1;
    private RelativeLayout re11;
    private TextView yuan2;
    private TextView t2;
    private RelativeLayout re2;
    private TextView yuan3;
    private TextView t3;
    private RelativeLayout re3;
    private TextView yuan4;
    private TextView t4;
    private RelativeLayout re4;
    private TextView yuan5;
    private TextView t5;
    private RelativeLayout re5;
    private LinearLayout liners;
    private RelativeLayout bz;
    private TextView sjh;
    private TextView txtxname;
    private View view11;
    private TextView yzm;
    private EditText txxtsf;
    private Button getyzm;
    private View view31;
    private LinearLayout linner11;
    private TextView yhmm;
    private EditText edpwd1;
    private View view13;
    private TextView qrpwd;
    private EditText eqpwd;
    private View view33;
    private LinearLayout linner12;
    private Button tj;
    private LinearLayout linerda;
    private ImageView zhu;
    private TextView textset;
    private Button back;

    /**
     * Both stay null until a successful YzmBean1 reply, and submit and submit1 refuse to proceed
     * while either is null.
     */
    String smsid = null;
    String code = null;

    @Override
    public int initlayout() {
        return R.layout.activity_set_zf_pwd;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        rewc = (RelativeLayout) findViewById(R.id.rewc);
        shezhe = (ImageView) findViewById(R.id.shezhe);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        yuan1 = (TextView) findViewById(R.id.yuan1);
        t1 = (TextView) findViewById(R.id.t1);
        re1 = (RelativeLayout) findViewById(R.id.re1);
        re11 = (RelativeLayout) findViewById(R.id.re11);
        yuan2 = (TextView) findViewById(R.id.yuan2);
        t2 = (TextView) findViewById(R.id.t2);
        re2 = (RelativeLayout) findViewById(R.id.re2);
        yuan3 = (TextView) findViewById(R.id.yuan3);
        t3 = (TextView) findViewById(R.id.t3);
        re3 = (RelativeLayout) findViewById(R.id.re3);
        yuan4 = (TextView) findViewById(R.id.yuan4);
        t4 = (TextView) findViewById(R.id.t4);
        re4 = (RelativeLayout) findViewById(R.id.re4);
        yuan5 = (TextView) findViewById(R.id.yuan5);
        t5 = (TextView) findViewById(R.id.t5);
        re5 = (RelativeLayout) findViewById(R.id.re5);
        liners = (LinearLayout) findViewById(R.id.liners);
        bz = (RelativeLayout) findViewById(R.id.bz);
        sjh = (TextView) findViewById(R.id.sjh);
        txtxname = (TextView) findViewById(R.id.txtxname);
        view11 = findViewById(R.id.view11);
        yzm = (TextView) findViewById(R.id.yzm);
        txxtsf = (EditText) findViewById(R.id.txxtsf);
        getyzm = (Button) findViewById(R.id.getyzm);
        view31 = findViewById(R.id.view31);
        linner11 = (LinearLayout) findViewById(R.id.linner11);
        yhmm = (TextView) findViewById(R.id.yhmm);
        edpwd1 = (EditText) findViewById(R.id.edpwd1);
        view13 = findViewById(R.id.view13);
        qrpwd = (TextView) findViewById(R.id.qrpwd);
        eqpwd = (EditText) findViewById(R.id.eqpwd);
        view33 = findViewById(R.id.view33);
        linner12 = (LinearLayout) findViewById(R.id.linner12);
        tj = (Button) findViewById(R.id.tj);
        linerda = (LinearLayout) findViewById(R.id.linerda);
        zhu = (ImageView) findViewById(R.id.zhu);
        textset = (TextView) findViewById(R.id.textset);
        back = (Button) findViewById(R.id.back);
        getyzm.setOnClickListener(this);
        tj.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    //验证码的倒计时处理
    TimeCount timeCount;

    @Override
    public void initdata() {
        if (shand1.getPhone() != null && !shand1.getPhone().equals("")) {
            txtxname.setText(shand1.getPhone().toString());
        }
        // Built here, before any click, because the getyzm case starts it without a null check.
        timeCount = new TimeCount(60000, 1000, getyzm);
    }

    @Override
    public void initlisenter() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        shezhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getyzm:
                //验证码的倒计时
                timeCount.start();
                // The countdown starts before the request is sent, whatever the reply turns out to
                // be.
                getyz();
                break;
            case R.id.tj:
                // boo is false until submit matches the code, so the first successful tap verifies
                // the code and every later tap submits the password.
                if (boo) {
                    submit1();
                } else {
                    submit();
                }
                break;
        }
    }

    private void getyz() {
        HashMap<String, Object> map1 = MapUtlis.Map();
        map1.put("service", "verification_code");
        // Concatenating with an empty string means a null phone is sent as the text null.
        map1.put("phone", "" + shand1.getPhone());
        map1.put("type", "");
        persenterimpl.posthttp("", map1, YzmBean1.class);
        // The progress shown here is dismissed at the top of sucecess.
        showProgress(SetZfPwdActivity.this);
    }

    private void submit() {
        // validate
        String code = txxtsf.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入动态验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The local code is the trimmed typed text, while this.code is the number from the SMS
        // reply; the check passes only after such a reply and on an exact string match, e.g. typed
        // 4821 against stored 4821.
        if (smsid != null && this.code != null && this.code.equals(code)) {
            // Switches re1/re11, linner11/linner12 and re2/re3 to the password-entry layout.
            re1.setVisibility(View.GONE);
            re11.setVisibility(View.VISIBLE);
            linner11.setVisibility(View.GONE);
            linner12.setVisibility(View.VISIBLE);
            re2.setVisibility(View.VISIBLE);
            re3.setVisibility(View.GONE);
            //验证码验证成功后吧这个tru置为true
            boo = true;
        } else {
            Toast.makeText(this, "请检查验证码是否正确", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Set only by a successful code match in submit and never reset in this class, so requesting a
     * new code does not return to the verification step.
     */
    boolean boo;

    public void submit1() {
        String pwd1 = edpwd1.getText().toString().trim();
        if (TextUtils.isEmpty(pwd1)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String pwd2 = eqpwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd2)) {
            Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both fields are trimmed before comparison, so surrounding spaces do not cause a
        // mismatch.
        if (pwd2.equals(pwd1)) {
            // Requires a prior successful code reply; boo alone is not enough.
            if (smsid != null && code != null) {
                HashMap<String, Object> stringStringHashMap = MapUtlis.Map();
                stringStringHashMap.put("service", "setting_up_password");
                stringStringHashMap.put("uuid", "");
                stringStringHashMap.put("smsid", smsid);
                // The code sent is re-read from the input field, not taken from this.code.
                stringStringHashMap.put("code", txxtsf.getText().toString().trim());
                stringStringHashMap.put("password", pwd2);
                persenterimpl.posthttp("", stringStringHashMap, JyPwdBean.class);
            } else {
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "请确认输入密码是否一致", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public void sucecess(Object object) {
        // Dismissed for every reply type, before the instanceof checks.
        dismissProgress(this);
        // Reply types are tested in turn, and each failure branch shows the server message and
        // returns.
        if (object instanceof YzmBean1) {
            YzmBean1 yzmBean = (YzmBean1) object;
            if (yzmBean.getIs_success().equals("S")) {
                Toast.makeText(SetZfPwdActivity.this, "发送成功请耐心等待", Toast.LENGTH_SHORT).show();
                // Both are converted to text so that submit can compare them with the typed
                // string.
                smsid = yzmBean.getSmsid() + "";
                code = yzmBean.getRandomPureNumber() + "";
            } else {
                Toast.makeText(SetZfPwdActivity.this, yzmBean.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (object instanceof JyPwdBean) {
            JyPwdBean jyPwdBean = (JyPwdBean) object;
            // The first password request succeeded; a second setting_up_password call follows with
            // the uuid from getAppLoginIdentity and the confirmed password, and its reply arrives
            // as UpdatedBean.
            if (jyPwdBean.getIs_success().equals("S")) {
                HashMap<String, Object> stringStringHashMap = MapUtlis.Map();
                stringStringHashMap.put("service", "setting_up_password");
                stringStringHashMap.put("uuid", "" + shand1.getAppLoginIdentity());
                stringStringHashMap.put("password", eqpwd.getText().toString().trim());
                persenterimpl.posthttp("", stringStringHashMap, UpdatedBean.class);
            } else {
                Toast.makeText(SetZfPwdActivity.this, jyPwdBean.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (object instanceof UpdatedBean) {
            UpdatedBean updatedBean = (UpdatedBean) object;
            // Final step: shows the completion panels (re3, re4, rewc), hides the inputs and the
            // submit button, then stores the confirmed password in shand1 and persists it with
            // SharedObject.save.
            if (updatedBean.getIs_success().equals("S")) {
                linner11.setVisibility(View.GONE);
                linner12.setVisibility(View.GONE);
                re2.setVisibility(View.GONE);
                re3.setVisibility(View.VISIBLE);
                re1.setVisibility(View.GONE);
                re11.setVisibility(View.VISIBLE);
                re4.setVisibility(View.VISIBLE);
                re5.setVisibility(View.GONE);
                rewc.setVisibility(View.VISIBLE);
                tj.setVisibility(View.GONE);
                shand1.setPayPassword(eqpwd.getText().toString().trim());
                SharedObject.save(this, shand1);
            } else {
                Toast.makeText(SetZfPwdActivity.this, updatedBean.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }


    }

    @Override
    public void error(String m) {


    }
}
