package com.ixritor.zlys.myactivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixritor.zlys.MainActivity;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.DpBeans;
import com.ixritor.zlys.bean.PhonenumBean;
import com.ixritor.zlys.bean.TztsBean;
import com.ixritor.zlys.bean.UserBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.ImageUtli;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView userimg, qbimg, qygfimg, shdzimg, dfkimg, dfhimg, dshimg, ywcimg, yqximg, gzmjimg, scimg, liuyanimg,
            fwhimg, lxkfimg, kcsyimg, ktimg, wdkcimg,ktscimg, gmkcimg, sqskimg, zsfxmg, scfximg, xxjlimg, mjszimg,
            mjrzimg, ktcgimg, mjzyimg, wddpimg, gzdpimg, tzimg, gwcimg, shezhe, vipl;
    private ViewPager vps;
    private TextView username, numbers, queryalldd;
    private ImageView back;
    private RelativeLayout qianbaolaout,sclaout, tongzhilaout, shdzlaout, dfhlaout, dfklaout, swlaout, dshlaout,yqxlaout,
            ywclaout, gzmjlaout, liuyanlaout, fwhlaout, lxkflaout, ktlaout, wdkclaout, kcsylaout, sqsklaout, gmkclaout, zsfxlaout,
            scfxlaout, mjrzlaout, ktcglaout, mjzylaout, ktsclaout, yyktlaout, yyjplaout, wddplaout, gzdplaout, fqktlaout, fqjplaout,
            xxjllaout,grztlaout,gwclaout,zbsylaout;
    private CardView cardview, cardview1, cardview2, cardview3, cardview4, cardview5, cardview8;
    PopupWindow erwmpopWindow;
    int number;
    View popview;

    @Override
    public void initview() {
        qygfimg = (ImageView) findViewById(R.id.qygfimg);
        vipl = (ImageView) findViewById(R.id.vipl);
        back = (ImageView) findViewById(R.id.back);
        userimg = (ImageView) findViewById(R.id.userimg);
        username = (TextView) findViewById(R.id.username);
        qbimg = (ImageView) findViewById(R.id.qbimg);
        qianbaolaout = (RelativeLayout) findViewById(R.id.qianbaolaout);
        tzimg = (ImageView) findViewById(R.id.tzimg);
        numbers = (TextView) findViewById(R.id.numbers);
        tongzhilaout = (RelativeLayout) findViewById(R.id.tongzhilaout);
        gwcimg = (ImageView) findViewById(R.id.gwcimg);
        gwclaout = (RelativeLayout) findViewById(R.id.gwclaout);
        grztlaout = (RelativeLayout) findViewById(R.id.grztlaout);
        shdzimg = (ImageView) findViewById(R.id.shdzimg);
        shdzlaout = (RelativeLayout) findViewById(R.id.shdzlaout);
        cardview = (CardView) findViewById(R.id.cardview);
        queryalldd = (TextView) findViewById(R.id.queryalldd);
        dfkimg = (ImageView) findViewById(R.id.dfkimg);
        dfklaout = (RelativeLayout) findViewById(R.id.dfklaout);
        swlaout = (RelativeLayout) findViewById(R.id.swlaout);
        dfhimg = (ImageView) findViewById(R.id.dfhimg);
        dfhlaout = (RelativeLayout) findViewById(R.id.dfhlaout);
        dshimg = (ImageView) findViewById(R.id.dshimg);
        dshlaout = (RelativeLayout) findViewById(R.id.dshlaout);
        ywcimg = (ImageView) findViewById(R.id.ywcimg);
        ywclaout = (RelativeLayout) findViewById(R.id.ywclaout);
        yqximg = (ImageView) findViewById(R.id.yqximg);
        yqxlaout = (RelativeLayout) findViewById(R.id.yqxlaout);
        cardview1 = (CardView) findViewById(R.id.cardview1);
        gzmjimg = (ImageView) findViewById(R.id.gzmjimg);
        gzmjlaout = (RelativeLayout) findViewById(R.id.gzmjlaout);
        scimg = (ImageView) findViewById(R.id.scimg);
        sclaout = (RelativeLayout) findViewById(R.id.sclaout);
        liuyanimg = (ImageView) findViewById(R.id.liuyanimg);
        liuyanlaout = (RelativeLayout) findViewById(R.id.liuyanlaout);
        fwhimg = (ImageView) findViewById(R.id.fwhimg);
        fwhlaout = (RelativeLayout) findViewById(R.id.fwhlaout);
        lxkfimg = (ImageView) findViewById(R.id.lxkfimg);
        lxkflaout = (RelativeLayout) findViewById(R.id.lxkflaout);
        cardview2 = (CardView) findViewById(R.id.cardview2);
        ktimg = (ImageView) findViewById(R.id.ktimg);
        ktlaout = (RelativeLayout) findViewById(R.id.ktlaout);
        wdkcimg = (ImageView) findViewById(R.id.wdkcimg);
        wdkclaout = (RelativeLayout) findViewById(R.id.wdkclaout);
        kcsyimg = (ImageView) findViewById(R.id.kcsyimg);
        kcsylaout = (RelativeLayout) findViewById(R.id.kcsylaout);
        xxjlimg = (ImageView) findViewById(R.id.xxjlimg);
        xxjllaout = (RelativeLayout) findViewById(R.id.xxjllaout);
        sqskimg = (ImageView) findViewById(R.id.sqskimg);
        sqsklaout = (RelativeLayout) findViewById(R.id.sqsklaout);
        gmkcimg = (ImageView) findViewById(R.id.gmkcimg);
        gmkclaout = (RelativeLayout) findViewById(R.id.gmkclaout);
        cardview3 = (CardView) findViewById(R.id.cardview3);
        zsfxmg = (ImageView) findViewById(R.id.zsfxmg);
        zsfxlaout = (RelativeLayout) findViewById(R.id.zsfxlaout);
        scfximg = (ImageView) findViewById(R.id.scfximg);
        scfxlaout = (RelativeLayout) findViewById(R.id.scfxlaout);
        cardview8 = (CardView) findViewById(R.id.cardview8);
        mjrzimg = (ImageView) findViewById(R.id.mjrzimg);
        mjrzlaout = (RelativeLayout) findViewById(R.id.mjrzlaout);
        ktcgimg = (ImageView) findViewById(R.id.ktcgimg);
        ktcglaout = (RelativeLayout) findViewById(R.id.ktcglaout);
        mjzyimg = (ImageView) findViewById(R.id.mjzyimg);
        mjzylaout = (RelativeLayout) findViewById(R.id.mjzylaout);
        cardview4 = (CardView) findViewById(R.id.cardview4);
        ktscimg = (ImageView) findViewById(R.id.ktscimg);
        ktsclaout = (RelativeLayout) findViewById(R.id.ktsclaout);
        wddpimg = (ImageView) findViewById(R.id.wddpimg);
        wddplaout = (RelativeLayout) findViewById(R.id.wddplaout);
        gzdpimg = (ImageView) findViewById(R.id.gzdpimg);
        gzdplaout = (RelativeLayout) findViewById(R.id.gzdplaout);
        cardview5 = (CardView) findViewById(R.id.cardview5);
        shezhe = (ImageView) findViewById(R.id.shezhe);
        fqjplaout = (RelativeLayout) findViewById(R.id.fqjplaout);
        yyktlaout = (RelativeLayout) findViewById(R.id.yyktlaout);
        yyjplaout = (RelativeLayout) findViewById(R.id.yyjplaout);
        zbsylaout = (RelativeLayout) findViewById(R.id.zbsylaout);
        fqktlaout = (RelativeLayout) findViewById(R.id.fqktlaout);
        //创建弹框

        popview =
                LayoutInflater.from(this).inflate(R.layout.towwpopwindow, null);
        erwmpopWindow = new PopupWindow(popview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //监听
        fqjplaout.setOnClickListener(this);
        yyktlaout.setOnClickListener(this);
        zbsylaout.setOnClickListener(this);
        fqktlaout.setOnClickListener(this);
        tongzhilaout.setOnClickListener(this);
        fwhlaout.setOnClickListener(this);
        lxkflaout.setOnClickListener(this);
        ktsclaout.setOnClickListener(this);
        sclaout.setOnClickListener(this);
        zsfxlaout.setOnClickListener(this);
        ktcglaout.setOnClickListener(this);
        mjrzlaout.setOnClickListener(this);
        liuyanlaout.setOnClickListener(this);
        wdkclaout.setOnClickListener(this);
        kcsylaout.setOnClickListener(this);
        xxjllaout.setOnClickListener(this);
        sqsklaout.setOnClickListener(this);
        gmkclaout.setOnClickListener(this);
        gzdplaout.setOnClickListener(this);
        mjzylaout.setOnClickListener(this);
        wddplaout.setOnClickListener(this);
        gzmjlaout.setOnClickListener(this);
        queryalldd.setOnClickListener(this);
        yqxlaout.setOnClickListener(this);
        ywclaout.setOnClickListener(this);
        dshlaout.setOnClickListener(this);
        dfhlaout.setOnClickListener(this);
        dfklaout.setOnClickListener(this);
        gwclaout.setOnClickListener(this);
        yyjplaout.setOnClickListener(this);
        grztlaout.setOnClickListener(this);
        swlaout.setOnClickListener(this);


    }

    @Override
    public void initdata() {
        getUserxx();
        if (number == 0) {
            numbers.setVisibility(View.GONE);
        }
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "get_the_number_of_user_message_notifications");
        map.put("user_id", shand1.getId() + "");
        map.put("uuid", shand1.getAppLoginIdentity() + "");
        persenterimpl.posthttp("", map, TztsBean.class);
    }


    @Override
    public void initlisenter() {
        final RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setDragRate(0.6f);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "select_Log_on_to_people");
                map.put("uuid", shand1.getAppLoginIdentity());
                persenterimpl.posthttp("", map, UserBean.class);
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setEnableLoadMore(false);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myhome = new Intent(MyActivity.this, MainActivity.class);
                startActivity(myhome);
            }
        });

        //课堂
        ktlaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int issm = getIssm();
                if (issm == 1) {
                    if (getistech() == 1) {
                        Intent intent = new Intent(MyActivity.this, MyWebActivity.class);
                        intent.putExtra("weburl", "http://www.app.example/site/mobile/v2/apply_course.html");
                        startActivity(intent);
                    } else {
                        final ColorDialog dialog1 = new ColorDialog(MyActivity.this);
                        dialog1.setTitle("提示");
                        dialog1.setTitleTextColor("#252528");
                        dialog1.setContentText("               是否申请成为老师?");
                        dialog1.setColor("#ffffff");
                        dialog1.setContentTextColor("#252528");
                        dialog1.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog1.dismiss();
                                Intent mzsq = new Intent(MyActivity.this, MyWebActivity.class);
                                mzsq.putExtra("weburl", "http://www.app.example/site/mobile/v2/apply_teaching.html");
                                startActivity(mzsq);
                            }
                        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog1.dismiss();

                            }
                        }).show();
                    }
                } else if (issm == -1) {
                    final ColorDialog dialog = new ColorDialog(MyActivity.this);
                    dialog.setTitle("提示");
                    dialog.setTitleTextColor("#252528");
                    dialog.setContentText("                  请先登录!");
                    dialog.setColor("#ffffff");
                    dialog.setContentTextColor("#252528");
                    dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog11) {
                            dialog.dismiss();
                            SharedObject.save(MyActivity.this, null);
                            Intent intent = new Intent(MyActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                    }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    Toast.makeText(MyActivity.this, "请先实名认证", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MyActivity.this, MySetActivity.class));
                }
            }
        });
        //设置

        shezhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent set = new Intent(MyActivity.this, MySetActivity.class);
                startActivityForResult(set, 1001);
            }
        });

        qianbaolaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyActivity.this, QianBaoActivity.class);
                startActivityForResult(i, 1002);
            }
        });
        shdzlaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sh = new Intent(MyActivity.this, ShdzActivity.class);
                startActivityForResult(sh, 1003);
            }
        });
        scfxlaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sh = new Intent(MyActivity.this, ShareUpActivity.class);
                startActivity(sh);
            }
        });
    }


    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object object) {
        dismissProgress(this);
        if (object instanceof DpBeans) {
            DpBeans bean = (DpBeans) object;
            if (bean.getIs_success().equals("S")) {
                if (bean.getShopMall() != null && !bean.getShopMall().equals("null") && !bean.getShopMall().equals("")) {
                    Intent wddp = new Intent(this, MyWebDpActivity.class);
                    wddp.putExtra("id", bean.getShopMall().getId());
                    startActivity(wddp);

                } else {
                    Toast.makeText(this, "您还没有店铺", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (object instanceof PhonenumBean) {
            PhonenumBean bean = (PhonenumBean) object;
            if (!bean.getIs_success().equals("S")) {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (object instanceof TztsBean) {
            TztsBean bean = (TztsBean) object;
            if (bean.getIs_success().equals("S")) {
                number = Integer.parseInt(bean.getQuantity());
                if (number >= 99) {
                    numbers.setText("99+");
                    numbers.setVisibility(View.VISIBLE);
                } else {
                    if (number == 0) {
                        numbers.setVisibility(View.GONE);
                    } else {
                        numbers.setVisibility(View.VISIBLE);
                    }
                    numbers.setText(number + "");

                }
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        //校验登录身份并保存用户信息
        if (object instanceof UserBean) {
            UserBean bean = (UserBean) object;
            UserBean.UserEntityBean userEntity = bean.getUserEntity();
            UserEntityBean bean1 = new UserEntityBean();
            if (bean.getIs_success().equals("S")) {
                Log.e("查询", "sucecess: ");
                if (userEntity.getAppLoginIdentity().equals(shand1.getAppLoginIdentity())) {
                    bean1.setAppLoginIdentity(userEntity.getAppLoginIdentity());
                    bean1.setBalance(userEntity.getBalance() + "");
                    bean1.setBirthday(userEntity.getBirthday() + "");
                    bean1.setCardNumber(userEntity.getCardNumber() + "");
                    bean1.setCertificationId(userEntity.getCertificationId() + "");
                    bean1.setCreateTime(userEntity.getCreateTime() + "");
                    bean1.setEMail(userEntity.getEMail() + "");
                    bean1.setFreezeMoney(userEntity.getFreezeMoney() + "");
                    bean1.setGender(userEntity.getGender() + "");
                    bean1.setExtPara10(userEntity.getExtPara10() + "");
                    bean1.setGold(userEntity.getGold() + "");
                    bean1.setId(userEntity.getId() + "");
                    bean1.setIsCertification(userEntity.getIsCertification() + "");
                    bean1.setLastLoginTime(userEntity.getLastLoginTime() + "");
                    bean1.setLoginPassword(userEntity.getLoginPassword() + "");
                    bean1.setNickName(userEntity.getNickName() + "");
                    bean1.setPayPassword(userEntity.getPayPassword() + "");
                    bean1.setPhone(userEntity.getPhone() + "");
                    bean1.setPhotoUrl(userEntity.getPhotoUrl() + "");
                    bean1.setPushCid(userEntity.getPushCid() + "");
                    bean1.setRealName(userEntity.getRealName() + "");
                    bean1.setRole(userEntity.getRole() + "");
                    bean1.setUnionid(userEntity.getUnionid() + "");
                    bean1.setUserStatus(userEntity.getUserStatus() + "");
                    bean1.setWechatLoginIdentity(userEntity.getWechatLoginIdentity() + "");
                    bean1.setExtPara10(userEntity.getExtPara10());
                    SharedObject.save(this, bean1);
                } else {
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("您已离线请重新登录!").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(MyActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }).create().show();
                }
            } else {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("您已离线请重新登录!").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent(MyActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }).create().show();
            }
        }
    }

    @Override
    public void error(String em) {
        dismissProgress(MyActivity.this);
        Log.e("你的", "" + em);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "get_the_number_of_user_message_notifications");
                map.put("user_id", shand1.getId() + "");
                map.put("uuid", shand1.getAppLoginIdentity() + "");
                persenterimpl.posthttp("", map, TztsBean.class);
                showProgress(this);
                break;
            case 1001:
                getUserxx();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dshlaout:
                Intent dsh = new Intent(this, AllOrderActivity.class);
                dsh.putExtra("bs", 2);
                startActivity(dsh);
                break;
            case R.id.dfklaout:
                Intent dfk = new Intent(this, AllOrderActivity.class);
                dfk.putExtra("bs", 0);
                startActivity(dfk);
                break;
            case R.id.dfhlaout:
                Intent dfh = new Intent(this, AllOrderActivity.class);
                dfh.putExtra("bs", 1);
                startActivity(dfh);
                break;
            case R.id.gzdplaout:
                Intent gz = new Intent(this, MyGzDpActivity.class);
                startActivity(gz);
                break;
            case R.id.queryalldd://查看所有订单
                Intent all = new Intent(this, AllOrderActivity.class);
                all.putExtra("bs", 6);
                startActivity(all);
                break;
            case R.id.liuyanlaout:
                Intent ly = new Intent(this, MyWebActivity.class);
                ly.putExtra("weburl", "http://www.app.example/site/mobile/v2/open_membership.html");
                startActivity(ly);
                break;
            case R.id.sclaout:
                Intent sc = new Intent(this, MyWebActivity.class);
                sc.putExtra("weburl", "http://www.app.example/site/mobile/v2/my_favorite.html?userId=" + shand1.getId());
                startActivity(sc);
                break;
            case R.id.mjrzlaout:
                Intent mjrz = new Intent(this, ZuoPinActivity.class);
                startActivity(mjrz);
                break;
            case R.id.mjzylaout:
                Intent mjzy = new Intent(this, MyWebActivity.class);
                mjzy.putExtra("weburl", "http://www.app.example/site/mobile/v2/my_show_earnings.html");
                startActivity(mjzy);
                break;
            case R.id.gzmjlaout:
                Intent gzmj = new Intent(this, MyWebActivity.class);
                gzmj.putExtra("weburl", "http://www.app.example/site/mobile/v2/my_attention.html");
                startActivity(gzmj);
                break;
            case R.id.fwhlaout:
                erwmpopWindow.setContentView(popview);
                erwmpopWindow.setFocusable(true); // 设置弹出窗口可获取焦点
                erwmpopWindow.showAsDropDown(fwhlaout,0,0);
                TextView gb=(TextView)popview.findViewById(R.id.gb);
                ImageView erwm=(ImageView)popview.findViewById(R.id.erwm);
                gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        erwmpopWindow.dismiss();
                    }
                });
                erwm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtli imageUtli=new ImageUtli();
                        Bitmap bitmap=BitmapFactory.decodeResource(MyActivity.this.getResources(),R.drawable.erwm);
                        imageUtli.saveBmp2Gallery(MyActivity.this,bitmap,"img");
                        erwmpopWindow.dismiss();
                    }
                });
                break;
            case R.id.tongzhilaout:
                Intent tz = new Intent(this, TzzxActivity.class);
                startActivityForResult(tz, 3);

                break;
            case R.id.grztlaout:
                Intent grzy = new Intent(this, GrzyZhenActivity.class);
                grzy.putExtra("id", shand1.getId());
                startActivity(grzy);

                break;
            case R.id.gwclaout:
                startActivity(new Intent(this, CartActivity.class));

                break;
            case R.id.gmkclaout:
                Intent gmkc = new Intent(this, MyWebActivity.class);
                gmkc.putExtra("weburl", "http://www.app.example/site/mobile/v2/course_list_user.html");
                startActivity(gmkc);

                break;
            case R.id.lxkflaout:
                Intent lxkf = new Intent(this, MyWebActivity.class);
                lxkf.putExtra("weburl", "http://www.app.example/site/mobile/v2/released_circle.html?id=" + shand1.getId());
                startActivity(lxkf);

                break;
            case R.id.wdkclaout:
                int issm = getIssm();
                if (issm == 1) {
                    if (getistech() == 1) {
                        Intent wdkc = new Intent(this, MyWebActivity.class);
                        wdkc.putExtra("weburl", "http://www.app.example/site/mobile/v2/course_list.html");
                        startActivity(wdkc);
                    } else {
                        final ColorDialog dialog1 = new ColorDialog(this);
                        dialog1.setTitle("提示");
                        dialog1.setTitleTextColor("#252528");
                        dialog1.setContentText("               是否申请成为老师?");
                        dialog1.setColor("#ffffff");
                        dialog1.setContentTextColor("#252528");
                        dialog1.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog1.dismiss();
                                Intent mzsq = new Intent(MyActivity.this, MyWebActivity.class);
                                mzsq.putExtra("weburl", "http://www.app.example/site/mobile/v2/apply_teaching.html");
                                startActivity(mzsq);
                            }
                        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog1.dismiss();

                            }
                        }).show();
                    }
                } else if (issm == -1) {
                    final ColorDialog dialog = new ColorDialog(this);
                    dialog.setTitle("提示");
                    dialog.setTitleTextColor("#252528");
                    dialog.setContentText("                  请先登录!");
                    dialog.setColor("#ffffff");
                    dialog.setContentTextColor("#252528");
                    dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog11) {
                            dialog.dismiss();
                            SharedObject.save(MyActivity.this, null);
                            Intent intent = new Intent(MyActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                    }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }else {
                    Toast.makeText(this, "请先实名认证", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MyActivity.this, MySetActivity.class));
                }

                break;
            case R.id.kcsylaout:
                Intent kcsy = new Intent(this, KcSyActivity.class);
                startActivity(kcsy);

                break;
            case R.id.xxjllaout:
                Intent xxjl = new Intent(this, XxJlActivity.class);
                startActivity(xxjl);


                break;
            case R.id.ktsclaout:
                //课堂收藏
                int ismk = getIssm();
                if (ismk == 1) {
                    Intent ktsc = new Intent(this, KtScActivity.class);
                    startActivity(ktsc);
                } else if (ismk == -1) {
                    final ColorDialog dialog = new ColorDialog(this);
                    dialog.setTitle("提示");
                    dialog.setTitleTextColor("#252528");
                    dialog.setContentText("                  请先登录!");
                    dialog.setColor("#ffffff");
                    dialog.setContentTextColor("#252528");
                    dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog11) {
                            dialog.dismiss();
                            SharedObject.save(MyActivity.this, null);
                            Intent intent = new Intent(MyActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                    }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    Toast.makeText(this, "请先进行实名认证", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MyActivity.this, MySetActivity.class));
                }

                break;
            case R.id.wddplaout://查询是否有店铺
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "query_shop_mall");
                map.put("u_id", shand1.getId() + "");
                persenterimpl.posthttp("", map, DpBeans.class);
                break;
            case R.id.zsfxlaout:
                Intent zs = new Intent(this, ZsfxActivity.class);
                startActivity(zs);
                break;
            case R.id.fqktlaout:
                int is = getIssm();
                if (is == 1) {
                    if (getistech() == 1) {
                        Intent yyqt = new Intent(this, LiveLbActivity.class);
                        yyqt.putExtra("name", "发起课堂");
                        yyqt.putExtra("url", "started_education.html");
                        startActivity(yyqt);
                    } else {
                        final ColorDialog dialog1 = new ColorDialog(this);
                        dialog1.setTitle("提示");
                        dialog1.setTitleTextColor("#252528");
                        dialog1.setContentText("               是否申请成为老师?");
                        dialog1.setColor("#ffffff");
                        dialog1.setContentTextColor("#252528");
                        dialog1.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog1.dismiss();
                                Intent mzsq = new Intent(MyActivity.this, MyWebActivity.class);
                                mzsq.putExtra("weburl", "http://www.app.example/site/mobile/v2/apply_teaching.html");
                                startActivity(mzsq);
                            }
                        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog1.dismiss();

                            }
                        }).show();
                    }
                } else if (is == -1) {
                    final ColorDialog dialog = new ColorDialog(this);
                    dialog.setTitle("提示");
                    dialog.setTitleTextColor("#252528");
                    dialog.setContentText("                  请先登录!");
                    dialog.setColor("#ffffff");
                    dialog.setContentTextColor("#252528");
                    dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog11) {
                            dialog.dismiss();
                            SharedObject.save(MyActivity.this, null);
                            Intent intent = new Intent(MyActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                    }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    Toast.makeText(this, "请先实名认证", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MyActivity.this, MySetActivity.class));
                }
                break;
            case R.id.ktcglaout:
                Intent ktcgx = new Intent(this, MyWebActivity.class);
                ktcgx.putExtra("weburl", "http://www.app.example/site/mobile/v2/listened_list.html");
                startActivity(ktcgx);

                break;
            case R.id.yyktlaout://预约课堂
                Intent yyqt = new Intent(this, LiveLbActivity.class);
                yyqt.putExtra("name", "预约课堂");
                yyqt.putExtra("url", "ordered_education.html");
                startActivity(yyqt);

                break;
            case R.id.yyjplaout://预约竞拍
                Intent yyjp = new Intent(this, LiveLbActivity.class);
                yyjp.putExtra("name", "预约竞拍");
                yyjp.putExtra("url", "ordered_ilived.html");
                startActivity(yyjp);

                break;
            case R.id.fqjplaout://发起竞拍
                int s = getIssm();
                if (s == 1) {
                    if (getisHy() == 1) {
                        Intent fqjp = new Intent(this, LiveLbActivity.class);
                        fqjp.putExtra("name", "发起竞拍");
                        fqjp.putExtra("url", "started_ilived.html");
                        startActivity(fqjp);
                    } else {
                        final ColorDialog dialog1 = new ColorDialog(this);
                        dialog1.setTitle("提示");
                        dialog1.setTitleTextColor("#252528");
                        dialog1.setContentText("               是否申请成为会员?");
                        dialog1.setColor("#ffffff");
                        dialog1.setContentTextColor("#252528");
                        dialog1.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog1.dismiss();
                                Intent mzsq = new Intent(MyActivity.this, MyWebActivity.class);
                                mzsq.putExtra("weburl", "http://www.app.example/site/mobile/v2/open_membership.html");
                                startActivity(mzsq);
                            }
                        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog1.dismiss();

                            }
                        }).show();
                    }
                } else if (s == -1) {
                    final ColorDialog dialog = new ColorDialog(this);
                    dialog.setTitle("提示");
                    dialog.setTitleTextColor("#252528");
                    dialog.setContentText("                  请先登录!");
                    dialog.setColor("#ffffff");
                    dialog.setContentTextColor("#252528");
                    dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog11) {
                            dialog.dismiss();
                            SharedObject.save(MyActivity.this, null);
                            Intent intent = new Intent(MyActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                    }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    Toast.makeText(this, "请先实名认证", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MyActivity.this, MySetActivity.class));
                }
                break;
            case R.id.swlaout:
                if (getIssm() == 1) {
                    if (shand1.getGrSpaceVip() != null && shand1.getGrSpaceVip().equals("1")) {
                        Intent swa = new Intent(this, MyWebActivity.class);
                        swa.putExtra("weburl", "http://www.app.example/site/mobile/v2/personal_library.html?id=" + shand1.getId());
                        startActivity(swa);
                    } else {
                        Intent swa = new Intent(this, MyWebActivity.class);
                        swa.putExtra("weburl", "http://www.app.example/site/mobile/v2/open_personal_library.html ");
                        startActivity(swa);

                    }
                } else {
                    Toast.makeText(this, "请先进行实名认证", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MyActivity.this, MySetActivity.class));
                }
                break;
            case R.id.zbsylaout://直播收益
                startActivity(new Intent(this, ZbSyActivity.class));
                break;
            case R.id.ywclaout://已完成
                Intent ywc = new Intent(this, AllOrderActivity.class);
                ywc.putExtra("bs", 3);
                startActivity(ywc);
                break;
            case R.id.yqxlaout://已取消
                Intent yqx = new Intent(this, AllOrderActivity.class);
                yqx.putExtra("bs", 4);
                startActivity(yqx);
                break;
            default:
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetJavaScriptEnabled")
    public void reEventBus(Object object) {
        if (object instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) object;
            ImageUtli imageUtli = new ImageUtli();
            if (bitmap != null) {
                imageUtli.saveBmp2Gallery(this, bitmap, "img");
            }

        }
        if(object instanceof Integer){
            Integer qp=(Integer)object;
            if (qp==9655){
                shand1.setExtPara10("Y");
                vipl.setVisibility(View.VISIBLE);
                SharedObject.save(MyActivity.this,shand1);
            }else if (qp==9656) {
                if (shand1.getExtPara14()!=null&&shand1.getExtPara14().equals("1")) {
                    qygfimg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void getUserxx() {
        Glide.with(this).load("" + shand1.getPhotoUrl())
                .error(R.drawable.mruser)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userimg);
        username.setText("" + shand1.getNickName());
        if(shand1.getExtPara10()!=null&&shand1.getExtPara10().equals("Y")){
            vipl.setVisibility(View.VISIBLE);
        }
        if (shand1.getExtPara14()!=null&&shand1.getExtPara14().equals("1")) {
            qygfimg.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode ==KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initlayout() {
        return R.layout.mylaout;
    }
}
