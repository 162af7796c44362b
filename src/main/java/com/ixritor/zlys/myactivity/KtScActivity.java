/*
 * Shows the shop-application screen, where the user enters a shop name, region, detailed address,
 * introduction and cover image, and shows the state of any shop already on record. initdata posts
 * query_shop_mall, and sucecess switches on the reply's bean type: the QerydpBean reply sets boo
 * and spid and picks the visible sections by status. submit validates the form and posts
 * query_authentication; an SmBean reply with audit status "3" then posts update_shop_mall when boo
 * is true, or insert_shop_mall otherwise. A ktScBean reply switches the layout. The cover url
 * arrives by EventBus after an upload started in onActivityResult, and the region comes from the
 * city picker; both must be set before submit passes.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.PicMoreBean2;
import com.ixritor.zlys.bean.QerydpBean;
import com.ixritor.zlys.bean.SmBean;
import com.ixritor.zlys.bean.ktScBean;
import com.ixritor.zlys.utils.BitmapUtil;
import com.ixritor.zlys.utils.MapUtlis;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the BaseActivity hooks (initlayout, initview, initdata, initlisenter, sucecess,
 * error) and doubles as the click listener for the upload image, the submit button and the jrdp
 * button.
 */
public class KtScActivity extends BaseActivity implements View.OnClickListener {


    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte,re3,re2;

    private TextView yuan1;
    private TextView t1;
   private RelativeLayout re1;
    private TextView yuan2;
    private TextView t2;
    private TextView yuan3;
    private TextView t3;
    private TextView yuan4;
    private TextView t4;
    private TextView yuan5;
    private TextView t5;
    private LinearLayout liners;
    private TextView spimg;
    private ImageView uping,uping1;
    private View view1;
    private TextView spname,sjdz,te_dz,te_dz1,xxdz;
    private EditText ed_spname,ed_xxdz;
    private TextView ed_spname1,ed_xxdz1;
    private View view2;
    private View view3;
    private RelativeLayout redz;
    private View view4;
    private TextView spjs;
    private EditText ed_spjs;
    private TextView ed_spjs1;
    private Button xyb;
    private RelativeLayout re11,rev1;
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Image file last taken from the camera or crop result in onActivityResult; it is the source
     * for the upload started there.
     */
    File file = null;
    /**
     * Cover image URL, written only by reEventBus from a PicMoreBean2; submit refuses to go on
     * while it is still null and sends it as mall_logo.
     */
    String url = null;
    private CityPicker mCP;
    /**
     * Region parts written only by the city picker's onSelected; sucecess sends them as
     * province__name, city_name and county_Name.
     */
    String province;
    String city;
    String district;
    /**
     * Id of the shop returned by query_shop_mall; sent as id in update_shop_mall.
     */
    String spid;
    RelativeLayout rootView;
    PopupWindow popWindow;
    View popview;
    private RelativeLayout re4;
    private RelativeLayout re5;
    private Button jrdp;
    /**
     * Shop id handed to MyWebDpActivity by the jrdp button; it is set only when the stored shop
     * has status "2".
     */
    String id;
    private RelativeLayout rz2;
    LinearLayout liner,liner1;
    String flag;
    /**
     * True once query_shop_mall returns a shop with status "1", "2" or "3"; on a passed check it
     * makes sucecess send update_shop_mall with spid instead of insert_shop_mall.
     */
    boolean boo=false;
    @Override
    public int initlayout() {
        return R.layout.activity_kt_sc;
    }

    @Override
    public void persenter() {

    }
    @Override
    public void onClick(View view) {
        // getOssConfig runs before the gallery picker opens with request code 1, so both start on
        // the same tap; the chosen image is handled in onActivityResult.
        switch (view.getId()){
            case R.id.uping:
                getOssConfig();
                // 进入相册
                getPictureSelectorImg(this, 1);
                break;
            case R.id.xyb:
                submit();
                break;
            case R.id.jrdp:
                Intent intent1=new Intent(KtScActivity.this,MyWebDpActivity.class);
                intent1.putExtra("id",id);
                startActivity(intent1);
                break;
                default:
                    break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: shop name, detailed
     * address, region text, introduction, then cover url. Passing them only sends an identity
     * check; the shop itself is sent from sucecess after the SmBean reply.
     */
    private void submit() {
        // validate
        String name = ed_spname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "商铺名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

         // The same local is reused for the address text, so only the latest value is kept.
         name = ed_xxdz.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // te_dz holds the picker result; the placeholder "请选择" and an empty text both count as no
        // region chosen.
        if (te_dz.getText().toString().equals("请选择")) {
            Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (te_dz.getText().toString().equals("")) {
            Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
       name = ed_spjs.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "简介不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (url==null) {
            Toast.makeText(this, "请上传封面", Toast.LENGTH_SHORT).show();
            return;
        }
        // A certification id that is null, the text "null", empty or "-1" counts as no identity
        // verification; the dialog offers SmActivity and submit stops with no request sent.
        if (shand1.getCertificationId()==null||shand1.getCertificationId().equals("null")||shand1.getCertificationId().equals("")||shand1.getCertificationId().equals("-1")) {
            final ColorDialog dialog = new ColorDialog(this);
            dialog.setTitle("提示");
            dialog.setTitleTextColor("#252528");
            dialog.setContentText("      您还没有实名认证是否立即前往?");
            dialog.setColor("#ffffff");
            dialog.setContentTextColor("#252528");
            dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    startActivity(new Intent(KtScActivity.this, SmActivity.class));
                    dialog.dismiss();
                }
            })
                    .setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();

            return;
        }
        // query_authentication with type "1" for this user's certification id; its SmBean reply
        // decides in sucecess whether the shop is sent.
        HashMap<String, String> map = MapUtlis.Map();
        map.put("service", "query_authentication");
        map.put("userId", shand1.getId() + "");
        map.put("type", "1");
        map.put("id", shand1.getCertificationId() + "");
        persenterimpl.posthttp("", map, SmBean.class);
        // The progress indicator stays up until sucecess or error dismisses it.
        showProgress(this);
    }



    @Override
    public void initview() {
        liner1=findViewById(R.id.liner1);
        rootView=findViewById(R.id.rekt);
        liner=findViewById(R.id.liner);
        rz2=findViewById(R.id.rz2);
        jrdp=findViewById(R.id.jrdp);
        backs=findViewById(R.id.backs);
        titlename=findViewById(R.id.titlename);
        tilte=findViewById(R.id.tilte);
        yuan1=findViewById(R.id.yuan1);
        t1=findViewById(R.id.t1);
        re1=findViewById(R.id.re1);
        yuan2=findViewById(R.id.yuan2);
        t2=findViewById(R.id.t2);
        re2=findViewById(R.id.re2);
        yuan3=findViewById(R.id.yuan3);
        t3=findViewById(R.id.t3);
        re3=findViewById(R.id.re3);
        yuan4=findViewById(R.id.yuan4);
        t4=findViewById(R.id.t4);
        re4=findViewById(R.id.re4);
        yuan5=findViewById(R.id.yuan5);
        t5=findViewById(R.id.t5);
        re5=findViewById(R.id.re5);
        liners=findViewById(R.id.liners);
        spimg=findViewById(R.id.spimg);
        uping=findViewById(R.id.uping);
        uping1=findViewById(R.id.uping1);
        view1=findViewById(R.id.view1);
        spname=findViewById(R.id.spname);
        ed_spname=findViewById(R.id.ed_spname);
        ed_spname1=findViewById(R.id.ed_spname1);
        view2=findViewById(R.id.view2);
        sjdz=findViewById(R.id.sjdz);
        te_dz=findViewById(R.id.te_dz);
        te_dz1=findViewById(R.id.te_dz1);
        view3=findViewById(R.id.view3);
        redz=findViewById(R.id.redz);
        xxdz=findViewById(R.id.xxdz);
        ed_xxdz=findViewById(R.id.ed_xxdz);
        ed_xxdz1=findViewById(R.id.ed_xxdz1);
        view4=findViewById(R.id.view4);
        spjs=findViewById(R.id.spjs);
        ed_spjs=findViewById(R.id.ed_spjs);
        ed_spjs1=findViewById(R.id.ed_spjs1);
        // Lets the read-only introduction text scroll when it is longer than its view.
        ed_spjs1.setMovementMethod(ScrollingMovementMethod.getInstance());
        xyb=findViewById(R.id.xyb);
        re11=findViewById(R.id.re11);
        rev1=findViewById(R.id.rev1);
        jrdp.setOnClickListener(this);
        xyb.setOnClickListener(this);
        uping.setOnClickListener(this);
        titlename.setText("开通商城");

        // The popup is inflated once at full-screen size and reused by sucecess each time a status
        // "3" shop is reported.
        popview = LayoutInflater.from(this).inflate(R.layout.sblyppopwindow, null);
        popWindow = new PopupWindow(popview,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void initdata() {
        HashMap<String, String> map = MapUtlis.Map();
        map.put("service", "query_shop_mall");
        map.put("u_id",shand1.getId()+"");
        persenterimpl.posthttp("", map, QerydpBean.class);
        showProgress(this);
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A new city picker is built and its listener attached on every tap, and then it is shown.
        redz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mYunCityPicher();
                mCP.show();
            }
        });

    }

    @Override
    public void sucecess(Object o) {
        dismissProgress(this);
        if (o instanceof SmBean) {
            SmBean smBean=(SmBean)o;
            if (smBean.getIs_success().equals("S")) {
                // Only audit status "3" lets the shop be sent; any other value shows the same
                // verification dialog as submit.
                if (smBean.getAuthenticationEntity().getAuditStatus().equals("3")) {
                    // Both requests carry the same form fields; only the update adds status "1"
                    // and the stored spid as id.
                    if (boo) {
                        HashMap<String, String> map = MapUtlis.Map();
                        map.put("service", "update_shop_mall");
                        map.put("mall_name", ed_spname.getText().toString());
                        map.put("mall_logo", url);
                        map.put("mall_address", ed_xxdz.getText().toString());
                        map.put("introduction", ed_spjs.getText().toString());
                        map.put("user_id", shand1.getId());
                        map.put("province__name", province + "");
                        map.put("city_name", city + "");
                        map.put("county_Name", district + "");
                        map.put("status", "1");
                        map.put("id", spid);
                        persenterimpl.posthttp("", map, ktScBean.class);
                    } else {
                        HashMap<String, String> map = MapUtlis.Map();
                        map.put("service", "insert_shop_mall");
                        map.put("mall_name", ed_spname.getText().toString());
                        map.put("mall_logo", url);
                        map.put("mall_address", ed_xxdz.getText().toString());
                        map.put("introduction", ed_spjs.getText().toString());
                        map.put("user_id", shand1.getId());
                        map.put("province__name", province + "");
                        map.put("city_name", city + "");
                        map.put("county_Name", district + "");
                        persenterimpl.posthttp("", map, ktScBean.class);
                    }

                }else {
                    final ColorDialog dialog = new ColorDialog(this);
                    dialog.setTitle("提示");
                    dialog.setTitleTextColor("#252528");
                    dialog.setContentText("        您还没有实名认证是否立即前往?");
                    dialog.setColor("#ffffff");
                    dialog.setContentTextColor("#252528");
                    dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            startActivity(new Intent(KtScActivity.this, SmActivity.class));
                            dialog.dismiss();
                        }
                    })
                            .setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();

                }
            } else {
                Toast.makeText(this, ""+smBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof QerydpBean) {
            QerydpBean qerydpBean=(QerydpBean)o;
            if (qerydpBean.getIs_success().equals("S")) {
                // no shop yet
                if (qerydpBean.getShopMall() == null) {
                    boo = false;
                    return;
                }
                spid=qerydpBean.getShopMall().getId();
                flag=qerydpBean.getShopMall().getStatus();
                // Status "1": the form, the submit button and jrdp are hidden and re2 and rz2 are
                // shown, the same layout used after a successful submit.
                if (qerydpBean.getShopMall().getStatus().equals("1")) {
                    boo=true;
                    re2.setVisibility(View.VISIBLE);
                    re3.setVisibility(View.GONE);
                    xyb.setVisibility(View.GONE);
                    liner.setVisibility(View.GONE);
                    rz2.setVisibility(View.VISIBLE);
                    jrdp.setVisibility(View.GONE);
                    xyb.setVisibility(View.GONE);

                } else if (qerydpBean.getShopMall().getStatus().equals("2")) {
                    boo=true;
                    liner.setVisibility(View.GONE);
                    liner1.setVisibility(View.VISIBLE);
                    re2.setVisibility(View.VISIBLE);
                    re3.setVisibility(View.GONE);
                    re5.setVisibility(View.GONE);
                    re4.setVisibility(View.VISIBLE);
                    Glide.with(this).load(qerydpBean.getShopMall().getLogo()).error(R.drawable.mruser).into(uping1);
                    ed_spname1.setText(""+qerydpBean.getShopMall().getName());
                    te_dz1.setText(qerydpBean.getShopMall().getProvinceName()+qerydpBean.getShopMall().getCityName()+qerydpBean.getShopMall().getCountyName());
                    ed_xxdz1.setText(""+qerydpBean.getShopMall().getAddress());
                    ed_spjs1.setText(""+qerydpBean.getShopMall().getIntroduction());
                    jrdp.setVisibility(View.VISIBLE);
                    xyb.setVisibility(View.GONE);
                    id=qerydpBean.getShopMall().getId();
                } else if (qerydpBean.getShopMall().getStatus().equals("3")) {
                    boo=true;
                    popWindow.setContentView(popview);
                    popWindow.setFocusable(true);
                    popWindow.showAsDropDown(rootView, 0, 0);
                    RelativeLayout c = popview.findViewById(R.id.regz);
                    TextView txt = popview.findViewById(R.id.content);
                    Button btnxz=popview.findViewById(R.id.btnxz);
                    Button btnqx=popview.findViewById(R.id.btnqx);
                    btnxz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popWindow.dismiss();
                        }
                    });
                    btnqx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popWindow.dismiss();
                        }
                    });
                    c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popWindow.dismiss();
                        }
                    });
                    // The popup text is replaced only by a non-empty reason; otherwise its layout
                    // text stays.
                    if (qerydpBean.getShopMall().getReason()!=null&&!qerydpBean.getShopMall().getReason().equals("")) {
                        txt.setText(""+qerydpBean.getShopMall().getReason());
                    }

                }else if(qerydpBean.getShopMall()!=null&&!qerydpBean.getShopMall().equals("")){

                }else {
                    boo=false;
                }
            }else {
                Toast.makeText(this, qerydpBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // A successful insert or update switches to the same layout as a stored status "1" shop.
        if (o instanceof ktScBean) {
            ktScBean ktScBean=(ktScBean)o;
            if (ktScBean.getIs_success().equals("S")) {
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                re2.setVisibility(View.VISIBLE);
                re3.setVisibility(View.GONE);
                xyb.setVisibility(View.GONE);
                liner.setVisibility(View.GONE);
                rz2.setVisibility(View.VISIBLE);
                jrdp.setVisibility(View.GONE);
                xyb.setVisibility(View.GONE);
            }else {
                Toast.makeText(this, ktScBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String error) {
        dismissProgress(this);
    }

    /**
     * Delivered on the main thread; only PicMoreBean2 events are used, taking their URL as the
     * cover, and any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object o) {
        if (o instanceof PicMoreBean2) {
            PicMoreBean2 picMoreBean2 = (PicMoreBean2) o;
            Log.e("问题", "" + picMoreBean2.getUrl());
            url = picMoreBean2.getUrl();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // A picked gallery image is sent to cropPhoto, whose result is expected back
                    // as request code 3.
                    Uri uri = data.getData();
                    cropPhoto(uri);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // This local file points at head.jpg and is what gets cropped, while the
                    // preview bitmap and the upload come from the inherited path.
                    File file = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    Uri uri = Uri.fromFile(file);
                    cropPhoto(uri);
                    this.file = new File(path);
                    uping.setImageBitmap(bitmap);
                    if (this.file != null) {
                        // The object key is the user's id plus the current time in milliseconds,
                        // e.g. id 42 at 123456789 gives user/42/123456789.jpg.
                        postToOss("user/"+shand1.getId()+"/"+System.currentTimeMillis()+".jpg", this.file.getPath(), 1);
                    }
                }
                break;
            case 3:
                // A crop with no result intent ends the method here, so the PictureSelector check
                // below is skipped.
                if (data == null) {
                    return;
                }
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The cropped bitmap comes from the "data" extra; after setPicToView it is
                    // read back as head.jpg and uploaded with tag 4.
                    head = extras.getParcelable("data");
                    setPicToView(head);
                    String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/head.jpg";
                    this.file = new File(fileName);
                    uping.setImageBitmap(head);
                    if (this.file != null) {
                        postToOss("user/"+shand1.getId()+"/"+System.currentTimeMillis()+".jpg", this.file.getPath(), 4);
                    }

                    break;
                }

        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, so at least one item must be returned;
                    // it is previewed with Glide, compressed and uploaded as a .png key.
                    Log.e("TAG", "onActivityResult: +" + selectList.size()+"path"+selectList.get(0).getPath());
                    Glide.with(this).load(selectList.get(0).getPath()).error(R.drawable.mruser).into(uping);
                    postToOss("user/"+shand1.getId()+"/"+System.currentTimeMillis()+".png", BitmapUtil.compressImage(selectList.get(0).getPath()), 4);
                    break;
            }
        }
    }

    public void  mYunCityPicher() {
        // Placeholder picker that starts on "xx省", "xx市" and "xx区", shows seven rows and loops
        // only the province wheel; all three levels are shown.
        mCP = new CityPicker.Builder(this)
                .textSize(20)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#0CB6CA")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("xx省")
                .city("xx市")
                .district("xx区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        // The picked values arrive as province, city, district and code at indexes 0 to 3.
        mCP.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                province = citySelected[0];
                //城市
                city= citySelected[1];
                //区县
                district= citySelected[2];
                String code = citySelected[3];
                // The parts are joined with no separator, e.g. "A省", "B市" and "C区" give "A省B市C区";
                // the same text goes into te_dz and the inherited parmesBena.
                te_dz.setText(province+city+district);
                parmesBena.setCemeteryLocation(province+city+district);
            }

            @Override
            public void onCancel() {
            }
        });

    }

}
