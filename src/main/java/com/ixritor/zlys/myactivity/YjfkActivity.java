/*
 * Collects a feedback text and posts it as an "insert_feedBack" request through the base class
 * presenter. submit is the only path to the request. The reply arrives in sucecess, which closes
 * the screen on success or shows the server message otherwise.
 */
package com.ixritor.zlys.myactivity;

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
import com.ixritor.zlys.bean.YjBean;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.HashMap;

public class YjfkActivity extends BaseActivity implements View.OnClickListener {

    private ImageView shezhe;
    private RelativeLayout tilte;
    private TextView te;
    private EditText ed_jy;
    private Button tj;

    @Override
    public int initlayout() {
        return R.layout.activity_yjfk;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        shezhe=findViewById(R.id.shezhe);
        tilte=findViewById(R.id.tilte);
        te=findViewById(R.id.te);
        ed_jy=findViewById(R.id.ed_jy);
        tj=findViewById(R.id.tj);
        tj.setOnClickListener(this);
    }

    @Override
    public void initlisenter() {

        // The back icon just closes the screen without sending anything.
        shezhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
    }

    @Override
    public void initdata() {

    }

    @Override
    public void sucecess(Object o) {
        if (o instanceof YjBean){
            YjBean yjBean= (YjBean) o;
            // Only "S" counts as success: a toast confirms the save and the screen finishes. Any
            // other code keeps the typed text so the user can retry.
            if (yjBean.getIs_success().equals("S")){
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            }else {
                Toast.makeText(this, yjBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void error(String desc) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tj:
                submit();
                break;
        }
    }

    private void submit() {
        // Whitespace is trimmed first, so input of only spaces counts as empty and is rejected
        // with a hint toast before any request is built.
        String jy = ed_jy.getText().toString().trim();
        if (TextUtils.isEmpty(jy)){
            Toast.makeText(this, "输入个人意见反馈，字数200字以内", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service","insert_feedBack");
        // The uuid comes from the base class field shand1, whereas YhkmangerActivity reads the
        // stored user object itself.
        map.put("uuid",shand1.getAppLoginIdentity());
        map.put("opinion_information",jy);
        persenterimpl.posthttp("",map, YjBean.class);
    }
}
