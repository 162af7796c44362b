/*
 * Checks the phone number and password, posts a login_user request through the base class's
 * persenterimpl, and keeps a progress dialog up until sucecess or error arrives. On an "S" reply
 * it copies the returned user field by field into a new UserEntityBean, stores it with
 * SharedObject, opens MainActivity and closes itself. The other three buttons only start
 * VerifyActivity and leave this screen open beneath it.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.ixritor.zlys.MainActivity;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.LogingBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.zz;

import java.util.Date;
import java.util.HashMap;

/**
 * Password sign-in. 注册, 短信快捷登录 and 绑定手机 open VerifyActivity with that text as "flags",
 * the values VerifyActivity switches on.
 */
public class LogingActivity extends BaseActivity implements View.OnClickListener {

    private EditText ed_phone, ed_pwd;
    private Button start_loging;
    private TextView zhuce, dxdl, bdsj;

    @Override
    public int initlayout() {
        return R.layout.activity_loging;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        ed_phone = findViewById(R.id.ed_phone);
        // The phone input type only brings up the phone keypad; zz.isMobileNO in submit does the
        // actual format check.
        ed_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        ed_pwd = findViewById(R.id.ed_pwd);
        start_loging = findViewById(R.id.start_loging);
        zhuce = findViewById(R.id.zhuce);
        dxdl = findViewById(R.id.dxdl);
        bdsj = findViewById(R.id.bdsj);
    }

    @Override
    public void initlisenter() {
        start_loging.setOnClickListener(this);
        zhuce.setOnClickListener(this);
        dxdl.setOnClickListener(this);
        bdsj.setOnClickListener(this);
    }

    @Override
    public void initdata() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_loging:
                submit();
                break;
            case R.id.zhuce:
                verify("注册");
                break;
            case R.id.dxdl:
                verify("短信快捷登录");
                break;
            case R.id.bdsj:
                verify("绑定手机");
                break;
            default:
                break;
        }
    }

    /**
     * Started with plain startActivity, so VerifyActivity returns nothing here and this screen
     * stays in the back stack.
     */
    private void verify(String flags) {
        Intent intent = new Intent(this, VerifyActivity.class);
        intent.putExtra("flags", flags);
        startActivity(intent);
    }

    private void submit() {
        String ed = ed_phone.getText().toString().trim();
        if (TextUtils.isEmpty(ed)) {
            Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs after the empty check so that each failure shows its own message.
        if (!zz.isMobileNO(ed)) {
            Toast.makeText(getApplicationContext(), "账号格式有误", Toast.LENGTH_SHORT).show();
            return;
        }
        String pwd = ed_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same request as VerifyActivity's SMS sign-in, with loginType "1" and the password in
        // place of smsid and code.
        String clientid = PushManager.getInstance().getClientid(this);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("service", "login_user");
        // Sends this device's push client id with the login.
        hashMap.put("pushCid", clientid);
        hashMap.put("loginType", "1");
        hashMap.put("operationType", "1");
        hashMap.put("loginSystemType", "2");
        hashMap.put("version", "1.0");
        hashMap.put("input_charset", "UTF-8");
        hashMap.put("sign_type", "MD5");
        hashMap.put("sign", "YOUR_SIGN_KEY");
        hashMap.put("phone", ed);
        hashMap.put("password", pwd);
        // A Long built from the current time in milliseconds, so its value changes with every
        // attempt.
        hashMap.put("pid", new Date().getTime() + 12345678L);
        // The reply arrives through sucecess as a LogingBean, or through error.
        persenterimpl.posthttp("", hashMap, LogingBean.class);
        showProgress(this);
    }

    @Override
    public void sucecess(Object object) {
        dismissProgress(this);
        // Any other result type is ignored, leaving the screen as it is with the dialog already
        // closed.
        if (object instanceof LogingBean) {
            LogingBean bean = (LogingBean) object;
            // Only "S" counts as success; any other value shows the server's message and keeps the
            // inputs.
            if (bean.getIs_success().equals("S")) {
                UserEntityBean userEntity = bean.getUserEntity();
                // Every field except AppLoginIdentity is turned into text with "" +. A null field
                // is therefore stored as the text "null", not as null; for example, a missing
                // birthday is saved as "null".
                UserEntityBean user = new UserEntityBean();
                user.setAppLoginIdentity(userEntity.getAppLoginIdentity());
                user.setBalance("" + userEntity.getBalance());
                user.setBirthday("" + userEntity.getBirthday());
                user.setCardNumber("" + userEntity.getCardNumber());
                user.setCertificationId("" + userEntity.getCertificationId());
                user.setCreateTime("" + userEntity.getCreateTime());
                user.setEMail("" + userEntity.getEMail());
                user.setFreezeMoney("" + userEntity.getFreezeMoney());
                user.setGender("" + userEntity.getGender());
                user.setGold("" + userEntity.getGold());
                user.setId("" + userEntity.getId());
                user.setIsCertification("" + userEntity.getIsCertification());
                user.setLastLoginTime("" + userEntity.getLastLoginTime());
                user.setLoginPassword("" + userEntity.getLoginPassword());
                user.setNickName("" + userEntity.getNickName());
                user.setPayPassword("" + userEntity.getPayPassword());
                user.setPhone("" + userEntity.getPhone());
                user.setPhotoUrl("" + userEntity.getPhotoUrl());
                user.setPushCid("" + userEntity.getPushCid());
                user.setRealName("" + userEntity.getRealName());
                user.setRole("" + userEntity.getRole());
                user.setUnionid("" + userEntity.getUnionid());
                user.setExtPara10("" + userEntity.getExtPara10());
                user.setExtPara13("" + userEntity.getExtPara13());
                user.setExtPara14("" + userEntity.getExtPara14());
                user.setUserStatus("" + userEntity.getUserStatus());
                user.setWechatLoginIdentity("" + userEntity.getWechatLoginIdentity());
                // Saved before MainActivity is started, so the user is already stored when the
                // next screen opens.
                SharedObject.save(this, user);
                Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MainActivity.class));
                // Closing this screen means Back from MainActivity does not return to the sign-in
                // form.
                finish();
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String msg) {
        // A failed request only closes the dialog. No message is shown, and the typed phone number
        // and password stay for another try.
        dismissProgress(this);
    }
}
