/*
 * Plays a live auction room and lays chat, gifts, rankings, bidding, payment and sharing on top of
 * the video. initview reads the intent extras, starts the room SDK through LiveUtlis and asks for
 * the gift catalog. initdata builds the popups and list adapters and sends the first ranking,
 * room-detail and leaderboard requests. initlisenter wires the buttons, which post more requests
 * through persenterimpl. Every server reply comes back to sucecess, which branches on the bean
 * type. Room callbacks from outside call the static methods (streamUpdated, startplay, upDated,
 * numberd, handleRecvRoomMsg), which work on static views, lists and adapters, so those must be
 * set by initview and initdata before any callback arrives.
 */
package com.ixritor.zlys.myactivity;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.GiftAdapter;
import com.ixritor.zlys.adapter.LiveJpadapter;
import com.ixritor.zlys.adapter.MyJbAdapter;
import com.ixritor.zlys.adapter.NumberAdapter;
import com.ixritor.zlys.adapter.Ph1adapter;
import com.ixritor.zlys.adapter.PmListAdapter;
import com.ixritor.zlys.adapter.UserAdapter;
import com.ixritor.zlys.adapter.UserChatAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.AddPmBean;
import com.ixritor.zlys.bean.ChatBean;
import com.ixritor.zlys.bean.CzMoneyBean;
import com.ixritor.zlys.bean.GiftJsonBean;
import com.ixritor.zlys.bean.GiftLbBean;
import com.ixritor.zlys.bean.GiftPhBean;
import com.ixritor.zlys.bean.Giftnumberbean;
import com.ixritor.zlys.bean.GiveGiftBean;
import com.ixritor.zlys.bean.IsGuanZhuBean;
import com.ixritor.zlys.bean.JlBean;
import com.ixritor.zlys.bean.JvBaoBean;
import com.ixritor.zlys.bean.LiveChatBean;
import com.ixritor.zlys.bean.PmJsonBean;
import com.ixritor.zlys.bean.PmListBean;
import com.ixritor.zlys.bean.ProductBean1;
import com.ixritor.zlys.bean.RommBean;
import com.ixritor.zlys.bean.ShareUtils;
import com.ixritor.zlys.bean.UpdataGz;
import com.ixritor.zlys.bean.UpdataGz1;
import com.ixritor.zlys.bean.WxShareBean;
import com.ixritor.zlys.bean.WxShareBean1;
import com.ixritor.zlys.bean.ZfBean;
import com.ixritor.zlys.bean.ZfBean1;
import com.ixritor.zlys.giftutli.GiftControl;
import com.ixritor.zlys.giftutli.widget.CustormAnim;
import com.ixritor.zlys.giftutli.widget.GiftModel;
import com.ixritor.zlys.livepakeg.LiveUtlis;
import com.ixritor.zlys.livepakeg.ZGBaseHelper;
import com.ixritor.zlys.livepakeg.ZGPlayHelper;
import com.ixritor.zlys.utils.Httputlis;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SoftKeyBoardListener;
import com.ixritor.zlys.utils.SpaceItemDecoration;
import com.ixritor.zlys.utils.XmlParseUtil;
import com.ixritor.zlys.wegiht.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for watching an auction stream. Product, price and host data are held in static fields
 * so the static room callbacks can read and change the state of the instance that is on screen.
 */
public class PmPlayActivityUI extends BaseActivity implements View.OnClickListener {
    /**
     * Room id sent to the server as the "roomId" parameter in ranking, bid, share and gift
     * requests; it is kept apart from roomId, which names the SDK room and stream.
     */
    static String Id;
    public static ImageView chujia;
    /**
     * Read when building each GiftModel: when it is true, a combo count is also set on the model
     * before loadGift.
     */
    private static boolean currentStart;
    static TextView dqprice;
    private static TextView from;
    private static GiftControl giftControl;
    static GiftModel giftModel;
    static Ph1adapter glSpadapter;
    static TextView hyjrtext;
    /**
     * Auction flag from the stream's extra JSON; "on" shows the product card and bid button, and
     * any other value hides them.
     */
    private static String inAuction;
    static LiveJpadapter liveJpadapter;
    private static RecyclerView lv_comments;
    static Context mContext;
    static FragmentManager manager;
    static TextView oneprice;
    static TextView paih;
    /**
     * Local media path from the intent; when it is non-null, startplay plays it with
     * zegoMediaPlayer instead of pulling the room stream, and upDated keeps the "host left" notice
     * hidden.
     */
    static String path;
    private static TextureView play_view;
    private static ImageView pmhead;
    private static TextView pmname;
    private static TextView pmprice;
    static RelativeLayout pmview;
    static TextView ppcontent;
    static ImageView ppimg;
    static ImageView ppimg1;
    static TextView ppprice;
    static RelativeLayout ppview;
    private static String pro_corver;
    private static String pro_deposit;
    private static String pro_id;
    private static String pro_markupPrice;
    private static String pro_productName;
    private static String pro_startPrice;
    static RelativeLayout redd;
    private static RelativeLayout rehy;
    static RelativeLayout reph;
    static RelativeLayout rephlb;
    static RelativeLayout rewsj;
    /**
     * SDK room and stream id from the intent; it is used to start, view and stop playback and as
     * room_num for the product list query.
     */
    static String roomId;
    static UserAdapter userAdapter;
    static UserChatAdapter userChatAdapter;
    private static ZegoMediaPlayer zegoMediaPlayer;
    private static String znickName;
    private static String zphotoUrl;
    /**
     * Bid records from the last JlBean reply, kept parallel to pmUserlist; index 0 is read as the
     * highest bid. The list is static, so streamUpdated can flag its first record when an auction
     * ends.
     */
    static ArrayList<JlBean.LiveAuctionRecordEntityListVoBean.LiveAuctionRecordEntityListBean> liveAuctionList = new ArrayList<>();
    /**
     * Current highest bid as text. It starts at "0", and while it is "0" or null, bid and deposit
     * requests send pro_startPrice instead. Example: with "0" and a start price of "100", the
     * request carries price "100".
     */
    private static String curremtMaxMone = "0";
    static ArrayList<GiftPhBean.IsguanzhuListvoBean> listgz = new ArrayList<>();
    /**
     * Viewer count shown in the count label. numberd changes it by one per user-state entry, and
     * onDestroy lowers it by one; it is static, so the value outlives a single activity instance.
     */
    static int number = 1;
    /**
     * Gift-record rows of the leaderboard; UserAdapter and the leaderboard popup read this list,
     * and it is refilled in place on every GiftPhBean reply so the adapters keep seeing the same
     * list object.
     */
    static ArrayList<GiftPhBean.LiveGiftRecListVoBean.LiveGiftRecEntityListBean> userlist = new ArrayList<>();
    static ArrayList<GiftPhBean.UserEntityListVoBean.UserEntityListBean> userlist1 = new ArrayList<>();
    /**
     * Chat rows shared by the local echo paths and the static message handler; UserChatAdapter is
     * bound to this list, and onDestroy clears it so a later instance starts with no old chat.
     */
    static ArrayList<ChatBean> chatlist = new ArrayList<>();
    TextView bfnumber;
    /**
     * Follow state for the host: true sends an unfollow on the next tap, false sends the follow
     * broadcast and then the follow request. It is set by IsGuanZhuBean and UpdataGz replies.
     */
    boolean boo;
    /**
     * Set after the first opening of the gift popup so the spacing decoration is added to the
     * reused RecyclerView once; adding it on every opening would stack the spacing.
     */
    boolean boo1;
    boolean boo2;
    /**
     * Tracks whether the quantity dropdown is open so a tap on the quantity row flips the arrow
     * icon; the dismiss listener in initdata resets it to false.
     */
    boolean boonumber;
    Button btn;
    private ImageView carmere;
    CenterLayoutManager centerLayoutManager;
    TextView content;
    EditText ed_chat;
    private ImageView gift;
    LinearLayout giftParent;
    TextView gmnumber;
    private Button guanzhu;
    ImageView head;
    private ImageView headimg;
    private RelativeLayout hideorshow;
    private ImageView jb;
    private ImageView kill;
    private RelativeLayout li;
    LinearLayoutManager linearLayoutManager1;
    private ImageView meyan;
    /**
     * Index of the chosen report reason in list2. It keeps its value across openings, so the last
     * choice stays highlighted.
     */
    int mposition1;
    MyJbAdapter myJbAdapter;
    TextView name;
    PopupWindow numberpopWindow;
    View numberview;
    ImageView numberxz;
    RelativeLayout phgb;
    String pic;
    PmListAdapter pmListAdapter;
    ImageView pmlb;
    PopupWindow popWindow, popWindow0, popWindow1, popWindow2, popWindow3, popWindow4, popWindow5, popWindow7;
    View popview, popview0, popview1, popview2, popview3, popview4, popview5, popview7;
    TextView pprice;
    RelativeLayout przwsj;
    ImageView qygfimg;
    TextView qygftext;
    RelativeLayout readd;
    XRecyclerView receclys;
    RelativeLayout refyf;
    RelativeLayout regb;
    private RelativeLayout rel;
    private RelativeLayout renumber;
    RelativeLayout reprlb;
    RelativeLayout rewsj1;
    private ImageView spimg;
    /**
     * Value of getTotalCount from the last product-list reply; onLoadMore compares page with it
     * and stops paging once page is no longer smaller.
     */
    int totalCount;
    private TextView usernumber;
    private RecyclerView userrecycel;
    private ImageView wxfx;
    String zbcover;
    String zbid;
    private TextView zbname;
    //推荐
    ArrayList<PmListBean.LiveAuctionProductListVoBean.ProductListBean> productListBeans = new ArrayList<>();
    /**
     * Current product-list page. It starts at 1, is reset to 1 on pull-to-refresh and is raised by
     * load-more; sucecess clears the list only when it is 1.
     */
    int page = 1;
    /**
     * Report reasons shown as a grid. The last entry ("自定义", custom) is treated specially: picking
     * it shows the free-text box.
     */
    ArrayList<String> list2 = new ArrayList<>();
    /**
     * Bidder profiles from the last JlBean reply; index 0 is the top bidder shown in the ranking
     * popup header, and an empty list shows the no-data view instead.
     */
    ArrayList<JlBean.UserEntityListVoBean.UserEntityListBean> pmUserlist = new ArrayList<>();
    /**
     * Gift quantity. It defaults to 1, is set from the quantity presets, and is multiplied by the
     * gift price for priceSum.
     */
    int num = 1;
    /**
     * Index of the chosen gift in listDatas; the send button, the gift JSON and the gift animation
     * all read it.
     */
    int mposition = 0;
    /**
     * Gift catalog filled by GiftLbBean replies; each reply is appended, not replaced.
     */
    private List<GiftLbBean.LiveGiftEntityListVoBean.LiveGiftEntitiesBean> listDatas = new ArrayList<>();
    /**
     * Share title from the intent; it is added to share requests only when non-null and is passed
     * as the share title.
     */
    String title1 = "";


    /**
     * Reads the views and intent extras, starts the room SDK and asks for the gift catalog. Fields
     * set here (mContext, the static views, roomId, path) must be in place before any static room
     * callback runs.
     */
    @Override
    public void initview() {
        // Posts 300 on the default bus; reEventBus in this class reacts only to 301, so nothing
        // here handles it.
        EventBus.getDefault().post(300);
        // Reasons are added in display order; the free-text case is found by position, so "自定义"
        // has to stay last.
        list2.add("不感兴趣");
        list2.add("标题夸张");
        list2.add("低俗色情");
        list2.add("过时新闻");
        list2.add("题文不符");
        list2.add("虚假谣言");
        list2.add("歧视诋毁");
        list2.add("广告软文");
        list2.add("内容缺失");
        list2.add("令人反感");
        list2.add("自定义");

        jb = findViewById(R.id.jb);
        from = findViewById(R.id.from);
        ppcontent = findViewById(R.id.ppcontent);
        ppprice = findViewById(R.id.ppprice);

        ppimg = findViewById(R.id.ppimg);
        ppview = findViewById(R.id.ppview);

        oneprice = findViewById(R.id.oneprice);
        dqprice = findViewById(R.id.dqprice);
        ppimg1 = findViewById(R.id.ppimg1);
        pmview = findViewById(R.id.pmview);
        manager = getSupportFragmentManager();
        // Saved statically so static handlers can load images and show dialogs; onDestroy sets it
        // to null.
        mContext = this;
        hyjrtext = findViewById(R.id.hyjrtext);
        paih = findViewById(R.id.paih);
        refyf = findViewById(R.id.refyf);
        readd = findViewById(R.id.readd);
        redd = findViewById(R.id.redh);
        qygftext = findViewById(R.id.qygftext);
        qygfimg = findViewById(R.id.qygfimg);
        pmlb = findViewById(R.id.pmlb);
        //聊天框
        ed_chat = findViewById(R.id.ed_chat);
        // The Done action on the keyboard fires the editor listener set in initdata, which calls
        // addchat.
        ed_chat.setImeOptions(EditorInfo.IME_ACTION_DONE);

        play_view = findViewById(R.id.play_view);
        headimg = findViewById(R.id.headimg);
        zbname = findViewById(R.id.zbname);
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
        chujia = findViewById(R.id.chujia);
        gift = findViewById(R.id.gift);
        hideorshow = findViewById(R.id.hideorshow);
        pmhead = findViewById(R.id.pmhead);
        pmname = findViewById(R.id.pmname);
        pmprice = findViewById(R.id.pmprice);
        guanzhu.setOnClickListener(this);

        //从活动中拿到数据
        Intent intent = getIntent();
        pic = intent.getStringExtra("pic");
        path = intent.getStringExtra("path");
        roomId = intent.getStringExtra("roomId");
        Id = intent.getStringExtra("Id");
        title1 = intent.getStringExtra("title");


        // Starts the room SDK with roomId given for both room arguments and usernumber as the
        // label for the viewer count.
        LiveUtlis.getInstance().initPublishiSdk(null, this, usernumber, roomId, roomId, "pull2");
        // Created up front so startplay can take the local-file branch whenever path is set.
        zegoMediaPlayer = new ZegoMediaPlayer();
        // Gift catalog request, page 1 with at most 30 items; the GiftLbBean reply is appended to
        // listDatas, and the progress shown next is dismissed by sucecess or error.
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "select_gift_list");
        map.put("limit", 30);
        map.put("page", "1");
        showProgress(PmPlayActivityUI.this);
        persenterimpl.posthttp("", map, GiftLbBean.class);
    }

    @Override
    public void persenter() {

    }

    /**
     * Wires the buttons. Most handlers show a popup built in initdata, then look up its inner
     * views and set their listeners again on every opening, so each handler uses the popup's
     * current content.
     */
    @Override
    public void initlisenter() {
        jb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report popup is refilled on each tap: a new MyJbAdapter over list2 and new
                // listeners, with the earlier mposition1 highlighted again at the end.
                popWindow0.setContentView(popview0);
                popWindow0.setFocusable(true);
                popWindow0.showAsDropDown(view, 0, 0);
                EditText ed_liuy = popview0.findViewById(R.id.ed_tc);
                RelativeLayout cha = popview0.findViewById(R.id.cha);
                Button btnj = popview0.findViewById(R.id.btn);
                RecyclerView recycelview11 = popview0.findViewById(R.id.recycelview);
                recycelview11.setLayoutManager(new GridLayoutManager(PmPlayActivityUI.this, 4));
                myJbAdapter = new MyJbAdapter(PmPlayActivityUI.this, list2);
                recycelview11.setAdapter(myJbAdapter);
                myJbAdapter.notifyDataSetChanged();
                cha.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow0.dismiss();
                    }
                });
                btnj.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Report request for the host in zbid, which is only filled after a
                        // RommBean reply.
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "increase_report_meg");
                        map.put("uuid", shand1.getAppLoginIdentity());
                        map.put("subjectId", zbid);
                        map.put("subjectType", "6");
                        // An empty text box means the chosen preset is sent; otherwise the typed
                        // text is. Example: picking index 3 with the box empty sends "过时新闻".
                        if (ed_liuy.getText().toString() == null || ed_liuy.getText().toString().equals("")) {
                            map.put("reportContent", list2.get(mposition1));
                        } else {
                            map.put("reportContent", "" + ed_liuy.getText().toString());
                        }
                        persenterimpl.posthttp("", map, JvBaoBean.class);
                        // Clears the box so the next opening does not resend old text.
                        ed_liuy.setText(null);
                        popWindow0.dismiss();
                    }
                });
                myJbAdapter.setOnItemclick(new MyJbAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {
                        mposition1 = position;
                        // Only the last index opens the text box; with eleven reasons that is
                        // index 10.
                        if (mposition1 == (list2.size() - 1)) {
                            ed_liuy.setVisibility(View.VISIBLE);
                        } else {
                            ed_liuy.setVisibility(View.GONE);
                        }
                        myJbAdapter.setColor(position);
                    }
                });
                myJbAdapter.setColor(mposition1);
            }
        });

        // Opens the product page in MyWebActivity with pro_id, which streamUpdated sets when an
        // auction is running.
        ppview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PmPlayActivityUI.this, MyWebActivity.class);
                intent.putExtra("weburl", "http://www.auction.example/mobile/v2/auction_shop_details.html?id=" + pro_id);
                startActivity(intent);
            }
        });
        // Closing the page ends the activity; onDestroy then stops playback and leaves the room.
        kill.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PmPlayActivityUI.this.finish();
            }
        });

        // Posts save_live_auction_record with type "2". When the reply carries type "2", sucecess
        // shows the deposit dialog instead of treating it as a bid.
        refyf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "save_live_auction_record");
                map.put("uuid", shand1.getAppLoginIdentity());
                map.put("roomId", Id);
                // Same price rule as every bid: start price while no bid is known, otherwise the
                // current highest bid. The server's reply price, not this value, becomes the new
                // curremtMaxMone.
                if (curremtMaxMone == null || curremtMaxMone.equals("0")) {
                    map.put("price", pro_startPrice);
                } else {
                    map.put("price", curremtMaxMone);
                }
                map.put("productId", pro_id);
                map.put("type", "2");
                persenterimpl.posthttp("", map, AddPmBean.class);
            }
        });

        // Posts save_live_auction_record with type "1". sucecess handles the reply as a bid: it
        // updates prices, refreshes the ranking and broadcasts a type "4" message.
        readd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "save_live_auction_record");
                map.put("uuid", shand1.getAppLoginIdentity());
                map.put("roomId", Id);
                if (curremtMaxMone == null || curremtMaxMone.equals("0")) {
                    map.put("price", pro_startPrice);
                } else {
                    map.put("price", curremtMaxMone);
                }
                map.put("productId", pro_id);
                map.put("type", "1");
                persenterimpl.posthttp("", map, AddPmBean.class);
            }
        });

        // Shows the host profile popup and asks for the room details again, so the RommBean reply
        // refreshes zbid, the counts and the follow state while the popup is open.
        headimg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "select_live_room_details");
                map.put("roomId", Id);
                persenterimpl.posthttp("", map, RommBean.class);
                popWindow.setContentView(popview);
                popWindow.setFocusable(true);
                popWindow.showAsDropDown(headimg, 0, 0);
                ImageView cha = popview.findViewById(R.id.cha);
                Button zy = popview.findViewById(R.id.zy);
                RelativeLayout regz = popview.findViewById(R.id.regz);
                TextView bfname = popview.findViewById(R.id.bfname);
                TextView gmname = popview.findViewById(R.id.gmname);
                // The two labels are set each time: "总收益" (total earnings) above bfnumber and
                // "关注量" (follower count) above gmnumber, which RommBean fills.
                bfname.setText("总收益");
                gmname.setText("关注量");
                cha.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow.dismiss();
                    }
                });
                // Same follow toggle as onClick for guanzhu. Unfollow is posted at once; follow
                // first adds a local chat line and broadcasts a type "2" room message, and the
                // follow request is posted only after that broadcast succeeds.
                btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (boo) {
                            final HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service", "update_the_attention");
                            map.put("user_id", shand1.getId());
                            map.put("subject_id", "" + zbid);
                            map.put("type", "3");
                            map.put("is_delete", "Y");
                            persenterimpl.posthttp("", map, UpdataGz.class);
                        } else {
                            ChatBean chatBean = new ChatBean();
                            chatBean.setUserhead(shand1.getPhotoUrl());
                            chatBean.setUsername(shand1.getNickName());
                            chatBean.setContent("关注了主播");
                            chatBean.setType(1);
                            chatlist.add(chatBean);
                            // Notifies just the new last row, then posts the scroll so it runs
                            // after the insert has been laid out.
                            userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                            lv_comments.post(new Runnable() {
                                @Override
                                public void run() {
                                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                                }
                            });
                            JSONObject jj = new JSONObject();
                            try {
                                jj.put("type", "2");
                                JSONObject jj1 = new JSONObject();
                                jj1.put("userName", shand1.getNickName());
                                jj1.put("userId", shand1.getId());
                                jj1.put("userLogo", shand1.getPhotoUrl());
                                jj1.put("message", "关注了主播");
                                jj.put("content", jj1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, jj.toString(), new IZegoRoomMessageCallback() {
                                @Override
                                public void onSendRoomMessage(int errorCode, String roomId, long messageId) {
                                    // errorCode 0 is success; on failure only a log line is
                                    // written, so the follow is not recorded on the server
                                    // although the local chat line was already added.
                                    if (errorCode == 0) {
                                        HashMap<String, Object> map1 = MapUtlis.Map();
                                        map1.put("service", "update_the_attention");
                                        map1.put("user_id", shand1.getId());
                                        map1.put("subject_id", "" + zbid);
                                        map1.put("type", "3");
                                        map1.put("is_delete", "N");
                                        persenterimpl.posthttp("", map1, UpdataGz.class);
                                    } else {
                                        Log.e("TAG", "onSendRoomMessage: 发送失败");
                                    }
                                }
                            });

                        }
                    }
                });
                zy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PmPlayActivityUI.this, GrzyZhenActivity.class);
                        intent.putExtra("id", zbid);
                        startActivity(intent);
                        popWindow.dismiss();
                    }
                });
                regz.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        });

        // Share sheet. The two targets differ only in share_location ("1" or "2") and reply class,
        // which sucecess maps to share scene 0 or 1.
        wxfx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow1.setContentView(popview1);
                popWindow1.setFocusable(true);
                popWindow1.showAtLocation(wxfx, Gravity.BOTTOM, 0, 0);
                ImageView wx = popview1.findViewById(R.id.iv_share_wx);
                ImageView pyq = popview1.findViewById(R.id.iv_share_wx_circle);
                Button cancle = popview1.findViewById(R.id.btn_cancel);
                RelativeLayout hy = popview1.findViewById(R.id.hy);
                RelativeLayout pyqy = popview1.findViewById(R.id.pyq);
                RelativeLayout makeUpGifts = popview1.findViewById(R.id.closfx);
                makeUpGifts.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow1.dismiss();
                    }
                });
                hy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow1.dismiss();
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "create_share_new");
                        map.put("uuid", shand1.getAppLoginIdentity());
                        map.put("subject_id", Id);
                        map.put("type", "9");
                        // The title is optional; a null title1 leaves the key out of the request.
                        if (title1 != null) {
                            map.put("title", title1);
                        }
                        map.put("share_location", "1");
                        persenterimpl.posthttp("", map, WxShareBean.class);
                        // The progress spinner is dismissed by sucecess or error when the share
                        // reply arrives.
                        showProgress(PmPlayActivityUI.this);
                        popWindow1.dismiss();
                    }
                });
                pyqy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "create_share_new");
                        map.put("uuid", shand1.getAppLoginIdentity());
                        map.put("subject_id", Id);
                        map.put("type", "9");
                        if (title1 != null) {
                            map.put("title", title1);
                        }
                        map.put("share_location", "2");
                        persenterimpl.posthttp("", map, WxShareBean1.class);
                        showProgress(PmPlayActivityUI.this);
                        popWindow1.dismiss();

                    }
                });
                cancle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow1.dismiss();
                    }
                });
            }
        });
        listDatas = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        GiftAdapter adapter = new GiftAdapter((List<GiftLbBean.LiveGiftEntityListVoBean.LiveGiftEntitiesBean>) null, this);
        // Gift panel. Every opening builds a new GiftAdapter over listDatas, resets the selection
        // to the first gift and fills the quantity presets again; num is not reset, so the last
        // quantity carries over.
        gift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                numberpopWindow.setContentView(numberview);
                numberpopWindow.setFocusable(true);
                RecyclerView viewn = numberview.findViewById(R.id.number_recyview);
                popWindow2.setContentView(popview2);
                popWindow2.setFocusable(true);
                popWindow2.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                RecyclerView recycel = popview2.findViewById(R.id.recycel);
                Button song = popview2.findViewById(R.id.song);
                Button chongzhi = popview2.findViewById(R.id.chongzhi);
                final TextView giftnumber = popview2.findViewById(R.id.giftnumber);
                giftnumber.setText("" + num);
                GridLayoutManager giftLayoutManager = new GridLayoutManager(PmPlayActivityUI.this, 2);
                giftLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                recycel.setLayoutManager(giftLayoutManager);
                // The panel's RecyclerView is reused, so the spacing decoration is added only on
                // the first opening.
                if (!boo1) {
                    recycel.addItemDecoration(new SpaceItemDecoration(10));
                }
                boo1 = true;
                final GiftAdapter adapter = new GiftAdapter(listDatas, PmPlayActivityUI.this);
                recycel.setAdapter(adapter);
                adapter.setOnItemclick(new GiftAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {
                        adapter.setColor(position);
                        mposition = position;
                    }
                });
                // The first gift is highlighted and selected on each opening, matching mposition
                // 0.
                adapter.setColor(0);
                mposition = 0;
                numberxz = (ImageView) popview2.findViewById(R.id.numberxz);
                RelativeLayout rx = popview2.findViewById(R.id.layout_gift);
                rx.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the quantity dropdown below the row. A tap while it is open only
                        // flips the icon; the dropdown itself closes on an outside tap through its
                        // dismiss listener.
                        if (boonumber) {
                            numberxz.setImageResource(R.drawable.dwon);
                            boonumber = false;
                        } else {
                            numberxz.setImageResource(R.drawable.up);
                            numberpopWindow.showAsDropDown(rx, 0, -10);
                            boonumber = true;
                        }

                    }
                });
                song.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With an empty catalog, mposition 0 is already out of range, so nothing
                        // is sent.
                        if (mposition >= listDatas.size()) {
                            return;
                        }
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "insert_live_gift_rec");
                        //uuid
                        map.put("uuid", "" + shand1.getAppLoginIdentity());
                        //礼物id
                        map.put("giftId", "" + listDatas.get(mposition).getId());
                        //送出礼物数量
                        map.put("number", "" + num);
                        // Total price = quantity × gift amount. Example: num 66 and amount "2.5"
                        // give "165.0", because the double is turned into text with its decimal
                        // part.
                        map.put("priceSum", "" + (num * Double.parseDouble(listDatas.get(mposition).getAmount())));

                        map.put("roomId", "" + Id);

                        map.put("accepter", shand1.getId());

                        map.put("photoUrl", shand1.getPhotoUrl());

                        // The GiveGiftBean reply triggers the gift broadcast and animation in
                        // sucecess.
                        showProgress(PmPlayActivityUI.this);
                        persenterimpl.posthttp("", map, GiveGiftBean.class);
                    }
                });
                // Quantity presets, largest first, so list position 0 is 1314 and position 6 is 1.
                final ArrayList<Giftnumberbean> giftnumberbeans = new ArrayList<>();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PmPlayActivityUI.this);
                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                viewn.setLayoutManager(linearLayoutManager);
                Giftnumberbean m1314 = new Giftnumberbean();
                m1314.setCount("1314");
                m1314.setNumbername("一生一世");

                Giftnumberbean m520 = new Giftnumberbean();
                m520.setCount("520");
                m520.setNumbername("我爱你");

                Giftnumberbean m0188 = new Giftnumberbean();
                m0188.setCount("188");
                m0188.setNumbername("要抱抱");

                Giftnumberbean m66 = new Giftnumberbean();
                m66.setCount("66");
                m66.setNumbername("一切顺利");

                Giftnumberbean m30 = new Giftnumberbean();
                m30.setCount("30");
                m30.setNumbername("想你");

                Giftnumberbean m10 = new Giftnumberbean();
                m10.setCount("10");
                m10.setNumbername("十全十美");

                Giftnumberbean m1 = new Giftnumberbean();
                m1.setCount("1");
                m1.setNumbername("一心一意");

                giftnumberbeans.add(m1314);
                giftnumberbeans.add(m520);
                giftnumberbeans.add(m0188);
                giftnumberbeans.add(m66);
                giftnumberbeans.add(m30);
                giftnumberbeans.add(m10);
                giftnumberbeans.add(m1);
                final NumberAdapter numberAdapter = new NumberAdapter(giftnumberbeans, PmPlayActivityUI.this);
                viewn.setAdapter(numberAdapter);
                // Picking a preset sets num from its count text and closes the dropdown. Example:
                // position 1 gives num 520.
                numberAdapter.setOnItemclick(new NumberAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {
                        numberAdapter.setColor(position);
                        numberpopWindow.dismiss();
                        num = Integer.parseInt(giftnumberbeans.get(position).getCount());
                        giftnumber.setText("" + num);
                    }
                });
                final List<CzMoneyBean> liMoneyBeans = new ArrayList<>();
                CzMoneyBean czMoneyBean = new CzMoneyBean();
                czMoneyBean.setPrice(1.00);
                czMoneyBean.setXnmoney(7);
                CzMoneyBean czMoneyBean1 = new CzMoneyBean();
                czMoneyBean1.setPrice(30.00);
                czMoneyBean1.setXnmoney(210);
                CzMoneyBean czMoneyBean2 = new CzMoneyBean();
                czMoneyBean2.setPrice(98.00);
                czMoneyBean2.setXnmoney(688);
                liMoneyBeans.add(czMoneyBean);
                liMoneyBeans.add(czMoneyBean1);
                liMoneyBeans.add(czMoneyBean2);
                liMoneyBeans.add(czMoneyBean);
                liMoneyBeans.add(czMoneyBean1);
                liMoneyBeans.add(czMoneyBean2);
                // Recharge opens a web page; the gift panel stays open behind it.
                chongzhi.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PmPlayActivityUI.this, MyWebActivity.class);
                        intent.putExtra("weburl", "http://www.auction.example/mobile/v2/gold_deposits.html");
                        startActivity(intent);
                    }
                });
            }
        });

        // Bid ranking popup. With bidders present it makes liveJpadapter (static, so JlBean
        // replies and streamUpdated can notify it) over liveAuctionList and pmUserlist; with none
        // it shows the no-data view.
        chujia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow3.setContentView(popview3);
                popWindow3.setFocusable(true);
                popWindow3.showAtLocation(chujia, Gravity.BOTTOM, 0, 0);
                LinearLayout clos = popview3.findViewById(R.id.clos);
                RecyclerView recycel = popview3.findViewById(R.id.recycel);
                recycel.setLayoutManager(new LinearLayoutManager(PmPlayActivityUI.this));
                // pmUserlist decides between list and no-data view; a later JlBean reply also
                // toggles rewsj1 while the popup is open.
                if (pmUserlist.size() > 0) {
                    liveJpadapter = new LiveJpadapter(liveAuctionList, pmUserlist, PmPlayActivityUI.this);
                    recycel.setAdapter(liveJpadapter);
                    liveJpadapter.setOnItmClick(new LiveJpadapter.OnItmClick() {
                        @Override
                        public void setData(int position) {
                            popWindow3.dismiss();

                        }

                        @Override
                        public void setData1(int position) {
                            popWindow3.dismiss();

                        }
                    });
                } else {
                    rewsj1.setVisibility(View.VISIBLE);
                }

                clos.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow3.dismiss();
                    }
                });


            }
        });

        // Gift leaderboard popup; the adapter reads the three lists that GiftPhBean replies refill
        // in place, and phgb, looked up in initdata, closes it.
        renumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow4.setContentView(popview4);
                popWindow4.setFocusable(true);
                popWindow4.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                TextView tilte = popview4.findViewById(R.id.tilte);
                RecyclerView recycel = popview4.findViewById(R.id.recycel);
                recycel.setLayoutManager(new LinearLayoutManager(PmPlayActivityUI.this));
                Ph1adapter phadapter1 = new Ph1adapter(userlist, userlist1, listgz, PmPlayActivityUI.this);
                recycel.setAdapter(phadapter1);
                phadapter1.setOnItmClick(new Ph1adapter.OnItmClick() {
                    @Override
                    public void setData(int position) {
                        popWindow3.dismiss();
                    }

                    @Override
                    public void setData1(int position) {
                        popWindow3.dismiss();
                    }
                });
                phgb.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow4.dismiss();
                    }
                });

            }
        });


    }


    /**
     * Inflates the popups and pulls out their inner views, sets up the product list with paging,
     * the viewer strip, the chat list and the keyboard hooks, and sends the first ranking,
     * room-detail and leaderboard requests.
     */
    @Override
    public void initdata() {
        popview0 = LayoutInflater.from(this).inflate(R.layout.jbpopwindow, null);
        popWindow0 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow0.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow0.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        // Hardware decoding is switched on for this screen and switched off again in onDestroy.
        ZegoLiveRoom.requireHardwareDecoder(true);
        //礼物
        giftParent = (LinearLayout) findViewById(R.id.ll_gift_parent);
        // Gift animation controller bound to the gift area; both the local send path and received
        // gift messages feed it through loadGift.
        giftControl = new GiftControl(this);
        giftControl.setGiftLayout(giftParent, 3)
                .setHideMode(false)
                .setCustormAnim(new CustormAnim());
        //充值
        popview7 = LayoutInflater.from(PmPlayActivityUI.this).inflate(R.layout.chongzhipopwindow, null);
        popWindow7 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow7.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow7.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //礼物数量
        numberview = LayoutInflater.from(this).inflate(R.layout.number_popwind, null);
        // The quantity dropdown has a fixed size in pixels, 360 wide and 420 high.
        numberpopWindow = new PopupWindow(numberview, 360, 420);
        popview4 = LayoutInflater.from(this).inflate(R.layout.phpopwindow, null);
        popview3 = LayoutInflater.from(this).inflate(R.layout.jjppopwindow, null);
        //拍卖推荐
        popview5 = LayoutInflater.from(this).inflate(R.layout.pmztppopwindow, null);
        popWindow3 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow4 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow4.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow4.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow5 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow5.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow5.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //个人资料
        popview = LayoutInflater.from(this).inflate(R.layout.livepopwindow, null);
        popWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popview1 = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        popWindow1 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow1.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popview2 = LayoutInflater.from(this).inflate(R.layout.gift_layout, null);
        popWindow2 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // Inner views are looked up once here so sucecess and the static handlers can update them
        // while the popups are closed: rewsj and rephlb by leaderboard replies, rewsj1, content,
        // pprice and spimg by ranking replies, btn and name by room and follow replies.
        phgb = popview4.findViewById(R.id.phgb);
        content = popview3.findViewById(R.id.content);
        pprice = popview3.findViewById(R.id.pprice);
        spimg = popview3.findViewById(R.id.spimg);
        rewsj1 = (RelativeLayout) popview3.findViewById(R.id.rewsj1);
        rewsj = (RelativeLayout) popview4.findViewById(R.id.rewsj);
        reph = popview4.findViewById(R.id.reph);
        rephlb = popview4.findViewById(R.id.rephlb);
        btn = popview.findViewById(R.id.btn);
        name = popview.findViewById(R.id.name);
        //拍卖
        reprlb = popview5.findViewById(R.id.reprlb);
        przwsj = popview5.findViewById(R.id.przwsj);
        regb = popview5.findViewById(R.id.regb);
        receclys = popview5.findViewById(R.id.recycel);
        // Auction product list bound to productListBeans; PmListBean replies change the list and
        // notify pmListAdapter.
        receclys.setLayoutManager(new LinearLayoutManager(PmPlayActivityUI.this));
        receclys.addItemDecoration(new SpaceItemDecoration(13));
        pmListAdapter = new PmListAdapter(productListBeans, PmPlayActivityUI.this);
        receclys.setAdapter(pmListAdapter);
        pmListAdapter.setOnItmClick(new PmListAdapter.OnItmClick() {
            @Override
            public void setData(int position) {

            }

            @Override
            public void setData1(int position) {

            }
        });
        regb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow5.dismiss();
            }
        });
        // Opens the product list and asks for the current page; page is not reset here, so a
        // reopen after loading more pages asks for the last page again.
        pmlb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                initData(page);
                popWindow5.setContentView(popview5);
                popWindow5.setFocusable(true);
                popWindow5.showAtLocation(pmlb, Gravity.BOTTOM, 0, 0);

            }
        });
        receclys.setLoadingMoreEnabled(true);
        receclys.setPullRefreshEnabled(true);
        // Pull-to-refresh restarts at page 1; load-more adds one while page < totalCount. Example:
        // totalCount 3 and page 3 stops paging, ends both loading states and shows "暂无更多商品" (no
        // more items).
        receclys.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(page);
                System.out.println("===page刷==" + page);
            }

            @Override
            public void onLoadMore() {
                if (page < totalCount) {
                    page++;
                    initData(page);
                } else {
                    receclys.refreshComplete();
                    receclys.loadMoreComplete();
                    Toast.makeText(PmPlayActivityUI.this, "暂无更多商品", Toast.LENGTH_SHORT).show();
                }
                System.out.println("===page加==" + page);
            }
        });
        //拍卖弹框
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "select_auction_ranking");
        map.put("roomId", Id);
        map.put("productId", pro_id);
        persenterimpl.posthttp("", map, JlBean.class);
        //个人信息
        HashMap<String, Object> map1 = MapUtlis.Map();
        map1.put("service", "select_live_room_details");
        map1.put("roomId", Id);
        persenterimpl.posthttp("", map1, RommBean.class);
        //排行

        HashMap<String, Object> map2 = MapUtlis.Map();
        map2.put("service", "select_live_ranging");
        map2.put("roomId", Id);
        map2.put("uuid", shand1.getAppLoginIdentity());
        persenterimpl.posthttp("", map2, GiftPhBean.class);

        head = popview.findViewById(R.id.head);
        bfnumber = popview.findViewById(R.id.bfnumber);
        gmnumber = popview.findViewById(R.id.gmnumber);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PmPlayActivityUI.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userrecycel.setLayoutManager(layoutManager);
        // The viewer strip shows userlist; a tap opens that user's profile by getUserId.
        userAdapter = new UserAdapter(userlist, this);
        userrecycel.setAdapter(userAdapter);
        userAdapter.setOnItemclick(new UserAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {
                Intent intent = new Intent(PmPlayActivityUI.this, GrzyZhenActivity.class);
                intent.putExtra("id", userlist.get(position).getUserId());
                startActivity(intent);
            }
        });

        //聊天室
        ChatBean chatBean = new ChatBean();
        chatBean.setBeiyong("星河直播倡导文明直播,诚信交易,将会对内容进行24小时巡查.任何传播违法、违规、低俗、暴力等不良信息将会停封账号。");
        chatBean.setType(2);
        chatlist.add(chatBean);
        linearLayoutManager1 = new LinearLayoutManager(PmPlayActivityUI.this);
        lv_comments.setLayoutManager(linearLayoutManager1);
        userChatAdapter = new UserChatAdapter(chatlist, PmPlayActivityUI.this);
        lv_comments.setAdapter(userChatAdapter);

        userChatAdapter.setOnItemclick(new UserChatAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {

            }
        });

        // Any editor action sends the typed text; returning false leaves the action unconsumed, so
        // the default Done handling still runs.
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
                // When the keyboard closes, the chat scrolls to the last row, which may have been
                // added while the keyboard covered the list.
                lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);


            }
        });
        // Resets the arrow and boonumber whenever the dropdown closes, including outside taps, so
        // the next tap on the row opens it again.
        numberpopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                numberxz.setImageResource(R.drawable.dwon);
                boonumber = false;
            }
        });
    }


    /**
     * Asks for one page of up to 10 auction products for the SDK room id; the PmListBean reply is
     * merged in sucecess according to page.
     */
    public void initData(int page) {
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "query_auction_product");
        map.put("room_num", roomId);
        map.put("page", page);
        map.put("limit", "10");
        persenterimpl.posthttp("", map, PmListBean.class);
    }


    /**
     * Only guanzhu is registered with this listener, so the switch has that single case.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.guanzhu:
                //已经关注
                if (boo) {
                    final HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "update_the_attention");
                    map.put("user_id", shand1.getId());
                    map.put("subject_id", "" + zbid);
                    map.put("type", "3");
                    map.put("is_delete", "Y");
                    persenterimpl.posthttp("", map, UpdataGz.class);
                } else {
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserhead(shand1.getPhotoUrl());
                    chatBean.setUsername(shand1.getNickName());
                    chatBean.setContent("关注了主播");
                    chatBean.setType(1);
                    chatlist.add(chatBean);
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.post(new Runnable() {
                        @Override
                        public void run() {
                            lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                        }
                    });
                    JSONObject jj = new JSONObject();
                    try {
                        jj.put("type", "2");
                        JSONObject jj1 = new JSONObject();
                        jj1.put("userName", shand1.getNickName());
                        jj1.put("userId", shand1.getId());
                        jj1.put("userLogo", shand1.getPhotoUrl());
                        jj1.put("message", "关注了主播");
                        jj.put("content", jj1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The follow request is posted only inside the success callback, so a failed
                    // broadcast leaves the server follow state unchanged.
                    ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, jj.toString(), new IZegoRoomMessageCallback() {
                        @Override
                        public void onSendRoomMessage(int errorCode, String roomId, long messageId) {
                            if (errorCode == 0) {
                                HashMap<String, Object> map1 = MapUtlis.Map();
                                map1.put("service", "update_the_attention");
                                map1.put("user_id", shand1.getId());
                                map1.put("subject_id", "" + zbid);
                                map1.put("type", "3");
                                map1.put("is_delete", "N");
                                persenterimpl.posthttp("", map1, UpdataGz.class);
                            } else {
                                Log.e("TAG", "onSendRoomMessage: 发送失败");
                            }
                        }
                    });


                }
                break;

        }
    }


    /**
     * Single reply handler. Each bean type has its own independent check, and the progress spinner
     * is dismissed first for every reply.
     */
    @Override
    public void sucecess(Object object) {
        dismissProgress(PmPlayActivityUI.this);
        if (object instanceof PmListBean) {
            PmListBean mb = (PmListBean) object;
            if (mb.getIs_success().equals("S")) {
                totalCount = Integer.parseInt(mb.getTotalCount());
                receclys.refreshComplete();
                receclys.loadMoreComplete();
                // Page 1 replaces the list (refresh); later pages append to it.
                if (page == 1) {
                    productListBeans.clear();
                }
                productListBeans.addAll(mb.getLiveAuctionProductListVo().getProductList());
                // The empty view follows the merged list size, not the size of this page.
                if (productListBeans.size() > 0) {
                    przwsj.setVisibility(View.GONE);
                } else {
                    przwsj.setVisibility(View.VISIBLE);
                }
                pmListAdapter.notifyDataSetChanged();
            }
        }
        if (object instanceof JvBaoBean) {
            JvBaoBean jvBaoBean = (JvBaoBean) object;
            Toast.makeText(this, jvBaoBean.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Replaces both ranking lists in place. Whenever pmUserlist is non-empty, index 0 of
        // liveAuctionList is read for the top price, so the two lists are expected to be filled
        // together.
        if (object instanceof JlBean) {
            JlBean mb = (JlBean) object;
            if (mb.getIs_success().equals("S")) {
                pmUserlist.clear();
                liveAuctionList.clear();
                pmUserlist.addAll(mb.getUserEntityListVo().getUserEntityList());
                liveAuctionList.addAll(mb.getLiveAuctionRecordEntityListVo().getLiveAuctionRecordEntityList());
                // liveJpadapter exists only after the ranking popup has been opened once.
                if (liveJpadapter != null) {
                    liveJpadapter.notifyDataSetChanged();
                }
                if (pmUserlist.size() > 0) {
                    rewsj1.setVisibility(View.GONE);
                    content.setText("" + pmUserlist.get(0).getNickName());
                    pprice.setText("最高价:  ￥" + liveAuctionList.get(0).getPrice());
                    Glide.with(PmPlayActivityUI.this).load(pmUserlist.get(0).getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(spimg);
                } else {
                    rewsj1.setVisibility(View.VISIBLE);

                }
            }
        }
        // Payment type 1 reply: the order data is passed to zfUtil.wxzfMethod1; a non-"S" status
        // only toasts "支付失败" (payment failed).
        if (object instanceof ZfBean) {
            final ZfBean zfBean = (ZfBean) object;
            if (zfBean.getIs_success().equals("S")) {
                zfUtil.wxzfMethod1(zfBean.getData());
            } else {
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Payment type 2 reply: the data goes to zfUtil.zfbmethod with this activity.
        if (object instanceof ZfBean1) {
            final ZfBean1 zfBean1 = (ZfBean1) object;
            if (zfBean1.getIs_success().equals("S")) {
                zfUtil.zfbmethod(zfBean1.getData(), this);
            } else {
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }


        // A type "2" reply comes from the deposit button and opens the deposit confirmation; any
        // other type comes from a bid and updates the display.
        if (object instanceof AddPmBean) {
            AddPmBean addPmBean = (AddPmBean) object;
            if (addPmBean.getIs_success().equals("S")) {
                if (addPmBean.getType().equals("2")) {
                    ColorDialog dialog = new ColorDialog(PmPlayActivityUI.this);
                    dialog.setTitle("提示");
                    dialog.setTitleTextColor("#252528");
                    // The dialog names pro_deposit and warns that the deposit is kept if the won
                    // order is not completed.
                    dialog.setContentText("是否支付" + pro_deposit + "元押金?若是中拍后没有完成订单,平台将不会退回押金!");
                    dialog.setColor("#ffffff");
                    dialog.setContentTextColor("#252528");
                    dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            View inflate = LayoutInflater.from(PmPlayActivityUI.this).inflate(R.layout.zflayout, null);
                            final PopupWindow popWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                            popWindow.setContentView(inflate);
                            popWindow.setOutsideTouchable(true);
                            RelativeLayout wx = inflate.findViewById(R.id.wxx);
                            RelativeLayout zfb = inflate.findViewById(R.id.wxxx);
                            TextView qxx = inflate.findViewById(R.id.qxx);

                            // payType "1" leads to a ZfBean reply and payType "2" to a ZfBean1
                            // reply; both send product name, cover, room and product id.
                            wx.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HashMap<String, Object> map = MapUtlis.Map();
                                    map.put("service", "save_auction_price_order");
                                    map.put("uuid", shand1.getAppLoginIdentity());
                                    map.put("productName", pro_productName);
                                    map.put("productPic", pro_corver);
                                    map.put("payType", "1");
                                    map.put("roomId", Id);
                                    map.put("productId", pro_id);
                                    persenterimpl.posthttp("", map, ZfBean.class);
                                    popWindow.dismiss();
                                }
                            });
                            zfb.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HashMap<String, Object> map = MapUtlis.Map();
                                    map.put("service", "save_auction_price_order");
                                    map.put("uuid", shand1.getAppLoginIdentity());
                                    map.put("productName", pro_productName);
                                    map.put("productPic", pro_corver);
                                    map.put("payType", "2");
                                    map.put("productId", pro_id);
                                    map.put("roomId", Id);
                                    persenterimpl.posthttp("", map, ZfBean1.class);
                                    popWindow.dismiss();
                                }
                            });
                            qxx.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popWindow.dismiss();
                                }
                            });


                            // Shown at the bottom of this window, raised 650 pixels.
                            popWindow.showAtLocation(PmPlayActivityUI.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 650);
                            dialog.dismiss();
                        }
                    }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // The price in the server's reply becomes the new highest bid, so later bids
                    // and sendMessge use it.
                    curremtMaxMone = addPmBean.getPrice();
                    dqprice.setText("￥" + curremtMaxMone);
                    pmprice.setText("￥" + curremtMaxMone);
                    Glide.with(PmPlayActivityUI.this).load(shand1.getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(pmhead);
                    pmname.setText(shand1.getNickName() + "    出价");
                    // Refreshes the ranking so the popup and header show this bid.
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "select_auction_ranking");
                    map.put("productId", pro_id);
                    map.put("roomId", Id);
                    persenterimpl.posthttp("", map, JlBean.class);
                    // Broadcasts a type "4" bid message; other viewers handle it in
                    // handleRecvRoomMsg and this client adds its own chat line on send success.
                    sendMessge("4");
                    redd.setVisibility(View.VISIBLE);
                    // Banner floats 200 pixels up while fading from 1 to 0 over 2000 ms, and is
                    // hidden when the animation ends.
                    AnimationSet animationSet = new AnimationSet(true);
                    AlphaAnimation alpha = new AlphaAnimation(1, 0);
                    alpha.setDuration(2000);
                    TranslateAnimation trans = new TranslateAnimation(0, 0, 0, -200);
                    trans.setFillAfter(true);
                    trans.setDuration(2000);
                    animationSet.addAnimation(trans);
                    animationSet.addAnimation(alpha);
                    redd.startAnimation(animationSet);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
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
                }

            }


        }
        if (object instanceof WxShareBean) {
            WxShareBean wxShareBean = (WxShareBean) object;
            if (wxShareBean.getIs_success().equals("S")) {
                // With no image in the intent, the host photo from the room details is used.
                if (pic == null) {
                    pic = zbcover;
                }
                // Share built from the base page address plus the reply's long URL; scene 0 for
                // the friend target, 1 for the other.
                ShareUtils.getInstance().shareUrlToWx("http://www.auction.example/mobile/v2/" + wxShareBean.getLongUrl(), title1, "拍卖分享", pic, 0, null);

            }

        }
        if (object instanceof WxShareBean1) {
            WxShareBean1 wxShareBean1 = (WxShareBean1) object;
            if (wxShareBean1.getIs_success().equals("S")) {
                if (pic == null) {
                    pic = zbcover;
                }
                ShareUtils.getInstance().shareUrlToWx("http://www.auction.example/mobile/v2/" + wxShareBean1.getLongUrl(), title1, "拍卖分享", pic, 1, null);

            }

        }

        // Leaderboard reply: the three lists are cleared and refilled in place, then the strip
        // and, if present, glSpadapter are notified.
        if (object instanceof GiftPhBean) {
            GiftPhBean giftPhBean = (GiftPhBean) object;
            if (giftPhBean.getIs_success().equals("S")) {
                userlist1.clear();
                userlist.clear();
                listgz.clear();
                userlist1.addAll(giftPhBean.getUserEntityListVo().getUserEntityList());
                userlist.addAll(giftPhBean.getLiveGiftRecListVo().getLiveGiftRecEntityList());
                listgz.addAll(giftPhBean.getIsguanzhuListvo());
                userAdapter.notifyDataSetChanged();
                if (glSpadapter != null) {
                    glSpadapter.notifyDataSetChanged();
                }
                // The no-data view depends only on userlist, the gift-record rows.
                if (userlist.size() == 0) {
                    rewsj.setVisibility(View.VISIBLE);
                    rephlb.setVisibility(View.GONE);
                } else {
                    rewsj.setVisibility(View.GONE);
                    rephlb.setVisibility(View.VISIBLE);
                }
            } else {
                // On a failed reply the old lists stay; the no-data view is forced only when
                // userlist1 is empty, and the server message is toasted.
                if (userlist1.size() == 0) {
                    rewsj.setVisibility(View.VISIBLE);
                    rephlb.setVisibility(View.GONE);
                }
                Toast.makeText(this, giftPhBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (object instanceof UpdataGz) {
            final UpdataGz updataGz = (UpdataGz) object;
            if (updataGz.getIs_success().equals("S")) {
                // Only the exact message "关注成功" (follow succeeded) counts as a follow; any other
                // success message is treated as unfollow. Both paths refresh the leaderboard.
                if (updataGz.getMessage().equals("关注成功")) {
                    boo = true;
                    HashMap<String, Object> map2 = MapUtlis.Map();
                    map2.put("service", "select_live_ranging");
                    map2.put("roomId", Id);
                    map2.put("uuid", shand1.getAppLoginIdentity());
                    persenterimpl.posthttp("", map2, GiftPhBean.class);
                    guanzhu.setText("已关注");
                    btn.setText("已关注");
                } else {
                    HashMap<String, Object> map2 = MapUtlis.Map();
                    map2.put("service", "select_live_ranging");
                    map2.put("roomId", Id);
                    map2.put("uuid", shand1.getAppLoginIdentity());
                    persenterimpl.posthttp("", map2, GiftPhBean.class);
                    guanzhu.setText("关注");
                    btn.setText("+  关注");
                    boo = false;
                }

            }

        }
        if (object instanceof UpdataGz1) {
            UpdataGz1 updataGz = (UpdataGz1) object;
            if (updataGz.getIs_success().equals("S")) {
                HashMap<String, Object> map2 = MapUtlis.Map();
                map2.put("service", "select_live_ranging");
                map2.put("roomId", Id);
                map2.put("uuid", shand1.getAppLoginIdentity());
                persenterimpl.posthttp("", map2, GiftPhBean.class);
            }
        }
        // Follow-state query: "1" means following and "2" not following; any other value leaves
        // boo and the labels unchanged.
        if (object instanceof IsGuanZhuBean) {
            IsGuanZhuBean isGuanZhuBean = (IsGuanZhuBean) object;
            if (isGuanZhuBean.getIs_success().equals("S")) {
                if (isGuanZhuBean.getIsguanzhu().equals("1")) {
                    boo = true;
                    guanzhu.setText("已关注");
                    btn.setText("已关注");
                } else if (isGuanZhuBean.getIsguanzhu().equals("2")) {
                    boo = false;
                    guanzhu.setText("关注");
                    btn.setText("+  关注");
                }
            }
        }

        if (object instanceof RommBean) {
            RommBean rommBean = (RommBean) object;
            if (rommBean.getIs_success().equals("S")) {
                // The host photo and nickname are kept; zphotoUrl and znickName sign the
                // auction-result chat lines made in the static handler.
                zbcover = rommBean.getUserEntity().getPhotoUrl();
                zphotoUrl = rommBean.getUserEntity().getPhotoUrl();
                znickName = rommBean.getUserEntity().getNickName();
                Glide.with(PmPlayActivityUI.this).load(rommBean.getUserEntity().getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headimg);
                zbname.setText("" + rommBean.getUserEntity().getNickName());
                name.setText("" + rommBean.getUserEntity().getNickName());
                // A null getExtPara14 leaves the label as it was; "1" shows it with getRealName,
                // any other value hides it.
                if (rommBean.getUserEntity().getExtPara14() != null) {
                    if (rommBean.getUserEntity().getExtPara14().equals("1")) {
                        qygftext.setText("企业名称: " + rommBean.getUserEntity().getRealName());
                        qygftext.setVisibility(View.VISIBLE);
                        qygfimg.setVisibility(View.VISIBLE);
                    } else {
                        qygftext.setVisibility(View.GONE);
                        qygfimg.setVisibility(View.GONE);
                    }
                }
                // Product list request for the room's related product ids; this handler has no
                // branch for the ProductBean1 reply.
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "select_product_list");
                map.put("idList", rommBean.getLiveRoomEntity().getRelevanceProduct());
                persenterimpl.posthttp("", map, ProductBean1.class);
                // zbid is set here, and the follow, report and profile actions use it, so they
                // need one successful room reply first.
                zbid = rommBean.getUserEntity().getId();
                bfnumber.setText("" + rommBean.getUserEntity().getExtPara5());
                gmnumber.setText("" + rommBean.getUserEntity().getExtPara11());

                Glide.with(PmPlayActivityUI.this).load(rommBean.getUserEntity().getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);

                // Follow-state query for this host; its IsGuanZhuBean reply sets boo and the
                // button labels.
                final HashMap<String, Object> map1 = MapUtlis.Map();
                map1.put("service", "select_focus_anchor");
                map1.put("id", rommBean.getUserEntity().getId());
                map1.put("uuid", shand1.getAppLoginIdentity());
                persenterimpl.posthttp("", map1, IsGuanZhuBean.class);

            }
        }

        // Once the server records the gift, a category 4 room message carries the gift details in
        // the same JSON fields that handleRecvRoomMsg reads from other senders.
        if (object instanceof GiveGiftBean) {
            GiveGiftBean giveGiftBean = (GiveGiftBean) object;
            if (giveGiftBean.getIs_success().equals("S")) {
                ZegoRoomMessage zegoRoomMessage = new ZegoRoomMessage();
                zegoRoomMessage.fromUserID = shand1.getId();
                zegoRoomMessage.fromUserName = shand1.getNickName();
                zegoRoomMessage.content = "";
                zegoRoomMessage.messageType = 1;
                zegoRoomMessage.messageCategory = 4;
                zegoRoomMessage.messagePriority = 2;
                JSONObject object1 = new JSONObject();
                try {
                    object1.put("userIcon", shand1.getPhotoUrl());
                    object1.put("userName", shand1.getNickName());
                    object1.put("userId", shand1.getId());
                    object1.put("giftName", listDatas.get(mposition).getGiftName());
                    object1.put("giftImage", listDatas.get(mposition).getPicture());
                    object1.put("giftGifImage", listDatas.get(mposition).getExtPara4());
                    object1.put("sendCount", "" + num);
                    object1.put("giftId", listDatas.get(mposition).getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
                zegoLiveRoom.sendRoomMessage(1, 4, object1.toString(), new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int errorCode, String roomId, long messageId) {
                        // On a successful send the animation plays locally from listDatas at
                        // mposition as it is when the callback runs, and the leaderboard is asked
                        // for again.
                        if (errorCode == 0) {
                            Log.e("TAG", "onSendRoomMessage: 发送成功");
                            giftModel = new GiftModel();
                            giftModel.setGiftId("" + listDatas.get(mposition).getId())
                                    .setGiftName(listDatas.get(mposition).getGiftName())
                                    .setGiftCount(Integer.parseInt("" + num))
                                    .setGiftPic(listDatas.get(mposition).getPicture())
                                    .setSendUserId("" + shand1.getId())
                                    .setSendUserName(shand1.getNickName())
                                    .setSendUserPic(shand1.getPhotoUrl())
                                    .setSendGiftTime(System.currentTimeMillis())
                                    .setCurrentStart(currentStart);
                            if (currentStart) {
                                // The local combo count is the fixed 10, unlike received gifts,
                                // which use their send count.
                                giftModel.setHitCombo(Integer.parseInt("10"));
                            }
                            giftControl.loadGift(giftModel);
                            HashMap<String, Object> map2 = MapUtlis.Map();
                            map2.put("service", "select_live_ranging");
                            map2.put("roomId", Id);
                            map2.put("uuid", shand1.getAppLoginIdentity());
                            persenterimpl.posthttp("", map2, GiftPhBean.class);
                        } else {
                            Toast.makeText(PmPlayActivityUI.this, "礼物发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                Toast.makeText(this, giveGiftBean.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        // Catalog pages are appended, so a second reply would add duplicate entries.
        if (object instanceof GiftLbBean) {
            GiftLbBean giftLbBean = (GiftLbBean) object;
            if (giftLbBean.getIs_success().equals("S")) {
                listDatas.addAll(giftLbBean.getLiveGiftEntityListVo().getLiveGiftEntities());
            }
        }

    }

    /**
     * Runs for any failed request, not only the product list: it ends both loading states, and
     * shows the empty view when page is 1 or toasts "没有更多了" (no more) otherwise.
     */
    @Override
    public void error(String string) {
        receclys.refreshComplete();
        receclys.loadMoreComplete();
        if (page == 1) {
            przwsj.setVisibility(View.VISIBLE);
            dismissProgress(PmPlayActivityUI.this);
        } else {
            dismissProgress(PmPlayActivityUI.this);
            Toast.makeText(this, "没有更多了...", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Sends the typed chat text. The sender's own row is added right away, before the send result,
     * so a failed send is only logged.
     */
    public void addchat() {
        String trim = ed_chat.getText().toString();
        // Empty input returns at once; text with only spaces is sent as it is.
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        if (trim != null && !trim.equals("")) {
            ZegoRoomMessage zegoRoomMessage = new ZegoRoomMessage();
            zegoRoomMessage.fromUserID = shand1.getId();
            zegoRoomMessage.fromUserName = shand1.getNickName();
            zegoRoomMessage.content = trim;
            zegoRoomMessage.messageType = 1;
            zegoRoomMessage.messageCategory = 1;
            zegoRoomMessage.messagePriority = 2;

            ChatBean chatBean = new ChatBean();
            chatBean.setUserhead(shand1.getPhotoUrl());
            chatBean.setUsername(shand1.getNickName());
            chatBean.setContent(trim);
            chatBean.setType(0);
            chatlist.add(chatBean);
            userChatAdapter.notifyItemInserted(chatlist.size() - 1);
            // The input is cleared after the text has been copied into the row and the message.
            ed_chat.setText(null);
            lv_comments.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("我的?", "" + userChatAdapter.getItemCount());
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                }
            });

            // Type "3" is the chat type; receivers add it as a normal chat row.
            JSONObject jj = new JSONObject();
            try {
                jj.put("type", "3");
                JSONObject jj1 = new JSONObject();
                jj1.put("userName", shand1.getNickName());
                jj1.put("userId", shand1.getId());
                jj1.put("userLogo", shand1.getPhotoUrl());
                jj1.put("message", trim);
                jj.put("content", jj1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
            zegoLiveRoom.sendRoomMessage(1, 1, jj.toString(), new IZegoRoomMessageCallback() {
                @Override
                public void onSendRoomMessage(int errorCode, String roomId, long messageId) {
                    if (errorCode == 0) {
                        Log.e("TAG", "onSendRoomMessage: 发送成功");
                    } else {
                        Log.e("TAG", "onSendRoomMessage: 发送失败");
                    }
                }
            });
        }
    }


    /**
     * Returning to the page scrolls chat to the end and turns the speaker back on.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (lv_comments != null && userChatAdapter != null) {
            lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
        }
        ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        zegoLiveRoom.enableSpeaker(true);

    }

    /**
     * Paired with onPause, so room audio plays only while the page is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableSpeaker(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        zegoLiveRoom.enableSpeaker(false);
    }

    /**
     * Reads the auction state from the stream's extra JSON. The strings "", "null" and null are
     * skipped, leaving the current display as it is.
     */
    public static void streamUpdated(String json) {
        Log.e("附加json", json + "??????");
        if (json != null && !json.equals("") && !json.equals("null")) {
            PmJsonBean pmJsonBean = new Gson().fromJson(json, PmJsonBean.class);
            inAuction = pmJsonBean.getInAuction();
            // "on" copies the product fields into statics that the bid, deposit and payment
            // requests read.
            if (inAuction.equals("on")) {
                curremtMaxMone = pmJsonBean.getCurremtMaxMoney();
                pro_id = pmJsonBean.getPro_id();
                pro_startPrice = pmJsonBean.getPro_startPrice();
                pro_deposit = pmJsonBean.getPro_deposit();
                pro_corver = pmJsonBean.getPro_corver();
                pro_productName = pmJsonBean.getPro_productName();
                pro_markupPrice = pmJsonBean.getPro_markupPrice();
                Glide.with(mContext).load(pro_corver).error(R.drawable.zhanwei).into(ppimg1);
                // Shows the highest bid unless it is null or the text "null", in which case the
                // start price is shown. Example: max "null", start "200", markup "10" show "￥200"
                // and "+￥10".
                if (!(curremtMaxMone == null) && !curremtMaxMone.equals("null")) {
                    dqprice.setText("￥" + curremtMaxMone);
                } else {
                    dqprice.setText("￥" + pro_startPrice);
                }
                oneprice.setText("+￥" + pro_markupPrice);
                ppprice.setText("￥" + pro_startPrice);
                Glide.with(mContext).load(pro_corver).error(R.drawable.zhanwei).into(ppimg);
                ppcontent.setText("" + pro_productName);
                pmview.setVisibility(View.VISIBLE);
                ppview.setVisibility(View.VISIBLE);
                chujia.setVisibility(View.VISIBLE);
            } else {
                // Auction over: the ranking adapter is notified, the first record is flagged with
                // setBooa(true), and the card and bid button are hidden.
                if (liveJpadapter != null) {
                    liveJpadapter.notifyDataSetChanged();
                }
                if (liveAuctionList.size() > 0) {
                    liveAuctionList.get(0).setBooa(true);
                }
                pmview.setVisibility(View.GONE);
                ppview.setVisibility(View.GONE);
                chujia.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Starts playback into play_view. The entry message is sent first, and again after a
     * successful stream pull.
     */
    public static void startplay() {
        getIsert();
        Log.e("房间号和流", roomId);
        boolean res;
        // Local playback needs both the player and a path; otherwise the room stream for roomId is
        // pulled.
        if (zegoMediaPlayer != null && path != null) {
            zegoMediaPlayer.setView(play_view);
            ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
            zegoLiveRoom.setViewMode(2, roomId);
            zegoMediaPlayer.start(path, true);
        } else {
            res = ZGPlayHelper.sharedInstance().startPlaying(roomId, play_view);
            ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
            zegoLiveRoom.setViewMode(2, roomId);
            // A failed pull is only logged; upDated shows the "host left" notice when told there
            // is no stream.
            if (!res) {
                Log.e("拉", "拉流失败");
            } else {
                getIsert();
                Log.e("拉", "拉流成功");
            }
        }

    }


    /**
     * Broadcasts a type "1" entry message and, once it is sent, shows the welcome banner for this
     * user.
     */
    public static void getIsert() {
        ZegoRoomMessage zegoRoomMessage = new ZegoRoomMessage();
        zegoRoomMessage.fromUserID = shand1.getId();
        zegoRoomMessage.fromUserName = shand1.getNickName();
        zegoRoomMessage.content = "";
        zegoRoomMessage.messageType = 1;
        zegoRoomMessage.messageCategory = 1;
        zegoRoomMessage.messagePriority = 2;
        JSONObject jj = new JSONObject();
        try {
            jj.put("type", "1");
            JSONObject jj1 = new JSONObject();
            jj1.put("userName", shand1.getNickName());
            jj1.put("userId", shand1.getId());
            jj1.put("userLogo", shand1.getPhotoUrl());
            jj1.put("message", "进入了房间");
            jj.put("content", jj1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        zegoLiveRoom.sendRoomMessage(1, 1, jj.toString(), new IZegoRoomMessageCallback() {
            @Override
            public void onSendRoomMessage(int errorCode, String roomId, long messageId) {
                if (errorCode == 0) {
                    // Names longer than 7 characters are cut to their first 7. Example:
                    // "ABCDEFGHIJ" shows as "ABCDEFG".
                    if (shand1.getNickName().length() > 7) {
                        hyjrtext.setText("欢迎" + shand1.getNickName().substring(0, 7) + "进入直播间");
                    } else {
                        hyjrtext.setText("欢迎" + shand1.getNickName() + "进入直播间");

                    }


                    rehy.setVisibility(View.VISIBLE);
                    // Same 2000 ms rise-and-fade as the bid banner, hiding rehy at the end.
                    AnimationSet animationSet = new AnimationSet(true);
                    AlphaAnimation alpha = new AlphaAnimation(1, 0);
                    alpha.setDuration(2000);
                    TranslateAnimation trans = new TranslateAnimation(0, 0, 0, -200);
                    trans.setFillAfter(true);
                    trans.setDuration(2000);
                    animationSet.addAnimation(trans);
                    animationSet.addAnimation(alpha);
                    rehy.startAnimation(animationSet);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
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
                } else {
                    Log.e("TAG", "onSendRoomMessage: 发送失败");
                }
            }
        });
    }


    /**
     * Tears down the room: lowers the viewer count, clears the shared chat, drops the static
     * context, stops the stream, leaves the room, shuts down the SDK, clears gift animations and
     * turns off hardware decoding.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        number--;
        chatlist.clear();
        mContext = null;
        ZGPlayHelper.sharedInstance().stopPlaying(roomId);
        ZGBaseHelper.sharedInstance().loginOutRoom();
        ZGBaseHelper.sharedInstance().unInitZegoSDK();
        if (giftControl != null) {
            giftControl.cleanAll();
        }
        ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        ZegoLiveRoom.requireHardwareDecoder(false);
    }


    /**
     * Changes the viewer count by one per entry: updateFlag 1 adds, any other value subtracts.
     * Example: count 5 and flags [1, 2, 1] give 6, 5, 6, and the label ends on 6.
     */
    public static void numberd(Context context, int errorCode, ZegoUserState[] userList, TextView user_text) {
        for (ZegoUserState userState : userList) {
            if (userState.updateFlag == 1) {
                number++;
                Log.e("人数", number + "");
                user_text.setText(number + "");
            } else {
                number--;
                user_text.setText(number + "");
            }
        }
    }

    /**
     * Handles incoming room messages. Category 4 is a gift and category 1 is JSON whose "type"
     * picks the branch; each message is checked against both categories.
     */
    public static void handleRecvRoomMsg(final Context mContext, ZegoRoomMessage[] msgInfo) {
        for (ZegoRoomMessage roomMessage : msgInfo) {
            Log.e("有消息", roomMessage.content + "有消息");
            // 类型 1、分类 4:礼物消息
            if (roomMessage.messageType == 1 && roomMessage.messageCategory == 4) {
                Log.e("礼物", roomMessage.content);
                // The gift JSON fields are those written by the local send path: userIcon,
                // userName, userId, giftName, giftImage, sendCount, giftId.
                GiftJsonBean giftJsonBean = new Gson().fromJson(roomMessage.content, GiftJsonBean.class);
                giftModel = new GiftModel();
                giftModel.setGiftId("" + giftJsonBean.getGiftId())
                        .setGiftName(giftJsonBean.getGiftName())
                        .setGiftCount(Integer.parseInt(giftJsonBean.getSendCount()))
                        .setGiftPic(giftJsonBean.getGiftImage())
                        .setSendUserId(giftJsonBean.getUserId())
                        .setSendUserName(giftJsonBean.getUserName())
                        .setSendUserPic(giftJsonBean.getUserIcon())
                        .setSendGiftTime(System.currentTimeMillis())
                        .setCurrentStart(currentStart);
                if (currentStart) {
                    // When currentStart is true, the combo count is the sender's count parsed from
                    // sendCount.
                    giftModel.setHitCombo(Integer.parseInt(giftJsonBean.getSendCount()));

                }
                giftControl.loadGift(giftModel);
                final HashMap<String, Object> map2 = MapUtlis.Map();
                map2.put("service", "select_live_ranging");
                map2.put("roomId", Id);
                map2.put("uuid", shand1.getAppLoginIdentity());
                // The leaderboard is fetched through Httputlis because this static method has no
                // presenter; the reply is parsed here instead of in sucecess.
                Httputlis.getInstance().posthttps("", map2, new Httputlis.Mycallbacks() {
                    @Override
                    public void sucess(String string) {
                        // The JSON is taken from the xmlToMap result by dropping its first nine
                        // characters and its last one. Example: a 40-character result leaves
                        // characters 9 to 38.
                        String replace = XmlParseUtil.xmlToMap(string).substring(9);
                        String substring = replace.substring(0, replace.length() - 1);
                        Log.e("我的giao", substring);
                        GiftPhBean giftPhBean = new Gson().fromJson(substring, GiftPhBean.class);
                        if (giftPhBean.getIs_success().equals("S")) {
                            userlist1.clear();
                            userlist.clear();
                            listgz.clear();
                            listgz.addAll(giftPhBean.getIsguanzhuListvo());
                            userlist1.addAll(giftPhBean.getUserEntityListVo().getUserEntityList());
                            userlist.addAll(giftPhBean.getLiveGiftRecListVo().getLiveGiftRecEntityList());
                            userAdapter.notifyDataSetChanged();
                            if (glSpadapter != null) {
                                glSpadapter.notifyDataSetChanged();
                            }
                            if (userlist.size() == 0) {
                                rewsj.setVisibility(View.VISIBLE);
                                rephlb.setVisibility(View.GONE);
                            } else {
                                rewsj.setVisibility(View.GONE);
                                rephlb.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void error(String string) {
                        Log.e("错误", string);
                        // On error the no-data view follows the lists as they stand.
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


            if (roomMessage.messageType == 1 && roomMessage.messageCategory == 1) {

                LiveChatBean liveChatBean = new Gson().fromJson(roomMessage.content, LiveChatBean.class);
                // Type "3" is a chat line added as type 0.
                if (liveChatBean.getType().equals("3")) {
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserhead(liveChatBean.getContent().getUserLogo());
                    chatBean.setUsername(liveChatBean.getContent().getUserName());
                    chatBean.setContent(liveChatBean.getContent().getMessage());
                    chatBean.setType(0);
                    chatlist.add(chatBean);
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                } else if (liveChatBean.getType().equals("6")) {
                    //竞拍正常结束
                    chujia.setVisibility(View.GONE);
                    Toast.makeText(mContext, "拍卖已结束", Toast.LENGTH_SHORT).show();
                    if (liveChatBean.getContent().getUserId().equals(shand1.getId())) {
                        ColorDialog dialog = new ColorDialog(mContext);
                        dialog.setTitle("提示");
                        dialog.setTitleTextColor("#252528");
                        dialog.setContentText("                  恭喜您中拍了");
                        dialog.setColor("#ffffff");
                        dialog.setContentTextColor("#252528");
                        dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                Intent intent = new Intent(mContext, AllOrderActivity.class);
                                intent.putExtra("bs", 0);
                                mContext.startActivity(intent);
                                dialog.dismiss();
                            }
                        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserhead(zphotoUrl);
                    chatBean.setUsername(znickName);
                    // Names longer than 7 characters are cut to their first 6, so a 9-character
                    // "ABCDEFGHI" becomes "ABCDEF", while a 7-character name stays whole.
                    if (liveChatBean.getContent().getUserName().length() > 7) {
                        chatBean.setContent("恭喜" + liveChatBean.getContent().getUserName().substring(0, 6) + "中拍");
                    } else {
                        chatBean.setContent("恭喜" + liveChatBean.getContent().getUserName() + "中拍");
                    }
                    chatBean.setType(0);
                    chatlist.add(chatBean);
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                } else if (liveChatBean.getType().equals("2")) {
                    //关注
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserhead(liveChatBean.getContent().getUserLogo());
                    chatBean.setUsername(liveChatBean.getContent().getUserName());
                    chatBean.setContent(liveChatBean.getContent().getMessage());
                    chatBean.setType(1);
                    chatlist.add(chatBean);
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);

                } else if (liveChatBean.getType().equals("1")) {
                    if (hyjrtext != null) {
                        if (liveChatBean.getContent().getUserName().length() > 7) {
                            hyjrtext.setText("欢迎" + liveChatBean.getContent().getUserName().substring(0, 7) + "进入直播间");
                        } else {
                            hyjrtext.setText("欢迎" + liveChatBean.getContent().getUserName() + "进入直播间");
                        }

                    }
                    if (rehy != null) {
                        rehy.setVisibility(View.VISIBLE);
                    }
                    AnimationSet animationSet = new AnimationSet(true);
                    AlphaAnimation alpha = new AlphaAnimation(1, 0);
                    alpha.setDuration(2000);
                    TranslateAnimation trans = new TranslateAnimation(0, 0, 0, -200);
                    trans.setFillAfter(true);
                    trans.setDuration(2000);
                    animationSet.addAnimation(trans);
                    animationSet.addAnimation(alpha);
                    rehy.startAnimation(animationSet);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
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


                } else if (liveChatBean.getType().equals("8")) {
                    Toast.makeText(mContext, "拍卖已结束", Toast.LENGTH_SHORT).show();
                    if (liveChatBean.getContent().getUserId().equals("")) {
                        ColorDialog dialog = new ColorDialog(mContext);
                        dialog.setTitle("提示");
                        dialog.setTitleTextColor("#252528");
                        dialog.setContentText("                      商品流拍");
                        dialog.setColor("#ffffff");
                        dialog.setContentTextColor("#252528");
                        dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                        ChatBean chatBean = new ChatBean();
                        chatBean.setUserhead(zphotoUrl);
                        chatBean.setUsername(znickName);
                        chatBean.setContent("商品流拍");
                        chatBean.setType(0);
                        chatlist.add(chatBean);
                        userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                        lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                    }
                } else if (liveChatBean.getType().equals("5")) {
                    if (liveChatBean.getContent().getUserId().equals("")) {
                        ColorDialog dialog = new ColorDialog(mContext);
                        dialog.setTitle("提示");
                        dialog.setTitleTextColor("#252528");
                        dialog.setContentText("              商品开拍");
                        dialog.setColor("#ffffff");
                        dialog.setContentTextColor("#252528");
                        dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                } else if (liveChatBean.getType().equals("4")) {
                    //竞拍
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserhead(liveChatBean.getContent().getUserLogo());
                    chatBean.setUsername(liveChatBean.getContent().getUserName());
                    chatBean.setContent(liveChatBean.getContent().getMessage());
                    chatBean.setType(0);
                    chatlist.add(chatBean);
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                    EventBus.getDefault().post(301);
                    Glide.with(mContext).load(liveChatBean.getContent().getUserLogo()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(pmhead);
                    pmname.setText(liveChatBean.getContent().getUserName());
                    pmprice.setText(liveChatBean.getContent().getMessage());

                    redd.setVisibility(View.VISIBLE);
                    AnimationSet animationSet = new AnimationSet(true);
                    AlphaAnimation alpha = new AlphaAnimation(1, 0);
                    alpha.setDuration(2000);
                    TranslateAnimation trans = new TranslateAnimation(0, 0, 0, -200);
                    trans.setFillAfter(true);
                    trans.setDuration(2000);
                    animationSet.addAnimation(trans);
                    animationSet.addAnimation(alpha);
                    redd.startAnimation(animationSet);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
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
                }
            }
        }
    }

    /**
     * Payment method popup. Its two requests match the ones in the deposit path but send no
     * productId.
     */
    public void getMoney() {


        View inflate = LayoutInflater.from(PmPlayActivityUI.this).inflate(R.layout.zflayout, null);
        final PopupWindow popWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setContentView(inflate);
        popWindow.setOutsideTouchable(true);
        RelativeLayout wx = inflate.findViewById(R.id.wxx);
        RelativeLayout zfb = inflate.findViewById(R.id.wxxx);
        Button qxx = inflate.findViewById(R.id.qxx);

        wx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "save_auction_price_order");
                map.put("uuid", shand1.getAppLoginIdentity());
                map.put("productName", pro_productName);
                map.put("productPic", pro_corver);
                map.put("payType", "1");
                map.put("roomId", Id);
                persenterimpl.posthttp("", map, ZfBean.class);

                popWindow.dismiss();
            }
        });
        zfb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "save_auction_price_order");
                map.put("uuid", shand1.getAppLoginIdentity());
                map.put("productName", pro_productName);
                map.put("productPic", pro_corver);
                map.put("payType", "2");
                map.put("roomId", Id);
                persenterimpl.posthttp("", map, ZfBean1.class);

                popWindow.dismiss();
            }
        });
        qxx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // Anchored at the bottom, raised 650 pixels, on a freshly inflated main layout.
        popWindow.showAtLocation(LayoutInflater.from(PmPlayActivityUI.mContext).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 650);
    }


    //竞价
    public void sendMessge(String type) {
        final JSONObject jj = new JSONObject();
        try {
            jj.put("type", type);
            JSONObject jj1 = new JSONObject();
            jj1.put("userName", shand1.getNickName());
            jj1.put("userId", shand1.getId());
            jj1.put("userLogo", shand1.getPhotoUrl());
            jj1.put("message", "" + curremtMaxMone);
            jj.put("content", jj1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        zegoLiveRoom.sendRoomMessage(1, 1, jj.toString(), new IZegoRoomMessageCallback() {
            @Override
            public void onSendRoomMessage(int errorCode, String roomId, long messageId) {
                if (errorCode == 0) {
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserhead(shand1.getPhotoUrl());
                    chatBean.setUsername(shand1.getNickName());
                    chatBean.setContent("出价:" + curremtMaxMone);
                    chatBean.setType(0);
                    chatlist.add(chatBean);
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                    Log.e("TAG", "onSendRoomMessage: 发送成功");
                } else {
                    Log.e("TAG", "onSendRoomMessage: 发送失败");
                }
            }
        });
    }


    /**
     * Runs on the main thread; 301, posted when a bid message arrives, sends a ranking request for
     * the current product.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object baseTevent) {
        if (baseTevent instanceof Integer) {
            int type = (int) baseTevent;
            if (type == 301) {
                final HashMap<String, Object> map2 = MapUtlis.Map();
                map2.put("service", "select_auction_ranking");
                map2.put("productId", pro_id);
                map2.put("roomId", Id);
                persenterimpl.posthttp("", map2, JlBean.class);
            }
        }
    }

    /**
     * Shows or hides the "主播已经离开房间" (host has left) notice. info 1 means a stream exists;
     * otherwise the notice appears only when no local path is playing.
     */
    public static void upDated(int info) {
        //已经有流
        if (info == 1) {
            from.setVisibility(View.GONE);
        } else {
            //没有流
            //判断是拉流还是播放本地流
            if (path != null) {
                from.setVisibility(View.GONE);
            } else {
                // INVISIBLE hides the video but keeps its layout space.
                play_view.setVisibility(View.INVISIBLE);
                from.setVisibility(View.VISIBLE);
                from.setText("主播已经离开房间");
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Keeps the screen on while the page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int initlayout() {
        // Layout inflated for this activity.
        return R.layout.activity_pmplay_ui;
    }
}
