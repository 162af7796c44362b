/*
 * Confirms the binding of a bank card whose number arrives in the "kh" intent extra. On start it
 * shows the masked number and asks the server for the card's details, then fills in the bank name,
 * type, logo and the stored user's masked phone. The code button starts a 60-second countdown and
 * requests an SMS code; the smsid from that reply is kept for later. Submit sends the card number,
 * smsid and typed code. Every server reply comes through sucecess, which tells the three requests
 * apart by bean class, and a successful bind opens the card list and closes this screen.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.BdCardBean;
import com.ixritor.zlys.bean.CardXxBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.bean.YzmBean1;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.StringUtil;
import com.ixritor.zlys.utils.TimeCount;

import java.util.HashMap;

public class BdCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView shezhe;
    private RelativeLayout tilte;
    private ImageView cardlogo;
    private TextView yhname;
    private TextView zhanghao;
    private TextView zhanghaotext;
    private CardView cardview;
    private TextView cardlx;
    private TextView cardname;
    private TextView sjh;
    private TextView txtxname;
    private View view11;
    private TextView yzm;
    private EditText txxtsf;
    private Button getyzm;
    /**
     * Set only by a successful code reply. If the user submits before one arrives, the bind
     * request carries null here.
     */
    String smsid = null;
    String code = null;
    private View view31;
    private LinearLayout linner11;
    private LinearLayout liners;
    private CheckBox xzimg;
    private TextView yd;
    private LinearLayout liner3;
    private Button tj;
    /**
     * Built in initdata with a 60000 ms span and a 1000 ms step, and tied to the code button. It
     * is started on every click of that button.
     */
    TimeCount timeCount;
    /**
     * The unmasked card number from the "kh" extra. It is sent in both the card-detail request and
     * the bind request.
     */
    String kh;
    /**
     * The user object read through SharedObject in initdata. Its phone and login identity feed the
     * display and the code and bind requests, so it must be loaded before any of those run.
     */
    UserEntityBean shand1;

    @Override
    public void persenter() {
    }

    @Override
    public void initview() {
        shezhe = (ImageView) findViewById(R.id.shezhe);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        cardlogo = (ImageView) findViewById(R.id.cardlogo);
        yhname = (TextView) findViewById(R.id.yhname);
        zhanghao = (TextView) findViewById(R.id.zhanghao);
        zhanghaotext = (TextView) findViewById(R.id.zhanghaotext);
        cardview = (CardView) findViewById(R.id.cardview);
        cardlx = (TextView) findViewById(R.id.cardlx);
        cardname = (TextView) findViewById(R.id.cardname);
        sjh = (TextView) findViewById(R.id.sjh);
        txtxname = (TextView) findViewById(R.id.txtxname);
        view11 = (View) findViewById(R.id.view11);
        yzm = (TextView) findViewById(R.id.yzm);
        txxtsf = (EditText) findViewById(R.id.txxtsf);
        getyzm = (Button) findViewById(R.id.getyzm);
        view31 = (View) findViewById(R.id.view31);
        linner11 = (LinearLayout) findViewById(R.id.linner11);
        liners = (LinearLayout) findViewById(R.id.liners);
        xzimg = (CheckBox) findViewById(R.id.xzimg);
        yd = (TextView) findViewById(R.id.yd);
        liner3 = (LinearLayout) findViewById(R.id.liner3);
        tj = (Button) findViewById(R.id.tj);
        // Both buttons route to this activity's own onClick, which switches on the view id.
        getyzm.setOnClickListener(this);
        tj.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        shand1 = (UserEntityBean) SharedObject.readObject(this);
        // The agreement box starts ticked, so submit goes ahead unless the user unticks it.
        xzimg.setChecked(true);
        Intent intent = getIntent();
        kh = intent.getStringExtra("kh");
        // Masking affects only the displayed text; the requests still send the full kh.
        String s = StringUtil.hideCardNo(kh);
        zhanghaotext.setText(s);
        timeCount = new TimeCount(60000, 1000,getyzm);
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "bank_card_message");
        map.put("bankNumber", kh);
        // The reply to this request returns to sucecess as a CardXxBean. The progress indicator
        // shown next is dismissed in sucecess or error.
        persenterimpl.posthttp("", map, CardXxBean.class);
        showProgress(BdCardActivity.this);
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_bd_card;
    }


    @Override
    public void sucecess(Object s) {
        // The indicator is dismissed before the type checks, so every reply hides it, including
        // code replies for which none was shown.
        dismissProgress(BdCardActivity.this);
        if (s instanceof CardXxBean) {
            CardXxBean bean = (CardXxBean) s;
            if (bean.getIs_success().equals("S")) {
                yhname.setText("" + bean.getBankType());
                cardname.setText("" + bean.getBankName());
                String s1 = StringUtil.hidePhoneNo(shand1.getPhone() + "");
                txtxname.setText(s1);
                // The logo file is named by the bank's abbreviation plus ".png". If the load
                // fails, the zhanwei drawable is shown instead.
                Glide.with(this).load("https://appdata.example/banklogList/" + bean.getAbbreviation() + ".png").
                        error(R.drawable.zhanwei)
                        .into(cardlogo);
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (s instanceof YzmBean1) {
            YzmBean1 bean = (YzmBean1) s;
            if (bean.getIs_success().equals("S")) {
                // Concatenating with "" turns the values into strings, so a null from the bean
                // becomes the text "null".
                smsid = bean.getSmsid() + "";
                code = bean.getRandomPureNumber() + "";
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (s instanceof BdCardBean){
            BdCardBean bean =(BdCardBean) s;
            if (bean.getIs_success().equals("S")){
                Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
                // After a successful bind this opens the card management screen and finishes, so
                // back does not return here.
                startActivity(new Intent(this,YhkmangerActivity.class));
                finish();
            }else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String ex) {
        dismissProgress(BdCardActivity.this);
        Toast.makeText(this, ex, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tj:
                submit();
                break;
            case R.id.getyzm:
                //获取验证吗
                timeCount.start();
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "verification_code");
                map.put("phone", shand1.getPhone() + "");
                map.put("type", "");
                persenterimpl.posthttp("", map, YzmBean1.class);
                break;
        }
    }
    /**
     * Requires a typed code and a ticked agreement box. It then sends the bind request with the
     * user's login identity, card number, stored smsid and typed code, and the reply reaches
     * sucecess as a BdCardBean.
     */
    private void submit() {
        String a = txxtsf.getText().toString().trim();
        if (TextUtils.isEmpty(a)) {
            Toast.makeText(this, "动态验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (xzimg.isChecked()==true){
      HashMap<String, Object> map =MapUtlis.Map();
      map.put("service","user_binding_bank");
      map.put("uuid",shand1.getAppLoginIdentity()+"");
      map.put("bankNumber",kh);
      map.put("smsid",smsid);
      map.put("code",a);
      persenterimpl.posthttp("",map,BdCardBean.class);
      showProgress(BdCardActivity.this);
        }else {
            Toast.makeText(this, "请同意《充值服务协议》", Toast.LENGTH_SHORT).show();
        }

    }
}
