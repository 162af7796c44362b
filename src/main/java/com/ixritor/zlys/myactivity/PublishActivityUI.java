/*
 * Runs the host side of a live room: it previews and publishes the camera through the Zego
 * helpers, shows chat, gifts, viewer counts and auction bids, and ends the session through the
 * server. The intent's flag picks the mode. 1 publishes plainly, 2 publishes with a courseware
 * extra-info JSON, and any other value publishes with an auction product JSON. Server calls go
 * through persenterimpl.posthttp with a service name, and sucecess branches on the reply's bean
 * class, often sending follow-up requests. Room messages, user-state arrays and stream updates
 * arrive through static methods, so the widgets and auction fields those methods touch are static.
 */
package com.ixritor.zlys.myactivity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.FilterAdapter;
import com.ixritor.zlys.adapter.FilterAdapter1;
import com.ixritor.zlys.adapter.GlSpadapter1;
import com.ixritor.zlys.adapter.LiveJpadapter;
import com.ixritor.zlys.adapter.Ph1adapter;
import com.ixritor.zlys.adapter.PmListAdapter;
import com.ixritor.zlys.adapter.UserAdapter;
import com.ixritor.zlys.adapter.UserChatAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ChatBean;
import com.ixritor.zlys.bean.EndBean;
import com.ixritor.zlys.bean.EndPmBean;
import com.ixritor.zlys.bean.Filterbean;
import com.ixritor.zlys.bean.GiftJsonBean;
import com.ixritor.zlys.bean.GiftPhBean;
import com.ixritor.zlys.bean.IsGuanZhuBean;
import com.ixritor.zlys.bean.JlBean;
import com.ixritor.zlys.bean.LiveChatBean;
import com.ixritor.zlys.bean.PmJsonBean;
import com.ixritor.zlys.bean.PmListBean;
import com.ixritor.zlys.bean.ProductBean1;
import com.ixritor.zlys.bean.RommBean;
import com.ixritor.zlys.bean.ShareUtils;
import com.ixritor.zlys.bean.StartPmBean;
import com.ixritor.zlys.bean.StratBean;
import com.ixritor.zlys.bean.UpdataGz;
import com.ixritor.zlys.bean.WxShareBean;
import com.ixritor.zlys.bean.WxShareBean1;
import com.ixritor.zlys.giftutli.GiftControl;
import com.ixritor.zlys.giftutli.widget.CustormAnim;
import com.ixritor.zlys.giftutli.widget.GiftModel;
import com.ixritor.zlys.livepakeg.AppLogger;
import com.ixritor.zlys.livepakeg.LiveUtlis;
import com.ixritor.zlys.livepakeg.ZGBaseHelper;
import com.ixritor.zlys.livepakeg.ZGManager;
import com.ixritor.zlys.livepakeg.ZGPublishHelper;
import com.ixritor.zlys.utils.Httputlis;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SoftKeyBoardListener;
import com.ixritor.zlys.utils.SpaceItemDecoration;
import com.ixritor.zlys.utils.TimeUtlis;
import com.ixritor.zlys.utils.XmlParseUtil;
import com.ixritor.zlys.wegiht.CenterLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishActivityUI extends BaseActivity implements View.OnClickListener {
    /**
     * Set only by the forced-close dialog in handleRecvRoomMsg. finish() reads it to open
     * EndLiveActivity with local counts. It is static because that handler is static, and nothing
     * here sets it back to false.
     */
    static boolean liveEnded;
    /**
     * btn starts publishing and hides itself, btns1 asks to start the auction, and btns closes it.
     * They are static so handleRecvRoomMsg can show btns1 when a new product arrives. The start
     * reply swaps btns1 for btns, and the close callbacks hide btns.
     */
    static Button btn, btns, btns1;
    /**
     * Highest bid as last read by streamUpdated from the stream's extra-info JSON. The
     * close-auction callbacks copy it back into the extra info they publish, so it stays null
     * until a stream update has been received.
     */
    static String curremtMaxMoney;
    /**
     * Passed into every GiftModel built for a received gift. When true, the model's hit combo is
     * also set from the gift's send count.
     */
    private static boolean currentStart;
    static TextView dqprice;
    /**
     * Created in initdata over giftParent and fed by the static handleRecvRoomMsg, which reaches
     * it only through this field. initdata must therefore run before any gift message is handled,
     * since the field is null until then.
     */
    private static GiftControl giftControl;
    static GiftModel giftModel;
    static GlSpadapter1 glSpadapter;
    static TextView hyjrtext;
    /**
     * The "Id" extra, used as the room key in the ranking, room-detail, auction and end-live
     * requests. It differs from roomId, which is the Zego room and stream id used for publishing
     * and extra info.
     */
    public static String id;
    /**
     * Auction switch written into the stream extra info. It is "off" when an auction product is
     * published and after the auction closes, and "on" once the start request succeeds.
     * streamUpdated also overwrites it with the value read from the stream, and the bid handler
     * copies it only when non-null.
     */
    static String inAuction;
    public static RecyclerView lv_comments;
    private static Context mContext;
    /**
     * numbers counts only user entries reported to numberd and is never lowered, so it gives how
     * many joined in total; it is sent as persennum to EndLiveActivity. number holds the current
     * audience, which also goes down when users leave.
     */
    static int numbers;
    static TextView paih;
    public static TextureView play_view;
    static ImageView pmhead, ppimg1;
    static TextView pmname, pmprice;
    static RelativeLayout pmview;
    /**
     * Auction product fields, taken first from the intent and replaced by a type "9" room message.
     * They are serialised into every auction extra-info JSON. The cover goes under the key
     * "pro_corver", the same spelling that LiveChatBean's getPro_corver reads.
     */
    static String pro_content, pro_cover, pro_deposit, pro_id, pro_markupPrice, pro_productName, pro_startPrice;
    static RelativeLayout redd, rehy, reph, rephlb, rewsj;
    static UserAdapter userAdapter;
    public static UserChatAdapter userChatAdapter;
    private static TextView usernumber;
    /**
     * Follow-state rows from each ranking reply, handed to Ph1adapter together with the two user
     * lists. Unlike those lists, it is appended to without being cleared first.
     */
    static ArrayList<GiftPhBean.IsguanzhuListvoBean> listgz = new ArrayList<>();
    /**
     * Running total of sendCount across received gift messages. It is reported as giftnum only on
     * the forced-close path in finish(); the server-driven end uses the price sum from EndBean
     * instead.
     */
    static int giftnum = 0;
    /**
     * userlist and userlist1 are filled from the same ranking reply and read together by position.
     * The ranking pop-up's follow click takes the follow state from userlist and the user id from
     * userlist1, so both lists must keep the same order and length.
     */
    static ArrayList<GiftPhBean.UserEntityListVoBean.UserEntityListBean> userlist1 = new ArrayList<>();
    static int number = 0;
    /**
     * Chat rows shown in lv_comments; every append is followed by notifyItemInserted at size minus
     * one. Because the list is static it would keep rows across instances, so onDestroy clears it.
     * For a new session, the notice row added in initdata is first.
     */
    public static ArrayList<ChatBean> chatlist = new ArrayList<>();
    static ArrayList<GiftPhBean.LiveGiftRecListVoBean.LiveGiftRecEntityListBean> userlist = new ArrayList<>();

    /**
     * Last seek-bar position for each beauty item, restored when that item is picked again.
     * Progress1 is the polish step, Progress2 whitening, Progress3 the polish factor and Progress4
     * sharpening. No default assigns Progress4, so it starts at 0.
     */
    int Progress1;
    int Progress2;
    int Progress3;
    int Progress4;
    TextView bfnumber;
    /**
     * boof turns true once btn is pressed and makes leaving ask for confirmation. boob turns true
     * when the auction start succeeds, and booa when the close request succeeds. In the auction
     * mode, leaving is allowed only if booa is set or boob is not. boonumber is reset when
     * numberpopWindow closes.
     */
    boolean boof, booa, boob, boonumber;
    private ImageView carmere;
    CenterLayoutManager centerLayoutManager;
    private ImageView chujia;
    TextView title, pprice, content;
    String coursewareLink;
    String cover;
    EditText ed_chat;
    /**
     * starttime is taken when btn is pressed, and endtime in finish() on the forced-close path.
     * Both are TimeUtlis longs parsed from a timestamp formatted with the same pattern.
     */
    long starttime, endtime;
    /**
     * Mode from the intent. 1 and 2 each have their own publish call and server notice, while any
     * other value, 0 included, takes the auction path in btn's handler. The exit confirmation
     * treats only 3 specially.
     */
    int flag;
    LinearLayout giftParent;
    Ph1adapter glSpadaptera;
    TextView gmnumber;
    private ImageView gou;
    private Button guanzhu;
    ImageView head;
    private ImageView headimg;
    private RelativeLayout hideorshow;
    /**
     * Camera toggle state. It starts false, so the first carmere press sets it true and calls
     * setFrontCam(false), and the next press switches back to the front camera.
     */
    boolean isNo;
    boolean isPublishSuccess;
    /**
     * Starts false, so the first kgimg press runs the switch-off branch and sends isOn "0". It is
     * flipped only when updateStreamExtraInfo returns true, so the icon and this flag follow the
     * last accepted update.
     */
    boolean isExtraInfoOff;
    private ImageView kgimg;
    private ImageView kill;
    private RelativeLayout li;
    LinearLayoutManager linearLayoutManager;
    LinearLayoutManager linearLayoutManager1;
    LiveJpadapter liveJpadapter;
    private ImageView meyan;
    /**
     * Selects the beauty item the seek bar drives. Values 1 to 4 match positions 1 to 4 of the
     * beauty adapter. 0 is the initial value and is also set by the reset item; with it, slider
     * moves change nothing.
     */
    int myflag;
    TextView name;
    PopupWindow numberpopWindow;
    View numberview;
    ImageView numberxz;
    RelativeLayout phgb;
    PmListAdapter pmListAdapter;
    ImageView pmlb;
    PopupWindow popWindow, popWindow1, popWindow2, popWindow3, popWindow4, popWindow5, popWindow6, popWindow8;
    View popview, popview1, popview2, popview3, popview4, popview5, popview6, popview8;
    RelativeLayout przwsj;
    private ImageView qygfimg;
    TextView qygftext;
    XRecyclerView receclys;
    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    RelativeLayout redh;
    RelativeLayout regb;
    RelativeLayout regz;
    private RelativeLayout rel;
    private RelativeLayout renumber;
    RelativeLayout reprlb;
    RelativeLayout review;
    RelativeLayout rewsj0, rewsj1;
    private RelativeLayout rezjz;
    SeekBar seekbars;
    ImageView spimg;
    TabLayout tab;
    ImageView seekbarTitle;
    String title1;
    String titlef;
    /**
     * Set from PmListBean's totalCount. onLoadMore keeps requesting pages while page is below it,
     * and shows the no-more toast once page reaches it.
     */
    int totalCount;
    private RecyclerView userrecycel;
    private ImageView wxfx;
    Button zanwu;
    String zbid;
    private TextView zbname;
    TextView zjname;
    private ImageView zjz;
    String zsname;
    String zstx;
    ArrayList<PmListBean.LiveAuctionProductListVoBean.ProductListBean> productListBeans = new ArrayList<>();
    /**
     * Current auction product page, starting at 1; refresh resets it to 1. sucecess and error both
     * check whether it is 1: sucecess uses it to choose between replacing the list and appending,
     * and error to choose between the empty view and a toast.
     */
    int page = 1;
    ArrayList<JlBean.LiveAuctionRecordEntityListVoBean.LiveAuctionRecordEntityListBean> liveAuctionList = new ArrayList<>();
    ArrayList<JlBean.UserEntityListVoBean.UserEntityListBean> pmUserlist = new ArrayList<>();
    ArrayList<ProductBean1.ProductinfoListVoBean.ProductInfoWithBLOBsBean> prodauctList = new ArrayList<>();
    ArrayList<ProductBean1.ShopMallListVoBean.ShopMallListBean> prodactMalllist = new ArrayList<>();
    ArrayList<Filterbean> filterlist1 = new ArrayList<>();
    ArrayList<Filterbean> filterlist = new ArrayList<>();
    /**
     * Zego room id from the intent. It is used for publishing, for the SDK setup and as roomNum
     * inside the extra-info JSON, and the auction product query sends it as room_num.
     */
    String roomId = "";
    String chapterId = "";
    String extPara1 = "直播分享";
    String lost = "";

    @Override
    public int initlayout() {
        return R.layout.activity_publish_ui;
    }

    @Override
    public void initview() {
        // Posts the integer event 300 on the default bus. reEventBus in this class reacts only to
        // 302, so this event has no effect here.
        EventBus.getDefault().post(300);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Static so that the dialogs built in kill's handler and in onKeyDown, and the EndBean
        // failure toast, can reach this activity through it.
        mContext = this;
        qygftext = findViewById(R.id.qygftext);
        qygfimg = findViewById(R.id.qygfimg);
        pmlb = findViewById(R.id.pmlb);
        pmhead = findViewById(R.id.pmhead);
        pmname = findViewById(R.id.pmname);
        pmprice = findViewById(R.id.pmprice);
        ppimg1 = findViewById(R.id.ppimg1);
        dqprice = findViewById(R.id.dqprice);
        pmview = findViewById(R.id.pmview);
        zjname = findViewById(R.id.zjname);
        paih = findViewById(R.id.paih);
        rezjz = findViewById(R.id.rezjz);
        zjz = findViewById(R.id.zjz);
        kgimg = findViewById(R.id.kgimg);
        ed_chat = findViewById(R.id.ed_chat);
        // The done action makes the keyboard's action key fire the editor-action listener set in
        // initdata, which calls addchat.
        ed_chat.setImeOptions(EditorInfo.IME_ACTION_DONE);
        play_view = findViewById(R.id.play_view);
        headimg = findViewById(R.id.headimg);
        zbname = findViewById(R.id.zbname);
        hyjrtext = findViewById(R.id.hyjrtext);
        usernumber = findViewById(R.id.usernumber);
        guanzhu = findViewById(R.id.guanzhu);
        rel = findViewById(R.id.rel);
        userrecycel = findViewById(R.id.userrecycel);
        renumber = findViewById(R.id.renumber);
        kill = findViewById(R.id.kill);
        li = findViewById(R.id.li);
        carmere = findViewById(R.id.carmere);
        meyan = findViewById(R.id.meyan);
        rehy = findViewById(R.id.rehy);
        lv_comments = findViewById(R.id.lv_comments);
        wxfx = findViewById(R.id.wxfx);
        gou = findViewById(R.id.gou);
        btn = findViewById(R.id.btn);
        btns = findViewById(R.id.btns);
        btns1 = findViewById(R.id.btns1);
        review = findViewById(R.id.review);
        hideorshow = findViewById(R.id.hideorshow);
        guanzhu.setOnClickListener(this);
        chujia = findViewById(R.id.chujia);
        // redd holds the view with id redh: the bid banner that the type "4" message handler
        // fills, shows and fades out.
        redd = findViewById(R.id.redh);
        // the beauty panel is made here: initlisenter, which runs before initdata, sets its seek bar's listener
        popview5 = LayoutInflater.from(this).inflate(R.layout.myppopwindow, null);
        popWindow5 = new PopupWindow(popview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popWindow5.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow5.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Needs popview5 and popWindow5 from the lines above, because it makes popview5 the
        // window's content and binds the tab, seek bar, close control and both lists from it.
        // Those fields stay null until this call returns.
        setmeyandata();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initdata() {
        // Provisional host name taken from shand1. The room-detail reply later overwrites it with
        // the room owner's nick name.
        zbname.setText(shand1.getNickName() + "");
        giftParent = findViewById(R.id.ll_gift_parent);
        /*设置礼物动画*/
        giftControl = new GiftControl(this);
        giftControl.setGiftLayout(giftParent, 3)
                .setHideMode(false)
                .setCustormAnim(new CustormAnim());
        /*获取房间号*/
        Intent intent = getIntent();
        // A missing string extra reads as null. zstx and zsname are null-checked below, and the
        // bid ranking request goes out only when both pro_startPrice and pro_id are present.
        roomId = intent.getStringExtra("roomId");
        id = intent.getStringExtra("Id");
        flag = intent.getIntExtra("flag", 0);
        zstx = intent.getStringExtra("zstx");
        zsname = intent.getStringExtra("zsname");
        cover = intent.getStringExtra("cover");
        chapterId = intent.getStringExtra("chapterId");
        lost = intent.getStringExtra("lost");
        extPara1 = intent.getStringExtra("extPara1");
        title1 = intent.getStringExtra("title");
        coursewareLink = intent.getStringExtra("coursewareLink");
        pro_cover = intent.getStringExtra("pro_cover");
        pro_productName = intent.getStringExtra("pro_productName");
        pro_content = intent.getStringExtra("pro_content");
        pro_startPrice = intent.getStringExtra("pro_startPrice");
        pro_markupPrice = intent.getStringExtra("pro_markupPrice");
        pro_deposit = intent.getStringExtra("pro_deposit");
        pro_id = intent.getStringExtra("pro_id");
        // Mode-specific controls: 1 keeps only the shop button, 2 keeps the extra-info switch and
        // its panel, and 3 keeps only the bid-record button. Any other value hides nothing.
        if (flag == 1) {
            chujia.setVisibility(View.GONE);
            kgimg.setVisibility(View.GONE);
            rezjz.setVisibility(View.GONE);
        } else if (flag == 2) {
            gou.setVisibility(View.GONE);
            chujia.setVisibility(View.GONE);
        } else if (flag == 3) {
            gou.setVisibility(View.GONE);
            kgimg.setVisibility(View.GONE);
            rezjz.setVisibility(View.GONE);
        }
        if (zstx != null) {
            Glide.with(this)
                    .load(zstx)
                    .error(R.drawable.zhanwei)
                    .into(zjz);
        }
        if (zsname != null) {
            zjname.setText(zsname);
        }
        // Full-screen auction product list pop-up. pmlb shows it after requesting the current
        // page, and receclys inside it handles refresh and load-more.
        popview8 = LayoutInflater.from(this).inflate(R.layout.pmztppopwindow, null);
        popWindow8 = new PopupWindow(popview8, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popWindow8.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow8.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        popview6 = LayoutInflater.from(this).inflate(R.layout.jjppopwindow, null);
        // The window is created here but receives popview6 as its content only when chujia is
        // pressed. popWindow and popWindow1 to popWindow4 follow the same pattern, calling
        // setContentView right before they are shown.
        popWindow6 = new PopupWindow(popview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popWindow6.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow6.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);



        numberview = LayoutInflater.from(this).inflate(R.layout.number_popwind, null);
        // Fixed 360 by 420 pixel pop-up; its dismiss listener resets boonumber.
        numberpopWindow = new PopupWindow(numberview, 360, 420);
        popview4 = LayoutInflater.from(this).inflate(R.layout.phpopwindow, null);


        popview3 = LayoutInflater.from(this).inflate(R.layout.glsppopwindow, null);
        popWindow3 = new PopupWindow(popview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        popWindow4 = new PopupWindow(popview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popWindow4.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow4.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        popview = LayoutInflater.from(this).inflate(R.layout.livepopwindow, null);
        popWindow = new PopupWindow(popview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        popview1 = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        popWindow1 = new PopupWindow(popview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow1.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        popview2 = LayoutInflater.from(this).inflate(R.layout.gift_layout, null);
        popWindow2 = new PopupWindow(popview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        // These bid-record views live in popview6. The JlBean branch of sucecess fills them with
        // the top bidder's name, price and photo.
        content = popview6.findViewById(R.id.content);
        pprice = popview6.findViewById(R.id.pprice);
        spimg = popview6.findViewById(R.id.spimg);
        rewsj1 = popview6.findViewById(R.id.rewsj1);

        rewsj0 = popview4.findViewById(R.id.rewsj);
        reprlb = popview8.findViewById(R.id.reprlb);
        przwsj = popview8.findViewById(R.id.przwsj);
        regb = popview8.findViewById(R.id.regb);
        // Attached while regb still points at popview8's close control. regb is later repointed at
        // the shop pop-up's control, which gou's handler wires to popWindow3.
        regb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow8.dismiss();
            }
        });

        receclys = popview8.findViewById(R.id.recycel);
        receclys.setLayoutManager(new LinearLayoutManager(this));
        // Item spacing of 13 via SpaceItemDecoration. pmListAdapter reads productListBeans
        // directly, so the product reply only changes that list and notifies the adapter.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(13);
        receclys.addItemDecoration(spaceItemDecoration);
        pmListAdapter = new PmListAdapter(productListBeans, this);
        receclys.setAdapter(pmListAdapter);


        pmListAdapter.setOnItmClick(new PmListAdapter.OnItmClick() {
            @Override
            public void setData(int position) {
            }

            @Override
            public void setData1(int position) {
            }
        });

        // Sets up the Zego publisher for roomId. The beauty calls that follow go to the room
        // object from ZGBaseHelper, so they rely on this setup having run first.
        LiveUtlis.getInstance().initPublishiSdk(null, this, usernumber, roomId, roomId, "publish");
        //设置默认美颜参数
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableBeautifying(3);
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(4.0f);
        Progress1 = 25;
        //美白
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(0.5f);
        Progress2 = 50;
        //锐化
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(0.2f);
        // Progress1 is assigned a second time here, so after these defaults Progress1 holds 10,
        // Progress2 50, Progress3 25 and Progress4 0. Those are the positions the seek bar shows
        // when each item is first picked.
        Progress1 = 10;
        //磨皮
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(4.0f);
        Progress3 = 25;


        // The follow button on the host card. The card shows the host, so pressing it only raises
        // a toast.
        zanwu = popview.findViewById(R.id.btn);
        head = popview.findViewById(R.id.head);
        name = popview.findViewById(R.id.name);
        if (shand1 != null) {
            name.setText(shand1.getNickName() + "");
        }
        bfnumber = popview.findViewById(R.id.bfnumber);


        gmnumber = popview.findViewById(R.id.gmnumber);

        // Shows the qygf label with shand1's real name only when ExtPara14 equals "1". Otherwise
        // the label keeps the visibility set in the layout.
        if (shand1.getExtPara14().equals("1")) {

            qygfimg.setVisibility(View.VISIBLE);
            qygftext.setVisibility(View.VISIBLE);
            qygftext.setText("企业名称: " + shand1.getRealName());
        }


        // Gift ranking for the room. The GiftPhBean branch of sucecess fills userlist, userlist1
        // and listgz, and sets the empty state of the ranking pop-up.
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "select_live_ranging");
        map.put("roomId", id);
        map.put("uuid", shand1.getAppLoginIdentity());

        persenterimpl.posthttp("", map, GiftPhBean.class);


        reprlb = popview3.findViewById(R.id.reprlb);
        title = popview3.findViewById(R.id.titile);
        przwsj = popview3.findViewById(R.id.przwsj);
        phgb = popview4.findViewById(R.id.phgb);

        rewsj = popview4.findViewById(R.id.rewsj);

        reph = popview4.findViewById(R.id.reph);

        rephlb = popview4.findViewById(R.id.rephlb);

        HashMap<String, Object> map3 = MapUtlis.Map();
        map3.put("service", "select_live_room_details");
        map3.put("roomId", id);

        // The room-detail reply supplies the share title and cover, then chains two more requests
        // from the RommBean branch: the product list by the room's relevance product ids, and the
        // follow check.
        persenterimpl.posthttp("", map3, RommBean.class);

        // Bid records for the current product, consumed by the JlBean branch. reEventBus repeats
        // the same request after every bid message.
        if (pro_startPrice != null && pro_id != null) {
            HashMap<String, Object> map4 = MapUtlis.Map();
            map4.put("service", "select_auction_ranking");
            map4.put("productId", pro_id);
            map4.put("roomId", id);
            persenterimpl.posthttp("", map4, JlBean.class);
        }

        zanwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PublishActivityUI.this, "不可以关注自己哦!", Toast.LENGTH_SHORT).show();
            }
        });

        pmlb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests whatever page currently holds. The PmListBean branch clears the list
                // only when page is 1 and otherwise appends.
                initData(page);
                popWindow8.setContentView(popview8);
                popWindow8.setFocusable(true);
                popWindow8.showAtLocation(pmlb, Gravity.BOTTOM, 0, 0);
            }
        });


        receclys.setLoadingMoreEnabled(true);
        receclys.setPullRefreshEnabled(true);
        receclys.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the reply clears productListBeans before adding
                // to it.
                page = 1;
                initData(page);
                System.out.println("===page刷==" + page);

            }

            @Override
            public void onLoadMore() {
                // Example: with totalCount 3 and page 3, no request is sent. The spinners are
                // stopped here because no reply will arrive to stop them.
                if (page < totalCount) {
                    page++;

                    initData(page);
                } else {
                    receclys.refreshComplete();
                    receclys.loadMoreComplete();
                    Toast.makeText(PublishActivityUI.this, "暂无更多商品", Toast.LENGTH_SHORT).show();
                }
                System.out.println("===page加==" + page);

            }
        });


        // Horizontal strip of gift-ranking users built on userlist. A tap opens that row's profile
        // by its userId.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userrecycel.setLayoutManager(manager);
        userAdapter = new UserAdapter(userlist, this);
        userrecycel.setAdapter(userAdapter);

        userAdapter.setOnItemclick(new UserAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {
                Intent intent = new Intent(PublishActivityUI.this, GrzyZhenActivity.class);
                intent.putExtra("id", userlist.get(position).getUserId());
                startActivity(intent);
            }
        });

        // 初始化直播间聊天数据列表
        ChatBean chatBean2 = new ChatBean();

        // The notice row has type 2 and carries only a beiyong text. Chat rows built elsewhere use
        // type 0 or 1 and carry head, name and content.
        chatBean2.setBeiyong("本平台直播倡导文明直播,诚信交易,将会对内容进行24小时巡查.任何传播违法、违规、低俗、暴力等不良信息将会停封账号.");
        chatBean2.setType(2);


        chatlist.add(chatBean2); // 添加到列表

        //创建 layoutManager对象
        linearLayoutManager1 = new LinearLayoutManager(this);
        //指定RecyclerView的布局方式
        lv_comments.setLayoutManager(linearLayoutManager1);
        //实例化Adapter
        userChatAdapter = new UserChatAdapter(chatlist, this);
        //将Adapter与RecyclerView绑定
        lv_comments.setAdapter(userChatAdapter);

        userChatAdapter.setOnItemclick(new UserChatAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {

            }
        });


        TextView tilte = popview3.findViewById(R.id.tilte);
        regb = popview3.findViewById(R.id.regb);

        RecyclerView view = popview3.findViewById(R.id.recycel);
        view.setLayoutManager(new LinearLayoutManager(this));
        SpaceItemDecoration spaceItemDecoration1 = new SpaceItemDecoration(10);
        view.addItemDecoration(spaceItemDecoration1);
        glSpadapter = new GlSpadapter1(prodauctList, prodactMalllist, this);
        view.setAdapter(glSpadapter);
        // Share sheet. Each target posts create_share_new with type 10 and a share_location of 1
        // or 2, and the WxShareBean branch of sucecess turns the returned url into the share. The
        // listeners are set again on every open, replacing the earlier ones.
        wxfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow1.setContentView(popview1);
                popWindow1.setFocusable(true);
                popWindow1.showAtLocation(wxfx, Gravity.BOTTOM, 0, 0);

                RelativeLayout closfx = popview1.findViewById(R.id.closfx);
                ImageView iv_share_wx = popview1.findViewById(R.id.iv_share_wx);
                ImageView iv_share_pyq = popview1.findViewById(R.id.iv_share_wx_circle);
                Button btn_cancel = popview1.findViewById(R.id.btn_cancel);
                RelativeLayout hy = popview1.findViewById(R.id.hy);
                RelativeLayout pyq = popview1.findViewById(R.id.pyq);
                hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "create_share_new");
                        map.put("uuid", shand1.getAppLoginIdentity());
                        map.put("subject_id", id);
                        map.put("type", "10");
                        // titlef comes from the room-detail reply, so it is still null if a share
                        // is tapped before that reply arrives.
                        map.put("title", titlef);
                        map.put("share_location", "1");

                        persenterimpl.posthttp("", map, WxShareBean.class);
                        popWindow1.dismiss();
                    }
                });
                pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "create_share_new");
                        map.put("uuid", shand1.getAppLoginIdentity());
                        map.put("subject_id", id);
                        map.put("type", "10");
                        if (title1 != null) {
                            map.put("title", titlef);
                        }

                        map.put("share_location", "2");

                        persenterimpl.posthttp("", map, WxShareBean.class);
                        popWindow1.dismiss();
                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow1.dismiss();
                    }
                });
                closfx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow1.dismiss();
                    }
                });
            }
        });

        // Any editor action sends the chat. Returning false leaves the default handling of the
        // action in place.
        ed_chat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                addchat();
                return false;
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Scrolls the chat to its last row when the keyboard hides, so the newest row is
                // visible once the list has its full height again.
                lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
            }
        });
        numberpopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                numberxz.setImageResource(R.drawable.dwon);
                boonumber = false;
            }
        });

    }


    @Override
    public void initlisenter() {
        // Shows shand1's photo cropped round until the room-detail reply replaces it with the room
        // owner's photo.
        Glide.with(this)
                .load(shand1.getPhotoUrl())
                .error(R.drawable.mruser)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headimg);


        carmere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {           // 设置前后camera；

                if (isNo) {
                    isNo = false;
                    ZGManager.sharedInstance().api().setFrontCam(true);
                } else {
                    isNo = true;
                    ZGManager.sharedInstance().api().setFrontCam(false);
                }
            }
        });


        kill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before publishing (boof false), the close button just finishes. After that,
                // ending goes through a confirm dialog and endLive, whose EndBean reply opens
                // EndLiveActivity. In mode 3 the dialog appears only if the auction is closed
                // (booa) or was never started (boob false); otherwise a toast asks to end the
                // auction first. onKeyDown repeats this logic for the back key.
                if (boof) {
                    if (flag == 3) {

                        if (booa) {
                            ColorDialog dialog = new ColorDialog(mContext);
                            dialog.setTitle("提示");
                            dialog.setTitleTextColor("#252528");
                            dialog.setContentText("                你确定要结束直播吗?");
                            dialog.setColor("#ffffff");
                            dialog.setContentTextColor("#252528");
                            dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    endLive();
                                    dialog.dismiss();
                                }
                            }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            if (boob) {
                                Toast.makeText(PublishActivityUI.this, "请先结束拍卖", Toast.LENGTH_SHORT).show();

                            } else {
                                ColorDialog dialog = new ColorDialog(mContext);
                                dialog.setTitle("提示");
                                dialog.setTitleTextColor("#252528");
                                dialog.setContentText("              你确定要结束直播吗?");
                                dialog.setColor("#ffffff");
                                dialog.setContentTextColor("#252528");
                                dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                                    @Override
                                    public void onClick(ColorDialog dialog) {
                                        endLive();
                                        dialog.dismiss();
                                    }
                                }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                                    @Override
                                    public void onClick(ColorDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        }

                    } else {
                        ColorDialog dialog = new ColorDialog(mContext);
                        dialog.setTitle("提示");
                        dialog.setTitleTextColor("#252528");
                        dialog.setContentText("               你确定要结束直播吗?");
                        dialog.setColor("#ffffff");
                        dialog.setContentTextColor("#252528");
                        dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                                endLive();
                            }
                        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    }

                } else {
                    finish();
                }
            }
        });


        kgimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches publish the same fields as the mode 2 publish JSON and differ only
                // in isOn. "1" shows rezjz and "0" hides it, so viewers receive the name, room,
                // user, courseware link, lost and photo again on every toggle.
                if (isExtraInfoOff) {//打开逻辑

                    JSONObject jsStr = new JSONObject();
                    try {
                        jsStr.put("name", zsname + "");
                        jsStr.put("roomNum", roomId);
                        jsStr.put("userId", shand1.getId());
                        jsStr.put("type ", "isteacher");
                        jsStr.put("data", coursewareLink);
                        jsStr.put("lost", lost);
                        jsStr.put("photourl", zstx);
                        jsStr.put("isOn", "1");


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    // updateStreamExtraInfo returns whether the update was accepted. The panel,
                    // the icon and isExtraInfoOff change only when it returns true.
                    boolean isLiving = ZGManager.sharedInstance().api().updateStreamExtraInfo(jsStr.toString());

                    if (isLiving) {
                        rezjz.setVisibility(View.VISIBLE);
                        kgimg.setImageResource(R.drawable.kai1);
                        isExtraInfoOff = false;

                    }
                } else {//关闭逻辑

                    JSONObject jsStr = new JSONObject();
                    try {
                        jsStr.put("name", zsname + "");
                        jsStr.put("roomNum", roomId);
                        jsStr.put("userId", shand1.getId());
                        jsStr.put("type ", "isteacher");
                        jsStr.put("data", coursewareLink);
                        jsStr.put("lost", lost);
                        jsStr.put("photourl", zstx);
                        jsStr.put("isOn", "0");

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    boolean isLiving = ZGManager.sharedInstance().api().updateStreamExtraInfo(jsStr.toString());
                    if (isLiving) {
                        kgimg.setImageResource(R.drawable.guan2);

                        isExtraInfoOff = true;
                        rezjz.setVisibility(View.GONE);


                    }
                }
            }
        });

        btns1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorDialog dialog = new ColorDialog(PublishActivityUI.this);
                dialog.setTitle("提示");

                dialog.setTitleTextColor("#252528");
                dialog.setContentText("                  是否立即开拍?");
                dialog.setColor("#ffffff");
                dialog.setContentTextColor("#252528");

                dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // Starts the auction for the current pro_id on the server. The StartPmBean
                        // branch then sets boob, swaps the buttons and pushes inAuction "on" into
                        // the extra info. The progress dialog shown here is dismissed at the top
                        // of sucecess or in error.
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "update_start_auction");
                        map.put("roomId", id);
                        map.put("productId", pro_id);

                        persenterimpl.posthttp("", map, StartPmBean.class);
                        showProgress(PublishActivityUI.this);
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
        btns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the auction. The EndPmBean branch tells a sale from no sale by the reply
                // message and announces the outcome in the room.
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "insert_auction_order");
                map.put("roomId", id);
                map.put("productId", pro_id);

                persenterimpl.posthttp("", map, EndPmBean.class);
                showProgress(PublishActivityUI.this);
            }
        });


        chujia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Bid-record pop-up. Its adapter is rebuilt on every open over liveAuctionList and
                // pmUserlist, which the JlBean branch keeps current.
                popWindow6.setContentView(popview6);
                popWindow6.setFocusable(true);
                popWindow6.showAtLocation(chujia, Gravity.BOTTOM, 0, 0);


                LinearLayout clos = popview6.findViewById(R.id.clos);
                RecyclerView view1 = popview6.findViewById(R.id.recycel);
                view1.setLayoutManager(new LinearLayoutManager(PublishActivityUI.this));
                // With no bidders, no adapter is set and the empty-state view is shown. With
                // bidders, the adapter's item clicks only close the pop-up.
                if (pmUserlist.size() > 0) {

                    liveJpadapter = new LiveJpadapter(liveAuctionList, pmUserlist, PublishActivityUI.this);
                    view1.setAdapter(liveJpadapter);
                    liveJpadapter.setOnItmClick(new LiveJpadapter.OnItmClick() {
                        @Override
                        public void setData(int position) {
                            popWindow6.dismiss();

                        }

                        @Override
                        public void setData1(int position) {

                            popWindow6.dismiss();

                        }
                    });
                } else {
                    rewsj1.setVisibility(View.VISIBLE);

                }


                clos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow6.dismiss();
                    }
                });

            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Publishing starts once: the button hides itself, and boof and starttime are set
                // below whether or not publishing succeeded.
                review.setVisibility(View.VISIBLE);
                btn.setVisibility(View.GONE);

                // Mode 1 publishes with no extra info, and mode 2 attaches the courseware JSON
                // with isOn "0". The auction path shows btns1 and attaches the product JSON with
                // inAuction "off" and curremtMaxMoney at the start price.
                if (flag == 1) {
                    isPublishSuccess = ZGPublishHelper.sharedInstance().startPublishing(roomId, "", 4);
                } else if (flag == 2) {
                    JSONObject jsStr = new JSONObject();
                    try {
                        jsStr.put("name", zsname + "");
                        jsStr.put("roomNum", roomId);
                        jsStr.put("userId", shand1.getId());
                        jsStr.put("type ", "isteacher");
                        jsStr.put("data", coursewareLink);
                        jsStr.put("lost", lost);
                        jsStr.put("photourl", zstx);
                        jsStr.put("isOn", "0");

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    isPublishSuccess = ZGPublishHelper.sharedInstance().startPublishing(roomId, "", 4, jsStr.toString());

                } else {
                    btns1.setVisibility(View.VISIBLE);
                    JSONObject jsStr = new JSONObject();
                    try {
                        jsStr.put("pro_corver", pro_cover);
                        jsStr.put("pro_productName", pro_productName);
                        jsStr.put("pro_content", pro_content);
                        jsStr.put("pro_startPrice", pro_startPrice);
                        jsStr.put("pro_markupPrice", pro_markupPrice);
                        jsStr.put("pro_deposit", pro_deposit);
                        jsStr.put("pro_id", pro_id);
                        // inAuction is set here, before any stream update arrives, so the static
                        // bid handler has a value to copy into its updates.
                        inAuction = "off";
                        jsStr.put("inAuction", inAuction);

                        jsStr.put("curremtMaxMoney", pro_startPrice);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    isPublishSuccess = ZGPublishHelper.sharedInstance().startPublishing(roomId, "", 4, jsStr.toString());
                }


                // On failure only a log line is written. The server notice goes out only after a
                // true return, and sucecess takes no action on its StratBean reply.
                if (!isPublishSuccess) {
                    Log.e("推流", "推流失败 ");

                } else {
                    Log.e("推流", "推流成功 ");

                    rezjz.setVisibility(View.GONE);


                    if (flag == 1) {
                        HashMap<String, Object> map6 = MapUtlis.Map();
                        map6.put("service", "update_opening_recreation");
                        map6.put("uuid", shand1.getAppLoginIdentity());
                        map6.put("roomId", id);
                        persenterimpl.posthttp("", map6, StratBean.class);

                    } else if (flag == 2) {
                        HashMap<String, Object> map6 = MapUtlis.Map();
                        map6.put("service", "update_open_classroom");
                        map6.put("id", chapterId);
                        map6.put("roomId", id);
                        persenterimpl.posthttp("", map6, StratBean.class);
                    } else {
                        HashMap<String, Object> map6 = MapUtlis.Map();
                        map6.put("service", "insert_live_auction");
                        map6.put("uuid", shand1.getAppLoginIdentity());
                        map6.put("roomId", id);
                        persenterimpl.posthttp("", map6, StratBean.class);
                    }


                }
                // Set even when publishing failed, so leaving afterwards still asks to end the
                // live.
                boof = true;

                // finish() formats endtime with the same pattern, so both times pass through
                // TimeUtlis the same way.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS");
                starttime = TimeUtlis.fromDateStringToLong(format.format(new Date()));


            }
        });


        //美颜
        meyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every open registers one more tab listener and rebuilds both adapters before
                // showing popWindow5. The beauty tab shows recyclerView1, while the filter tab
                // shows recyclerView and hides the slider and its title.
                tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Matched against the tab labels set in setmeyandata, so renaming a tab
                        // there breaks this switch.
                        if (tab.getText().equals("美颜")) {
                            recyclerView.setVisibility(View.GONE);
                            recyclerView1.setVisibility(View.VISIBLE);
                        } else if (tab.getText().equals("滤镜")) {
                            seekbarTitle.setVisibility(View.GONE);
                            seekbars.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView1.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

                FilterAdapter scoreTeamAdapter = new FilterAdapter(filterlist, PublishActivityUI.this);
                recyclerView.setAdapter(scoreTeamAdapter);

                // Highlights position 0, the first filter, each time the panel opens, whatever
                // filter is currently applied.
                scoreTeamAdapter.setColor(0);
                scoreTeamAdapter.setOnItemclick(new FilterAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {

                        // Adapter positions map to SDK filter numbers in the order of filterlist
                        // built in setmeyandata. For example, position 1 sends 11, position 11
                        // sends 5, and position 12, the last of the 13 entries, falls to the final
                        // branch and sends 7. Reordering filterlist means reordering this chain to
                        // match.
                        if (position == 0) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(0);
                        } else if (position == 1) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(11);
                        } else if (position == 2) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(13);
                        } else if (position == 3) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(6);
                        } else if (position == 4) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(4);
                        } else if (position == 5) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(10);
                        } else if (position == 6) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(1);
                        } else if (position == 7) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(2);
                        } else if (position == 8) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(3);
                        } else if (position == 9) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(9);
                        } else if (position == 10) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(12);
                        } else if (position == 11) {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(5);
                        } else {
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFilter(7);
                        }
                        scoreTeamAdapter.setColor(position);

                    }
                });


                FilterAdapter1 scoreTeamAdapter1 = new FilterAdapter1(filterlist1, PublishActivityUI.this);
                recyclerView1.setAdapter(scoreTeamAdapter1);

                scoreTeamAdapter1.setOnItemclick(new FilterAdapter1.OnItemclick() {
                    @Override
                    public void getposition(int position) {

                        scoreTeamAdapter1.setColor(position);


                        // Position 0 hides the slider, clears myflag and restores the same
                        // defaults as initdata. Positions 1 to 4 show the slider at the stored
                        // progress and point myflag at that item; the slider's listener then
                        // applies changes.
                        if (position == 0) {
                            seekbars.setVisibility(View.GONE);
                            seekbarTitle.setVisibility(View.GONE);
                            myflag = 0;
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(4.0f);

                            Progress1 = 25;

                            //美白
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(0.5f);
                            Progress2 = 50;
                            //锐化
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(0.2f);
                            Progress1 = 10;
                            //磨皮
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(4.0f);
                            Progress3 = 25;

                        } else if (position == 1) {
                            seekbars.setVisibility(View.VISIBLE);
                            seekbarTitle.setVisibility(View.VISIBLE);
                            seekbars.setProgress(Progress1);
                            myflag = 1;

                        } else if (position == 2) {

                            seekbars.setVisibility(View.VISIBLE);
                            seekbarTitle.setVisibility(View.VISIBLE);
                            seekbars.setProgress(Progress2);
                            myflag = 2;


                        } else if (position == 3) {
                            seekbars.setVisibility(View.VISIBLE);
                            seekbarTitle.setVisibility(View.VISIBLE);
                            seekbars.setProgress(Progress3);
                            myflag = 3;


                        } else if (position == 4) {
                            seekbars.setVisibility(View.VISIBLE);
                            seekbarTitle.setVisibility(View.VISIBLE);
                            seekbars.setProgress(Progress4);
                            myflag = 4;

                        }
                    }
                });


                regz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow5.dismiss();
                    }
                });

                // Shown at the bottom, anchored on the tapped view; regz closes it.
                popWindow5.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

        seekbars.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The polish step rises by 1.6 for each band of ten. Progress 0 to 10 gives 1.6,
                // 35 falls in the 30 to 40 band and gives 6.4, and anything above 90 gives 16.0.
                // The progress is stored in Progress1 first so that picking the item again
                // restores it.
                if (myflag == 1) {

                    Progress1 = progress;

                    if (progress <= 10) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(1.6f);
                    } else if (10 < progress && progress <= 20) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(3.2f);
                    } else if (20 < progress && progress <= 30) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(4.8f);
                    } else if (30 < progress && progress <= 40) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(6.4f);
                    } else if (40 < progress && progress <= 50) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(8.0f);
                    } else if (50 < progress && progress <= 60) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(9.6f);
                    } else if (60 < progress && progress <= 70) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(11.2f);
                    } else if (70 < progress && progress <= 80) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(12.8f);
                    } else if (80 < progress && progress <= 90) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(14.4f);
                    } else {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishStep(16.0f);
                    }


                } else if (myflag == 2) {

                    // Whitening falls as progress rises: 0 to 10 gives 1.0, 35 gives 0.7, and
                    // anything above 90 gives 0.1.
                    Progress2 = progress;
                    //美白

                    if (progress <= 10) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(1.0f);
                    } else if (10 < progress && progress <= 20) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(0.9f);
                    } else if (20 < progress && progress <= 30) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(0.8f);
                    } else if (30 < progress && progress <= 40) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(0.7f);
                    } else if (40 < progress && progress <= 50) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(0.6f);
                    } else if (50 < progress && progress <= 60) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(0.5f);
                    } else if (60 < progress && progress <= 70) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(0.4f);
                    } else if (70 < progress && progress <= 80) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(0.3f);
                    } else if (80 < progress && progress <= 90) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(0.2f);
                    } else {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setWhitenFactor(0.1f);
                    }


                } else if (myflag == 3) {
                    // The polish factor uses the same bands and values as the polish step; for
                    // example, 55 gives 9.6.
                    Progress3 = progress;
                    if (progress <= 10) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(1.6f);
                    } else if (10 < progress && progress <= 20) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(3.2f);
                    } else if (20 < progress && progress <= 30) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(4.8f);
                    } else if (30 < progress && progress <= 40) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(6.4f);
                    } else if (40 < progress && progress <= 50) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(8.0f);
                    } else if (50 < progress && progress <= 60) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(9.6f);
                    } else if (60 < progress && progress <= 70) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(11.2f);
                    } else if (70 < progress && progress <= 80) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(12.8f);
                    } else if (80 < progress && progress <= 90) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(14.4f);
                    } else {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPolishFactor(16.0f);
                    }
                } else if (myflag == 4) {
                    // Sharpening rises by 0.2 for each band: 0 to 10 gives 0.2, 35 gives 0.8, and
                    // anything above 90 gives 2.0.
                    Progress4 = progress;
                    if (progress <= 10) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(0.2f);
                    } else if (10 < progress && progress <= 20) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(0.4f);
                    } else if (20 < progress && progress <= 30) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(0.6f);
                    } else if (30 < progress && progress <= 40) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(0.8f);
                    } else if (40 < progress && progress <= 50) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(1.0f);
                    } else if (50 < progress && progress <= 60) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(1.2f);
                    } else if (60 < progress && progress <= 70) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(1.4f);
                    } else if (70 < progress && progress <= 80) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(1.6f);
                    } else if (80 < progress && progress <= 90) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(1.8f);
                    } else {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setSharpenFactor(2.0f);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Room details are requested again on every open, so the card's counts and photo
                // come from the latest RommBean reply. Until that reply arrives, the card shows
                // the previous values.
                HashMap<String, Object> map3 = MapUtlis.Map();
                map3.put("service", "select_live_room_details");
                map3.put("roomId", id);

                persenterimpl.posthttp("", map3, RommBean.class);

                popWindow.setContentView(popview);
                popWindow.setFocusable(true);
                // Dropped below the head image; the cha control closes it, and zy opens the host's
                // own profile page.
                popWindow.showAsDropDown(headimg, 0, 0);

                ImageView cha = popview.findViewById(R.id.cha);
                Button zy = popview.findViewById(R.id.zy);
                RelativeLayout regz = popview.findViewById(R.id.regz);

                TextView textView = popview.findViewById(R.id.bfname);
                TextView textView1 = popview.findViewById(R.id.gmname);

                // Relabels the card's two count titles. bfnumber and gmnumber are filled from the
                // room owner's ExtPara5 and ExtPara11.
                textView.setText("总收益");
                textView1.setText("关注量");
                cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();

                    }
                });

                zy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PublishActivityUI.this, GrzyZhenActivity.class);
                        intent.putExtra("id", shand1.getId());
                        startActivity(intent);
                        popWindow.dismiss();
                    }
                });
                regz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });


            }
        });


        gou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popWindow3.setContentView(popview3);
                popWindow3.setFocusable(true);
                popWindow3.showAtLocation(v, Gravity.BOTTOM, 0, 0);


                // Both item callbacks open SpxqActivity with the mall id and the product id taken
                // at the same position from prodactMalllist and prodauctList. The two lists from
                // ProductBean1 must therefore line up.
                glSpadapter.setOnItmClick(new GlSpadapter1.OnItmClick() {
                    @Override
                    public void setData(int position) {

                        Intent intent = new Intent(PublishActivityUI.this, SpxqActivity.class);
                        intent.putExtra("mall_id", prodactMalllist.get(position).getId());
                        intent.putExtra("id", prodauctList.get(position).getId());
                        startActivity(intent);
                    }

                    @Override
                    public void setData1(int position) {
                        Intent intent = new Intent(PublishActivityUI.this, SpxqActivity.class);
                        intent.putExtra("mall_id", prodactMalllist.get(position).getId());
                        intent.putExtra("id", prodauctList.get(position).getId());
                        startActivity(intent);
                    }
                });


                regb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow3.dismiss();
                    }
                });

            }
        });


        renumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow4.setContentView(popview4);
                popWindow4.setFocusable(true);
                popWindow4.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                TextView tilte = popview4.findViewById(R.id.tilte);
                RecyclerView view1 = popview4.findViewById(R.id.recycel);

                view1.setLayoutManager(new LinearLayoutManager(PublishActivityUI.this));

                // A new Ph1adapter is built over the three ranking lists on every open. Keeping it
                // in glSpadaptera lets the GiftPhBean branch notify it.
                glSpadaptera = new Ph1adapter(userlist, userlist1, listgz, PublishActivityUI.this);
                view1.setAdapter(glSpadaptera);

                glSpadaptera.setOnItmClick(new Ph1adapter.OnItmClick() {
                    @Override
                    public void setData(int position) {
                        // isguanzhu "1" sends is_delete Y to undo the follow, and any other value
                        // sends N to follow. Either reply makes sucecess fetch the ranking again,
                        // which refreshes the shown state.
                        if (userlist.get(position).getIsguanzhu().equals("1")) {

                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service", "update_the_attention");
                            map.put("user_id", shand1.getId());
                            map.put("subject_id", userlist1.get(position).getId());

                            map.put("type", "3");
                            map.put("is_delete", "Y");

                            persenterimpl.posthttp("", map, UpdataGz.class);
                        } else {

                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service", "update_the_attention");
                            map.put("user_id", shand1.getId());
                            map.put("subject_id", userlist1.get(position).getId());

                            map.put("type", "3");
                            map.put("is_delete", "N");

                            persenterimpl.posthttp("", map, UpdataGz.class);
                        }
                    }

                    @Override
                    public void setData1(int position) {

                    }
                });


                phgb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow4.dismiss();
                    }
                });
            }
        });


    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void persenter() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void sucecess(Object o) {
        // Every reply first dismisses the progress dialog, whether or not showProgress was called
        // for that request.
        dismissProgress(this);
        if (o instanceof PmListBean) {
            PmListBean pmListBean = (PmListBean) o;
            if (pmListBean.getIs_success().equals("S")) {
                // Integer.parseInt throws NumberFormatException if totalCount is not a decimal
                // string.
                totalCount = Integer.parseInt(pmListBean.getTotalCount());
                receclys.refreshComplete();
                receclys.loadMoreComplete();


                // Page 1 replaces the list and later pages append to it; the empty view then
                // follows the combined size.
                if (page == 1) {
                    productListBeans.clear();
                }
                productListBeans.addAll(pmListBean.getLiveAuctionProductListVo().getProductList());
                if (productListBeans.size() > 0) {
                    przwsj.setVisibility(View.GONE);
                } else {
                    przwsj.setVisibility(View.VISIBLE);
                }

                pmListAdapter.notifyDataSetChanged();
            }

        }

        if (o instanceof UpdataGz) {//关注和取关

            UpdataGz updataGz = (UpdataGz) o;
            if (updataGz.getIs_success().equals("S")) {

                // Both messages trigger the same ranking fetch. The follow state shown in the
                // ranking pop-up comes only from that reply.
                if (updataGz.getMessage().equals("关注成功")) {

                    HashMap<String, Object> map4 = MapUtlis.Map();
                    map4.put("service", "select_live_ranging");
                    map4.put("roomId", id);
                    map4.put("uuid", shand1.getAppLoginIdentity());
                    persenterimpl.posthttp("", map4, GiftPhBean.class);

                } else {


                    HashMap<String, Object> map4 = MapUtlis.Map();
                    map4.put("service", "select_live_ranging");
                    map4.put("roomId", id);
                    map4.put("uuid", shand1.getAppLoginIdentity());
                    persenterimpl.posthttp("", map4, GiftPhBean.class);
                }


            }

        }


        if (o instanceof StartPmBean) {
            StartPmBean startPmBean = (StartPmBean) o;
            if (startPmBean.getIs_success().equals("S")) {

                // boob blocks leaving the live until a close reply sets booa.
                boob = true;
                btns1.setVisibility(View.GONE);
                btns.setVisibility(View.VISIBLE);
                JSONObject jsStr = new JSONObject();
                try {
                    jsStr.put("pro_corver", pro_cover);
                    jsStr.put("pro_productName", pro_productName);
                    jsStr.put("pro_content", pro_content);
                    jsStr.put("pro_startPrice", pro_startPrice);
                    jsStr.put("pro_markupPrice", pro_markupPrice);
                    jsStr.put("pro_deposit", pro_deposit);
                    jsStr.put("pro_id", pro_id);
                    inAuction = "on";
                    jsStr.put("inAuction", inAuction);

                    jsStr.put("curremtMaxMoney", pro_startPrice);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // The room notice sendMessge("5") and the price panel follow only a true return.
                // If the extra-info update is refused, boob and the buttons have already been
                // switched.
                boolean swit = ZGManager.sharedInstance().api().updateStreamExtraInfo(jsStr.toString());
                if (swit) {
                    sendMessge("5");
                    pmview.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(pro_cover)
                            .error(R.drawable.mruser)
                            .into(ppimg1);
                    dqprice.setText("￥" + pro_startPrice);

                }

            } else {
                Toast.makeText(PublishActivityUI.this, "开拍失败", Toast.LENGTH_SHORT).show();
            }


        }

        if (o instanceof EndPmBean) {
            // Any success reply sets booa, which allows ending the live. The reply message decides
            // between a type "6" win notice carrying the buyer and the money, and a type "8"
            // notice with empty fields.
            EndPmBean boob1 = (EndPmBean) o;
            if (boob1.getIs_success().equals("S")) {
                booa = true;
                if (boob1.getMessage().equals("订单已生成")) {//成交
                    JSONObject jsonObject1 = new JSONObject();
                    try {
                        jsonObject1.put("type", "6");

                        JSONObject content = new JSONObject();
                        content.put("userName", boob1.getUserEntity().getNickName());
                        content.put("userId", boob1.getUserEntity().getId());
                        content.put("userLogo", boob1.getUserEntity().getPhotoUrl());
                        content.put("message", "" + boob1.getMoney());
                        jsonObject1.put("content", content);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    IZegoRoomMessageCallback callback1 = new IZegoRoomMessageCallback() {
                        @Override
                        public void onSendRoomMessage(int errorCode, String roomMessageId, long seq) {

                            // The extra info is updated only after the room message is sent
                            // without error. It then names the buyer and sets inAuction "off" when
                            // inAuction was non-null. The chat row, the hidden buttons and the
                            // record refresh follow only a true return.
                            if (errorCode == 0) {

                                JSONObject jsStr = new JSONObject();
                                try {
                                    jsStr.put("pro_corver", pro_cover);
                                    jsStr.put("pro_productName", pro_productName);
                                    jsStr.put("pro_content", "");
                                    jsStr.put("pro_startPrice", pro_startPrice);
                                    jsStr.put("pro_markupPrice", pro_markupPrice);
                                    jsStr.put("pro_deposit", pro_deposit);
                                    jsStr.put("pro_id", pro_id);
                                    jsStr.put("curremtUserId ", boob1.getUserEntity().getId());
                                    jsStr.put("curremtUserName", boob1.getUserEntity().getNickName());
                                    jsStr.put("curremtUserPhoto", boob1.getUserEntity().getPhotoUrl());
                                    if (inAuction != null) {
                                        inAuction = "off";
                                        jsStr.put("inAuction", inAuction);
                                    }

                                    jsStr.put("curremtMaxMoney", curremtMaxMoney);
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                                boolean swit = ZGManager.sharedInstance().api().updateStreamExtraInfo(jsStr.toString());
                                if (swit) {
                                    ChatBean chatBean = new ChatBean();
                                    chatBean.setUserhead(shand1.getPhotoUrl());
                                    chatBean.setUsername(shand1.getNickName());
                                    // Names longer than seven characters are cut to their first
                                    // six: a nine-character name shows six characters, while a
                                    // seven-character name shows in full. The welcome banner cuts
                                    // to seven instead.
                                    if (boob1.getUserEntity().getNickName().length() > 7) {
                                        chatBean.setContent("恭喜" + boob1.getUserEntity().getNickName().substring(0, 6) + "中拍");
                                    } else {
                                        chatBean.setContent("恭喜" + boob1.getUserEntity().getNickName() + "中拍");
                                    }
                                    chatBean.setType(0);
                                    chatlist.add(chatBean); // 添加到列表
                                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                                    btns.setVisibility(View.GONE);
                                    pmview.setVisibility(View.GONE);
                                    // Marks the newest bid record as closed for LiveJpadapter,
                                    // which is notified only if the bid pop-up has been opened.
                                    if (liveAuctionList.size() > 0) {
                                        liveAuctionList.get(0).setBooa(true);

                                    }

                                    if (liveJpadapter != null) {
                                        liveJpadapter.notifyDataSetChanged();
                                    }
                                    Log.e("更新流", "流更新成功");
                                }

                            } else {
                                Log.e("TAG", "onSendRoomMessage: 发送失败");
                            }

                        }
                    };
                    // Message type 1 and category 1 are the pair handleRecvRoomMsg treats as chat;
                    // there, the JSON type field picks the handling.
                    ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, jsonObject1.toString(), callback1);//将json对象传递给服务器。
                } else {//流拍
                    Toast.makeText(PublishActivityUI.this, "商品流拍", Toast.LENGTH_SHORT).show();
                    JSONObject jsonObject1 = new JSONObject();
                    try {
                        jsonObject1.put("type", "8");

                        JSONObject content = new JSONObject();
                        content.put("userName", "");
                        content.put("userId", "");
                        content.put("userLogo", "");
                        content.put("message", "");
                        jsonObject1.put("content", content);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    IZegoRoomMessageCallback callback1 = new IZegoRoomMessageCallback() {
                        @Override
                        public void onSendRoomMessage(int errorCode, String roomMessageId, long seq) {

                            if (errorCode == 0) {

                                JSONObject jsStr = new JSONObject();
                                try {
                                    jsStr.put("pro_corver", pro_cover);
                                    jsStr.put("pro_productName", pro_productName);
                                    jsStr.put("pro_content", "");
                                    jsStr.put("pro_startPrice", pro_startPrice);
                                    jsStr.put("pro_markupPrice", pro_markupPrice);
                                    jsStr.put("pro_deposit", pro_deposit);
                                    jsStr.put("pro_id", pro_id);

                                    if (inAuction != null) {
                                        inAuction = "off";
                                        jsStr.put("inAuction", inAuction);
                                    }

                                    jsStr.put("curremtMaxMoney", curremtMaxMoney);
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                                boolean swit = ZGManager.sharedInstance().api().updateStreamExtraInfo(jsStr.toString());
                                if (swit) {
                                    ChatBean chatBean = new ChatBean();
                                    chatBean.setUserhead(shand1.getPhotoUrl());
                                    chatBean.setUsername(shand1.getNickName());
                                    chatBean.setContent("商品流拍");
                                    chatBean.setType(0);
                                    chatlist.add(chatBean); // 添加到列表
                                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                                    btns.setVisibility(View.GONE);
                                    pmview.setVisibility(View.GONE);
                                    if (liveAuctionList.size() > 0) {
                                        liveAuctionList.get(0).setBooa(true);

                                    }
                                    if (liveJpadapter != null) {
                                        liveJpadapter.notifyDataSetChanged();
                                    }
                                    Log.e("更新流", "流更新成功");
                                }

                            } else {
                                Log.e("TAG", "onSendRoomMessage: 发送失败");
                            }

                        }
                    };
                    ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, jsonObject1.toString(), callback1);//将json对象传递给服务器。
                }


            } else {
                Toast.makeText(PublishActivityUI.this, "请求超时", Toast.LENGTH_SHORT).show();
            }

        }

        if (o instanceof JlBean) {
            //出价记录
            JlBean jlBean = (JlBean) o;
            if (jlBean.getIs_success().equals("S")) {
                pmUserlist.clear();
                liveAuctionList.clear();
                // Both lists are replaced together. The top row below assumes liveAuctionList has
                // at least one entry whenever pmUserlist does.
                pmUserlist.addAll(jlBean.getUserEntityListVo().getUserEntityList());
                liveAuctionList.addAll(jlBean.getLiveAuctionRecordEntityListVo().getLiveAuctionRecordEntityList());
                if (liveJpadapter != null) {
                    liveJpadapter.notifyDataSetChanged();
                }
                if (pmUserlist.size() > 0) {
                    rewsj1.setVisibility(View.GONE);

                    // Shows the first bidder, and the first record's price as the highest bid.
                    content.setText("" + pmUserlist.get(0).getNickName());
                    pprice.setText("最高价:  ￥" + liveAuctionList.get(0).getPrice());


                    Glide.with(this)
                            .load(pmUserlist.get(0).getPhotoUrl())
                            .error(R.drawable.mruser)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(spimg);


                } else {

                    rewsj1.setVisibility(View.VISIBLE);


                }


            }

        } else if (o instanceof StratBean) {
            //开始推流
        } else if (o instanceof EndBean) {

            EndBean endBean = (EndBean) o;
            if (endBean.getIs_success().equals("S")) {
                // EndLiveActivity receives the server's live duration and price sum plus the local
                // entry count. liveEnded is false on this path, so finish() does not open a second
                // EndLiveActivity.
                Intent intent = new Intent(PublishActivityUI.this, EndLiveActivity.class);
                intent.putExtra("time", "" + endBean.getLiveRoomEntity().getLiveDuration());

                intent.putExtra("persennum", "" + numbers);
                intent.putExtra("giftnum", "" + endBean.getLiveRoomEntity().getPriceSum());
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(mContext, "网络异常关闭失败", Toast.LENGTH_SHORT).show();
            }


        } else if (o instanceof WxShareBean) {
            WxShareBean wxShareBean = (WxShareBean) o;
            if (wxShareBean.getIs_success().equals("S")) {
                // The returned url is appended to the share base url. WxShareBean passes 0 and
                // WxShareBean1 passes 1 to shareUrlToWx, along with titlef, extPara1 and cover
                // from the room details and the intent.
                String shortUrl = wxShareBean.getLongUrl();


                ShareUtils.getInstance().shareUrlToWx("http://www.share.example/mobile/v2/" + shortUrl, titlef, extPara1, cover, 0, null);

            }

        } else if (o instanceof WxShareBean1) {
            WxShareBean1 wxShareBean = (WxShareBean1) o;
            if (wxShareBean.getIs_success().equals("S")) {

                String shortUrl = wxShareBean.getLongUrl();
                ShareUtils.getInstance().shareUrlToWx("http://www.share.example/mobile/v2/" + shortUrl, titlef, extPara1, cover, 1, null);

            }

        } else if (o instanceof GiftPhBean) {

            GiftPhBean giftPhBean = (GiftPhBean) o;
            if (giftPhBean.getIs_success().equals("S")) {
                // userlist and userlist1 are cleared and refilled together, which keeps them
                // aligned, while listgz is only appended to. glSpadaptera is notified only after
                // the ranking pop-up has created it.
                userlist1.clear();
                userlist.clear();
                userlist1.addAll(giftPhBean.getUserEntityListVo().getUserEntityList());
                userlist.addAll(giftPhBean.getLiveGiftRecListVo().getLiveGiftRecEntityList());
                listgz.addAll(giftPhBean.getIsguanzhuListvo());
                glSpadapter.notifyDataSetChanged();
                if (glSpadaptera != null) {
                    glSpadaptera.notifyDataSetChanged();
                }
                userAdapter.notifyDataSetChanged();
                if (userlist.size() == 0) {
                    rewsj.setVisibility(View.VISIBLE);

                    rephlb.setVisibility(View.GONE);

                } else {
                    rewsj.setVisibility(View.GONE);

                    rephlb.setVisibility(View.VISIBLE);
                }


            } else {
                if (userlist.size() == 0) {
                    rewsj.setVisibility(View.VISIBLE);

                    rephlb.setVisibility(View.GONE);

                }
                Toast.makeText(this, giftPhBean.getMessage(), Toast.LENGTH_SHORT).show();
            }


        } else if (o instanceof RommBean) {
            RommBean rbbean = (RommBean) o;
            if (rbbean.getIs_success().equals("S")) {
                RommBean.LiveRoomEntityBean liveRoomEntity = rbbean.getLiveRoomEntity();
                // cover and titlef feed the share, and zbid keeps the room owner's id.
                cover = liveRoomEntity.getCover();
                titlef = liveRoomEntity.getTitle();

                Glide.with(this)
                        .load(rbbean.getUserEntity().getPhotoUrl())
                        .error(R.drawable.zhanwei)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(headimg);
                zbname.setText(rbbean.getUserEntity().getNickName() + "");


                HashMap<String, Object> map4 = MapUtlis.Map();
                map4.put("service", "select_product_list");
                // The product list is requested by the room's relevance product ids; its
                // ProductBean1 branch fills the shop pop-up.
                map4.put("idList", rbbean.getLiveRoomEntity().getRelevanceProduct());

                persenterimpl.posthttp("", map4, ProductBean1.class);

                zbid = rbbean.getUserEntity().getId();
                bfnumber.setText("" + rbbean.getUserEntity().getExtPara5());

                gmnumber.setText("" + rbbean.getUserEntity().getExtPara11());
                Glide.with(this)
                        .load(rbbean.getUserEntity().getPhotoUrl())
                        .error(R.drawable.zhanwei)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(head);


                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "select_focus_anchor");
                map.put("id", rbbean.getUserEntity().getId());
                map.put("uuid", shand1.getAppLoginIdentity());
                persenterimpl.posthttp("", map, IsGuanZhuBean.class);

            }

        } else if (o instanceof ProductBean1) {

            ProductBean1 productBean1 = (ProductBean1) o;
            if (productBean1.getIs_success().equals("S")) {
                prodauctList.clear();
                prodactMalllist.clear();
                prodauctList.addAll(productBean1.getProductinfoListVo().getProductInfoWithBLOBs());
                prodactMalllist.addAll(productBean1.getShopMallListVo().getShopMallList());


                reprlb.setVisibility(View.VISIBLE);
                przwsj.setVisibility(View.GONE);
                // The shop title carries the product count; for example, three products give
                // 秒杀中(3).
                title.setText("秒杀中(" + prodauctList.size() + ")");
                Log.e("有????", "sucecess: 数据");
            } else {
                reprlb.setVisibility(View.GONE);
                przwsj.setVisibility(View.VISIBLE);
                Log.e("没有", "sucecess: 数据");

            }
        }
    }

    @Override
    public void error(String error) {
        // Every failed request lands here, so this resets the state of every list. It stops
        // receclys' spinners, dismisses the progress dialog and shows the empty view of each
        // product, ranking or shop list that is still empty.
        receclys.refreshComplete();
        receclys.loadMoreComplete();

        // On page 1 the product list's empty view is shown. Later pages only show a toast, so
        // items already loaded stay visible.
        if (page == 1) {
            przwsj.setVisibility(View.VISIBLE);
            dismissProgress(this);

        } else {

            dismissProgress(this);
            Toast.makeText(this, "没有更多了...", Toast.LENGTH_SHORT).show();
        }

        if (userlist.size() == 0) {
            rewsj.setVisibility(View.VISIBLE);
            rephlb.setVisibility(View.GONE);
        }

        if (prodauctList.size() == 0) {
            reprlb.setVisibility(View.GONE);
            przwsj.setVisibility(View.VISIBLE);
        }


        Log.e("错误", "sucecess: 数据" + error);
    }


    public void addchat() {

        String content = ed_chat.getText().toString();  //获取文本
        // Empty input sends nothing. The chat row is appended locally before the room message goes
        // out, so the host sees it even if sending fails.
        if (TextUtils.isEmpty(content)) {

        } else {
            if (content != null && !content.equals("")) {


                ZegoRoomMessage updateStreamMsg = new ZegoRoomMessage();


                updateStreamMsg.fromUserID = shand1.getId(); // 用户id
                updateStreamMsg.fromUserName = shand1.getNickName(); // 用户名
                updateStreamMsg.content = content;  // 聊天内容
                updateStreamMsg.messageType = 1; // 文本消息
                updateStreamMsg.messageCategory = 1; // 聊天消息
                updateStreamMsg.messagePriority = 2;


                ChatBean chatBean = new ChatBean();


                chatBean.setUserhead(shand1.getPhotoUrl());
                chatBean.setUsername(shand1.getNickName());
                chatBean.setContent(content);


                chatBean.setType(0);
                chatlist.add(chatBean); // 添加到列表
                userChatAdapter.notifyItemInserted(chatlist.size() - 1);

                // Clearing the field stops a second editor action from sending the same text
                // again.
                ed_chat.setText(null);
                // Posted so that the scroll runs after RecyclerView has laid out the inserted row.
                lv_comments.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("我的?", userChatAdapter.getItemCount() + "");
                        lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                    }
                });


                JSONObject jsonObject1 = new JSONObject();
                try {
                    // Type "3" is the plain chat type, which handleRecvRoomMsg turns into a type 0
                    // row on receiving clients.
                    jsonObject1.put("type", "3");

                    JSONObject content1 = new JSONObject();
                    content1.put("userName", shand1.getNickName());
                    content1.put("userId", shand1.getId());
                    content1.put("userLogo", shand1.getPhotoUrl());
                    content1.put("message", content);
                    jsonObject1.put("content", content1);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                IZegoRoomMessageCallback callback = new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int errorCode, String roomMessageId, long seq) {

                        if (errorCode == 0) {

                            Log.e("TAG", "onSendRoomMessage: 发送成功");
                        } else {
                            Log.e("TAG", "onSendRoomMessage: 发送失败");
                        }

                    }
                };

                ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, jsonObject1.toString(), callback); //将json对象传递给服务器。


            }

        }

    }


    public static void startyl() {
        // Static: it previews into the static play_view, so initview must have assigned that view
        // first. The publisher callback only logs the outcome.
        ZGPublishHelper.sharedInstance().startPreview(play_view);


        ZGPublishHelper.sharedInstance().setPublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int errorCode, String streamID, HashMap<String, Object> infoMap) {
                if (errorCode == 0) {
                    AppLogger.getInstance().i(ZGPublishHelper.class, "推流成功, streamID : %s", streamID);
                    Log.e("TAG", "推流成功: " + streamID);
                } else {
                    AppLogger.getInstance().i(ZGPublishHelper.class, "推流失败, streamID : %s, errorCode : %d", streamID, errorCode);


                    Log.e("TAG", "推流失败: " + streamID);
                }
            }

            @Override
            public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {

            }

            @Override
            public void onCaptureVideoSizeChangedTo(int i, int i1) {

            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

            }


        });
    }


    public static void handleRecvRoomMsg(Activity activity, final ZegoRoomMessage[] messages) {

        // Each message is checked by messageType and messageCategory. Type 1 with category 4 is a
        // gift; type 1 with category 1 is chat-style JSON whose type field picks one of several
        // actions. Other pairs are only logged. Gson parsing expects well-formed JSON in both
        // cases.
        for (ZegoRoomMessage zegoRoomMessage : messages) {
            String content = zegoRoomMessage.content; //获取文本消息内容
            Log.e("消息", "" + content);


            //收到礼物
            if (zegoRoomMessage.messageType == 1 && zegoRoomMessage.messageCategory == 4) {//第一个是文本消息 第二是自定义消息

                Log.e("礼物", zegoRoomMessage.content);
                Gson gson = new Gson();
                GiftJsonBean giftJsonBean = gson.fromJson(zegoRoomMessage.content, GiftJsonBean.class);


                // sendCount must be a decimal string, or parseInt throws NumberFormatException.
                // The same count sets the model's gift count, and its hit combo when currentStart
                // is true.
                giftnum = giftnum + Integer.parseInt(giftJsonBean.getSendCount());
                giftModel = new GiftModel();
                giftModel.setGiftId(giftJsonBean.getGiftId() + "")
                        .setGiftName(giftJsonBean.getGiftName())
                        .setGiftCount(Integer.parseInt(giftJsonBean.getSendCount()))
                        .setGiftPic(giftJsonBean.getGiftImage())
                        .setSendUserId("0")
                        .setSendUserName(giftJsonBean.getUserName())
                        .setSendUserPic(giftJsonBean.getUserIcon())
                        .setSendGiftTime(System.currentTimeMillis())
                        .setCurrentStart(currentStart);
                if (currentStart) {
                    giftModel.setHitCombo(Integer.parseInt(giftJsonBean.getSendCount()));
                }
                giftControl.loadGift(giftModel);


                HashMap<String, Object> map4 = MapUtlis.Map();
                map4.put("service", "select_live_ranging");
                map4.put("roomId", id);
                map4.put("uuid", shand1.getAppLoginIdentity());

                // Fetches the ranking again through Httputlis instead of the presenter, because
                // this static method has no instance. The parsed reply updates the same static
                // lists and adapters as the GiftPhBean branch of sucecess, except glSpadaptera.
                Httputlis.getInstance().posthttps("", map4, new Httputlis.Mycallbacks() {
                    @Override
                    public void sucess(String msg) {
                        /*******************串解析方式获取数据*******************************************/
                        String result = XmlParseUtil.xmlToMap(msg);
                        // Drops the first nine characters and the last one of xmlToMap's result
                        // before Gson parses the rest. If the wrapping text changes length, these
                        // offsets shift.
                        result = result.substring(9);
                        result = result.substring(0, result.length() - 1);
                        Log.e("我的giao", result);

                        Gson gson = new Gson();
                        GiftPhBean giftPhBean = gson.fromJson(result, GiftPhBean.class);


                        if (giftPhBean.getIs_success().equals("S")) {
                            userlist1.clear();
                            userlist.clear();
                            listgz.addAll(giftPhBean.getIsguanzhuListvo());
                            userlist1.addAll(giftPhBean.getUserEntityListVo().getUserEntityList());
                            userlist.addAll(giftPhBean.getLiveGiftRecListVo().getLiveGiftRecEntityList());
                            glSpadapter.notifyDataSetChanged();
                            userAdapter.notifyDataSetChanged();

                            if (userlist.size() == 0) {
                                rewsj.setVisibility(View.VISIBLE);

                                rephlb.setVisibility(View.GONE);

                            } else {
                                rewsj.setVisibility(View.GONE);

                                rephlb.setVisibility(View.VISIBLE);
                            }

                        } else {

                            Toast.makeText(activity, giftPhBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void error(String message) {
                        Log.e("错误", message);

                        if (userlist.size() == 0) {
                            rewsj.setVisibility(View.VISIBLE);

                            rephlb.setVisibility(View.GONE);

                        } else {
                            rewsj.setVisibility(View.GONE);

                            rephlb.setVisibility(View.VISIBLE);
                        }

                    }
                });

            }

            if (zegoRoomMessage.messageType == 1 && zegoRoomMessage.messageCategory == 1) {//判断是否是文本消息

                Gson gson1 = new Gson();
                LiveChatBean liveChatBean = gson1.fromJson(zegoRoomMessage.content, LiveChatBean.class);
                // Type "3" adds a type 0 chat row and type "2" adds a type 1 row. Each row is
                // appended, notified at size minus one and scrolled into view.
                if (liveChatBean.getType().equals("3")) {
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserhead(liveChatBean.getContent().getUserLogo());
                    chatBean.setUsername(liveChatBean.getContent().getUserName());
                    chatBean.setContent(liveChatBean.getContent().getMessage());
                    chatBean.setType(0);
                    chatlist.add(chatBean); // 添加到列表
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);

                } else if (liveChatBean.getType().equals("2")) {
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserhead(liveChatBean.getContent().getUserLogo());
                    chatBean.setUsername(liveChatBean.getContent().getUserName());
                    chatBean.setContent(liveChatBean.getContent().getMessage());
                    chatBean.setType(1);
                    chatlist.add(chatBean); // 添加到列表
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);

                } else if (liveChatBean.getType().equals("2")) {
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserhead(liveChatBean.getContent().getUserLogo());
                    chatBean.setUsername(liveChatBean.getContent().getUserName());
                    chatBean.setContent(liveChatBean.getContent().getMessage());
                    chatBean.setType(1);
                    chatlist.add(chatBean); // 添加到列表
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);

                } else if (liveChatBean.getType().equals("7")) {//检测播主惩罚  强制下播
                    ColorDialog dialog = new ColorDialog(activity);
                    dialog.setTitle("关播警告");
                    dialog.setTitleTextColor("#252528");
                    dialog.setContentText("    " + liveChatBean.getContent().getMessage());
                    dialog.setColor("#ffffff");
                    dialog.setContentTextColor("#252528");
                    dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                            liveEnded = true;
                            activity.finish();

                        }
                    }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                            liveEnded = true;

                            activity.finish();

                        }
                    }).show();


                } else if (liveChatBean.getType().equals("1")) {//检测进入直播间消息

                    Log.e("啥啊", "handleRecvRoomMsg: ???");
                    // Names longer than seven characters show their first seven. The banner rises
                    // by 200 and fades over two seconds, and is hidden when the animation ends.
                    if (liveChatBean.getContent().getUserName().length() > 7) {
                        hyjrtext.setText("欢迎" + liveChatBean.getContent().getUserName().substring(0, 7) + "进入直播间");

                    } else {
                        hyjrtext.setText("欢迎" + liveChatBean.getContent().getUserName() + "进入直播间");
                    }

                    rehy.setVisibility(View.VISIBLE);
                    //透明动画
                    AnimationSet set = new AnimationSet(true);
                    AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                    animation.setDuration(2000);
                    // setFillAfter keeps the banner at its raised position until onAnimationEnd
                    // hides it.
                    TranslateAnimation tra = new TranslateAnimation(0f, 0f, 0f, -200f);
                    tra.setFillAfter(true);
                    tra.setDuration(2000);
                    set.addAnimation(tra);
                    set.addAnimation(animation);
                    rehy.startAnimation(set);
                    set.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rehy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });


                } else if (liveChatBean.getType().equals("4")) {//出价弹幕

                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserhead(liveChatBean.getContent().getUserLogo());
                    chatBean.setUsername(liveChatBean.getContent().getUserName());
                    chatBean.setContent("出价:" + liveChatBean.getContent().getMessage());
                    chatBean.setType(0);
                    chatlist.add(chatBean); // 添加到列表
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);


                    // Event 302 makes reEventBus request the bid ranking again on the main thread,
                    // which refreshes the bid pop-up.
                    EventBus.getDefault().post(302);
                    Glide.with(activity)
                            .load(liveChatBean.getContent().getUserLogo())
                            .error(R.drawable.zhanwei)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(pmhead);


                    pmname.setText(liveChatBean.getContent().getUserName() + "    出价");
                    pmprice.setText("￥" + liveChatBean.getContent().getMessage());

                    dqprice.setText("￥" + liveChatBean.getContent().getMessage());
                    redd.setVisibility(View.VISIBLE);
                    //透明动画
                    AnimationSet set = new AnimationSet(true);
                    AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                    animation.setDuration(2000);
                    TranslateAnimation tray = new TranslateAnimation(0f, 0f, 0f, -200f);
                    tray.setFillAfter(true);
                    tray.setDuration(2000);
                    set.addAnimation(tray);
                    set.addAnimation(animation);
                    redd.startAnimation(set);
                    set.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            redd.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });


                    // Publishes the extra info again with the bid as curremtMaxMoney and the
                    // bidder's id, name and photo, so the stream carries the current top bid.
                    // inAuction is added only when it is known.
                    JSONObject jsStr = new JSONObject();
                    try {
                        jsStr.put("pro_corver", pro_cover);
                        jsStr.put("pro_productName", pro_productName);
                        jsStr.put("pro_content", "");
                        jsStr.put("pro_startPrice", pro_startPrice);
                        jsStr.put("pro_markupPrice", pro_markupPrice);
                        jsStr.put("pro_deposit", pro_deposit);
                        jsStr.put("pro_id", pro_id);
                        if (inAuction != null) {
                            jsStr.put("inAuction", inAuction);
                        }
                        jsStr.put("curremtMaxMoney", liveChatBean.getContent().getMessage());
                        jsStr.put("curremtUserId", liveChatBean.getContent().getUserId() + "");
                        jsStr.put("curremtUserName", liveChatBean.getContent().getUserName() + "");
                        jsStr.put("curremtUserPhoto", liveChatBean.getContent().getUserLogo() + "");
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    boolean swit = ZGManager.sharedInstance().api().updateStreamExtraInfo(jsStr.toString());
                    if (swit) {
                        Log.e("更新流", "流更新成功");
                    }

                } else if (liveChatBean.getType().equals("9")) {


                    Log.e("有消息", zegoRoomMessage.content + "有消息");
                    LiveChatBean.ContentBean contentBean = liveChatBean.getContent();
                    // Type "9" loads a new auction product into the static pro_ fields, shows the
                    // start button and the price panel, and tells the room through
                    // sendMessge1("3"). btns1's handler then starts an auction for this pro_id.
                    pro_cover = contentBean.getPro_corver();
                    pro_productName = contentBean.getPro_productName();
                    pro_content = "";
                    pro_startPrice = contentBean.getPro_startPrice();
                    pro_markupPrice = contentBean.getPro_markupPrice();
                    pro_deposit = contentBean.getPro_deposit();
                    pro_id = contentBean.getPro_id();


                    btns1.setVisibility(View.VISIBLE);
                    pmview.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(contentBean.getPro_corver())
                            .error(R.drawable.mruser)
                            .into(ppimg1);
                    dqprice.setText("￥" + contentBean.getPro_startPrice());


                    sendMessge1("3");


                }

            }


        }
    }


    public static void streamUpdated(String msg) {
        //已经开始出流 流更新
        Log.e("附加json", msg);

        // msg must be the stream's extra-info JSON. Only inAuction and curremtMaxMoney are taken
        // from it, and each becomes null if the JSON lacks that key.
        Gson gson = new Gson();
        PmJsonBean pmJsonBean = gson.fromJson(msg, PmJsonBean.class);
        inAuction = pmJsonBean.getInAuction();
        curremtMaxMoney = pmJsonBean.getCurremtMaxMoney();


    }

    /* 结束*/
    @Override
    public void finish() {
        // super.finish() runs first. Only the forced-close path opens EndLiveActivity here,
        // passing endtime, the entry count in numbers and the summed gift count in giftnum.
        super.finish();
        if (liveEnded) {


            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS");
            endtime = TimeUtlis.fromDateStringToLong(format.format(new Date()));
            TimeUtlis.generateTime(endtime - starttime);

            Intent intent = new Intent(PublishActivityUI.this, EndLiveActivity.class);
            intent.putExtra("time", "" + endtime);
            intent.putExtra("persennum", "" + numbers);
            intent.putExtra("giftnum", "" + giftnum);
            startActivity(intent);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object event) {
        // Only the Integer 302 is acted on, by requesting bid records for pro_id again; other
        // events are ignored here.
        if (event instanceof Integer) {
            Integer eve = (Integer) event;
            if (eve == 302) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "select_auction_ranking");
                map.put("productId", pro_id);
                map.put("roomId", id);
                persenterimpl.posthttp("", map, JlBean.class);
            }


        }

    }

    public void endLive() {
        // The EndBean reply decides what follows: success opens EndLiveActivity and finishes,
        // while failure shows a toast and keeps the live running.
        HashMap<String, Object> map5 = MapUtlis.Map();
        map5.put("service", "update_live_price_sum");
        map5.put("id", id);
        persenterimpl.posthttp("", map5, EndBean.class);
    }


    @Override
    protected void onDestroy() {


        // Teardown order: preview and publishing stop before leaving the room, then the SDK is
        // released. The static chat list is cleared so that a later session starts empty.
        ZGPublishHelper.sharedInstance().stopPreviewView();//关闭预览
        ZGPublishHelper.sharedInstance().stopPublishing();//关闭推流
        ZGBaseHelper.sharedInstance().loginOutRoom();///离开房间
        //注销事件 销毁sdk
        ZGBaseHelper.sharedInstance().unInitZegoSDK();
        chatlist.clear();

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Brings the chat to its newest row when the activity comes back from the background.
        if (lv_comments != null) {
            if (userChatAdapter != null) {
                lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                Log.e("1", "onRestart: ");
            }

        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // The framework calls this overload only for activities whose persistableMode is
        // persistAcrossReboots. initview sets the keep-screen-on flag for the normal creation
        // path.
        super.onCreate(savedInstanceState, persistentState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void setmeyandata() {

        // filterlist1 holds the five beauty items in adapter order: the reset item, then the four
        // items that map to myflag 1 to 4. Each item carries two images.
        Filterbean filterbean = new Filterbean();
        filterbean.setFname("还原");
        filterbean.setImage(R.drawable.huanyuan);
        filterbean.setImage1(R.drawable.huanyuan1);


        Filterbean filterbean1 = new Filterbean();
        filterbean1.setFname("磨皮");
        filterbean1.setImage(R.drawable.mopi);
        filterbean1.setImage1(R.drawable.mopi1);


        Filterbean filterbean2 = new Filterbean();
        filterbean2.setFname("美白");
        filterbean2.setImage(R.drawable.meibai);
        filterbean2.setImage1(R.drawable.meibai1);


        Filterbean filterbean3 = new Filterbean();
        filterbean3.setFname("亮度");
        filterbean3.setImage(R.drawable.liangdu);
        filterbean3.setImage1(R.drawable.liangdu1);


        Filterbean filterbean4 = new Filterbean();
        filterbean4.setFname("锐化");
        filterbean4.setImage(R.drawable.reuihua);
        filterbean4.setImage1(R.drawable.ruihua1);


        filterlist1.add(filterbean);
        filterlist1.add(filterbean1);
        filterlist1.add(filterbean2);
        filterlist1.add(filterbean3);
        filterlist1.add(filterbean4);


        // filterlist holds 13 filters, one image each. Their positions, 0 to 12, match the
        // setFilter chain in meyan's handler.
        Filterbean filterbean5 = new Filterbean();
        filterbean5.setFname("原图");
        filterbean5.setImage(R.drawable.wu);


        Filterbean filterbean6 = new Filterbean();
        filterbean6.setFname("蓝调");
        filterbean6.setImage(R.drawable.landiao);


        Filterbean filterbean7 = new Filterbean();
        filterbean7.setFname("夜色");
        filterbean7.setImage(R.drawable.yese);


        Filterbean filterbean8 = new Filterbean();
        filterbean8.setFname("淡雅");
        filterbean8.setImage(R.drawable.danya);


        Filterbean filterbean9 = new Filterbean();
        filterbean9.setFname("哥特");
        filterbean9.setImage(R.drawable.gete);


        Filterbean filterbean10 = new Filterbean();
        filterbean10.setFname("光晕");
        filterbean10.setImage(R.drawable.guangyun);


        Filterbean filterbean11 = new Filterbean();
        filterbean11.setFname("青柠");
        filterbean11.setImage(R.drawable.qingning);


        Filterbean filterbean12 = new Filterbean();
        filterbean12.setFname("简洁");
        filterbean12.setImage(R.drawable.jianjie);


        Filterbean filterbean13 = new Filterbean();
        filterbean13.setFname("黑白");
        filterbean13.setImage(R.drawable.heibai);


        Filterbean filterbean14 = new Filterbean();
        filterbean14.setFname("老化");
        filterbean14.setImage(R.drawable.laohua);

        Filterbean filterbean15 = new Filterbean();
        filterbean15.setFname("浪漫");
        filterbean15.setImage(R.drawable.langman);

        Filterbean filterbean16 = new Filterbean();
        filterbean16.setFname("锐色");
        filterbean16.setImage(R.drawable.ruise);

        Filterbean filterbean17 = new Filterbean();
        filterbean17.setFname("酒红");
        filterbean17.setImage(R.drawable.jiuhong);

        filterlist.add(filterbean5);
        filterlist.add(filterbean6);
        filterlist.add(filterbean7);
        filterlist.add(filterbean8);
        filterlist.add(filterbean9);
        filterlist.add(filterbean10);
        filterlist.add(filterbean11);
        filterlist.add(filterbean12);
        filterlist.add(filterbean13);
        filterlist.add(filterbean14);
        filterlist.add(filterbean15);
        filterlist.add(filterbean16);
        filterlist.add(filterbean17);


        // Content and focus are set once here; meyan's handler shows the window later.
        popWindow5.setContentView(popview5);
        popWindow5.setFocusable(true);

        tab = popview5.findViewById(R.id.tab);
        seekbars = popview5.findViewById(R.id.seekbars);
        seekbarTitle = popview5.findViewById(R.id.ti);
        regz = popview5.findViewById(R.id.regz);


        recyclerView = popview5.findViewById(R.id.recycel);
        recyclerView1 = popview5.findViewById(R.id.recycel2);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(8));
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        linearLayoutManager1 = new LinearLayoutManager(this);
        recyclerView1.addItemDecoration(new SpaceItemDecoration(60));
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(linearLayoutManager1);


        // A zero indicator height hides the selected-tab line. The two labels added below are the
        // strings onTabSelected compares.
        tab.setSelectedTabIndicatorHeight(0);
        TabLayout.Tab tab1 = tab.newTab();
        tab1.setText("美颜");
        TabLayout.Tab tab2 = tab.newTab();
        tab2.setText("滤镜");
        tab.addTab(tab1);
        tab.addTab(tab2);

    }

    public static void numberd(Context context, int number, ZegoUserState[] userStateList, TextView tv_number) {
        for (ZegoUserState userState : userStateList) {//有人进入就是一个数组
            //updateFlag 1为进入 其他为离开

            Log.e("执行", "人数执行");


            // updateFlag 1 is an entry and raises both counters; any other value is a leave and
            // lowers only number. Example: three entries and then one leave show 2, while numbers
            // stays at 3.
            if (userState.updateFlag == 1) {
                numbers++;
                PublishActivityUI.number++;
                tv_number.setText("" + PublishActivityUI.number);
            } else {
                PublishActivityUI.number--;
                tv_number.setText("" + PublishActivityUI.number);
            }
        }

    }

    /**
     * Sends a room notice that carries only a type, the host's name, id and photo, and an empty
     * message. It is used with "5" when an auction starts.
     */
    public void sendMessge(String type) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("type", type);

            JSONObject content = new JSONObject();
            content.put("userName", shand1.getNickName());
            content.put("userId", shand1.getId());
            content.put("userLogo", shand1.getPhotoUrl());
            content.put("message", "");
            jsonObject1.put("content", content);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        IZegoRoomMessageCallback callback = new IZegoRoomMessageCallback() {
            @Override
            public void onSendRoomMessage(int errorCode, String roomMessageId, long seq) {

                if (errorCode == 0) {

                    Log.e("TAG", "onSendRoomMessage: 发送成功");
                } else {
                    Log.e("TAG", "onSendRoomMessage: 发送失败");
                }

            }
        };
        ZGBaseHelper.sharedInstance().getZegoLiveRoom()
                .sendRoomMessage(1, 1,
                        jsonObject1.toString(), callback);//将json对象传递给服务器。
    }

    /**
     * Static counterpart of sendMessge with a fixed message announcing a new product. It is sent
     * with type "3", which this class's receiver shows as a chat row.
     */
    public static void sendMessge1(String type) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("type", type);

            JSONObject content = new JSONObject();
            content.put("userName", shand1.getNickName());
            content.put("userId", shand1.getId());
            content.put("userLogo", shand1.getPhotoUrl());
            content.put("message", "主播加入了新的商品，请耐心等待~");
            jsonObject1.put("content", content);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        IZegoRoomMessageCallback callback = new IZegoRoomMessageCallback() {
            @Override
            public void onSendRoomMessage(int errorCode, String roomMessageId, long seq) {

                if (errorCode == 0) {

                    Log.e("TAG", "onSendRoomMessage: 发送成功");
                } else {
                    Log.e("TAG", "onSendRoomMessage: 发送失败");
                }

            }
        };
        ZGBaseHelper.sharedInstance().getZegoLiveRoom()
                .sendRoomMessage(1, 1,
                        jsonObject1.toString(), callback);//将json对象传递给服务器。
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors the close button: before publishing, back finishes directly, and afterwards
            // it goes through the same confirm and auction checks. It returns false without
            // calling super, so the default back handling does not run.
            if (boof) {
                if (flag == 3) {

                    if (booa) {
                        ColorDialog dialog = new ColorDialog(mContext);
                        dialog.setTitle("提示");
                        dialog.setTitleTextColor("#252528");
                        dialog.setContentText("              你确定要结束直播吗?");
                        dialog.setColor("#ffffff");
                        dialog.setContentTextColor("#252528");
                        dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                endLive();
                                dialog.dismiss();
                            }
                        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        if (boob) {
                            Toast.makeText(this, "请先结束拍卖", Toast.LENGTH_SHORT).show();

                        } else {
                            ColorDialog dialog = new ColorDialog(mContext);
                            dialog.setTitle("提示");
                            dialog.setTitleTextColor("#252528");
                            dialog.setContentText("               你确定要结束直播吗?");
                            dialog.setColor("#ffffff");
                            dialog.setContentTextColor("#252528");
                            dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    endLive();
                                    dialog.dismiss();
                                }
                            }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }

                } else {
                    ColorDialog dialog = new ColorDialog(mContext);
                    dialog.setTitle("提示");
                    dialog.setTitleTextColor("#252528");
                    dialog.setContentText("               你确定要结束直播吗?");
                    dialog.setColor("#ffffff");
                    dialog.setContentTextColor("#252528");
                    dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                            endLive();
                        }
                    }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }

            } else {

                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initData(int page) {
        // Auction products for room_num, ten per page. page is sent as an Integer, while limit is
        // the string "10".
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "query_auction_product");
        map.put("room_num", roomId);
        map.put("page", page);
        map.put("limit", "10");
        persenterimpl.posthttp("", map, PmListBean.class);
    }

}
