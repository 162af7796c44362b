/*
 * Settings screen for the signed-in user's profile. It fills its rows from the saved user object
 * shand1, lets the user edit nickname, signature, email, gender, birthday and avatar, and sends
 * them all in one update request when save is pressed. Requests go out through the inherited
 * persenterimpl.posthttp, and each reply comes back either to sucecess, which branches on the bean
 * type, or to error. Edits made in other screens return through onActivityResult keyed by request
 * code, while WeChat binding data and photo URLs arrive as EventBus events in reEventBus. The
 * texts of the shown TextViews are the working state: gethttp reads them, and a successful save
 * copies them back into shand1 and persists it.
 */
package com.ixritor.zlys.myactivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.ixritor.zlys.R;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.BandBean;
import com.ixritor.zlys.bean.BohaoBean;
import com.ixritor.zlys.bean.PicMoreBean1;
import com.ixritor.zlys.bean.SaveSetBean;
import com.ixritor.zlys.bean.UnBdBean;
import com.ixritor.zlys.bean.VersionBean;
import com.ixritor.zlys.bean.WxUserbean;
import com.ixritor.zlys.bean.ZxBean;
import com.ixritor.zlys.utils.APKVersionCodeUtils;
import com.ixritor.zlys.utils.BitmapUtil;
import com.ixritor.zlys.utils.CustomDatePicker;
import com.ixritor.zlys.utils.DateFormatUtils;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.WXUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most rows get their own anonymous listeners; the few handled by the switch in onClick register
 * this activity as their listener in initview.
 */
public class MySetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Date-only picker shown by the birthday row. Each pick writes the formatted date both to the
     * timer text and to parmesBena.
     */
    private CustomDatePicker mDatePicker;
    private CustomDatePicker mTimerPicker;
    ArrayList<String> strings = new ArrayList<>();
    private ImageView shezhe;
    private RelativeLayout tilte;
    private ImageView rights;
    private RelativeLayout userre;
    private RelativeLayout namere;
    private View view1;
    private ImageView rightimg1;
    private RelativeLayout upnamere;
    private RelativeLayout kfphone;
    private View view2;
    private ImageView rightimg2;
    private RelativeLayout updataphon;
    private View view3;
    private ImageView rightimg3;
    private RelativeLayout updataem;
    private View view4;
    private ImageView rightimg4;
    private RelativeLayout updatasex;
    private View view5;
    private ImageView rightimg5;
    private RelativeLayout updatacsrq;
    private View view6;
    private ImageView rightimg6;
    private RelativeLayout updatasmrz;
    private View view7;
    private ImageView rightimg7;
    private RelativeLayout updatawxbd;
    private RelativeLayout updatare;
    private RelativeLayout yijian;
    private View view8;
    private RelativeLayout guanyu;
    private View view9;
    private RelativeLayout updatagx;
    private RelativeLayout gywmre;
    private RelativeLayout pwdzfre;
    private View view10;
    private RelativeLayout setdlmm;
    private RelativeLayout pwdre1;
    private RelativeLayout ouloging;
    private RelativeLayout zhuxiao;
    private RelativeLayout textsm;
    private TextView name;
    private TextView emaill;
    private TextView sex;
    private TextView timer;
    TextView save, qmname, username, fwxy, yszc, isrz, phone;
    ImageView wximg, head1;
    /**
     * Set to 1 when the update row is tapped, just before the storage permission check that leads
     * to the version query.
     */
    int flag0 = 0;
    int num;
    String path11 = "";
    /**
     * Points at the avatar image file after a camera capture (request 2) or a crop (request 3);
     * those cases build it from path or from head.jpg.
     */
    File file = null;
    private RelativeLayout updateqm;
    /**
     * Request code passed to ActivityCompat.requestPermissions when write access to external
     * storage is missing.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Closes any progress indicator left open by a request such as gethttp, then shows the failure
     * text; the "" + e concatenation turns a null message into the text "null" rather than
     * throwing.
     */
    @Override
    public void error(String e) {
        dismissProgress(MySetActivity.this);
        Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
    }

    /**
     * Decides what a tap on the WeChat row does: true offers unbinding, false starts WeChat
     * authorization. initdata sets it from the stored login identity, and the UnBdBean and
     * BandBean replies update it.
     */
    boolean isWxBound;

    @Override
    public int initlayout() {
        return R.layout.activity_my_set;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        // Every view here is looked up before any listener is attached, so initlisenter and
        // initdata can use these fields.
        save = findViewById(R.id.save);

        qmname = findViewById(R.id.qmname);
        username = findViewById(R.id.username);
        fwxy = findViewById(R.id.fwxy);
        yszc = findViewById(R.id.yszc);
        isrz = findViewById(R.id.isrz);
        phone = findViewById(R.id.phone);
        wximg = findViewById(R.id.wximg);
        head1 = findViewById(R.id.head);
        shezhe = (ImageView) findViewById(R.id.shezhe);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        updateqm = (RelativeLayout) findViewById(R.id.updateqm);
        rights = (ImageView) findViewById(R.id.rights);
        userre = (RelativeLayout) findViewById(R.id.userre);
        namere = (RelativeLayout) findViewById(R.id.namere);
        view1 = (View) findViewById(R.id.view1);
        rightimg1 = (ImageView) findViewById(R.id.rightimg1);
        upnamere = (RelativeLayout) findViewById(R.id.upnamere);
        kfphone = (RelativeLayout) findViewById(R.id.kfphone);
        view2 = (View) findViewById(R.id.view2);
        rightimg2 = (ImageView) findViewById(R.id.rightimg2);
        updataphon = (RelativeLayout) findViewById(R.id.updataphon);
        view3 = (View) findViewById(R.id.view3);
        rightimg3 = (ImageView) findViewById(R.id.rightimg3);
        updataem = (RelativeLayout) findViewById(R.id.updataem);
        view4 = (View) findViewById(R.id.view4);
        rightimg4 = (ImageView) findViewById(R.id.rightimg4);
        updatasex = (RelativeLayout) findViewById(R.id.updatasex);
        view5 = (View) findViewById(R.id.view5);
        rightimg5 = (ImageView) findViewById(R.id.rightimg5);
        updatacsrq = (RelativeLayout) findViewById(R.id.updatacsrq);
        view6 = (View) findViewById(R.id.view6);
        rightimg6 = (ImageView) findViewById(R.id.rightimg6);
        updatasmrz = (RelativeLayout) findViewById(R.id.updatasmrz);
        view7 = (View) findViewById(R.id.view7);
        rightimg7 = (ImageView) findViewById(R.id.rightimg7);
        updatawxbd = (RelativeLayout) findViewById(R.id.updatawxbd);
        updatare = (RelativeLayout) findViewById(R.id.updatare);
        yijian = (RelativeLayout) findViewById(R.id.yijian);
        view8 = (View) findViewById(R.id.view8);
        guanyu = (RelativeLayout) findViewById(R.id.guanyu);
        view9 = (View) findViewById(R.id.view9);
        updatagx = (RelativeLayout) findViewById(R.id.updatagx);
        gywmre = (RelativeLayout) findViewById(R.id.gywmre);
        pwdzfre = (RelativeLayout) findViewById(R.id.pwdzfre);
        view10 = (View) findViewById(R.id.view10);
        setdlmm = (RelativeLayout) findViewById(R.id.setdlmm);
        pwdre1 = (RelativeLayout) findViewById(R.id.pwdre1);
        ouloging = (RelativeLayout) findViewById(R.id.ouloging);
        zhuxiao = (RelativeLayout) findViewById(R.id.zhuxiao);
        textsm = (RelativeLayout) findViewById(R.id.textsm);
        name = (TextView) findViewById(R.id.name);
        emaill = (TextView) findViewById(R.id.emaill);
        sex = (TextView) findViewById(R.id.sex);
        timer = (TextView) findViewById(R.id.timer);
        // Only these rows go through the switch in onClick. pwdzfre gets a second listener in
        // initlisenter, and because a view keeps just one click listener, that later one takes
        // over.
        updatasex.setOnClickListener(this);
        updatacsrq.setOnClickListener(this);
        updatasmrz.setOnClickListener(this);
        yijian.setOnClickListener(this);
        pwdre1.setOnClickListener(this);
        setdlmm.setOnClickListener(this);
        updatagx.setOnClickListener(this);
        pwdzfre.setOnClickListener(this);
        // The order matters for the birthday text: initDatePicker first writes today's date into
        // timer, then initTimerPicker overwrites it with "请选择". The row keeps that placeholder
        // unless initdata finds a saved birthday.
        initDatePicker();
        initTimerPicker();

    }

    @Override
    public void initlisenter() {
        // Nickname, email and signature edits all use request 1010 and the same UpdataActivity.
        // The reply carries flagd, and onActivityResult uses it to tell which field changed.
        updateqm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MySetActivity.this, UpdataActivity.class);
                i.putExtra("flag", "签名");
                // The current signature goes under the "niceng" key, the same key the nickname row
                // uses. The email row uses "emall" instead.
                i.putExtra("niceng", qmname.getText().toString());
                startActivityForResult(i, 1010);
            }
        });
        kfphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each request starts from the map returned by MapUtlis.Map() and names the server
                // action under "service". The reply is parsed into the given bean class and
                // reaches sucecess; here BohaoBean leads to the customer-service dialog.
                HashMap<String, Object> oMap = MapUtlis.Map();
                oMap.put("service", "contact_customer_service");
                persenterimpl.posthttp("", oMap, BohaoBean.class);
            }
        });

        fwxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MySetActivity.this, FwXyActivity.class));

            }
        });
        yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(MySetActivity.this, YsZcActivity.class));
            }
        });
        pwdzfre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MySetActivity.this, SetZfPwdActivity.class));
            }
        });
        head1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getOssConfig runs before the picker opens. onActivityResult handles a
                // PictureSelector result under request 188.
                getOssConfig();
                getPictureSelectorImg(MySetActivity.this, 1);
            }
        });
        updatawxbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag chooses the path. If bound, a confirmation dialog sends the
                // unbind request; if not, a WeChat authorization request is sent.
                if (isWxBound) {
                    final ColorDialog dialog = new ColorDialog(MySetActivity.this);
                    dialog.setTitle("提示");
                    dialog.setTitleTextColor("#252528");
                    dialog.setContentText("                 是否解除绑定!");
                    dialog.setColor("#ffffff");
                    dialog.setContentTextColor("#252528");
                    dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            HashMap<String, Object> oMap = MapUtlis.Map();
                            oMap.put("service", "bang_ding_wx");
                            oMap.put("uuid", "" + shand1.getAppLoginIdentity());
                            // Type "1" marks this bang_ding_wx call as unbinding. The bind call in
                            // reEventBus uses service bind_wx with type "2".
                            oMap.put("type", "1");
                            persenterimpl.posthttp("", oMap, UnBdBean.class);

                            dialog.dismiss();
                        }
                    }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // No authorization request is sent when WXUtils.success returns false.
                    if (WXUtils.success(MySetActivity.this)) {
                        ZlApplication.wxBds = 789;
                        SendAuth.Req req = new SendAuth.Req();
                        // The snsapi_userinfo scope asks WeChat for the user's profile. The state
                        // string is echoed back unchanged with the authorization response.
                        req.scope = "snsapi_userinfo";
                        req.state = "wx_login_duzun";
                        WXUtils.reg(MySetActivity.this).sendReq(req);
                    }
                }


            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Everything shown on screen is sent in one update_user_message request. Nothing
                // is written locally until the SaveSetBean reply reports success.
                gethttp();

            }
        });
        ouloging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ColorDialog dialog = new ColorDialog(MySetActivity.this);
                dialog.setTitle("提示");
                dialog.setTitleTextColor("#252528");
                dialog.setContentText("                   是否退出登录!");
                dialog.setColor("#ffffff");
                dialog.setContentTextColor("#252528");
                dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                        // Saving null replaces the stored user. NEW_TASK together with CLEAR_TASK
                        // removes every activity in the task, this one included, so Back cannot
                        // return to the settings of the logged-out user.
                        SharedObject.save(MySetActivity.this, null);
                        Intent i = new Intent(MySetActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        zhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ColorDialog dialog = new ColorDialog(MySetActivity.this);
                dialog.setTitle("是否注销");
                dialog.setTitleTextColor("#252528");
                dialog.setContentText("       注销将删除您在平台的所有数据");
                dialog.setColor("#ffffff");
                dialog.setContentTextColor("#252528");
                // Closing the account is requested only after the user confirms. The ZxBean branch
                // of sucecess clears local data only when the server answers "S".
                dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        HashMap<String, Object> oMap = MapUtlis.Map();
                        oMap.put("service", "close_the_account");
                        oMap.put("user_id", "" + shand1.getId());
                        persenterimpl.posthttp("", oMap, ZxBean.class);
                        dialog.dismiss();

                    }
                }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        guanyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MySetActivity.this, GywmActivity.class));
            }
        });
        shezhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving this way skips gethttp, so edits that exist only in the views are
                // dropped.
                finish();


            }
        });


    }

    /**
     * Each branch checks one bean type; a reply object matches at most one of them. "S" in
     * is_success marks success in each branch. The progress indicator is closed first, whatever
     * the outcome.
     */
    @Override
    public void sucecess(Object entity) {
        dismissProgress(MySetActivity.this);
        if (entity instanceof BohaoBean) {
            final BohaoBean bohaoBean = (BohaoBean) entity;

            // On success the number is shown in a dialog, and confirming passes it to call. On
            // failure the server message is shown in a toast.
            if (bohaoBean.getIs_success().equals("S")) {
                final ColorDialog dialog = new ColorDialog(MySetActivity.this);
                dialog.setTitle("客服电话");
                dialog.setTitleTextColor("#252528");

                dialog.setContentText("                  " + bohaoBean.getPhone());
                dialog.setColor("#ffffff");
                dialog.setContentTextColor("#252528");


                dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                        call("" + bohaoBean.getPhone());
                    }
                }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            } else {

                Toast.makeText(this, bohaoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        if (entity instanceof UnBdBean) {
            UnBdBean bdfirst = (UnBdBean) entity;
            // Both the "S" flag and the exact message "解绑成功" are required. Any other reply changes
            // nothing and shows nothing.
            if (bdfirst.getIs_success().equals("S") && bdfirst.getMessage().equals("解绑成功")) {
                isWxBound = false;
                // An empty identity makes initdata treat the account as unbound next time. It also
                // makes gethttp leave out open_id and unionID.
                shand1.setWechatLoginIdentity("");
                SharedObject.save(this, shand1);
                wximg.setImageResource(R.drawable.wximg1);
                Toast.makeText(this, "解绑成功", Toast.LENGTH_SHORT).show();
            }

        }
        if (entity instanceof BandBean) {
            BandBean bdfirst = (BandBean) entity;
            if (bdfirst.getIs_success().equals("S")) {
                Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
                // The identity is stored as "1" rather than a WeChat id. Until it is replaced,
                // gethttp sends "1" as both open_id and unionID.
                shand1.setWechatLoginIdentity("1");
                SharedObject.save(this, shand1);
                isWxBound = true;
                wximg.setImageResource(R.drawable.wximg);
            } else {
                Toast.makeText(this, bdfirst.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        if (entity instanceof ZxBean) {
            ZxBean bdfirst = (ZxBean) entity;
            if (bdfirst.getIs_success().equals("S")) {
                Toast.makeText(this, bdfirst.getMessage(), Toast.LENGTH_SHORT).show();
                // Same sign-out path as the logout dialog: the saved user is cleared and the task
                // restarts at LogingActivity.
                SharedObject.save(this, null);
                Intent i = new Intent(MySetActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            } else {
                Toast.makeText(this, bdfirst.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        if (entity instanceof VersionBean) {
            VersionBean bdfirst = (VersionBean) entity;
            if (bdfirst.getIs_success().equals("S")) {
                VersionBean.VersionUpdateEntityBean versionUpdateEntity = bdfirst.getVersionUpdateEntity();
                // banben and apkUrl are kept in inherited fields, so they stay available after the
                // user confirms the update dialog.
                banben = versionUpdateEntity.getVersion();
                apkUrl = versionUpdateEntity.getExtPara1();
                APKVersionCodeUtils apkVersionCodeUtils = new APKVersionCodeUtils();
                String verName = apkVersionCodeUtils.getVerName(MySetActivity.this);    //当前版本号
                Log.e("版本", apkUrl);
                // Both version names must parse as doubles, for example "1.2" and "1.3". For
                // values that are not negative, the raw IEEE bit patterns sort in the same order
                // as the numbers, so 1.2 against 1.3 compares as smaller and the update dialog
                // appears. Equal names such as "1.3" and "1.3" give the toast instead.
                if (Double.doubleToLongBits(Double.parseDouble(verName)) < Double.doubleToLongBits(Double.parseDouble(banben))) {

                    new AlertDialog.Builder(this)
                            .setTitle("更新提醒")
                            .setMessage("是否立即更新")
                            .setNegativeButton(R.string.back_qx, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .setPositiveButton(R.string.shuor, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the positive button continues, into checkPermission;
                                    // the negative button just closes the dialog.
                                    checkPermission();
                                }
                            }).show();

                } else {
                    Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, bdfirst.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        if (entity instanceof SaveSetBean) {
            Log.e("设置", "sucecess: ");
            SaveSetBean bdfirst = (SaveSetBean) entity;
            // On success the shown values become the new stored profile. On failure the screen
            // stays open, so the user can retry.
            if (bdfirst.getIs_success().equals("S")) {
                //保存成功
                shand1.setNickName(name.getText().toString());
                shand1.setBirthday(timer.getText().toString());
                // Reverses the label mapping in gethttp: "男" becomes 1, "女" becomes 2, and any
                // other label, "保密" included, becomes 0.
                if (sex.getText().toString().equals("男")) {
                    shand1.setGender("1");
                } else {
                    if (sex.getText().equals("女")) {
                        shand1.setGender("2");
                    } else {
                        shand1.setGender("0");
                    }

                }
                // url is filled only by a PicMoreBean1 event. Without a new photo, the stored
                // photo URL is kept.
                if (url != null && !url.equals("")) {
                    shand1.setPhotoUrl("" + url);
                } else {
                    shand1.setPhotoUrl(shand1.getPhotoUrl());
                }
                Log.e("???", sex.getText().toString());
                shand1.setEMail(emaill.getText().toString());
                shand1.setExtPara13("" + qmname.getText().toString());
                SharedObject.save(MySetActivity.this, shand1);
                // Result code 1001 tells the caller that the profile was saved. This is the only
                // path in this class that calls setResult.
                setResult(1001, new Intent());
                finish();
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void initdata() {
        // The "" + concatenation turns a null URL into the text "null". Glide then fails to load
        // it and shows the mruser drawable, cropped to a circle like a real photo.
        Glide.with(this).load("" + shand1.getPhotoUrl()).apply(new RequestOptions().error(R.drawable.mruser).transform(new CircleCrop())).into(head1);
        // Stored fields can hold the literal text "null", so these checks treat it like an empty
        // value and keep the layout's default text.
        if (shand1.getRealName() != null && !shand1.getRealName().equals("") && !shand1.getRealName().equals("null")) {
            username.setText("" + shand1.getRealName());
        }
        if (shand1.getNickName() != null && !shand1.getNickName().equals("") && !shand1.getNickName().equals("null")) {
            name.setText("" + shand1.getNickName());
        }
        if (shand1.getExtPara13() != null && !shand1.getExtPara13().equals("") && !shand1.getExtPara13().equals("null")) {
            qmname.setText("" + shand1.getExtPara13());
        }
        if (shand1.getPhone() != null && !shand1.getPhone().equals("")) {
            phone.setText("" + shand1.getPhone());
        }
        if (shand1.getEMail() != null && !shand1.getEMail().equals("null") && !shand1.getEMail().equals("")) {
            emaill.setText("" + shand1.getEMail());
        } else {
            // "暂无" is the placeholder for no email. gethttp turns it back into an empty email when
            // saving.
            emaill.setText("暂无");
        }
        if (shand1.getGender() != null && !shand1.getGender().equals("")) {
            // Only codes 0, 1 and 2 are mapped. Any other non-empty code leaves the gender text
            // unchanged.
            if (shand1.getGender().equals("0")) {
                sex.setText("保密");
            } else if (shand1.getGender().equals("1")) {
                sex.setText("男");
            } else if (shand1.getGender().equals("2")) {
                sex.setText("女");
            }
        }
        if (shand1.getBirthday() != null && !shand1.getBirthday().equals("")) {
            // Only the first ten characters of the birthday are shown, for example "2020-05-01
            // 10:00:00" becomes "2020-05-01". A shorter value is shown as it is.
            timer.setText(shand1.getBirthday().length() >= 10 ? shand1.getBirthday().substring(0, 10) : shand1.getBirthday());
        } else {
            timer.setText("请选择");
        }
        if (shand1.getIsCertification() != null && !shand1.getIsCertification().equals("")) {
            // Certification codes 1 to 4 map to not certified, in review, rejected and certified.
            // Other values keep the layout default.
            if (shand1.getIsCertification().equals("1")) {
                isrz.setText("未认证");
            } else if (shand1.getIsCertification().equals("2")) {
                isrz.setText("审核中");
            } else if (shand1.getIsCertification().equals("3")) {
                isrz.setText("未通过");
            } else if (shand1.getIsCertification().equals("4")) {
                isrz.setText("已认证");

            }
        }
        Log.e("微信", shand1.getWechatLoginIdentity() + "");
        // Any non-empty identity other than "null" counts as bound. That includes the "1" stored
        // after a successful bind.
        if (shand1.getWechatLoginIdentity() != null && !shand1.getWechatLoginIdentity().equals("") && !shand1.getWechatLoginIdentity().equals("null")) {
            isWxBound = true;
            wximg.setImageResource(R.drawable.wximg);
        } else {
            wximg.setImageResource(R.drawable.wximg1);
            isWxBound = false;
        }
        // These two rows get their listeners here instead of in initlisenter. Both reuse request
        // 1010.
        upnamere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MySetActivity.this, UpdataActivity.class);
                i.putExtra("flag", "昵称");
                i.putExtra("niceng", name.getText().toString());
                startActivityForResult(i, 1010);
            }
        });
        updataem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MySetActivity.this, UpdataActivity.class);
                i.putExtra("flag", "电子邮箱");
                i.putExtra("emall", emaill.getText().toString());
                startActivityForResult(i, 1010);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Handles only the rows registered in initview; other ids fall to default.
        switch (v.getId()) {

            case R.id.updatagx:
                // flag0 is set before the permission check. The version query itself is sent only
                // from the granted branch of verifyStoragePermissions.
                flag0 = 1;
                verifyStoragePermissions(MySetActivity.this);
                break;
            case R.id.updatasex:
                Intent i = new Intent(MySetActivity.this, SexActivity.class);
                // The gender label shown is passed on so that SexActivity can start from it. The
                // reply arrives under request 100 as a label.
                i.putExtra("sex", sex.getText().toString());
                // The result is read back under request 100 in onActivityResult.
                startActivityForResult(i, 100);
                break;
            case R.id.updatacsrq:
                // The picker's own callback writes the chosen date. Nothing here waits for a
                // result.
                mDatePicker.show("请选择");
                break;
            case R.id.updatasmrz:
                // Request 101 has no case of its own in onActivityResult, so it reaches the
                // default branch and nothing is read back.
                startActivityForResult(new Intent(MySetActivity.this, SmActivity.class), 101);
                break;

            case R.id.yijian:
                startActivity(new Intent(MySetActivity.this, YjfkActivity.class));
                break;
            case R.id.shezhe:
                finish();
                break;
            case R.id.setdlmm:
                // VerifyActivity is told through the "flags" extra which flow to run. No result is
                // expected.
                Intent intent2 = new Intent(MySetActivity.this, VerifyActivity.class);
                intent2.putExtra("flags", "修改密码");
                startActivity(intent2);
                break;
            default:
                break;
        }

    }

    /**
     * The date picker ranges from 1970-12-01 up to now, so a future birthday cannot be picked. The
     * current date is also written as the starting birthday before initTimerPicker replaces the
     * text.
     */
    private void initDatePicker() {


        long str2Long = DateFormatUtils.str2Long("1970-12-01", false);

        long currentTimeMillis = System.currentTimeMillis();
        timer.setText(DateFormatUtils.long2Str(currentTimeMillis, false));
        // parmesBena is an inherited object. It keeps the picked birthday alongside the shown
        // text.
        parmesBena.setLateBirthTime(DateFormatUtils.long2Str(currentTimeMillis, false));
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                timer.setText(DateFormatUtils.long2Str(timestamp, false));
                parmesBena.setLateBirthTime(DateFormatUtils.long2Str(timestamp, false));
            }
        }, str2Long, currentTimeMillis);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);
    }

    private void initTimerPicker() {


        String endTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        // This placeholder is the text that gethttp treats as no birthday and sends as empty.
        timer.setText("请选择");
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                timer.setText(DateFormatUtils.long2Str(timestamp, true));

            }
        }, "2018-10-17 18:00", endTime);
        // 允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true);
        // 显示时和分
        mTimerPicker.setCanShowPreciseTime(true);
        // 允许循环滚动
        mTimerPicker.setScrollLoop(true);
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true);
    }

    /**
     * The switch first handles the requests started by this class. The PictureSelector result
     * (188) is checked separately afterwards, so it falls through the switch's default.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // SexActivity returns the label text itself, which gethttp later maps to a code.
            case 100:
                if (data != null) {
                    if (data.getStringExtra("sex") != null) {
                        sex.setText(data.getStringExtra("sex"));
                    }

                }
                break;

            case 1010:
                if (data != null) {
                    // flagd 1 means nickname and 2 means email. Any other value, including the
                    // default 0 when the extra is absent, updates the signature.
                    int flag = data.getIntExtra("flagd", 0);
                    if (data.getStringExtra("nc") != null) {
                        if (flag == 1) {
                            name.setText(data.getStringExtra("nc"));
                        } else if (flag == 2) {
                            emaill.setText("" + data.getStringExtra("nc"));
                        } else {
                            qmname.setText(data.getStringExtra("nc"));
                        }
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // A successful result hands its Uri to the inherited cropPhoto, and the crop
                    // returns under request 3.
                    cropPhoto(data.getData());// 裁剪图片
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    // For a camera capture, head.jpg in external storage is sent to cropPhoto,
                    // while the preview and file come from the inherited path.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    cropPhoto(Uri.fromFile(temp));//裁剪图片
                    file = new File(path);
                    head1.setImageBitmap(bitmap);
                }

                break;

            case 3:
                Log.e("???", "cropPhoto4: ");
                Log.e("???", "cropPhoto6: ");
                if (data != null) {
                    Log.e("???", "cropPhoto5: ");
                    // The crop result carries the bitmap in the "data" extra. Without extras, the
                    // method returns before the 188 check below, which cannot match here anyway.
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        return;
                    }
                    head = extras.getParcelable("data");
                    setPicToView(head);// 保存在SD卡中
                    String s = Environment.getExternalStorageDirectory().getAbsolutePath() + "/head.jpg";
                    file = new File(s);
                    head1.setImageBitmap(head);
                    if (null != file) {
                        Log.e("你好", file.getPath());
                        // The object key joins the user id with the current time in milliseconds,
                        // for example "user/42/<millis>.jpg", so each upload gets a new name. Type
                        // 1 is passed along with the file path.
                        postToOss("user/" + shand1.getId() + "/" + System.currentTimeMillis() + ".jpg", file.getPath(), 1);
                    }
                }
                break;
            default:
                break;

        }
        // 188: 图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Only the first selected item is used. It is shown at once with Glide, and then a
            // compressed copy is passed to postToOss with a ".png" key.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Log.e("TAG", "onActivityResult: +" + selectList.size() + "path" + selectList.get(0).getPath());
            Glide.with(this).load(selectList.get(0).getPath()).apply(new RequestOptions().error(R.drawable.mruser).transform(new CircleCrop())).into(head1);
            postToOss("user/" + shand1.getId() + "/" + System.currentTimeMillis() + ".png", BitmapUtil.compressImage(selectList.get(0).getPath()), 1);

        }

    }

    private void Textviews(Context context) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.iszxlaout, null);
        final PopupWindow popupWindow = new PopupWindow(view1, 650, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view1);
        popupWindow.setOutsideTouchable(true);
        TextView fuzhi = view1.findViewById(R.id.fuzhi);
        TextView phones = view1.findViewById(R.id.phones);
        TextView qued = view1.findViewById(R.id.qued);
        fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        qued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 900);

    }


    /**
     * The parameter type is Object, so every event posted on the bus arrives here on the main
     * thread. Only WxUserbean and PicMoreBean1 are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object o) {
        Log.e("TAG", "reEventBus: 太阳");
        if (o instanceof WxUserbean) {
            Log.e("TAG", "reEventBus111: 太阳");
            WxUserbean obean = (WxUserbean) o;
            if (obean != null) {
                HashMap<String, Object> oMap = MapUtlis.Map();
                // The openid and unionid from the authorization are sent with type "2" to bind the
                // account. The reply reaches the BandBean branch of sucecess.
                oMap.put("service", "bind_wx");
                oMap.put("uuid", shand1.getAppLoginIdentity() + "");
                oMap.put("type", "2");
                oMap.put("openid", obean.getOpenid() + "");
                oMap.put("unionID", obean.getUnionid() + "");
                persenterimpl.posthttp("", oMap, BandBean.class);
            }

        }
        if (o instanceof PicMoreBean1) {
            PicMoreBean1 oBena = (PicMoreBean1) o;
            Log.e("问题", oBena.getUrl() + "");
            // The URL is only stored here; no request is sent. gethttp and the SaveSetBean branch
            // read it when the user saves.
            url = oBena.getUrl();

        }
    }

    /**
     * Builds the profile update from the shown texts. Placeholders such as "请选择" and "暂无" are sent
     * as empty strings, so the server never receives them.
     */
    public void gethttp() {
        HashMap<String, Object> oMap = MapUtlis.Map();
        oMap.put("service", "update_user_message");
        if (sex.getText().toString().equals("男")) {
            oMap.put("gender", "1");
        } else {
            if (sex.getText().equals("女")) {
                oMap.put("gender", "2");
            } else {
                oMap.put("gender", "0");
            }

        }
        // The birthday is sent only when the shown birthday is set and is not the "请选择"
        // placeholder. Otherwise an empty birthday goes out.
        if (!timer.getText().toString().equals("请选择") && !timer.getText().toString().equals("")) {
            oMap.put("birthday", timer.getText().toString());
        } else {
            oMap.put("birthday", "");

        }
        // A nickname still showing "暂无" goes out empty.
        if (name.getText().toString() != null && !name.getText().toString().equals("暂无")) {
            oMap.put("nick_name", name.getText().toString());

        } else {
            oMap.put("nick_name", "");
        }
        if (qmname.getText().toString() != null && !qmname.getText().toString().equals("暂无")) {
            oMap.put("personalSignature", qmname.getText().toString());

        } else {
            oMap.put("personalSignature", "");

        }
        // user_id is left out entirely when no id is stored.
        if (shand1.getId() != null && !shand1.getId().equals("")) {
            oMap.put("user_id", "" + shand1.getId());
        }
        // A photo URL received in this session wins. Otherwise the stored photo URL, which may be
        // the text "null", is sent again.
        if (url != null && !url.equals("")) {
            oMap.put("photo_url", "" + url);

        } else {
            oMap.put("photo_url", "" + shand1.getPhotoUrl());
        }
        // The same stored identity is sent as both open_id and unionID. Both keys are omitted when
        // it is null or empty.
        if (shand1.getWechatLoginIdentity() != null && !shand1.getWechatLoginIdentity().equals("")) {
            oMap.put("open_id", shand1.getWechatLoginIdentity());
        }
        if (shand1.getWechatLoginIdentity() != null && !shand1.getWechatLoginIdentity().equals("")) {
            oMap.put("unionID", shand1.getWechatLoginIdentity());
        }
        if (emaill.getText().toString() != null && !emaill.getText().toString().equals("暂无")) {
            oMap.put("email", emaill.getText().toString());
        } else {
            oMap.put("email", "");
        }

        persenterimpl.posthttp("", oMap, SaveSetBean.class);
        // The progress shown here is closed by sucecess or error, whichever the reply reaches.
        showProgress(MySetActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Integer 1991 is posted to the bus for other subscribers, after the superclass teardown
        // has run.
        EventBus.getDefault().post(1991);
    }

    @Override
    public int verifyStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission == PackageManager.PERMISSION_GRANTED) {
                HashMap<String, Object> oMap = MapUtlis.Map();
                oMap.put("service", "query_version");
                persenterimpl.posthttp("", oMap, VersionBean.class);
                return 1;
            } else {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sets up the download of the new version. On Android 8.0 (API 26) and later, the app first
     * needs permission to install unknown apps; then write access to external storage is required
     * before showDownloadDialog runs.
     */
    public void checkPermission() {
        // 兼容判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)// 8.0
        {
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {

                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                // 跳转到设置界面，让用户允许安装未知来源应用
                startActivityForResult(intent, 10086);
            } else {
                // mIsCancel is reset before any download starts.
                mIsCancel = false;
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The 1 here is a permission request code. It is not the activity request code
                    // 1 handled in onActivityResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    showDownloadDialog();
                }
            }
        } else {
            mIsCancel = false;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                showDownloadDialog();
            }
        }
    }

}
