/*
 * Collects a bank card number and hands it to BdCardActivity, showing the logged-in user's real
 * name alongside it. Clicking btn runs submit, which rejects an empty or badly formatted number
 * with a toast. Otherwise it starts BdCardActivity with the number in the "kh" extra. No request
 * is posted here, so sucecess and error are left empty.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.TimeCount;
import com.ixritor.zlys.utils.zz;

public class AddcardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView shezhe;
    private RelativeLayout tilte;
    private TextView bdcard;
    private RelativeLayout rebd;
    private TextView textq;
    private TextView texname;
    private View view13;
    private TextView qrpwd;
    private EditText eqcardh;
    private LinearLayout linner12;
    private Button btn;
    TimeCount timeCount;

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        recyclerView = findViewById(R.id.recycelview);
        shezhe = findViewById(R.id.shezhe);
        tilte = findViewById(R.id.tilte);
        bdcard = findViewById(R.id.bdcard);
        rebd = findViewById(R.id.rebd);
        textq = findViewById(R.id.textq);
        texname = findViewById(R.id.texname);
        view13 = findViewById(R.id.view13);
        qrpwd = findViewById(R.id.qrpwd);
        eqcardh = findViewById(R.id.eqcardh);
        // Phone input type gives a dialer-style keyboard for entering the card number.
        eqcardh.setInputType(InputType.TYPE_CLASS_PHONE);
        linner12 = findViewById(R.id.linner12);
        btn = findViewById(R.id.btn);
        btn.setOnClickListener(this);
        // The cached user is read once while the views are bound; joining with "" turns a null
        // real name into the text "null".
        UserEntityBean shand1 = (UserEntityBean) SharedObject.readObject(this);
        texname.setText(""+shand1.getRealName());

    }

    @Override
    public void initdata() {

    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn){
            submit();
        }
    }

    RecyclerView recyclerView;
    private void submit() {
        if (TextUtils.isEmpty(eqcardh.getText().toString().trim())) {
            Toast.makeText(AddcardActivity.this, "卡号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The format check and the extra use the untrimmed text, while the empty check above trims
        // it, so spaces typed around the number reach zz.isYhk and BdCardActivity unchanged.
        String s = eqcardh.getText().toString();
        if (!zz.isYhk(s)) {
            Toast.makeText(getApplicationContext(), "卡号格式有误", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent=new Intent(this,BdCardActivity.class);
        intent.putExtra("kh",eqcardh.getText().toString());
        // This screen stays open underneath BdCardActivity because finish is not called.
        startActivity(intent);
    }

    @Override
    public int initlayout() {
        return R.layout.activity_addcard;
    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String message) {

    }
}
