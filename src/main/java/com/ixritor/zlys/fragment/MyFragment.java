package com.ixritor.zlys.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.Gravity;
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

import cn.refactor.lib.colordialog.ColorDialog;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.TztsBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.myactivity.CartActivity;
import com.ixritor.zlys.myactivity.CgXqActivity;
import com.ixritor.zlys.myactivity.DpxqActivity;
import com.ixritor.zlys.myactivity.GmKcActivity;
import com.ixritor.zlys.myactivity.GrZyActivity;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.KcSyActivity;
import com.ixritor.zlys.myactivity.KtScActivity;
import com.ixritor.zlys.myactivity.LiuyanActivity;
import com.ixritor.zlys.myactivity.LiveLbActivity;
import com.ixritor.zlys.myactivity.LogingActivity;
import com.ixritor.zlys.myactivity.MjSetActivity;
import com.ixritor.zlys.myactivity.MjrzActivity;
import com.ixritor.zlys.myactivity.MyGzActivity;
import com.ixritor.zlys.myactivity.MyGzDpActivity;
import com.ixritor.zlys.myactivity.MyScActivity;
import com.ixritor.zlys.myactivity.MySetActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.QianBaoActivity;
import com.ixritor.zlys.myactivity.ShareUpActivity;
import com.ixritor.zlys.myactivity.ShdzActivity;
import com.ixritor.zlys.myactivity.SpDdActivity;
import com.ixritor.zlys.myactivity.SqkkActivity;
import com.ixritor.zlys.myactivity.SqskActivity;
import com.ixritor.zlys.myactivity.TzzxActivity;
import com.ixritor.zlys.myactivity.WdkcActivity;
import com.ixritor.zlys.myactivity.XxJlActivity;
import com.ixritor.zlys.myactivity.ZbSyActivity;
import com.ixritor.zlys.myactivity.ZsfxActivity;
import com.ixritor.zlys.utils.ImageUtli;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen fragment: binds the account rows, routes their taps to activities, and shows the
 * unread-notification badge from the count request fired when the notification screen returns.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    private CardView cardview, cardview1, cardview2, cardview3, cardview4, cardview5;
    /**
     * Last unread count parsed from the server reply; only meaningful after a successful TztsBean
     * response.
     */
    int number;
    private ImageView userimg, mjzyimg, sqskimg, wdkcimg, mjrzimg, wddpimg, gzdpimg, kcsyimg,
            liuyanimg, lxkfimg, tzimg, shezhe, xxjlimg, ywcimg, dfkimg, dshimg, dfhimg,
            qbimg, ktimg, scimg, shdzimg, gmkcimg, gzmjimg, ktcgimg, ktscimg, yqximg,
            fwhimg, gwcimg, mjszimg;
    private RelativeLayout yqxlaout, dfklaout, dshlaout, dfhlaout, ywclaout, zsfxlaout, fwhlaout, sclaout, mjrzlaout, lxkflaout,
            tongzhilaout, wdkclaout, mjszlaout, mjzylaout, liuyanlaout, wddplaout, xxjllaout, gmkclaout, sqsklaout, gzdplaout,
            qianbaolaout, shdzlaout, kcsylaout, ktlaout, gzmjlaout, scfxlaout, ktcglaout, ktsclaout, gwclaout,
            grztlaout, swlaout, fqktlaout, yyktlaout, yyjplaout, fqjplaout, zbsylaout;
    private TextView queryalldd;
    TextView username, numbers;
    /**
     * view holds the root inflated in initlayout; every findViewById in initview depends on it
     * being set first.
     */
    View view, popview;
    PopupWindow erwmpopWindow;

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.mylaout, container, false);
        this.view = view;
        return view;
    }

    @Override
    public void initview() {
        //用户名
        username = view.findViewById(R.id.username);
        //头像
        userimg = view.findViewById(R.id.userimg);
        //数字统计
        numbers = view.findViewById(R.id.numbers);
        //全部订单
        queryalldd = view.findViewById(R.id.queryalldd);
        //已取消
        yqxlaout = view.findViewById(R.id.yqxlaout);
        //已完成
        ywclaout = view.findViewById(R.id.ywclaout);
        //待收货
        dshlaout = view.findViewById(R.id.dshlaout);
        //待付货
        dfhlaout = view.findViewById(R.id.dfhlaout);
        //待付款
        dfklaout = view.findViewById(R.id.dfklaout);
        //关注店铺
        gzdplaout = view.findViewById(R.id.gzdplaout);
        //购买课程/知识样本
        gmkclaout = view.findViewById(R.id.gmkclaout);
        //申请售后
        sqsklaout = view.findViewById(R.id.sqsklaout);
        //信息记录
        xxjllaout = view.findViewById(R.id.xxjllaout);
        //个人作业
        mjzylaout = view.findViewById(R.id.mjzylaout);
        //收藏
        sclaout = view.findViewById(R.id.sclaout);
        //课堂
        ktlaout = view.findViewById(R.id.ktlaout);
        //我的课程
        wdkclaout = view.findViewById(R.id.wdkclaout);
        //课程收益
        kcsylaout = view.findViewById(R.id.kcsylaout);
        // Row bound and listened to without a label of its own; it opens CgXqActivity.
        ktcglaout = view.findViewById(R.id.ktcglaout);
        //获得名家
        mjrzlaout = view.findViewById(R.id.mjrzlaout);
        //消息留言
        liuyanlaout = view.findViewById(R.id.liuyanlaout);
        //我的店铺
        wddplaout = view.findViewById(R.id.wddplaout);
        //知识分享
        zsfxlaout = view.findViewById(R.id.zsfxlaout);
        // Has its own anonymous listener in initlinsenter rather than going through onClick.
        scfxlaout = view.findViewById(R.id.scfxlaout);
        ktsclaout = view.findViewById(R.id.ktsclaout);
        //关注名家
        gzmjlaout = view.findViewById(R.id.gzmjlaout);
        //课堂
        ktlaout = view.findViewById(R.id.ktlaout);
        //联系客服
        lxkflaout = view.findViewById(R.id.lxkflaout);
        //通知
        tongzhilaout = view.findViewById(R.id.tongzhilaout);
        //服务号
        fwhlaout = view.findViewById(R.id.fwhlaout);
        //设置
        shezhe = view.findViewById(R.id.shezhe);
        //钱包
        qianbaolaout = view.findViewById(R.id.qianbaolaout);
        //收货地址
        shdzlaout = view.findViewById(R.id.shdzlaout);
        // Inflated once with no parent, so the popup is reused on every tap of the service-account
        // row instead of being rebuilt.
        popview = LayoutInflater.from(getActivity()).inflate(R.layout.towwpopwindow, null);
        // Popup fills the whole window, so its own close text is the main way out.
        erwmpopWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // These rows share this fragment as listener and are told apart by view id in onClick; a
        // row added here also needs a case there or the tap falls to default and does nothing.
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
        mjszlaout = view.findViewById(R.id.mjszlaout);
        mjszlaout.setOnClickListener(this);
        grztlaout = view.findViewById(R.id.grztlaout);
        gwclaout = view.findViewById(R.id.gwclaout);
        swlaout = view.findViewById(R.id.swlaout);
        fqktlaout = view.findViewById(R.id.fqktlaout);
        yyktlaout = view.findViewById(R.id.yyktlaout);
        yyjplaout = view.findViewById(R.id.yyjplaout);
        fqjplaout = view.findViewById(R.id.fqjplaout);
        zbsylaout = view.findViewById(R.id.zbsylaout);
        grztlaout.setOnClickListener(this);
        gwclaout.setOnClickListener(this);
        swlaout.setOnClickListener(this);
        fqktlaout.setOnClickListener(this);
        yyktlaout.setOnClickListener(this);
        yyjplaout.setOnClickListener(this);
        fqjplaout.setOnClickListener(this);
        zbsylaout.setOnClickListener(this);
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
    }

    /**
     * Rows wired here use their own anonymous listeners, not the shared onClick switch.
     */
    @Override
    public void initlinsenter() {
        //课堂
        ktlaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The classroom row is looked up twice in initview; the later lookup finds the
                // same view, so this listener still applies.
                startActivity(new Intent(getActivity(), SqkkActivity.class));
            }
        });
        shezhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MySetActivity.class);
                // Request codes 1001 to 1003 are not shared with 3, which onActivityResult uses
                // for the badge refresh.
                startActivityForResult(intent, 1001);
            }
        });
        qianbaolaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QianBaoActivity.class);
                startActivityForResult(intent, 1002);
            }
        });

        shdzlaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShdzActivity.class);
                startActivityForResult(intent, 1003);
            }
        });

        scfxlaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShareUpActivity.class));
            }
        });
    }


    @Override
    public void initdata() {
    }

    /**
     * Each request code maps to one follow-up; codes not listed, including 1002 and 1003, get
     * nothing after returning.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                getActivity();
                break;
            // Returning from the notification center with code 3 re-asks the server for the unread
            // count, whatever the result code, so the badge matches what was just read.
            case 3:
                HashMap<String, String> hashMap = MapUtlis.Map();
                hashMap.put("service", "get_the_number_of_user_message_notifications");
                hashMap.put("user_id", "" + shand1.getId());
                hashMap.put("uuid", "" + shand1.getAppLoginIdentity());
                // The reply arrives in sucecess, which also hides the progress dialog shown next.
                persenterimpl.posthttp("", hashMap, TztsBean.class);
                showProgress(getActivity(), "加载中");
                break;
        }
    }

    /**
     * Progress is dismissed before the type check so it also closes for replies of other types.
     */
    @Override
    public void sucecess(Object o) {
        dismissProgress(getActivity());
        if (o instanceof TztsBean) {
            TztsBean tztsBean = (TztsBean) o;
            if (tztsBean.getIs_success().equals("S")) {
                // Quantity must be a decimal integer string; anything else makes parseInt throw.
                number = Integer.parseInt(tztsBean.getQuantity());
                // Caps the badge text: a count of 150 shows as "99+" and a count of 99 does too.
                if (number >= 99) {
                    numbers.setText("99+");
                    numbers.setVisibility(View.VISIBLE);
                } else {
                    // A zero count hides the badge; 1 to 98 show the number itself.
                    if (number == 0) {
                        numbers.setVisibility(View.GONE);
                    } else {
                        numbers.setVisibility(View.VISIBLE);
                    }
                    numbers.setText("" + number);
                }
            } else {
                // Any status other than "S" shows the server message and leaves the badge as it
                // was.
                Toast.makeText(getActivity(), tztsBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String string) {
        dismissProgress(getActivity());
        Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void persenter() {


    }

    /**
     * Shared click handler for the rows registered in initview, keyed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tongzhilaout:
                startActivityForResult(new Intent(getActivity(), TzzxActivity.class), 3);
                break;
            case R.id.fwhlaout:
                // The same popup and view are reused, so the inner listeners are set again on each
                // open and replace the earlier ones.
                erwmpopWindow.setContentView(popview);
                erwmpopWindow.setFocusable(true);
                //showAsDropDown 显示在相对位置
                erwmpopWindow.showAsDropDown(fwhlaout, 0, 0);
                // Lookups go through popview because these views live in the popup layout, not the
                // fragment layout.
                TextView gbtext = popview.findViewById(R.id.gb);
                ImageView erimgs = popview.findViewById(R.id.erwm);
                gbtext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        erwmpopWindow.dismiss();
                    }
                });
                erimgs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtli imageUtli = new ImageUtli();
                        // Decodes the bundled image each tap and saves that copy to the gallery
                        // before closing the popup.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.erwm);
                        imageUtli.saveBmp2Gallery(getActivity(), bitmap, "img");
                        erwmpopWindow.dismiss();
                    }
                });
                break;
            case R.id.lxkflaout:
                ColorDialog colorDialog = new ColorDialog(getActivity());
                colorDialog.setTitle("人工客服");
                colorDialog.setTitleTextColor("#252528");
                // Leading spaces push the number toward the middle of the dialog text.
                colorDialog.setContentText("                  13000000000");
                colorDialog.setColor("#ffffff");
                colorDialog.setContentTextColor("#252528");
                colorDialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        call("13000000000");
                        dialog.dismiss();
                    }
                })
                        .setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.sclaout:
                startActivity(new Intent(getActivity(), MyScActivity.class));
                break;
            case R.id.kcsylaout:
                startActivity(new Intent(getActivity(), KcSyActivity.class));
                break;
            case R.id.zsfxlaout:
                startActivity(new Intent(getActivity(), ZsfxActivity.class));
                break;
            case R.id.wdkclaout:
                startActivity(new Intent(getActivity(), WdkcActivity.class));
                break;
            case R.id.sqsklaout:
                startActivity(new Intent(getActivity(), SqskActivity.class));
                break;
            case R.id.mjrzlaout:
                startActivity(new Intent(getActivity(), MjrzActivity.class));
                break;
            case R.id.mjszlaout:
                startActivity(new Intent(getActivity(), MjSetActivity.class));
                break;
            case R.id.liuyanlaout:
                startActivity(new Intent(getActivity(), LiuyanActivity.class));
                break;
            case R.id.gmkclaout:
                startActivity(new Intent(getActivity(), GmKcActivity.class));
                break;
            case R.id.xxjllaout:
                startActivity(new Intent(getActivity(), XxJlActivity.class));
                break;
            case R.id.ktcglaout:
                startActivity(new Intent(getActivity(), CgXqActivity.class));
                break;
            case R.id.ktsclaout:
                startActivity(new Intent(getActivity(), KtScActivity.class));
                break;
            case R.id.gzdplaout:
                startActivity(new Intent(getActivity(), MyGzDpActivity.class));
                break;
            case R.id.mjzylaout:
                //个人作业
                startActivity(new Intent(getActivity(), GrZyActivity.class));
                break;
            case R.id.wddplaout:
                //我的店铺
                startActivity(new Intent(getActivity(), DpxqActivity.class));
                break;
            case R.id.gzmjlaout:
                //关注名家
                startActivity(new Intent(getActivity(), MyGzActivity.class));
                break;
            // The "bs" extra picks the starting list in SpDdActivity: 6 all, 4 cancelled, 3 done,
            // 2 awaiting receipt, 1 awaiting dispatch, 0 awaiting payment.
            case R.id.queryalldd:
                Intent intent = new Intent(getActivity(), SpDdActivity.class);
                intent.putExtra("bs", 6);
                startActivity(intent);
                break;
            case R.id.yqxlaout:
                Intent intentyqx = new Intent(getActivity(), SpDdActivity.class);
                intentyqx.putExtra("bs", 4);
                startActivity(intentyqx);
                break;
            case R.id.ywclaout:
                Intent intentywcl = new Intent(getActivity(), SpDdActivity.class);
                intentywcl.putExtra("bs", 3);
                startActivity(intentywcl);
                break;
            case R.id.dshlaout:
                Intent intentdsh = new Intent(getActivity(), SpDdActivity.class);
                intentdsh.putExtra("bs", 2);
                startActivity(intentdsh);
                break;
            case R.id.dfhlaout:
                Intent intentdfh = new Intent(getActivity(), SpDdActivity.class);
                intentdfh.putExtra("bs", 1);
                startActivity(intentdfh);
                break;
            case R.id.dfklaout:
                Intent intentdfk = new Intent(getActivity(), SpDdActivity.class);
                intentdfk.putExtra("bs", 0);
                startActivity(intentdfk);
                break;
            case R.id.grztlaout:
                Intent grzy = new Intent(getActivity(), GrzyZhenActivity.class);
                grzy.putExtra("id", shand1.getId());
                startActivity(grzy);
                break;
            case R.id.gwclaout:
                startActivity(new Intent(getActivity(), CartActivity.class));
                break;
            case R.id.swlaout:
                if (getIssm() == 1) {
                    Intent swa = new Intent(getActivity(), MyWebActivity.class);
                    if (shand1.getGrSpaceVip() != null && shand1.getGrSpaceVip().equals("1")) {
                        swa.putExtra("weburl", "http://www.app.example/site/mobile/v2/personal_library.html?id=" + shand1.getId());
                    } else {
                        swa.putExtra("weburl", "http://www.app.example/site/mobile/v2/open_personal_library.html ");
                    }
                    startActivity(swa);
                } else {
                    Toast.makeText(getActivity(), "请先进行实名认证", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), MySetActivity.class));
                }
                break;
            case R.id.fqktlaout:
                startLives(lives("发起课堂", "started_education.html"), getistech() == 1, "               是否申请成为老师?", "apply_teaching.html");
                break;
            case R.id.yyktlaout://预约课堂
                startActivity(lives("预约课堂", "ordered_education.html"));
                break;
            case R.id.yyjplaout://预约竞拍
                startActivity(lives("预约竞拍", "ordered_ilived.html"));
                break;
            case R.id.fqjplaout://发起竞拍
                startLives(lives("发起竞拍", "started_ilived.html"), getisHy() == 1, "               是否申请成为会员?", "open_membership.html");
                break;
            case R.id.zbsylaout://直播收益
                startActivity(new Intent(getActivity(), ZbSyActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The list of live classes or auctions named name, on the web page url.
     */
    private Intent lives(String name, String url) {
        Intent intent = new Intent(getActivity(), LiveLbActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * Opens lives for a verified user who may start them, else offers the application page with
     * the question ask; a visitor is asked to sign in, an unverified user to verify first.
     */
    private void startLives(Intent lives, boolean allowed, String ask, String applyPage) {
        int is = getIssm();
        if (is == 1 && allowed) {
            startActivity(lives);
        } else if (is == 1) {
            confirm(ask, () -> {
                Intent apply = new Intent(getActivity(), MyWebActivity.class);
                apply.putExtra("weburl", "http://www.app.example/site/mobile/v2/" + applyPage);
                startActivity(apply);
            });
        } else if (is == -1) {
            confirm("                  请先登录!", () -> {
                SharedObject.save(getActivity(), null);
                startActivity(new Intent(getActivity(), LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            });
        } else {
            Toast.makeText(getActivity(), "请先实名认证", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(), MySetActivity.class));
        }
    }

    private void confirm(String text, Runnable yes) {
        ColorDialog dialog = new ColorDialog(getActivity());
        dialog.setTitle("提示");
        dialog.setTitleTextColor("#252528");
        dialog.setContentText(text);
        dialog.setColor("#ffffff");
        dialog.setContentTextColor("#252528");
        dialog.setPositiveListener("确定", d -> {
            d.dismiss();
            yes.run();
        }).setNegativeListener("取消", d -> d.dismiss()).show();
    }

    /**
     * EventBus delivers on the main thread; only Bitmap events are handled and other objects are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetJavaScriptEnabled")
    public void reEventBus(Object object) {
        if (object instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) object;
            ImageUtli imageUtli = new ImageUtli();
            // instanceof already rules out null, so this check never fails here.
            if (bitmap != null) {
                imageUtli.saveBmp2Gallery(getActivity(), bitmap, "img");
            }
        }
    }

    /**
     * Builds a 650-pixel-wide focusable popup offering to call phones; the label shows a fixed
     * number while the call uses the argument.
     */
    public void Textviews(Context context, String phones) {
        View view = LayoutInflater.from(context).inflate(R.layout.kflaout, null);
        PopupWindow mPopupWindow = new PopupWindow(view, 650, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(view);
        mPopupWindow.setOutsideTouchable(true);
        TextView fuzhi = view.findViewById(R.id.fuzhi);
        TextView phone = view.findViewById(R.id.phones);
        TextView qued = view.findViewById(R.id.qued);
        phone.setText("13000000000");
        fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        qued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(phones);
                mPopupWindow.dismiss();
            }
        });
        // The fragment's root view anchors the popup and supplies its window token.
        mPopupWindow.showAtLocation(this.view
                , Gravity.BOTTOM, 0, 900);
    }
}
