/*
 * Runs a real-name identity check: the user enters a name, a document type and number and an
 * industry, adds photos of the document's front and back, and submits them with the service
 * "real_name_authentication". On start, initdata asks for the user record and the industry list,
 * and sucecess handles every reply by its runtime type. A UserBean reply decides whether to fetch
 * an existing verification (SmBean) or show the pending panel. An SmBean reply shows the rejected,
 * pending or approved panel, and an IconBean reply confirms a submission. Tapping a photo slot
 * sets flag, requests OSS upload credentials and opens the picker; onActivityResult shows the
 * image and postToOss uploads it, filling url1 or url2, which submit requires.
 */
package com.ixritor.zlys.myactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixritor.zlys.R;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.HyBean;
import com.ixritor.zlys.bean.IconBean;
import com.ixritor.zlys.bean.OssTokenBean;
import com.ixritor.zlys.bean.SmBean;
import com.ixritor.zlys.bean.UserBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.BitmapUtil;
import com.ixritor.zlys.utils.Httputlis;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.XmlParseUtil;
import com.ixritor.zlys.utils.zz;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmActivity extends BaseActivity {
    /**
     * Set true only once a front image has been chosen through the crop result or the picker;
     * submit refuses to send without it, and boo2 plays the same role for the back unless type is
     * "5".
     */
    boolean boo1;
    boolean boo2;
    private ImageView sfzimg,sfzimg1;
    Button btn;
    private ImageView shezhe;
    private RelativeLayout tilte;
    private TextView scsfz,scsfz1,txtxname,txxtsf, zjlx,zjlx1;
    private RelativeLayout rz2;
    private TextView yuan1,yuan2,yuan3,yuan4,yuan5;
    private TextView t1,t2,t3,t4,t5;
    private RelativeLayout re1,re2,re3,re4,re5;
    private RelativeLayout re11;
    private LinearLayout liners;
    private RelativeLayout resm;
    private EditText edname,edsf;
    private Spinner sp_type,sp_type1,sp_type0,sp_type00;
    private String info;
    private ArrayList<String> strings = new ArrayList<>();
    private View view1,view2,view3,view4,view11,view21,view31,view41;
    private RelativeLayout leftimg,leftimg1;
    private ImageView zheng,fan,zheng1,fan1;
    private RelativeLayout reright,reright1,rz1,rz11;
    private LinearLayout linner1,linner11;
    private ImageView img;
    File file; //上传图片的文件
    /**
     * Both stay null until an upload's progress reaches its full size; submit stops on a null url1
     * and, for any type other than "5", on a null url2.
     */
    String url1=null,url2=null;
    private ImageView img1,img2;
    //弹窗
    View popview;
    PopupWindow popWindow;
    /**
     * Filled by each successful HyBean reply through addAll, so a second industry query would
     * append rather than replace; spinner positions 0 to 2 of sp_type0 read the ids of its first
     * three entries.
     */
    ArrayList<HyBean.IndustriesListVoBean.IndustriesListBean> lisa=new ArrayList<>();
    /**
     * flag is read when an upload starts, so each upload's URL lands in the slot of the side
     * that was tapped for it, even if the other side is tapped before it finishes.
     */
    int  flag=-1; //记录点击那个上传 0代表正面 1代表反面
    /**
     * Sent as document_type; sp_type positions 0 to 3 set it to 1 to 4, and the default 1 matches
     * position 0 before any selection event.
     */
    int biaoshi=1;//证件类型标示
    /**
     * Sent as industryId; it keeps this default until the industry list has arrived and a
     * selection is made.
     */
    String ids="9";
    /**
     * "1" for the first three document kinds and "5" for the fourth; "5" removes the back-photo
     * requirement in submit.
     */
    String type="1";
    @Override
    public void initview() {
        sfzimg=findViewById(R.id.sfzimg);
        sfzimg1=findViewById(R.id.sfzimg1);
        btn=findViewById(R.id.tj);
        shezhe=findViewById(R.id.shezhe);
        tilte=findViewById(R.id.tilte);
        rz2=findViewById(R.id.rz2);
        yuan1=findViewById(R.id.yuan1);
        t1=findViewById(R.id.t1);
        re1=findViewById(R.id.re1);
        re11=findViewById(R.id.re11);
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
        resm=findViewById(R.id.resm);
        edname=findViewById(R.id.edname);
        view1=findViewById(R.id.view1);
        zjlx=findViewById(R.id.zjlx);
        sp_type=findViewById(R.id.sp_type);
        view2=findViewById(R.id.view2);
        edsf=findViewById(R.id.edsf);
        view3=findViewById(R.id.view3);
        linner1=findViewById(R.id.linner1);
        scsfz=findViewById(R.id.scsfz);
        zheng=findViewById(R.id.zheng);
        fan=findViewById(R.id.fan);
        reright=findViewById(R.id.reright);
        leftimg=findViewById(R.id.leftimg);
        view4=findViewById(R.id.view4);
        rz1=findViewById(R.id.rz1);
        img=findViewById(R.id.img);
        txtxname=findViewById(R.id.txtxname);
        view11=findViewById(R.id.view11);
        zjlx1=findViewById(R.id.zjlx1);
        sp_type1=findViewById(R.id.sp_type1);
        sp_type0=findViewById(R.id.sp_type0);
        sp_type00=findViewById(R.id.sp_type00);
        view21=findViewById(R.id.view21);
        txxtsf=findViewById(R.id.txxtsf);
        view31=findViewById(R.id.view31);
        linner11=findViewById(R.id.linner11);
        scsfz1=findViewById(R.id.scsfz1);
        reright1=findViewById(R.id.reright1);
        leftimg1=findViewById(R.id.leftimg1);
        view41=findViewById(R.id.view41);
        img1=findViewById(R.id.img1);
        img2=findViewById(R.id.img2);
        rz11=findViewById(R.id.rz11);
        //填充view
        popview = LayoutInflater.from(this).inflate(R.layout.sblyppopwindow, null);
        // 创建PopupWindow对象
        popWindow = new PopupWindow(popview,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Pans the full-screen popup when the keyboard opens instead of resizing it.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void initdata() {
    //查询个人注册信息
    HashMap<String, Object> map = MapUtlis.Map();
    map.put("service", "select_Log_on_to_people");
    // The reply's login identity is compared with this same value in sucecess, and a mismatch is
    // treated as being logged out.
    map.put("uuid", shand1.getAppLoginIdentity());
    persenterimpl.posthttp("", map, UserBean.class);

        //查询行业
    HashMap<String, Object> map1 = MapUtlis.Map();
    map1.put("service", "query_industries");
    // The reply fills lisa, which the industry spinner needs before its selections change ids.
    persenterimpl.posthttp("", map1, HyBean.class);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        //选择证件样式
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
            {
                // info is overwritten here, but submit does not read it.
                info=(String) sp_type.getSelectedItem();
                // Example: position 3 gives type "5" and biaoshi 4, so submit skips both the
                // number format check and the back-photo check. A position above 3 leaves both
                // values as they were.
                if(position==0){
                    type="1";
                    biaoshi=1;
                }else if(position==1){
                    type="1";
                    biaoshi=2;
                }else if(position==2){
                    type="1";
                    biaoshi=3;
                }else if(position==3){
                    type="5";
                    biaoshi=4;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        //选择企业行业
        sp_type0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
            {
                info=(String) sp_type0.getSelectedItem();
                // Selections made before the industry list arrives leave ids unchanged, and so
                // does any position above 2.
                if (lisa.size()>0){
                    if(position==0){
                        ids=lisa.get(0).getId();
                    }else if(position==1){
                        ids=lisa.get(1).getId();
                    }else if(position==2){
                        ids=lisa.get(2).getId();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    @Override
    public void initlisenter() {
        // flag is set before the token request and the picker, so the result handler and the
        // upload know this image is the front.
        leftimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flag=0; //标注
                // The token request is asynchronous and the client is built later on another
                // thread, so the upload only works if this finishes before the image comes back.
                getOssConfig(); //初始化OSS
                //选择图片
                getPictureSelectorImg(SmActivity.this, 1);
            }
        });
        // Same path as the front slot, with flag 1 sending the image and its URL to the back slot.
        reright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=1; //标注
                getOssConfig(); //初始化OSS
                //选择图片
                getPictureSelectorImg(SmActivity.this, 1);
            }
        });
        shezhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Checks run in a fixed order and the first failure shows a toast and returns: name, document
     * number and its format, chosen images, then uploaded URLs.
     */
    private void submit() {
        String nameString = edname.getText().toString().trim();
        if (TextUtils.isEmpty(nameString)) {
            Toast.makeText(SmActivity.this, "名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String phoneString = edsf.getText().toString().trim();
        if (TextUtils.isEmpty(phoneString)) {
            Toast.makeText(SmActivity.this, "证件格式有误", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // biaoshi 1 (ID card), 2 (passport) and 3 (officer's card) get a format check here.
            // Value 4 passes with any non-empty text.
            if(biaoshi==1){
                if (!zz.isIdCardNum(phoneString)) {
                    Toast.makeText(this,"证件格式有误", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if(biaoshi==2){
                if (!zz.isHz(phoneString)) {
                 Toast.makeText(this,"证件格式有误", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if(biaoshi==3){
                if (!zz.isJgNum(phoneString)){
                    Toast.makeText(this,"证件格式有误", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // boo1 is set as soon as an image is chosen, but url1 only once its upload has fully gone
        // through; choosing an image and tapping submit at once is therefore stopped by the URL
        // check below.
        if (!boo1){
            Toast.makeText(this,"请选择正面证件照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!type.equals("5")){
            if (!boo2){
                Toast.makeText(this,"请选择反面证件照片", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!type.equals("5")){
            if (url2==null){
                Toast.makeText(this,"请选择反面证件照片", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (url1==null){
            Toast.makeText(this,"请选择正面证件照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: with the fourth document kind and only a front upload, the request carries type
        // "5", document_type "4" and an empty reverse_of_photo.
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "real_name_authentication");
        map.put("uid", shand1.getId());
        // The raw field text is sent here, while the checks above used the trimmed copy.
        map.put("real_name", edname.getText().toString());
        map.put("card_id", edsf.getText().toString());
        map.put("type", ""+type);
        map.put("document_type", ""+biaoshi);//证件类型
        map.put("front_of_photo", url1);
        map.put("industryId", ids);
        if (url2==null){
            map.put("reverse_of_photo", "");
        }else {
            map.put("reverse_of_photo", ""+url2);
        }
        // The reply is handled by the IconBean branch of sucecess.
        persenterimpl.posthttp("", map, IconBean.class);
    }

    @Override
    public void sucecess(Object o) {
        dismissProgress(SmActivity.this);
        if (o instanceof HyBean) {
            HyBean h = (HyBean) o;

            if (h.getIs_success().equals("S")) {
                lisa.addAll(h.getIndustriesListVo().getIndustriesList());
            } else {

                Toast.makeText(this, h.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if (o instanceof SmBean) {
            SmBean SmBean1 = (SmBean) o;
            if (SmBean1.getIs_success().equals("S")) {
                //审核状态
                if (SmBean1.getAuthenticationEntity().getAuditStatus().equals("2")) {
                    rz1.setVisibility(View.VISIBLE);
                    rz2.setVisibility(View.GONE);
                    rz11.setVisibility(View.GONE);
                    if (SmBean1.getAuthenticationEntity().getAuditReason() == null || SmBean1.getAuthenticationEntity().getAuditReason().equals("")) {
                        Toast.makeText(this, "审核失败请重新认证", Toast.LENGTH_SHORT).show();
                    } else {
                        popWindow.setContentView(popview);

                        popWindow.setFocusable(true);
                        // The popup fills the screen below linner1, and its two buttons and its
                        // background all just dismiss it.
                        popWindow.showAsDropDown(linner1, 0, 0);
                        RelativeLayout relativeLayout = (RelativeLayout) popview.findViewById(R.id.regz);
                        TextView textView = (TextView) popview.findViewById(R.id.content);
                        Button phoPhp = (Button) popview.findViewById(R.id.btnxz);
                        Button btncancel = (Button) popview.findViewById(R.id.btnqx);

                        phoPhp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popWindow.dismiss();
                            }
                        });
                        btncancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popWindow.dismiss();
                            }
                        });

                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popWindow.dismiss();
                            }
                        });
                        textView.setText(SmBean1.getAuthenticationEntity().getAuditReason() + "");
                    }
                } else if (SmBean1.getAuthenticationEntity().getAuditStatus().equals("1")) {
                    re2.setVisibility(View.VISIBLE);
                    re3.setVisibility(View.GONE);
                    rz1.setVisibility(View.GONE);
                    rz2.setVisibility(View.VISIBLE);
                    rz11.setVisibility(View.GONE);
                } else if (SmBean1.getAuthenticationEntity().getAuditStatus().equals("3")) {
                    // The integer 9656 is posted to the default EventBus for any subscriber; this
                    // activity does nothing else with it.
                    EventBus.getDefault().post(9656);
                    re2.setVisibility(View.VISIBLE);
                    re3.setVisibility(View.GONE);
                    re4.setVisibility(View.VISIBLE);
                    re5.setVisibility(View.GONE);
                    // Status "3" shows the read-only panel rz11, filled with the stored name,
                    // industry, document type, number and photos.
                    rz11.setVisibility(View.VISIBLE);
                    rz1.setVisibility(View.GONE);
                    rz2.setVisibility(View.GONE);
                    txtxname.setText(SmBean1.getAuthenticationEntity().getExtPara1());//姓名

                    //行业id选择
                    if (SmBean1.getIndustries().getId().equals("9")){
                        sp_type00.setSelection(0,true);
                    }else if (SmBean1.getIndustries().getId().equals("10")){
                        sp_type00.setSelection(1,true);
                    }else {
                        sp_type00.setSelection(2,true);
                    }

                    String st=SmBean1.getAuthenticationEntity().getDocumentType();
                    // Document types "1" to "4" select positions 0 to 3; any other value leaves
                    // the spinner where it is.
                    if (st.equals("1")){
                        sp_type1.setSelection(0,true);
                    }else if (st.equals("2")){
                        sp_type1.setSelection(1,true);
                    }else if (st.equals("3")){
                        sp_type1.setSelection(2,true);
                    }else if (st.equals("4")){
                        sp_type1.setSelection(3,true);
                    }

                    txxtsf.setText(SmBean1.getAuthenticationEntity().getCardId() + "");//证件号码
                    // Appending "" turns a null URL into the text "null"; a load that fails shows
                    // the zhanwei drawable.
                    Glide.with(this).load(SmBean1.getAuthenticationEntity().getFrontOfPhoto() + "")
                            .error(R.drawable.zhanwei)
                            .into(img1);
                    Glide.with(this).load(SmBean1.getAuthenticationEntity().getReverseOfPhoto() + "")
                            .error(R.drawable.zhanwei)
                            .into(img2);
                }
            } else {
                Toast.makeText(this, "" + SmBean1.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if (o instanceof IconBean) {
            IconBean beanc = (IconBean) o;
            // A successful submit shows the pending panel and stores certificationId "-1". The
            // next UserBean reply then shows that panel directly without calling
            // query_authentication.
            if (beanc.getIs_success().equals("S")) {
                re2.setVisibility(View.VISIBLE);
                re3.setVisibility(View.GONE);
                rz1.setVisibility(View.GONE);
                rz2.setVisibility(View.VISIBLE);
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                shand1.setCertificationId("-1");
                SharedObject.save(SmActivity.this,shand1);
            } else {
                Toast.makeText(this, "" + beanc.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Copies every field of the server record into a UserEntityBean and saves it. Appending ""
        // turns null fields into the text "null", which is why the certificationId test below also
        // rejects "null".
        if (o instanceof UserBean) {
            UserBean b = (UserBean) o;
            UserBean.UserEntityBean bean = b.getUserEntity();
            UserEntityBean info=new UserEntityBean();
            if (b.getIs_success().equals("S")) {
                Log.e("查询", "sucecess: ");
                // Only a record whose login identity matches the current session is saved; a
                // mismatch or a failed reply shows the offline dialog.
                if (bean.getAppLoginIdentity().equals(shand1.getAppLoginIdentity())) {
                    info.setAppLoginIdentity(bean.getAppLoginIdentity());
                    info.setBalance(bean.getBalance() + "");
                    info.setBirthday(bean.getBirthday() + "");
                    info.setCardNumber(bean.getCardNumber() + "");
                    info.setCertificationId(bean.getCertificationId() + "");
                    info.setCreateTime(bean.getCreateTime() + "");
                    info.setEMail(bean.getEMail() + "");
                    info.setFreezeMoney(bean.getFreezeMoney() + "");
                    info.setGender(bean.getGender() + "");
                    info.setExtPara10(bean.getExtPara10() + "");
                    info.setGold(bean.getGold() + "");
                    info.setId(bean.getId() + "");
                    info.setIsCertification(bean.getIsCertification() + "");
                    info.setLastLoginTime(bean.getLastLoginTime() + "");
                    info.setLoginPassword(bean.getLoginPassword() + "");
                    info.setNickName(bean.getNickName() + "");
                    info.setPayPassword(bean.getPayPassword() + "");
                    info.setPhone(bean.getPhone() + "");
                    info.setPhotoUrl(bean.getPhotoUrl() + "");
                    info.setPushCid(bean.getPushCid() + "");
                    info.setRealName(bean.getRealName() + "");
                    info.setRole(bean.getRole() + "");
                    info.setGrSpaceVip(bean.getGrSpaceVip() + "");
                    info.setUnionid(bean.getUnionid() + "");
                    info.setExtPara13(bean.getExtPara13() + "");
                    info.setExtPara14(bean.getExtPara14() + "");
                    info.setUserStatus(bean.getUserStatus() + "");
                    info.setWechatLoginIdentity(bean.getWechatLoginIdentity() + "");
                    SharedObject.save(SmActivity.this, info);

                    // This reads shand1, not the record just saved. A real id triggers
                    // query_authentication with a progress dialog, "-1" shows the pending panel,
                    // and null, "null" or "" leaves the entry form as it is.
                    if (shand1.getCertificationId() != null && !shand1.getCertificationId().equals("null") && !shand1.getCertificationId().equals("")&& !shand1.getCertificationId().equals("-1")) {
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "query_authentication");
                        map.put("id", "" + shand1.getCertificationId()); //实名Id
                        map.put("userId", shand1.getId() + "");//用户id
                        persenterimpl.posthttp("", map, SmBean.class);
                        showProgress(SmActivity.this);
                    } else if (shand1.getCertificationId() != null && shand1.getCertificationId().equals("-1")) {
                        re2.setVisibility(View.VISIBLE);
                        re3.setVisibility(View.GONE);
                        rz1.setVisibility(View.GONE);
                        rz2.setVisibility(View.VISIBLE);
                        rz11.setVisibility(View.GONE);
                    }
                } else {
                    new AlertDialog.Builder(SmActivity.this)
                            .setTitle("提示")//设置对话框的标题
                            .setMessage("您已离线请重新登录!")//设置显示的内容
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//响应事件
                                    dialog.cancel();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            dialog.cancel();
                            // NEW_TASK with CLEAR_TASK empties the back stack, so the login screen
                            // becomes the only activity.
                            Intent intent = new Intent(SmActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }).create().show();
                }
            } else {
                new AlertDialog.Builder(SmActivity.this)
                        .setTitle("提示")//设置对话框的标题
                        .setMessage("您已离线请重新登录!")//设置显示的内容
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//响应事件
                                dialog.cancel();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        dialog.cancel();
                        Intent intent = new Intent(SmActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }).create().show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                //相册返回
                if (resultCode == this.RESULT_OK) {
                    // A gallery result goes to cropping, and the crop returns later under code 3.
                    Uri uri = data.getData();
                    cropPhoto(uri);
                }
                break;
            case 2:
                if (resultCode == this.RESULT_OK) {
                    // The camera result is sent to cropping from the head.jpg file, while the
                    // preview is decoded from the path field.
                    File vFile = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    Bitmap bitmap= BitmapFactory.decodeFile(path);
                    cropPhoto(Uri.fromFile(vFile));
                    file = new File(path);
                    if(flag==0){
                        sfzimg.setVisibility(View.VISIBLE);
                        sfzimg.setImageBitmap(bitmap);
                    }else if(flag==1){
                        sfzimg1.setVisibility(View.VISIBLE);
                        sfzimg1.setImageBitmap(bitmap);
                    }
                    if (file != null) {
                        // Key example: user id 12 gives "user/12/<millis>.jpg", and postToOss adds
                        // the "app_media/" prefix; the millisecond stamp keeps repeated uploads
                        // from sharing a key.
                        postToOss("user/"+shand1.getId()+"/"+System.currentTimeMillis()+".jpg",file.getPath());
                    }
                }
                break;
            case 3:
                // The cropped bitmap comes back in the "data" extra; when that extra is missing,
                // nothing is shown or uploaded.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        return;
                    }
                    head = extras.getParcelable("data");
                    //裁剪之后的图片设置到 ImageView 当中去
                    setPicToView(head);
                    //图片存储位置
                    String name = "/head.jpg";
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + name;
                    // The upload sends the head.jpg file on external storage, while the preview
                    // shows the returned bitmap.
                    file = new File(path);
                    //设置图片

                    if(flag==0){
                        boo1=true;
                        sfzimg.setVisibility(View.VISIBLE);
                        sfzimg.setImageBitmap(head);
                    }else if(flag==1){
                        boo2=true;
                        sfzimg1.setVisibility(View.VISIBLE);
                        sfzimg1.setImageBitmap(head);
                    }
                    if (file != null) {
                        postToOss("user/"+shand1.getId()+"/"+System.currentTimeMillis()+".jpg",file.getPath());
                    }
                }
                break;

                default:
                break;
        }

        //图片选择回调
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            //选择的图片集合
            Log.e("TAG", "onActivityResult: +" + selectList.size() + "path" + selectList.get(0).getPath());
            if(flag==0){
                boo1=true;
                sfzimg.setVisibility(View.VISIBLE);
                Glide.with(this).load(selectList.get(0).getPath())
                        .error(R.drawable.mruser)
                        .into(sfzimg);
            }else if(flag==1){
                boo2=true;
                sfzimg1.setVisibility(View.VISIBLE);
                Glide.with(this).load(selectList.get(0).getPath())
                        .error(R.drawable.mruser)
                        .into(sfzimg1);
            }
            postToOss("user/"+shand1.getId()+"/"+System.currentTimeMillis()+".png", BitmapUtil.compressImage(selectList.get(0).getPath()));
        }
    }


    @Override
    public void getOssConfig() {
        Httputlis instance = Httputlis.getInstance();
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "get_oss_token");
        map.put("role_session_name", shand1.getId() + "");
        instance.gethttp("", map, new Httputlis.Mycallbacks() {
            @Override
            public void sucess(String response) {
                String st = XmlParseUtil.xmlToMap(response);
                // Drops the first nine characters and the last one of the text from XmlParseUtil,
                // then parses what is left as an OssTokenBean.
                String s1 = st.substring(9);
                String s = s1.substring(0, s1.length() - 1);
                Gson gson = new Gson();
                Log.e("TAG", "初识oss成功");
                OssTokenBean ossTokenBean = gson.fromJson(s, OssTokenBean.class);
                // The access key id, secret and security token from the reply become an STS
                // credential provider.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenBean.getAccessKeyId(), ossTokenBean.getAccessKeySecret(), ossTokenBean.getOss_token());
                ClientConfiguration conf = new ClientConfiguration();
                // Connection and socket timeouts are 15 000 ms each, with at most 8 concurrent
                // requests and 2 retries after a failure.
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(8); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数

                // The client is assigned on a new thread, so oss stays null, or keeps the previous
                // client, until that thread runs.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        oss = new OSSClient(ZlApplication.getContexta(), "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
                    }
                }.start();
            }

            @Override
            public void error(String error) {
                // On failure oss is not replaced, so a later upload either finds null and stops,
                // or uses the client from an earlier tap.
                Log.e("TAG", "error: 初始化oss失败");
            }
        });


    }
    /**
     * 异步上传 key（阿里云oss上为文件名）path手机内文件路径
     */
    public String postToOss(final String wjdz, final String path) {
        if (oss == null) {
            // The upload rights never came (their request failed), so the file is not sent.
            Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
            return "";
        }
        // Copying flag here keeps the slot fixed even if flag changes before the progress callback
        // runs.
        final int side = flag;
        new Thread() {
            @Override
            public void run() {
                // The object key is "app_media/" plus wjdz, and the stored URL is built from the
                // same key.
                PutObjectRequest put = new PutObjectRequest("demo-bucket", "app_media/" + wjdz, path);
                //wjdz 文件地址
                Log.e("哈", "http://demo-bucket.example/app_media/" + wjdz);
                // 异步上传时可以设置进度回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                        // The URL field is filled when the bytes sent equal the total, which
                        // happens before onSuccess reports completion.
                        if (currentSize == totalSize) {
                            Log.e("我的", "上传成功");
                            // Any side other than 0 writes url2.
                            if (side == 0) {
                                Log.e("你1", "http://demo-bucket.example/app_media/" + wjdz);
                                url1="http://demo-bucket.example/app_media/" + wjdz;
                            } else {
                                Log.e("你2", "http://demo-bucket.example/app_media/" + wjdz);
                                url2="http://demo-bucket.example/app_media/" + wjdz;
                            }

                        }

                    }
                });
                // Completion and failure only log; neither changes url1, url2 or the screen.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "UploadSuccess");

                        Log.d("ETag", result.getETag());
                        Log.d("RequestId", result.getRequestId());
                        Log.e("TAG", "onSuccess: ");

                    }

                    @Override
                    public void onFailure(PutObjectRequest requestm, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
            }
        }.start();

        return "";
    }
    @Override
    protected void onDestroy() {
        // Only the reference is cleared; the popup is not dismissed here.
        super.onDestroy();
        //置空popWindow
        popWindow = null;
    }

    @Override
    public void error(String info) {

    }

    @Override
    public int initlayout() {
        // The layout that initview binds against.
        return R.layout.activity_sm;
    }

    @Override
    public void persenter() {

    }

}
