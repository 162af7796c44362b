/*
 * Final step of a phone-based registration or password reset: the user enters a password twice,
 * and after validation a "login_user" request is posted with the phone, smsid and code passed in
 * by the launching intent. The "flags" extra picks the path: "注册" posts with operationType "2" and
 * a RegistBean response type, and anything else posts with operationType "3" and a PhoneBean
 * response type. sucecess branches on the response class. A successful PhoneBean finishes the
 * screen. A successful RegistBean is copied into a local UserEntityBean, saved through
 * SharedObject, and leads to MainActivity.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.ixritor.zlys.MainActivity;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.PhoneBean;
import com.ixritor.zlys.bean.RegistBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.TimeCount;
import com.ixritor.zlys.utils.zz;

import java.util.Date;
import java.util.HashMap;

public class UpdataPwdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backs;
    private RelativeLayout retitle;
    /**
     * Holds the first password entry, which submit reads as pwd1.
     */
    private EditText ed_phone;
    private EditText ed_pwd;
    private Button start_loging;
    private TimeCount time;
    private TextView titletext;
    /**
     * The phone, smsid and code values come from the intent in initdata and are put into the
     * request unchanged.
     */
    String phone;
    /**
     * Chooses the request path in submit and is also shown as the text of phone_login.
     */
    String flags;
    String smsid;
    String code;
    TextView phone_login;
    @Override
    public int initlayout() {
        return R.layout.activity_updata_pwd;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        retitle = (RelativeLayout) findViewById(R.id.retitle);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_pwd = (EditText) findViewById(R.id.ed_pwd);
        start_loging = (Button) findViewById(R.id.start_loging);
        phone_login = (TextView) findViewById(R.id.phone_login);
        start_loging.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        flags = intent.getStringExtra("flags");
        smsid = intent.getStringExtra("smsid");
        code = intent.getStringExtra("code");
        phone_login.setText(flags);
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdataPwdActivity.this.finish();
            }
        });
    }

    @Override
    public void sucecess(Object data) {
        // Hides the progress indicator shown after the registration post; the reset path never
        // shows one.
        dismissProgress(this);
        if (data instanceof PhoneBean){
            PhoneBean phoneBean= (PhoneBean) data;
            // The value "S" marks success; any other value shows the server's message and keeps
            // the screen open.
            if (phoneBean.getIs_success().equals("S")){
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }else {
                Toast.makeText(this, phoneBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (data instanceof RegistBean){
            RegistBean registBean= (RegistBean) data;
            RegistBean.UserEntityBean userEntityBean = registBean.getUserEntity();
            // Each value is prefixed with "" to make it a String, so a null field is stored as the
            // text "null".
            UserEntityBean userEntityBea=new UserEntityBean();
            if (registBean.getIs_success().equals("S")){
             userEntityBea.   setId(""+userEntityBean.getId());
                userEntityBea.   setAppLoginIdentity(userEntityBean.getAppLoginIdentity());
                userEntityBea.   setCreateTime(""+userEntityBean.getCreateTime());
                userEntityBea.   setGender(""+userEntityBean.getGender());
                userEntityBea.   setLastLoginTime(""+userEntityBean.getLastLoginTime());
                userEntityBea.   setLoginPassword(""+userEntityBean.getLoginPassword());
                userEntityBea.   setNickName(""+userEntityBean.getNickName());
                userEntityBea.   setPhone(""+userEntityBean.getPhone());
                userEntityBea.   setPhotoUrl(""+userEntityBean.getPhotoUrl());
                userEntityBea.   setPushCid(""+userEntityBean.getPushCid());
                // Saves the user before opening MainActivity, then finishes so this screen is not
                // left on the back stack.
                SharedObject.save(this,userEntityBea);
                Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this,MainActivity.class));
                finish();
            }else {
                Toast.makeText(this, registBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String msg) {
        // Also hides the progress indicator, so a failed registration post does not leave it
        // showing.
        dismissProgress(this);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_loging) {
            // submit runs only when isFastClick returns true.
            if (isFastClick()) {
                submit();
            }
        }
    }
    /**
     * The checks run in a fixed order and stop at the first failure with its own toast: first
     * field empty, second field empty, first field format, second field format, and only then
     * equality. Two entries that both pass zz.isPasswordNO but differ get the mismatch toast.
     * Because both values are trimmed first, entries that differ only in surrounding spaces count
     * as equal.
     */
    private void submit() {
        // validate
        String pwd1 = ed_phone.getText().toString().trim();
        if (TextUtils.isEmpty(pwd1)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String pwd = ed_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入第二次密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!zz.isPasswordNO(pwd1)){
            Toast.makeText(getApplicationContext(),  "密码格式错误请输入6-16位密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!zz.isPasswordNO(pwd)){
            Toast.makeText(getApplicationContext(),  "密码格式错误请输入6-16位密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!pwd1.equals(pwd)){
            Toast.makeText(getApplicationContext(),  "请确认两次输入密码是否一致", Toast.LENGTH_SHORT).show();
            return;
        }
        if (flags.equals("注册")){
                // The registration request carries the device's push client id from PushManager;
                // the reset path sends the fixed value "1".
                String cId = PushManager.getInstance().getClientid(this);
                HashMap<String, Object> map = new HashMap<>();
                map.put("service", "login_user");
                map.put("pushCid",cId);
                map.put("operationType", "2");
                map.put("loginSystemType", "2");
                map.put("version", "1.0");
                map.put("input_charset", "UTF-8");
                map.put("sign_type", "MD5");
                map.put("sign", "YOUR_SIGN_KEY");
                // pid is the current epoch time in milliseconds plus 12345678, so a request built
                // at 1,000,000,000,000 ms gets pid 1,000,012,345,678.
                long time = new Date().getTime() + 12345678;
                map.put("phone", phone);
                map.put("password", pwd);
                map.put("smsid", smsid);
                map.put("code", code);
                map.put("pid", time);
                // The empty string is passed as the request path, and sucecess uses the response
                // class given here to decide which branch handles the reply.
                persenterimpl.posthttp("", map, RegistBean.class);
                showProgress(this);
        }else{
            // The reset map starts from MapUtlis.Map() instead of listing version, charset and
            // sign fields by hand, and no progress indicator is shown on this path.
            HashMap<String, Object> map = MapUtlis.Map();
            map.put("service", "login_user");
            map.put("phone", phone);
            map.put("smsid", smsid);
            map.put("code", code);
            map.put("password", pwd);
            map.put("pushCid", "1");
            map.put("operationType", "3");
            map.put("loginSystemType", "2");
            persenterimpl.posthttp("", map, PhoneBean.class);

        }

    }
}
