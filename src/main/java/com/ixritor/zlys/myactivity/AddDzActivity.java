/*
 * Lets the user create or edit a shipping address. The "flag" intent extra picks the mode and also
 * becomes the screen title. In edit mode, initdata fills the inputs and the region fields from
 * intent extras, and the picker opened from xz1 overwrites province, city and district. Clicking
 * btn runs submit, which checks the name, phone and detail fields, then posts a save_address or
 * update_address request expecting an AddDzBean and shows a progress dialog. Both sucecess and
 * error dismiss that dialog, and a response whose is_success is "S" closes the screen with result
 * code 333.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Color;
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

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.AddDzBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.zz;

import java.util.HashMap;

public class AddDzActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private RelativeLayout xz1;
    private TextView shr;
    private EditText ed1;
    private TextView sjhm;
    private EditText ed2;
    private TextView shdz;
    private TextView t1;
    private TextView xxdz;
    private EditText ed3;
    private LinearLayout l1;
    private Button btn;
    /**
     * Logged-in user, read from SharedObject each time submit passes validation; its id is sent as
     * user_id when adding an address.
     */
    UserEntityBean shand1;
    /**
     * Mode string from the intent, compared with the two title strings in initdata and submit; any
     * other value skips the prefill, and submit then sends no request.
     */
    String flag;
    String sheng;
    String shi;
    /**
     * Address id from the edit intent, sent as id with update_address and not used when adding.
     */
    String id;
    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tilte = findViewById(R.id.tilte);
        xz1 = findViewById(R.id.xz1);
        shr = findViewById(R.id.shr);
        ed1 = findViewById(R.id.ed1);
        sjhm = findViewById(R.id.sjhm);
        ed2 = findViewById(R.id.ed2);
        // Phone input type, so the soft keyboard offers a dialer-style layout for the number.
        ed2.setInputType(InputType.TYPE_CLASS_PHONE);
        shdz = findViewById(R.id.shdz);
        t1 = findViewById(R.id.t1);
        xxdz = findViewById(R.id.xxdz);
        ed3 = findViewById(R.id.ed3);
        l1 = findViewById(R.id.l1);
        l1.setOnClickListener(this);
        btn = findViewById(R.id.btn);
        btn.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        // Reads the views bound in initview, so they must already be set when this runs.
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        titlename.setText(flag);
        if (flag.equals("添加收货地址")){

        }
        if (flag.equals("修改收货地址")){
            String name = intent.getStringExtra("name");//姓名
            String content = intent.getStringExtra("content");//地址
            sheng = intent.getStringExtra("sheng");//省
            shi = intent.getStringExtra("shi");//市
            String phone = intent.getStringExtra("phone");//电话
            String xxxx = intent.getStringExtra("xxxx");
            id = intent.getStringExtra("id");
            ed1.setText(name);
            ed2.setText(phone);
            ed3.setText(xxxx);
            // Seeds the request fields so an edit saved without reopening the picker still sends a
            // region: province takes sheng, district takes shi, and city comes from its own extra.
            province = sheng;
            district = shi;
            city = intent.getStringExtra("city");
            // t1 shows the passed address text until a picker selection replaces it.
            t1.setText(content);
        }

    }

    @Override
    public void initlisenter() {
        xz1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap, so its start values reset and the listener
                // is attached to the new instance before show is called.
                mYunCityPicher();
                mCP.show();
            }
        });
    }

    private void submit() {
        // 空的昵称
        final String nickName = ed1.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // 空的手机号
        final String phone = ed2.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请填写收货人手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String adress = ed3.getText().toString().trim();
        if (TextUtils.isEmpty(adress)){
            Toast.makeText(this, "填写详细地址", Toast.LENGTH_SHORT).show();
            return;
        }

        // 手机号码的格式
        if (!zz.isMobileNO(phone)) {
            Toast.makeText(getApplicationContext(), "手机号格式有误", Toast.LENGTH_SHORT).show();
            return;
        }
        shand1 = (UserEntityBean) SharedObject.readObject(this);
        if (flag.equals("添加收货地址")){
            // Region values are joined with "" before being stored, so a region that was never set
            // is sent as the text "null".
            HashMap<String, String> stringStringHashMap = MapUtlis.Map();
            stringStringHashMap.put("service","save_address");
            stringStringHashMap.put("user_id",""+shand1.getId());
            stringStringHashMap.put("address",adress);
            stringStringHashMap.put("user_name",nickName);
            stringStringHashMap.put("phone",phone);
            stringStringHashMap.put("province_name",""+province);
            stringStringHashMap.put("city_name",""+city);
            stringStringHashMap.put("county_name",""+district);
            String url="";
            // The request is posted before the progress dialog appears; the dialog closes in
            // sucecess or error.
            persenterimpl.posthttp(url,stringStringHashMap,AddDzBean.class);
            showProgress(this);
        }
        if (flag.equals("修改收货地址")){
            HashMap<String, String> stringStringHashMap = MapUtlis.Map();
            stringStringHashMap.put("service","update_address");
            stringStringHashMap.put("id",""+id);
            stringStringHashMap.put("address",ed3.getText().toString());
            stringStringHashMap.put("user_name",nickName);
            stringStringHashMap.put("phone",phone);
            stringStringHashMap.put("province_name",""+province);
            stringStringHashMap.put("city_name",""+city);
            stringStringHashMap.put("county_name",""+district);
            String url="";
            persenterimpl.posthttp(url,stringStringHashMap,AddDzBean.class);
            showProgress(this);
        }




    }

    @Override
    public int initlayout() {
        return R.layout.activity_add_dz;
    }

    @Override
    public void onClick(View v) {
        // Only btn leads to submit; clicks from any other view registered with this listener do
        // nothing here.
        if (v.getId()==R.id.btn){
            submit();
        }
    }

    /**
     * Region values sent as province_name, city_name and county_name; set by the picker, or from
     * the intent in edit mode.
     */
    String province;
    String city;
    String district;
    private CityPicker mCP;

    /**
     * Builds a three-level picker, since onlyShowProvinceAndCity is false. The province wheel
     * cycles and the city and district wheels do not, with seven visible rows and placeholder
     * start values.
     */
    public void mYunCityPicher() {
        mCP = new CityPicker.Builder(this).textSize(20).title("地址选择").backgroundPop(0xa0000000)
                .titleBackgroundColor("#0CB6CA").titleTextColor("#000000").backgroundPop(0xa0000000).confirTextColor("#000000").cancelTextColor("#000000")
                .province("xx省").city("xx市").district("xx区").textColor(Color.parseColor("#000000"))
                .provinceCyclic(true).cityCyclic(false).districtCyclic(false).visibleItemsCount(7).itemPadding(10)
                .onlyShowProvinceAndCity(false).build();

        mCP.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                province = citySelected[0];
                //城市
                city = citySelected[1];
                //区县（如果设定了两级联动，那么该项返回空）
                district = citySelected[2];
                //邮编
                String code = citySelected[3];

                // Example: picking xx省, xx市, xx区 shows "xx省xx市xx区" in t1, and the same string is
                // passed to parmesBena.
                t1.setText(province + city + district);
                parmesBena.setCemeteryLocation(province + city + district);
            }

            @Override
            public void onCancel() {
            }
        });
    }





    @Override
    public void sucecess(Object o) {
        dismissProgress(this);
        if (o instanceof AddDzBean){
            AddDzBean bean=(AddDzBean)o;
            // Only "S" counts as success; any other value keeps the form open and shows the
            // server's message.
            if (bean.getIs_success().equals("S")){
                // The caller receives result code 333 with an empty intent when the save succeeds.
                setResult(333,new Intent());
                finish();
            }else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void error(String message) {
        // The dialog must be closed here too, otherwise a failed request would leave it on screen.
        dismissProgress(this);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
