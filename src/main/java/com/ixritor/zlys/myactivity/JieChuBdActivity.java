/*
 * Unbinds a bank card after an SMS check. The card id and phone number come from the intent, and
 * the logged-in user comes from SharedObject. Tapping getyzm starts a 60-second countdown and asks
 * for a code for the user's phone. A successful reply stores smsid and code. Tapping btn then
 * sends the unbind request with the entered code. On success the screen opens YhkmangerActivity
 * and closes itself.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.JieBangBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.bean.YzmBean1;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.StringUtil;
import com.ixritor.zlys.utils.TimeCount;

import java.util.HashMap;

/**
 * 解除绑定
 */
public class JieChuBdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private TextView t1;
    private ImageView tm;
    private RelativeLayout re1;
    private TextView yzm;
    private EditText txxtsf;
    private Button getyzm;
    private Button btn;
    String id;
    /**
     * Read from SharedObject in initdata; its phone number receives the SMS and its login identity
     * goes into the unbind request.
     */
    UserEntityBean shand1;
    TimeCount timeCount;

    @Override
    public int initlayout() {
        return R.layout.activity_jie_chu_bd;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        t1 = (TextView) findViewById(R.id.t1);
        tm = (ImageView) findViewById(R.id.tm);
        re1 = (RelativeLayout) findViewById(R.id.re1);
        yzm = (TextView) findViewById(R.id.yzm);
        txxtsf = (EditText) findViewById(R.id.txxtsf);
        txxtsf.setInputType(InputType.TYPE_CLASS_PHONE);
        getyzm = (Button) findViewById(R.id.getyzm);
        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(this);
        getyzm.setOnClickListener(this);

    }

    @Override
    public void initdata() {
        shand1 = (UserEntityBean) SharedObject.readObject(this);
        titlename.setText("解绑银行卡");
        timeCount = new TimeCount(60000, 1000, getyzm);//60秒倒计时，每秒更新
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        String phone = intent.getStringExtra("phone");
        // The phone extra must be non-null, because new StringBuilder(null) throws. The text shown
        // on screen is masked by StringUtil.hidePhoneNo.
        StringBuilder sb = new StringBuilder(phone);
        sb.replace(2, 5, "****");
        t1.setText("本次操作需要短信确认,请输入" + StringUtil.hidePhoneNo(phone) + "收到短信验证码");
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
    public void persenter() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                if (!submit()) {
                    break;
                }
                HashMap<String, Object> map = MapUtlis.Map();

                map.put("service", "bank_unbundle");
                map.put("bankCardId", id);
                // The "" + prefix turns a null value into the text "null" rather than leaving it
                // null.
                map.put("uuid", "" + shand1.getAppLoginIdentity());
                map.put("smsid", "" + smsid);
                map.put("code", txxtsf.getText().toString().trim());
                persenterimpl.posthttp("", map, JieBangBean.class);
                // The indicator is dismissed in both sucecess and error.
                showProgress(this);
                break;
            case R.id.getyzm:
                // The countdown starts before the request, so it runs even if sending the code
                // fails.
                timeCount.start();//开始计时

                HashMap<String, Object> map1 = MapUtlis.Map();
                map1.put("service", "verification_code");
                //手机号码
                map1.put("phone", "" + shand1.getPhone());
                map1.put("type", "");
                persenterimpl.posthttp("", map1, YzmBean1.class);
                break;
        }
    }


    /**
     * Both stay null until a successful code reply arrives. A later failed request keeps the
     * earlier values.
     */
    String smsid = null;
    String code = null;

    private boolean submit() {
        // The entered text is only checked for being non-empty; it is not compared with code here
        // and is sent as typed.
        if (!TextUtils.isEmpty(txxtsf.getText().toString().trim()) && smsid != null && code != null) {
            return true;
        } else {

            Toast.makeText(this, "动态验证码有误", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void sucecess(Object result) {
        dismissProgress(this);
        if (result instanceof YzmBean1) {
            YzmBean1 bean = (YzmBean1) result;
            if (bean.getIs_success().equals("S")) {
                // Appending "" means a null getter result becomes the text "null", which is
                // non-null and passes submit.
                smsid = bean.getSmsid() + "";
                code = bean.getRandomPureNumber() + "";

            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (result instanceof JieBangBean) {
            JieBangBean bean = (JieBangBean) result;
            // After a successful unbind the card list screen is opened and this screen is removed
            // from the back stack.
            if (bean.getIs_success().equals("S")) {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this,YhkmangerActivity.class);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String s) {
        // The raw error text is shown to the user as a toast.
        dismissProgress(this);
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
}
