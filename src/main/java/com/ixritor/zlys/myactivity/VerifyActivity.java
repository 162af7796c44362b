/*
 * Drives one phone-verification screen whose mode comes from the "flags" intent extra: "注册",
 * "修改密码", "短信快捷登录" or "绑定手机". initview binds the views and the code timer, initdata labels the
 * screen for the mode, and initlisenter wires the links and the get-code button. getYzm checks the
 * phone number and posts a verification_code request, and sucecess keeps the returned smsid and
 * code. submit needs both before it either posts a login_user request or hands the phone, smsid
 * and typed code to UpdataPwdActivity. A successful LogingBean response is copied into a user
 * record, saved with SharedObject, and then MainActivity opens.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.igexin.sdk.PushManager;
import com.ixritor.zlys.MainActivity;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.LogingBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.bean.YzmBean1;
import com.ixritor.zlys.utils.JyPwdBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.TimeCount;
import com.ixritor.zlys.utils.zz;

import java.util.Date;
import java.util.HashMap;

public class VerifyActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout zcliner,liner,linerre;
    private RelativeLayout retitle;
    private EditText ed_phone,ed_pwd;
    private TextView phone_login;
    private ImageView back;
    private Button start_loging,getyzm;
    private CardView cardview;
    private TextView t1,t2,tt,t3;
    /**
     * Mode text read once in initdata; initdata, submit and getYzm all call equals on it, so it
     * has to be set before any of them runs.
     */
    String flags;
    /**
     * Built in initview with 60000 ms total, a 1000 ms step and the getyzm button; getYzm starts
     * it once the phone number passes its checks.
     */
    TimeCount timeCount;
    private TimeCount time;
    /**
     * Both stay null until a successful YzmBean1 response arrives, and submit stops while either
     * is null, so a code must be requested from this screen first.
     */
    String smsid,code;


    @Override
    public void initview() {
        zcliner = (LinearLayout) findViewById(R.id.zcliner);
        retitle = (RelativeLayout) findViewById(R.id.retitle);
        phone_login = (TextView) findViewById(R.id.phone_login);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        // Both fields use the phone input type, so the verification-code field gets the same
        // dial-pad style keyboard as the number field.
        ed_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        ed_pwd = (EditText) findViewById(R.id.ed_pwd);
        ed_pwd.setInputType(InputType.TYPE_CLASS_PHONE);
        linerre = findViewById(R.id.linerre);
        liner = findViewById(R.id.liner);
        start_loging = (Button) findViewById(R.id.start_loging);
        getyzm = (Button) findViewById(R.id.getyzm);
        cardview = findViewById(R.id.cardview);
        back = findViewById(R.id.back);
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        tt = findViewById(R.id.tt);
        t3 = findViewById(R.id.t3);
        // Only the submit button goes through the activity's own onClick; the other clickable
        // views get anonymous listeners in initlisenter.
        start_loging.setOnClickListener(this);
        timeCount = new TimeCount(60000, 1000, getyzm);
    }

    @Override
    public void initdata() {
        // The caller must pass a "flags" extra, because equals is called on it directly.
        flags = getIntent().getStringExtra("flags");
        // Only "注册" reveals zcliner; the other modes just retitle the header, and the two login
        // modes also relabel the submit button. Any other value leaves the layout as inflated.
        if(flags.equals("注册")){
            phone_login.setText(flags);
            zcliner.setVisibility(View.VISIBLE);
        }else if(flags.equals("修改密码")){
            phone_login.setText(flags);
        }else if(flags.equals("短信快捷登录")){
            phone_login.setText(flags);
            start_loging.setText("立即登录");
        }else if(flags.equals("绑定手机")){
            phone_login.setText(flags);
            start_loging.setText("登录");
        }
    }

    @Override
    public void initlisenter() {
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VerifyActivity.this,FwXyActivity.class));
            }
        });
        tt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VerifyActivity.this,YsZcActivity.class));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Requests a code for the typed number; the result arrives in sucecess as a YzmBean1.
        getyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getYzm();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only start_loging is registered with this listener, so this is the sole case.
        switch (v.getId()){
            //提交数据
            case R.id.start_loging:
                submit();
            break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, a number zz.isMobileNO
     * rejects, empty code, then a missing smsid or code from an earlier request. Only then does
     * the mode choose what to do.
     */
    private void submit() {
        String ed = ed_phone.getText().toString().trim();
        if(TextUtils.isEmpty(ed)){
            Toast.makeText(this,"请输入您的手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!zz.isMobileNO(ed)){
            Toast.makeText(getApplicationContext(),"账号格式有误",Toast.LENGTH_SHORT).show();
            return;
        }
        String edpwd = ed_pwd.getText().toString().trim();;
        if(TextUtils.isEmpty(edpwd)){
            Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        if(smsid==null){
            Toast.makeText(this,"请确认验证码是否有误",Toast.LENGTH_SHORT).show();
            return;
        }
        if(code==null){
            Toast.makeText(this,"请确认验证码是否有误",Toast.LENGTH_SHORT).show();
            return;
        }
        // The quick-login and bind-phone branches build identical login_user maps. The typed code
        // is sent as "code", while the stored code field is used only in the null check above.
        if(flags.equals("短信快捷登录")){
            String clientid = PushManager.getInstance().getClientid(this);
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("service","login_user");
            hashMap.put("pushCid",clientid);
            hashMap.put("loginType","2");
            hashMap.put("operationType","1");
            hashMap.put("loginSystemType","2");
            hashMap.put("version","1.0");
            hashMap.put("input_charset","UTF-8");
            hashMap.put("sign_type","MD5");
            hashMap.put("sign","YOUR_SIGN_KEY");
            hashMap.put("phone",ed);
            // pid is the current epoch milliseconds plus a fixed offset, so a clock reading of
            // 1000 would give 12346678.
            hashMap.put("pid",new Date().getTime()+12345678L);
            hashMap.put("smsid",smsid);
            hashMap.put("code",edpwd);
            // The reply comes back through sucecess as a LogingBean, or through error; both
            // dismiss the progress dialog shown next.
            persenterimpl.posthttp("",hashMap,LogingBean.class);
            showProgress(this);
        }else if(flags.equals("绑定手机")){
            String clientid = PushManager.getInstance().getClientid(this);
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("service","login_user");
            hashMap.put("pushCid",clientid);
            hashMap.put("loginType","2");
            hashMap.put("operationType","1");
            hashMap.put("loginSystemType","2");
            hashMap.put("version","1.0");
            hashMap.put("input_charset","UTF-8");
            hashMap.put("sign_type","MD5");
            hashMap.put("sign","YOUR_SIGN_KEY");
            hashMap.put("phone",ed);
            hashMap.put("pid",new Date().getTime()+12345678L);
            hashMap.put("smsid",smsid);
            hashMap.put("code",edpwd);
            persenterimpl.posthttp("",hashMap,LogingBean.class);
            showProgress(this);
        }else{
            Intent intent = new Intent(this,UpdataPwdActivity.class);
            intent.putExtra("phone",ed);
            intent.putExtra("smsid",smsid);
            intent.putExtra("code",edpwd);
            intent.putExtra("flags",flags);
            startActivity(intent);
            finish();
        }

    }






    @Override
    public int initlayout() {
        return R.layout.activity_register;
    }

    @Override
    public void persenter() {

    }



    @Override
    public void sucecess(Object object) {
        // Dismissed first because every request in this screen shows progress before it is sent.
        dismissProgress(this);
        if(object instanceof YzmBean1){
            YzmBean1 bean = (YzmBean1) object;
            if(bean.getIs_success().equals("S")){
                Toast.makeText(this,"发送成功请耐心等待",Toast.LENGTH_SHORT).show();
                // ""+ turns the values into strings whatever their type, and a null value becomes
                // the text "null", which is not Java null.
                smsid = ""+bean.getSmsid();
                code = ""+bean.getRandomPureNumber();
            }else{
                Toast.makeText(this,bean.getMessage(),Toast.LENGTH_SHORT).show();
            }

        }
        if(object instanceof JyPwdBean){
            JyPwdBean bean = (JyPwdBean) object;
            // A successful JyPwdBean needs no action here; only a failure is reported, with the
            // server's message.
            if(bean.getIs_success().equals("S")){

            }else{
                Toast.makeText(this,bean.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        if( object instanceof LogingBean){
            LogingBean bean = (LogingBean) object;
            // userEntity is read before the success check but is only dereferenced inside it.
            UserEntityBean userEntity = bean.getUserEntity();
            UserEntityBean user = new UserEntityBean();
            if(bean.getIs_success().equals("S")){
                // Every field except AppLoginIdentity is copied through ""+, so the stored user
                // holds text throughout and a null source value becomes "null".
                user.setAppLoginIdentity(userEntity.getAppLoginIdentity());
                user.setBalance(""+userEntity.getBalance());
                user.setBirthday(""+userEntity.getBirthday());
                user.setCardNumber(""+userEntity.getCardNumber());
                user.setCertificationId(""+userEntity.getCertificationId());
                user.setCreateTime(""+userEntity.getCreateTime());
                user.setEMail(""+userEntity.getEMail());
                user.setFreezeMoney(""+userEntity.getFreezeMoney());
                user.setGender(""+userEntity.getGender());
                user.setGold(""+userEntity.getGold());
                user.setId(""+userEntity.getId());
                user.setIsCertification(""+userEntity.getIsCertification());
                user.setLastLoginTime(""+userEntity.getLastLoginTime());
                user.setLoginPassword(""+userEntity.getLoginPassword());
                user.setNickName(""+userEntity.getNickName());
                user.setPayPassword(""+userEntity.getPayPassword());
                user.setPhone(""+userEntity.getPhone());
                user.setPhotoUrl(""+userEntity.getPhotoUrl());
                user.setPushCid(""+userEntity.getPushCid());
                user.setRealName(""+userEntity.getRealName());
                user.setRole(""+userEntity.getRole());
                user.setUnionid(""+userEntity.getUnionid());
                user.setExtPara10(""+userEntity.getExtPara10());
                user.setExtPara13(""+userEntity.getExtPara13());
                user.setExtPara14(""+userEntity.getExtPara14());
                user.setUserStatus(""+userEntity.getUserStatus());
                user.setWechatLoginIdentity(""+userEntity.getWechatLoginIdentity());
                // The user is saved before MainActivity is started and this screen is closed.
                SharedObject.save(this,user);
                Toast.makeText(this,"登陆成功",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }else{
                Toast.makeText(this,bean.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void error(String s) {
        // Ends the progress for any failed request, whether it was a code request or a login.
        dismissProgress(this);
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same phone checks as submit, so a bad number never starts the timer or sends a
     * request.
     */
    public void getYzm(){
        String ed = ed_phone.getText().toString().trim();
        if(TextUtils.isEmpty(ed)){
            Toast.makeText(this,"请输入您的手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!zz.isMobileNO(ed)){
            Toast.makeText(getApplicationContext(),"账号格式有误",Toast.LENGTH_SHORT).show();
            return;
        }
        // The timer starts as soon as the checks pass, before the request goes out.
        timeCount.start();
        // Starts from the map MapUtlis.Map returns, then adds service and phone; phone is the raw
        // field text, not the trimmed value checked above.
        HashMap<String, Object> stringHashMap = MapUtlis.Map();
        stringHashMap.put("service","verification_code");
        stringHashMap.put("phone",ed_phone.getText().toString());
        // Type is "3" for "注册" and "绑定手机" and "1" for "修改密码"; in "短信快捷登录" mode no type is added to
        // the map.
        if(flags.equals("注册")){
            stringHashMap.put("type","3");
        }else if(flags.equals("修改密码")){
            stringHashMap.put("type","1");
        }else if(flags.equals("绑定手机")){
            stringHashMap.put("type","3");
        }
        persenterimpl.posthttp("",stringHashMap,YzmBean1.class );
        showProgress(this);
    }
}
