/*
 * Runs the viewer side of a live room. It reads the room ids, cover picture, optional playback
 * path and title from the launching intent, starts the streaming SDK, and posts server requests
 * through persenterimpl. Every reply comes back to sucecess, which branches on the reply's bean
 * class and often issues the next request. Chat, follow, entry and gift events travel as JSON room
 * messages that this class both sends and parses in handleRecvRoomMsg, feeding the shared chat
 * list, the gift animation layout and the ranking lists. Much state is static so that the public
 * static entry points (streamUpdated, upDated, startplay, handleRecvRoomMsg, numberd) work without
 * an instance, and they depend on initview and initdata having filled those static views, lists
 * and adapters first.
 */
package com.ixritor.zlys.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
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

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.GiftAdapter;
import com.ixritor.zlys.adapter.MyJbAdapter;
import com.ixritor.zlys.adapter.NumberAdapter;
import com.ixritor.zlys.adapter.Ph1adapter;
import com.ixritor.zlys.adapter.UserAdapter;
import com.ixritor.zlys.adapter.UserChatAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ChatBean;
import com.ixritor.zlys.bean.CzMoneyBean;
import com.ixritor.zlys.bean.FuJBean;
import com.ixritor.zlys.bean.GiftJsonBean;
import com.ixritor.zlys.bean.GiftLbBean;
import com.ixritor.zlys.bean.GiftPhBean;
import com.ixritor.zlys.bean.Giftnumberbean;
import com.ixritor.zlys.bean.GiveGiftBean;
import com.ixritor.zlys.bean.IsGuanZhuBean;
import com.ixritor.zlys.bean.JvBaoBean;
import com.ixritor.zlys.bean.LiveChatBean;
import com.ixritor.zlys.bean.ProductBean1;
import com.ixritor.zlys.bean.RommBean;
import com.ixritor.zlys.bean.ShareUtils;
import com.ixritor.zlys.bean.UpdataGz;
import com.ixritor.zlys.bean.UpdataGz1;
import com.ixritor.zlys.bean.WxShareBean;
import com.ixritor.zlys.bean.WxShareBean1;
import com.ixritor.zlys.fragment.CustomDialogFragment;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener only for guanzhu, wired in initview; every other
 * control gets an anonymous listener in initlisenter or initdata.
 */
public class JyPlayActivityUI extends BaseActivity implements View.OnClickListener{

    private ImageView kjimg;
    private RelativeLayout li;
    private ImageView meyan;
    private RelativeLayout hideorshow;
    private ImageView gou;
    /**
     * rekj is static because streamUpdated and upDated, both static, show or hide it and replace
     * its click listener.
     */
    static RelativeLayout rekj;
    private static RelativeLayout rezjz;
    private static ImageView zjz;
    ImageView kgimg;
    static TextView zjname;
    public static TextureView play_view;
    /**
     * Comes from the "path" intent extra. When it is non-null, startplay plays it with
     * ZegoMediaPlayer instead of pulling the room stream, and upDated treats a non-null path as
     * keeping the video while only hiding the overlays.
     */
    static String path;
    private ImageView carmere;
    /**
     * Starts false. The first tap on kgimg hides rezjz and sets kg to true, and the next tap shows
     * it again, so kg true means the speaker panel is currently hidden by the user.
     */
    boolean kg;
    /**
     * Read when building each GiftModel, for both sent and received gifts; when it is true the
     * model also gets a hit-combo value.
     */
    private static boolean currentStart;

    /**
     * Consumes the extra data string attached to the stream, parsed with Gson as FuJBean, and
     * rebuilds the speaker panel and the quick-access button from it. A null string only reaches
     * the final log line, so all views stay as they were. Being static, the method reaches the
     * activity only through static fields, so mContext, zjz, zjname, rezjz, rekj, manager,
     * popWindow3 and popview5 must already have been set by initview and initdata.
     */
    public static void streamUpdated(String data) {
        if (data != null){
            Log.e("附加:111",data);
            Gson gson = new Gson();
            final FuJBean fuJBean = gson.fromJson(data, FuJBean.class);
            // Glide is bound to the static mContext, which initview sets and onDestroy clears; the
            // placeholder drawable appears if the photo fails to load.
            Glide.with(mContext).load(fuJBean.getPhotourl()).error(R.drawable.zhanwei).into(zjz);
            zjname.setText(fuJBean.getName());
              // Overwrites the default mPdfUrl so that a later DownloadPdf fetches the file named
              // by this stream's data field.
              mPdfUrl = fuJBean.getData();
            // rezjz becomes visible only when getLost is non-null and getIsOn is "1"; a null
            // getLost or any other getIsOn value hides it.
            if (fuJBean.getLost() != null ){
                if (fuJBean.getIsOn().equals("1")){
                    rezjz.setVisibility(View.VISIBLE);
                }else {
                    rezjz.setVisibility(View.GONE);
                }
            }else {
                rezjz.setVisibility(View.GONE);
            }
            // boos decides what tapping rekj does: true (getLost non-empty) opens the password
            // dialog, and false (getLost empty) offers a direct download. When getLost is null,
            // boos keeps its earlier value, which is false on a fresh static field.
            if (fuJBean.getLost() != null ){
                if (fuJBean.getLost().equals("")){
                    boos = false;
                }else {
                    boos = true;
                }
            }
            // Both branches show rekj, so whenever getLost is non-null the button becomes visible
            // whatever getData holds.
            if (fuJBean.getLost() != null ){
                if (fuJBean.getData().equals("")){
                    rekj.setVisibility(View.VISIBLE);
                }else {
                    rekj.setVisibility(View.VISIBLE);
                }

            }
            // Each call installs a new listener that replaces the previous one, so the button
            // always acts on the most recent FuJBean captured in this closure.
            rekj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The dialog receives the file address under "url" and getLost under "pwd" as
                    // fragment arguments, and is shown through the static FragmentManager saved in
                    // initview.
                    if (boos){
                        CustomDialogFragment customDialogFragment = new CustomDialogFragment();
                        Bundle args = new Bundle();
                        args.putString("url", fuJBean.getData());
                        args.putString("pwd", fuJBean.getLost());
                        customDialogFragment.setArguments(args);
                        customDialogFragment.show(manager,"custom");
                    }else{
                        // popWindow3 is shared, and its content is swapped to popview5 at each
                        // show. The two buttons get fresh listeners each time, so listeners from
                        // an earlier opening do not stay attached.
                        popWindow3.setContentView(popview5);
                        popWindow3.setFocusable(true);
                        popWindow3.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        TextView textView = popview5.findViewById(R.id.content);
                        Button btnxz = popview5.findViewById(R.id.btnxz);
                        Button btnqx = popview5.findViewById(R.id.btnqx);
                        btnxz.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reassigns mPdfUrl from the captured bean right before
                                // downloading, so the file matches the stream data that belonged
                                // to this listener.
                                mPdfUrl = fuJBean.getData();
                                DownloadPdf();
                                popWindow3.dismiss();
                            }
                        });
                        btnqx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popWindow3.dismiss();
                            }
                        });
                    }
                }
            });
        }
        Log.e("附加流",""+data);
    }
    /**
     * Reacts to a state code. A value of 1 hides the `from` notice. Any other value either hides
     * rekj and the notice when a playback path is set, or blanks play_view and shows the host-left
     * message when there is no path. Example: upDated(0) with path null sets play_view to
     * INVISIBLE, which keeps its layout space, and makes `from` visible with that text.
     */
    public static void upDated(int data){
        if (data == 1){
            from.setVisibility(View.GONE);
        }else {

            if (path != null){
                rekj.setVisibility(View.GONE);
                from.setVisibility(View.GONE);
            }else {
                play_view.setVisibility(View.INVISIBLE);
                from.setVisibility(View.VISIBLE);
                from.setText("主播已经离开房间");
            }
        }
    }

    /**
     * Set only by streamUpdated and read only by the rekj click listener.
     */
    static boolean boos;
    /**
     * roomId and Id are distinct extras. roomId is handed to the SDK (initPublishiSdk,
     * startPlaying, setViewMode, stopPlaying), while Id is sent to the server as the "roomId"
     * request parameter and as the share subject_id.
     */
    static String roomId;
    static String Id;
    /**
     * Created in initview; startplay uses it only when path is non-null.
     */
    private static ZegoMediaPlayer zegoMediaPlayer;
    /**
     * Kept static so that streamUpdated can show CustomDialogFragment; assigned from
     * getSupportFragmentManager in initview.
     */
    static FragmentManager manager;
    EditText ed_chat;
    String pic;
    String zbid;
    /**
     * Follow state for the anchor, where true means following. guanzhu and the popup's btn both
     * read it to choose between an unfollow request (is_delete "Y") and the follow flow. It is
     * updated from IsGuanZhuBean and UpdataGz replies.
     */
    boolean boo;
    /**
     * Becomes true after the first opening of the gift panel, so the SpaceItemDecoration is added
     * only once. The RecyclerView inside popview2 is the same view on every opening, and
     * decorations added repeatedly would stack their spacing.
     */
    boolean boo1;
    boolean boo2;
    /**
     * Tracks whether the gift-count popup is open; layout_gift toggles it and the popup's dismiss
     * listener resets it to false.
     */
    boolean boonumber;
    boolean pdfboo;
    /**
     * Number of gifts per send. It starts at 1 and is replaced by a preset count from the number
     * popup, and it persists between openings of the gift panel because it is a field.
     */
    int num = 1;
    /**
     * Index into listDatas of the selected gift. It is reset to 0 on every opening of the gift
     * panel and read again when the GiveGiftBean reply arrives, so the reply uses whatever gift is
     * selected at that moment.
     */
    int mposition = 0;
    /**
     * Index into list2 of the highlighted report reason. It starts at 0 and survives between
     * openings of the report popup, which re-highlights it.
     */
    int mposition1;
    PopupWindow numberpopWindow;
    CenterLayoutManager centerLayoutManager;
    /**
     * Gift catalog, appended from the GiftLbBean reply and shared with each GiftAdapter created in
     * the gift panel; sending is skipped while it is empty.
     */
    private List<GiftLbBean.LiveGiftEntityListVoBean.LiveGiftEntitiesBean> listDatas = new ArrayList<>();
    /**
     * Binds the views and copies the intent extras into fields, several of them static so the
     * static entry points can use them. It then starts the SDK for roomId and requests the first
     * page of up to 30 gifts, whose GiftLbBean reply fills listDatas. The progress indicator shown
     * here is dismissed by sucecess or error when the reply lands.
     */
    @Override
    public void initview() {
        // Posts the integer 300 to EventBus subscribers; reEventBus in this class acts only on
        // 520, so any reaction to 300 lies with other subscribers.
        EventBus.getDefault().post(300);
        // Eleven report reasons. The last entry is the free-text option, and the report popup
        // shows ed_tc only when position list2.size() - 1, that is 10, is chosen.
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
        //Fragment管理者
        manager = getSupportFragmentManager();
        // mContext is static and used by streamUpdated's Glide call, by DownloadPdf's toasts and
        // by the download dialog; onDestroy sets it back to null.
        mContext = this;
        hyjrtext = findViewById(R.id.hyjrtext);
        paih = findViewById(R.id.paih);
        ed_chat = findViewById(R.id.ed_chat);
        // With the DONE action set, the editor-action listener added in initdata calls addchat
        // when the keyboard's action key is pressed.
        ed_chat.setImeOptions(EditorInfo.IME_ACTION_DONE);
        play_view = findViewById(R.id.play_view);
        headimg = findViewById(R.id.headimg);
        zbname = findViewById(R.id.zbname);
        usernumber = findViewById(R.id.usernumber);
        guanzhu = findViewById(R.id.guanzhu);
        userrecycel = findViewById(R.id.userrecycel);
        renumber = findViewById(R.id.renumber);
        kill = findViewById(R.id.kill);
        li = findViewById(R.id.li);
        carmere = findViewById(R.id.carmere);
        meyan = findViewById(R.id.meyan);
        rehy = findViewById(R.id.rehy);
        wxfx = findViewById(R.id.wxfx);
        lv_comments = findViewById(R.id.lv_comments);
        gou = findViewById(R.id.gou);
        gift = findViewById(R.id.gift);
        hideorshow = findViewById(R.id.hideorshow);
        guanzhu.setOnClickListener(this);
        //快捷
        rekj = findViewById(R.id.rekj);
        //主讲者视频
        rezjz = findViewById(R.id.rezjz);
        kjimg = findViewById(R.id.kjimg);
        zjz = findViewById(R.id.zjz);
        kgimg = findViewById(R.id.kgimg);
        zjname = findViewById(R.id.zjname);
        Intent intent = getIntent();
        pic = intent.getStringExtra("pic");
        path = intent.getStringExtra("path");
        roomId = intent.getStringExtra("roomId");
        Id = intent.getStringExtra("Id");
        title1 = intent.getStringExtra("title");
        // The same roomId is passed for both room arguments together with the "pull1" label, and
        // usernumber is handed to the helper along with the activity.
        LiveUtlis.getInstance().initPublishiSdk(null,JyPlayActivityUI.this,usernumber,roomId,roomId,"pull1");
        zegoMediaPlayer = new ZegoMediaPlayer();
        //礼物列表
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service","select_gift_list");
        map.put("limit",30);
        map.put("page","1");
        // Pairs with the dismissProgress call at the top of sucecess and error.
        showProgress(this);
        persenterimpl.posthttp("",map,GiftLbBean.class);
        ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        // Hardware decoding is requested for playback here and switched back off in onDestroy.
        ZegoLiveRoom.requireHardwareDecoder(true);
    }
    TextView title;
    MyJbAdapter myJbAdapter;
    ArrayList<String > list2 = new ArrayList<>();
    private static TextView from;
    /**
     * Inflates the popup layouts, prepares the gift animation layout, and issues the room-details
     * and ranking requests whose replies fill the anchor header and the ranking lists in sucecess.
     * It also wires the horizontal user strip, the chat list seeded with one notice row, and the
     * full ranking adapter to the static lists that later replies refill in place. It dereferences
     * views found in initview, so it has to run after initview.
     */
    @Override
    public void initdata() {
        popview0 = LayoutInflater.from(this).inflate(R.layout.jbpopwindow, null);
        popWindow0 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow0.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置此属性,否则EditView无法获得焦点
        popWindow0.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //礼物框架动画
        giftParent = findViewById(R.id.ll_gift_parent);
        // giftControl is static so that handleRecvRoomMsg can queue incoming gifts onto this same
        // layout, and onDestroy clears it with cleanAll.
        giftControl= new GiftControl(this);
        giftControl.setGiftLayout(giftParent,3)
                .setHideMode(false)
                .setCustormAnim(new CustormAnim());

        //初始化充值
        popview7 = LayoutInflater.from(this).inflate(R.layout.chongzhipopwindow, null);
        popWindow7 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow7.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置此属性,否则EditView无法获得焦点
        popWindow7.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //初始化数量
        numberview = LayoutInflater.from(this).inflate(R.layout.number_popwind, null);
        // A fixed 360 by 420 pixel window for the preset gift counts, dropped below layout_gift
        // when it opens.
        numberpopWindow = new PopupWindow(numberview, 360, 420);
        //初始化排行弹出框
        popview4 = LayoutInflater.from(this).inflate(R.layout.phpopwindow, null);
        popview3 = LayoutInflater.from(this).inflate(R.layout.pdf1ppopwindow, null);
        popview5 = LayoutInflater.from(this).inflate(R.layout.pdf2ppopwindow, null);
        popWindow3 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置此属性,否则EditView无法获得焦点
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow4 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow4.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置此属性,否则EditView无法获得焦点
        popWindow4.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        //初始化直播间弹出框
        popview = LayoutInflater.from(this).inflate(R.layout.livepopwindow, null);
        // These popup windows receive their real content through setContentView just before each
        // show in the click listeners, so the view passed to the constructor is replaced at
        // display time.
        popWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置此属性,否则EditView无法获得焦点
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        popview1 = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        popWindow1 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置此属性,否则EditView无法获得焦点
        popWindow1.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //初始化礼物弹出框
        popview2 = LayoutInflater.from(this).inflate(R.layout.gift_layout, null);
        popWindow2 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置此属性,否则EditView无法获得焦点
        popWindow2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // head, bfnumber, gmnumber, name and btn live inside popview, the anchor popup, and the
        // RommBean and follow-state replies fill them even while the popup is closed.
        head = popview.findViewById(R.id.head);

        reprlb = popview3.findViewById(R.id.reprlb);
         title = popview3.findViewById(R.id.titile);
         przwsj = popview3.findViewById(R.id.przwsj);

         phgb = popview4.findViewById(R.id.phgb);
         rewsj = popview4.findViewById(R.id.rewsj);
         reph = popview4.findViewById(R.id.reph);
         rephlb = popview4.findViewById(R.id.rephlb);
        // btn is the anchor popup's follow button; sucecess keeps its text in step with guanzhu
        // whenever the follow state changes.
        btn = popview.findViewById(R.id.btn);

         //初始化直播间数据
        HashMap<String, Object> map = MapUtlis.Map();
        // The RommBean reply sets zbid and chains the product-list and follow-state requests.
        // Report, follow and profile actions depend on that reply having arrived, because zbid is
        // null before then.
        map.put("service","select_live_room_details");
        map.put("roomId",Id);
        persenterimpl.posthttp("",map,RommBean.class);
        //初始化排行榜数据
        HashMap<String, Object> map1 = MapUtlis.Map();
        // The GiftPhBean reply refills userlist, userlist1 and listgz; the same request is issued
        // again after every follow change and every gift.
        map1.put("service","select_live_ranging");
        map1.put("roomId",Id);
        map1.put("uuid",shand1.getAppLoginIdentity());
        persenterimpl.posthttp("",map1,GiftPhBean.class);

        head = popview.findViewById(R.id.head);
        bfnumber = popview.findViewById(R.id.bfnumber);
        gmnumber = popview.findViewById(R.id.gmnumber);
        name = popview.findViewById(R.id.name);

        //房间用户直播
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // This local LinearLayoutManager shadows the static FragmentManager field named manager,
        // but only inside initdata.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        userrecycel.setLayoutManager(manager);
        userAdapter = new UserAdapter(userlist,this);
        userrecycel.setAdapter(userAdapter);
        // The strip shows userlist, the gift records from the ranking reply, and a tap opens
        // GrzyZhenActivity for that record's user id.
        userAdapter.setOnItemclick(new UserAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {
                Intent intent = new Intent(JyPlayActivityUI.this,GrzyZhenActivity.class);
                intent.putExtra("id",userlist.get(position).getUserId());
                startActivity(intent);
            }
        });
        //初始化聊天数据
        chatlist = new ArrayList<>();
        // chatlist is created here and seeded with a type 2 notice row. Rows of type 0 are user
        // chat and rows of type 1 are follow notices, as built by addchat, the follow flow and
        // handleRecvRoomMsg. Because the static list is only created here, appending is possible
        // only after initdata has run.
        ChatBean chatBean = new ChatBean();
        chatBean.setBeiyong("星光直播倡导文明直播,诚信交易,将会对内容进行24小时巡查.任何传播违法、违规、低俗、暴力等不良信息将会停封账号.");
        chatBean.setType(2);
        chatlist.add(chatBean);
        linearLayoutManager1 = new LinearLayoutManager(this);
        lv_comments.setLayoutManager(linearLayoutManager1);
        userChatAdapter = new UserChatAdapter(chatlist,JyPlayActivityUI.this);
        lv_comments.setAdapter(userChatAdapter);
        userChatAdapter.setOnItemclick(new UserChatAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {

            }
        });
        RecyclerView recycel = popview4.findViewById(R.id.recycel);
        recycel.setLayoutManager(new LinearLayoutManager(this));
        //全部排行榜
        glSpadapter = new Ph1adapter(userlist,userlist1,listgz,this);
        // The adapter holds the same list objects that GiftPhBean replies clear and refill, so
        // notifyDataSetChanged is enough; assigning new lists to these fields would leave the
        // adapter showing the old ones.
        recycel.setAdapter(glSpadapter);
        // Returning false leaves the default editor-action handling in place after addchat has
        // sent the text.
        ed_chat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                addchat();
                return false;
            }
        });
        //获取输入法高度 并进行处理
        SoftKeyBoardListener.setListener(JyPlayActivityUI.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }
            @Override
            public void keyBoardHide(int height) {
                // After the keyboard closes, the list jumps to the newest chat row, because the
                // visible area changed while the keyboard was open.
                lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
            }
        });
        // Any dismissal, including a tap outside the focusable window, resets the arrow and
        // boonumber, so the next tap on layout_gift opens the window again.
        numberpopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                numberxz.setImageResource(R.drawable.dwon);
                boonumber = false;
            }
        });
    }

    @Override
    public int initlayout() {
        return R.layout.activity_jyplay_ui;
    }

    ImageView head,numberxz;
    TextView bfnumber,gmnumber;
    TextView name;
    static TextView paih;
    Button btn;
    private static RecyclerView lv_comments;
    private Button guanzhu;
    private ImageView jb;
    private RecyclerView userrecycel;
    private RelativeLayout renumber;
    private TextView usernumber;
    private TextView zbname;
    private ImageView headimg;
    private ImageView gift;
    private ImageView wxfx;
    static TextView hyjrtext;
    static RelativeLayout rephlb,reph,rewsj;
    RelativeLayout redh,przwsj;
    private static RelativeLayout rehy;
    static Ph1adapter glSpadapter;
    private ImageView kill;
    LinearLayoutManager linearLayoutManager1;
    static UserAdapter userAdapter;
    static UserChatAdapter userChatAdapter;
    LinearLayout giftParent;
    PopupWindow popWindow,popWindow1,popWindow2,popWindow4,popWindow0,popWindow7;
    RelativeLayout reprlb,phgb;
    static PopupWindow popWindow3;
    View popview,popview1,popview2,popview4,numberview,popview7,popview0;
    static View popview3,popview5;
    static GiftModel giftModel;
    private static GiftControl giftControl;
    /**
     * Wires the click handlers for reporting, closing, the speaker-panel switch, the anchor popup,
     * sharing, gifting and the ranking popup. Most handlers look up their child views and attach
     * fresh listeners each time the popup is shown. State that must survive between openings
     * therefore lives in fields such as mposition1, num and boo.
     */
    @Override
    public void initlisenter() {
        jb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                popWindow0.setContentView(popview0);
                popWindow0.setFocusable(true);
                popWindow0.showAsDropDown(v, 0, 0);
                final EditText ed_tc = popview0.findViewById(R.id.ed_tc);
                RelativeLayout cha = popview0.findViewById(R.id.cha);
                Button btn = popview0.findViewById(R.id.btn);
                RecyclerView recycelview = popview0.findViewById(R.id.recycelview);
                recycelview.setLayoutManager( new GridLayoutManager(JyPlayActivityUI.this,4));
                // A new MyJbAdapter is created over list2 on each opening, which is why the last
                // selection is restored with setColor(mposition1) at the end of this handler.
                myJbAdapter = new MyJbAdapter(JyPlayActivityUI.this,list2 );
                recycelview.setAdapter(myJbAdapter);
                myJbAdapter.notifyDataSetChanged();
                cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow0.dismiss();
                    }
                });
                // Sends the report against the anchor id zbid with subjectType "6". Typed text
                // wins whenever ed_tc is non-empty; otherwise the highlighted preset is sent. For
                // example, with mposition1 at 2 and an empty field, reportContent is list2.get(2).
                // The field is cleared and the popup closed without waiting for the JvBaoBean
                // reply, which sucecess shows as a toast.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service","increase_report_meg");
                        map.put("uuid", shand1.getAppLoginIdentity());
                        map.put("subjectId",zbid);
                        map.put("subjectType","6");
                        if (ed_tc.getText().toString() != null && !ed_tc.getText().toString().equals("")){
                            map.put("reportContent",""+ed_tc.getText().toString());
                        }else{
                            map.put("reportContent",list2.get(mposition1));
                        }
                        persenterimpl.posthttp("",map,JvBaoBean.class);
                        ed_tc.setText(null);
                        popWindow0.dismiss();
                    }
                });
                myJbAdapter.setOnItemclick(new MyJbAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {
                        mposition1 = position;
                        // Position 10, the last of the eleven reasons, reveals ed_tc for custom
                        // text, and any other choice hides it.
                        if (position == list2.size()-1){
                            ed_tc.setVisibility(View.VISIBLE);
                        }else{
                            ed_tc.setVisibility(View.GONE);
                        }
                        myJbAdapter.setColor(position);
                    }
                });
                myJbAdapter.setColor(mposition1);
            }
        });
        // rezjz starts hidden; streamUpdated and the kgimg switch decide its later visibility.
        rezjz.setVisibility(View.GONE);
        kill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kgimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kg){
                    rezjz.setVisibility(View.VISIBLE);
                    kgimg.setImageResource(R.drawable.kai1);
                    kg = false;
                }else{
                    kgimg.setImageResource(R.drawable.guan2);
                    kg = true;
                    rezjz.setVisibility(View.GONE);
                }
            }
        });
        // Requests the room details again on each opening, so that the RommBean reply refreshes
        // the two figures in the popup. It then shows the anchor popup below the avatar and
        // relabels its two counters.
        headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service","select_live_room_details");
                map.put("roomId",Id);
                persenterimpl.posthttp("",map,RommBean.class);
                popWindow.setContentView(popview);
                popWindow.setFocusable(true);
                popWindow.showAsDropDown(headimg, 0, 0);
                ImageView cha = popview.findViewById(R.id.cha);
                Button zy = popview.findViewById(R.id.zy);
                RelativeLayout reguanzhu = popview.findViewById(R.id.regz);
                TextView bfname = popview.findViewById(R.id.bfname);
                TextView gmname = popview.findViewById(R.id.gmname);
                bfname.setText("总收益");
                gmname.setText("关注量");
                cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
                // btn's listener is reassigned on each opening, with the same logic as onClick for
                // guanzhu.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When already following, the unfollow request goes out immediately; the
                        // UpdataGz reply then flips boo and both button texts.
                        if (boo){
                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service","update_the_attention");
                            map.put("user_id", shand1.getId());
                            map.put("subject_id", ""+zbid);
                            map.put("type","3");
                            map.put("is_delete","Y");
                            persenterimpl.posthttp("",map,UpdataGz.class);
                        }else{
                            // The follow path first appends a local follow row and then broadcasts
                            // a type "2" room message. Only after the SDK reports code 0 does it
                            // post the follow request; a failed send is logged and no request is
                            // posted.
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
                            ZegoRoomMessage message = new ZegoRoomMessage();
                            message.fromUserID = shand1.getId();
                            message.fromUserName = shand1.getNickName();
                            message.content = "关注了主播";
                            message.messageType = 1;
                            message.messageCategory = 1;
                            message.messagePriority = 2;
                            // The "type" key is what handleRecvRoomMsg switches on: "1" is entry,
                            // "2" is follow and "3" is chat. The user fields go under "content".
                            JSONObject json = new JSONObject();
                            //必须要有type字段
                            try {
                                json.put("type","2");
                                JSONObject json3 = new JSONObject();
                                json3.put("userName",shand1.getNickName());
                                json3.put("userId",shand1.getId());
                                json3.put("userLogo",shand1.getPhotoUrl());
                                json3.put("message","关注了主播");
                                json.put("content",json3);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Uses the same 1, 1 pair as chat and entry messages, while gifts are
                            // sent with 1, 4, mirroring the two categories that handleRecvRoomMsg
                            // tells apart.
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, json.toString(), new IZegoRoomMessageCallback() {
                                @Override
                                public void onSendRoomMessage(int i, String s, long l) {
                                    if (i == 0){
                                        HashMap<String, Object> map = MapUtlis.Map();
                                        map.put("service","update_the_attention");
                                        map.put("user_id", shand1.getId());
                                        map.put("subject_id", ""+zbid);
                                        map.put("type","3");
                                        map.put("is_delete","N");
                                        persenterimpl.posthttp("",map,UpdataGz.class);
                                    }else{
                                        Log.e("TAG", "onSendRoomMessage: 发送失败");
                                    }
                                }
                            });
                        }
                    }
                });
                // Opens the anchor's profile using zbid from the RommBean reply, then closes the
                // popup.
                zy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JyPlayActivityUI.this,GrzyZhenActivity.class);
                        intent.putExtra("id",zbid);
                        startActivity(intent);
                        popWindow.dismiss();
                    }
                });
                reguanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });
        // Both share targets send create_share_new with type "10" and the room Id. share_location
        // "1" pairs with the WxShareBean reply and "2" with WxShareBean1, and the distinct reply
        // class is how sucecess knows which target to pass to shareUrlToWx. The title is sent only
        // when title1 is non-null.
        wxfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow1.setContentView(popview1);
                popWindow1.setFocusable(true);
                popWindow1.showAtLocation(wxfx, Gravity.BOTTOM, 0, 0);
                ImageView iv_share_wx = popview1.findViewById(R.id.iv_share_wx);
                ImageView iv_share_wx_circle = popview1.findViewById(R.id.iv_share_wx_circle);
                Button btn_cancel = popview1.findViewById(R.id.btn_cancel);
                RelativeLayout hy = popview1.findViewById(R.id.hy);
                RelativeLayout pyq = popview1.findViewById(R.id.pyq);
                RelativeLayout closfx = popview1.findViewById(R.id.closfx);
                hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow1.dismiss();
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service","create_share_new");
                        map.put("uuid",shand1.getAppLoginIdentity());
                        map.put("subject_id",Id);
                        map.put("type","10");
                        if (title1 != null)
                        map.put("title",title1);
                        map.put("share_location","1");
                        persenterimpl.posthttp("",map,WxShareBean.class);
                        showProgress(JyPlayActivityUI.this);
                    }
                });
                pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service","create_share_new");
                        map.put("uuid",shand1.getAppLoginIdentity());
                        map.put("subject_id",Id);
                        map.put("type","10");
                        if (title1 != null)
                            map.put("title",title1);
                        map.put("share_location","2");
                        persenterimpl.posthttp("",map,WxShareBean1.class);
                        showProgress(JyPlayActivityUI.this);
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
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each opening finds the popup children again and builds a new GiftAdapter over
                // listDatas. numberpopWindow only gets its content here; it is shown later from
                // layout_gift.
                numberpopWindow.setContentView(numberview);
                numberpopWindow.setFocusable(true);
                RecyclerView number_recyview = numberview.findViewById(R.id.number_recyview);
                popWindow2.setContentView(popview2);
                popWindow2.setFocusable(true);
                popWindow2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                RecyclerView recycel = popview2.findViewById(R.id.recycel);
                Button song = popview2.findViewById(R.id.song);
                Button chongzhi = popview2.findViewById(R.id.chongzhi);
                final TextView giftnumber = popview2.findViewById(R.id.giftnumber);
                giftnumber.setText(""+num);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(JyPlayActivityUI.this,2);
                gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recycel.setLayoutManager(gridLayoutManager);
                if (!boo1){
                    //添加分割线
                    recycel.addItemDecoration(new SpaceItemDecoration(10));
                }
                boo1 = true;
                final GiftAdapter giftAdapter = new GiftAdapter(listDatas,JyPlayActivityUI.this);
                recycel.setAdapter(giftAdapter);
                giftAdapter.setOnItemclick(new GiftAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {
                        giftAdapter.setColor(position);
                        mposition = position;
                    }
                });
                // Selection resets to the first gift on every opening, both in mposition and in
                // the adapter highlight.
                mposition = 0;
                giftAdapter.setColor(0);
                numberxz = popview2.findViewById(R.id.numberxz);
                final RelativeLayout layout_gift = popview2.findViewById(R.id.layout_gift);
                layout_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!boonumber){
                            numberxz.setImageResource(R.drawable.up);
                            numberpopWindow.showAsDropDown(layout_gift, 0, -10);
                            boonumber = true;
                        }else{
                            numberxz.setImageResource(R.drawable.dwon);
                            boonumber = false;
                        }
                    }
                });
                song.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no gifts loaded yet, because the GiftLbBean reply has not arrived
                        // or was empty, the tap does nothing.
                        if (listDatas.isEmpty()){
                            return;
                        }
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service","insert_live_gift_rec");
                        map.put("uuid",""+shand1.getAppLoginIdentity());
                        map.put("giftId",""+listDatas.get(mposition).getId());
                        map.put("number",""+num);
                        // priceSum is num times the selected gift's amount parsed as a double; for
                        // example, num 66 and amount "2.5" give "165.0". The GiveGiftBean reply
                        // then triggers the broadcast and the animation.
                        map.put("priceSum",""+(num)*Double.parseDouble(listDatas.get(mposition).getAmount()));
                        map.put("roomId",""+Id);
                        map.put("accepter",shand1.getId());
                        map.put("photoUrl",shand1.getPhotoUrl());
                        showProgress(JyPlayActivityUI.this);
                        persenterimpl.posthttp("",map,GiveGiftBean.class);
                    }
                });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(JyPlayActivityUI.this);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                number_recyview.setLayoutManager(linearLayoutManager);
                // Seven preset counts from 1314 down to 1, each with a label. Choosing one closes
                // the popup, parses its count into num and shows it on giftnumber.
                final ArrayList<Giftnumberbean> giftnumberbeans = new ArrayList<>();
                Giftnumberbean giftnumberbean = new Giftnumberbean();
                giftnumberbean.setCount("1314");
                giftnumberbean.setNumbername("一生一世");
                Giftnumberbean giftnumberbean1 = new Giftnumberbean();
                giftnumberbean1.setCount("520");
                giftnumberbean1.setNumbername("我爱你");
                Giftnumberbean giftnumberbean2 = new Giftnumberbean();
                giftnumberbean2.setCount("188");
                giftnumberbean2.setNumbername("要抱抱");
                Giftnumberbean giftnumberbean3 = new Giftnumberbean();
                giftnumberbean3.setCount("66");
                giftnumberbean3.setNumbername("一切顺利");
                Giftnumberbean giftnumberbean4 = new Giftnumberbean();
                giftnumberbean4.setCount("30");
                giftnumberbean4.setNumbername("想你");
                Giftnumberbean giftnumberbean5 = new Giftnumberbean();
                giftnumberbean5.setCount("10");
                giftnumberbean5.setNumbername("十全十美");
                Giftnumberbean giftnumberbean6 = new Giftnumberbean();
                giftnumberbean6.setCount("1");
                giftnumberbean6.setNumbername("一心一意");

                giftnumberbeans.add(giftnumberbean);
                giftnumberbeans.add(giftnumberbean1);
                giftnumberbeans.add(giftnumberbean2);
                giftnumberbeans.add(giftnumberbean3);
                giftnumberbeans.add(giftnumberbean4);
                giftnumberbeans.add(giftnumberbean5);
                giftnumberbeans.add(giftnumberbean6);

                final NumberAdapter numberAdapter = new NumberAdapter(giftnumberbeans,JyPlayActivityUI.this);
                number_recyview.setAdapter(numberAdapter);
                numberAdapter.setOnItemclick(new NumberAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {
                        numberAdapter.setColor(position);
                        numberpopWindow.dismiss();
                        num = Integer.parseInt(giftnumberbeans.get(position).getCount());
                        giftnumber.setText(""+num);
                    }
                });
                //充值
                ArrayList<CzMoneyBean> list = new ArrayList<>();
                CzMoneyBean czMoneyBean = new CzMoneyBean();
                czMoneyBean.setPrice(1.0);
                czMoneyBean.setXnmoney(7);
                CzMoneyBean czMoneyBean1 = new CzMoneyBean();
                czMoneyBean1.setPrice(30.0);
                czMoneyBean1.setXnmoney(210);
                CzMoneyBean czMoneyBean2 = new CzMoneyBean();
                czMoneyBean2.setPrice(98.0);
                czMoneyBean2.setXnmoney(688);
                list.add(czMoneyBean);
                list.add(czMoneyBean1);
                list.add(czMoneyBean2);
                list.add(czMoneyBean);
                list.add(czMoneyBean1);
                list.add(czMoneyBean2);

                // Recharge opens MyWebActivity with a deposit page address in the "weburl" extra.
                chongzhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JyPlayActivityUI.this,MyWebActivity.class);
                        intent.putExtra("weburl", "http://www.liveapp.example/app/mobile/v2/gold_deposits.html");
                        startActivity(intent);
                    }
                });
            }
        });
        // Shows the full ranking popup and sets the follow toggle on its rows each time it opens.
        renumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                popWindow4.setContentView(popview4);
                popWindow4.setFocusable(true);
                popWindow4.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                glSpadapter.setOnItmClick(new Ph1adapter.OnItmClick() {
                    @Override
                    public void setData(int position) {
                        // Reads the follow state from userlist but the subject id from userlist1
                        // at the same position, so the two lists are expected to line up index by
                        // index. A state of "1" sends an unfollow and anything else sends a
                        // follow, and the UpdataGz reply then refreshes the ranking.
                        if (userlist.get(position).getIsguanzhu().equals("1")){
                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service","update_the_attention");
                            map.put("user_id", shand1.getId());
                            map.put("subject_id", userlist1.get(position).getId());
                            map.put("type","3");
                            map.put("is_delete","Y");
                            persenterimpl.posthttp("",map,UpdataGz.class);
                        }else{
                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service","update_the_attention");
                            map.put("user_id", shand1.getId());
                            map.put("subject_id", userlist1.get(position).getId());
                            map.put("type","3");
                            map.put("is_delete","N");
                            persenterimpl.posthttp("",map,UpdataGz.class);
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

    String zbcover;
    /**
     * Handles only guanzhu, with the same flow as the anchor popup's btn. When boo is true it
     * unfollows at once. Otherwise it appends a local follow row, broadcasts a type "2" message,
     * and posts the follow request only after the send callback returns 0.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guanzhu){
            if (boo){
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service","update_the_attention");
                map.put("user_id", shand1.getId());
                map.put("subject_id", ""+zbid);
                map.put("type","3");
                map.put("is_delete","Y");
                persenterimpl.posthttp("",map,UpdataGz.class);
            }else{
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
                ZegoRoomMessage message = new ZegoRoomMessage();
                message.fromUserID = shand1.getId();
                message.fromUserName = shand1.getNickName();
                message.content = "关注了主播";
                message.messageType = 1;
                message.messageCategory = 1;
                message.messagePriority = 2;
                JSONObject json = new JSONObject();
                //必须要有type字段
                try {
                    json.put("type","2");
                    JSONObject json3 = new JSONObject();
                    json3.put("userName",shand1.getNickName());
                    json3.put("userId",shand1.getId());
                    json3.put("userLogo",shand1.getPhotoUrl());
                    json3.put("message","关注了主播");
                    json.put("content",json3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, json.toString(), new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int i, String s, long l) {
                        if (i == 0){
                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service","update_the_attention");
                            map.put("user_id", shand1.getId());
                            map.put("subject_id", ""+zbid);
                            map.put("type","3");
                            map.put("is_delete","N");
                            persenterimpl.posthttp("",map,UpdataGz.class);
                        }else{
                            Log.e("TAG", "onSendRoomMessage: 发送失败");
                        }
                    }
                });
            }
        }
    }

    /**
     * Initialised to empty but overwritten from the "title" extra in initview, which makes it null
     * when that extra is missing; share requests then leave out the title.
     */
    String title1 = "";
    /**
     * Single landing point for every persenterimpl reply. It dismisses the progress indicator,
     * then tests the object against each reply class through independent if statements. Several
     * branches issue follow-up requests whose replies come back here: RommBean leads to
     * ProductBean1 and IsGuanZhuBean, UpdataGz and UpdataGz1 lead to GiftPhBean, and a successful
     * GiveGiftBean send leads to GiftPhBean. ProductBean1 replies match none of the branches.
     */
    @Override
    public void sucecess(Object o) {
        dismissProgress(JyPlayActivityUI.this);
        if (o instanceof JvBaoBean){
            Toast.makeText(this, ((JvBaoBean) o).getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (o instanceof WxShareBean){
            WxShareBean wxShareBean = (WxShareBean) o;
            if (wxShareBean.getIs_success().equals("S")){
               // pic falls back to the anchor photo zbcover from the RommBean reply when no "pic"
               // extra was supplied. The trailing 0 or 1 passed to shareUrlToWx is what separates
               // the two share targets.
               if (pic == null){
                   pic = zbcover;
               }
                ShareUtils.getInstance().shareUrlToWx("http://www.liveapp.example/app/mobile/v2/"+wxShareBean.getLongUrl(),title1,"课程分享",pic,0,null);
            }
        }
        if (o instanceof WxShareBean1){
            WxShareBean1 wxShareBean = (WxShareBean1) o;
            if (wxShareBean.getIs_success().equals("S")){
                if (pic == null){
                    pic = zbcover;
                }
                ShareUtils.getInstance().shareUrlToWx("http://www.liveapp.example/app/mobile/v2/"+wxShareBean.getLongUrl(),title1,"课程分享",pic,1,null);
            }
        }
       if (o instanceof GiftPhBean){
           GiftPhBean giftPhBean = (GiftPhBean) o;
           // On success, all three ranking lists are cleared and refilled in place so the adapters
           // keep their references. paih shows the number of gift records, and the empty-state
           // view rewsj replaces the ranking list when there are none. On failure, the old lists
           // stay, the empty state is shown only if they were already empty, and the server
           // message is toasted.
           if (giftPhBean.getIs_success().equals("S")){
               userlist1.clear();
               userlist.clear();
               listgz.clear();
               userlist1.addAll(giftPhBean.getUserEntityListVo().getUserEntityList());
               userlist.addAll(giftPhBean.getLiveGiftRecListVo().getLiveGiftRecEntityList());
               listgz.addAll(giftPhBean.getIsguanzhuListvo());
               userAdapter.notifyDataSetChanged();
               glSpadapter.notifyDataSetChanged();
               paih.setText(""+userlist.size());
               if (userlist.size() == 0){
                   rewsj.setVisibility(View.VISIBLE);
                   rephlb.setVisibility(View.GONE);
               }else{
                   rewsj.setVisibility(View.GONE);
                   rephlb.setVisibility(View.VISIBLE);
               }
           }else{
               if (userlist.size() == 0){
                   rewsj.setVisibility(View.VISIBLE);
                   rephlb.setVisibility(View.GONE);
               }
               Toast.makeText(this,giftPhBean.getMessage(), Toast.LENGTH_SHORT).show();
           }
       }
        if (o instanceof UpdataGz){
            UpdataGz updataGz = (UpdataGz) o;
            if (updataGz.getIs_success().equals("S")){
                // The follow outcome is decided by comparing the reply message with the success
                // text. Any other message on an "S" reply is treated as an unfollow and resets boo
                // and both button labels. Both paths refresh the ranking.
                if (updataGz.getMessage().equals("关注成功")){
                    boo = true;
                    //刷新排行榜
                    HashMap<String, Object> map1 = MapUtlis.Map();
                    map1.put("service","select_live_ranging");
                    map1.put("roomId",Id);
                    map1.put("uuid",shand1.getAppLoginIdentity());
                    persenterimpl.posthttp("",map1,GiftPhBean.class);

                    guanzhu.setText("已关注");
                    btn.setText("已关注");
                }else{ //刷新排行榜
                    HashMap<String, Object> map1 = MapUtlis.Map();
                    map1.put("service","select_live_ranging");
                    map1.put("roomId",Id);
                    map1.put("uuid",shand1.getAppLoginIdentity());
                    persenterimpl.posthttp("",map1,GiftPhBean.class);
                    guanzhu.setText("关注");
                    btn.setText("+  关注");
                    boo = false;
                }
            }
        }
        // Refreshes the ranking on success; none of the requests built in this class name
        // UpdataGz1 as their reply class.
        if (o instanceof UpdataGz1){
            UpdataGz1 updataGz = (UpdataGz1) o;
            if (updataGz.getIs_success().equals("S")){
             //刷新排行榜
                HashMap<String, Object> map1 = MapUtlis.Map();
                map1.put("service","select_live_ranging");
                map1.put("roomId",Id);
                map1.put("uuid",shand1.getAppLoginIdentity());
                persenterimpl.posthttp("",map1,GiftPhBean.class);
            }
        }
        if (o instanceof IsGuanZhuBean){
            IsGuanZhuBean isGuanZhuBean = (IsGuanZhuBean) o;
            if (isGuanZhuBean.getIs_success().equals("S")){
                // "1" means following and "2" means not following; any other value leaves boo and
                // the labels unchanged.
                if (isGuanZhuBean.getIsguanzhu().equals("1")){
                    boo = true;
                    guanzhu.setText("已关注");
                    btn.setText("已关注");
                }else if (isGuanZhuBean.getIsguanzhu().equals("2")){
                    boo = false;
                    guanzhu.setText("关注");
                    btn.setText("+  关注");
                }
            }
        }
        if (o instanceof RommBean){
            RommBean rommBean = (RommBean) o;
            if (rommBean.getIs_success().equals("S")){
                // zbcover is kept as the fallback share picture. The same photo goes,
                // circle-cropped, to headimg and to head in the anchor popup.
                zbcover = rommBean.getUserEntity().getPhotoUrl();
                Glide.with(this).load(rommBean.getUserEntity().getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headimg);
                zbname.setText(""+rommBean.getUserEntity().getNickName());
                name.setText(""+rommBean.getUserEntity().getNickName());
                //商品列表
                HashMap<String, Object> map = MapUtlis.Map();
                // Requests the products listed in the room's relevance field; its ProductBean1
                // reply has no branch here.
                map.put("service","select_product_list");
                map.put("idList",rommBean.getLiveRoomEntity().getRelevanceProduct());
                persenterimpl.posthttp("",map,ProductBean1.class);

                // zbid, the anchor's user id, is what report, follow, unfollow and profile actions
                // send, so those actions carry null until this reply arrives.
                zbid = rommBean.getUserEntity().getId();
                // The headimg handler labels these two counters as total earnings and follower
                // count.
                bfnumber.setText(""+rommBean.getUserEntity().getExtPara5());
                gmnumber.setText(""+rommBean.getUserEntity().getExtPara11());
                Glide.with(this).load(rommBean.getUserEntity().getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
                //是否关注主播
                HashMap<String, Object> map1 = MapUtlis.Map();
                map1.put("service","select_focus_anchor");
                map1.put("id",rommBean.getUserEntity().getId());
                map1.put("uuid",shand1.getAppLoginIdentity());
                persenterimpl.posthttp("",map1,IsGuanZhuBean.class);
            }
        }
      // Once the server accepts the gift, the gift is broadcast to the room, and only a successful
      // send animates it locally and refreshes the ranking; a failed send shows a toast. A reply
      // other than "S" shows the server message instead.
      if (o instanceof GiveGiftBean){
          GiveGiftBean giveGiftBean = (GiveGiftBean) o;
          if (giveGiftBean.getIs_success().equals("S")){
              ZegoRoomMessage message = new ZegoRoomMessage();
              message.fromUserID = shand1.getId();
              message.fromUserName = shand1.getNickName();
              message.content = "";
              message.messageType = 1;
              message.messageCategory = 4;
              message.messagePriority = 2;
              // Gift messages are a flat JSON object without a "type" key, unlike chat, follow and
              // entry messages. Receivers read them as GiftJsonBean, with sendCount sent as a
              // string.
              JSONObject json = new JSONObject();
              try {
                  JSONObject json1 = json;
                  //发送礼物网络消息
                  json1.put("userIcon", shand1.getPhotoUrl());
                  json1.put("userName", shand1.getNickName());
                  json1.put("userId", shand1.getId());
                  //礼物相关消息
                  json1.put("giftName", listDatas.get(mposition).getGiftName());
                  json1.put("giftImage", listDatas.get(mposition).getPicture());
                  json1.put("giftGifImage", listDatas.get(mposition).getExtPara4());
                  //连击相关消息
                  json1.put("sendCount",""+num);
                  json1.put("giftId", listDatas.get(mposition).getId());

              } catch (JSONException e) {
                  e.printStackTrace();
              }
              // Sent with 1, 4, the pair that handleRecvRoomMsg treats as a gift.
              ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 4, json.toString(), new IZegoRoomMessageCallback() {
                  @Override
                  public void onSendRoomMessage(int i, String s, long l) {
                      if (i == 0){
                          Log.e("TAG", "onSendRoomMessage: 发送成功");
                          //赠送礼物
                          giftModel = new GiftModel();
                          // Reads listDatas.get(mposition) and num when the callback fires, so the
                          // animation reflects the selection current at that time.
                          giftModel.setGiftId(""+listDatas.get(mposition).getId())
                                  .setGiftName(listDatas.get(mposition).getGiftName())
                                  .setGiftCount(Integer.parseInt(""+num))
                                  .setGiftPic(listDatas.get(mposition).getPicture())
                                  .setSendUserId(""+shand1.getId())
                                  .setSendUserName(shand1.getNickName())
                                  .setSendUserPic(shand1.getPhotoUrl())
                                  .setSendGiftTime(System.currentTimeMillis())
                                  .setCurrentStart(currentStart);
                          // With currentStart true, the sender's own animation gets a fixed combo
                          // of 10, whereas received gifts use their sendCount.
                          if (currentStart){
                              giftModel.setHitCombo(Integer.parseInt("10"));
                          }
                          giftControl.loadGift(giftModel);
                          //刷新排行榜
                          HashMap<String, Object> map1 = MapUtlis.Map();
                          map1.put("service","select_live_ranging");
                          map1.put("roomId",Id);
                          map1.put("uuid",shand1.getAppLoginIdentity());
                          persenterimpl.posthttp("",map1,GiftPhBean.class);
                      }else{
                          Toast.makeText(JyPlayActivityUI.this, "礼物发送失败", Toast.LENGTH_SHORT).show();
                      }
                  }
              });
          }else{
              Toast.makeText(this, giveGiftBean.getMessage(), Toast.LENGTH_SHORT).show();
          }
      }
      if (o instanceof GiftLbBean){
          GiftLbBean giftLbBean = (GiftLbBean) o;
          if (giftLbBean.getIs_success().equals("S")){
              // Entries are appended without clearing, so each successful reply adds to the
              // catalog already held.
              listDatas.addAll(giftLbBean.getLiveGiftEntityListVo().getLiveGiftEntities());
          }
      }
    }

    /**
     * A failed request only hides the progress indicator; no retry or message follows.
     */
    @Override
    public void error(String error) {
        dismissProgress(JyPlayActivityUI.this);
    }

    @Override
    public void persenter() {

    }
    /**
     * Sends the text in ed_chat as a chat message, returning at once on empty input. The row is
     * added locally as type 0 and the field is cleared before the network send. The sender
     * therefore sees the message even when the SDK reports a failure, which is only logged.
     */
    public void addchat() {
        String trim = ed_chat.getText().toString();
        if (TextUtils.isEmpty(trim)){
            return;
        }
        if (trim != null && !trim.equals("")){
            ZegoRoomMessage message = new ZegoRoomMessage();
            message.fromUserID = shand1.getId();
            message.fromUserName = shand1.getNickName();
            message.content = trim;
            message.messageType = 1;
            message.messageCategory = 1;
            message.messagePriority = 2;

            ChatBean chatBean = new ChatBean();
            chatBean.setUserhead(shand1.getPhotoUrl());
            chatBean.setUsername(shand1.getNickName());
            chatBean.setContent(trim);
            chatBean.setType(0);
            chatlist.add(chatBean);
            userChatAdapter.notifyItemInserted(chatlist.size() - 1);
            ed_chat.setText(null);
            // The scroll is posted so that it runs after the RecyclerView has laid out the
            // inserted row.
            lv_comments.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("我的?",""+userChatAdapter.getItemCount());
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                }
            });
            // Chat uses type "3", with the sender's name, id, avatar and text under "content";
            // this is the shape handleRecvRoomMsg parses as LiveChatBean.
            JSONObject json = new JSONObject();
            //必须要有type字段
            try {
                json.put("type","3");
                JSONObject json1 = new JSONObject();
                json1.put("userName",shand1.getNickName());
                json1.put("userId",shand1.getId());
                json1.put("userLogo",shand1.getPhotoUrl());
                json1.put("message",trim);
                json.put("content",json1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, json.toString(), new IZegoRoomMessageCallback() {
                @Override
                public void onSendRoomMessage(int i, String s, long l) {
                    if (i == 0){
                        Log.e("TAG", "onSendRoomMessage: 发送成功");
                    }else{
                        Log.e("TAG", "onSendRoomMessage: 发送失败");
                    }
                }
            });
        }
    }

    /**
     * Returning to the activity jumps the chat to its newest row; the checks guard the static list
     * and adapter.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (lv_comments != null  && userChatAdapter != null){
            lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Tears down in a fixed order. It decrements the static viewer counter, drops the static
     * context and empties the shared chat list. It then turns hardware decoding back off, stops
     * pulling roomId, leaves the room, uninitialises the SDK and clears pending gift animations.
     * Other static fields keep their values into the next instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        number--;
        mContext = null;
        chatlist.clear();
        ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        ZegoLiveRoom.requireHardwareDecoder(false);
        ZGPlayHelper.sharedInstance().stopPlaying(roomId);
        ZGBaseHelper.sharedInstance().loginOutRoom();
        ZGBaseHelper.sharedInstance().unInitZegoSDK();
        if (giftControl != null)
        giftControl.cleanAll();
    }

    /**
     * Announces the viewer's entry with getIsert, then chooses a source. With a path, it plays
     * path through ZegoMediaPlayer into play_view; otherwise it pulls the roomId stream through
     * ZGPlayHelper. Both branches set view mode 2 for roomId. A successful pull calls getIsert a
     * second time, and a failed pull is only logged.
     */
    public static void startplay(){
        getIsert();
        Log.e("房间号和流",roomId);
        if (zegoMediaPlayer != null && path != null){
            zegoMediaPlayer.setView(play_view);
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setViewMode(2,roomId);
            zegoMediaPlayer.start(path,true);
        }else{
            boolean boo = ZGPlayHelper.sharedInstance().startPlaying(roomId, play_view);
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setViewMode(2,roomId);
            if (!boo){
                Log.e("拉","拉流失败");
            }else{
                getIsert();
                Log.e("拉","拉流成功");
            }
        }
    }

    /**
     * Viewer count shared across instances. It starts at 1, numberd moves it by one per user
     * update, and onDestroy decrements it.
     */
    static int number = 1;
    static Context mContext;
    /**
     * Broadcasts a type "1" entry message. Once the SDK returns 0, it shows the welcome banner
     * rehy with the local user's nickname, slides it 200 pixels up while fading it out over 2000
     * ms, and hides it when the animation ends. Unlike names received in handleRecvRoomMsg, the
     * local nickname is not cut to seven characters.
     */
    public static void getIsert(){
        ZegoRoomMessage message = new ZegoRoomMessage();
        message.fromUserID = shand1.getId();
        message.fromUserName = shand1.getNickName();
        message.content = "";
        message.messageType = 1;
        message.messageCategory = 1;
        message.messagePriority = 2;
        JSONObject json = new JSONObject();
        try {
            json.put("type","1");
            JSONObject json1 = new JSONObject();
            json1.put("userName",shand1.getNickName());
            json1.put("userId",shand1.getId());
            json1.put("userLogo",shand1.getPhotoUrl());
            json1.put("message","进入了房间");
            json.put("content",json1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, json.toString(), new IZegoRoomMessageCallback() {
            @Override
            public void onSendRoomMessage(int i, String s, long l) {
                if (i == 0){
                    hyjrtext.setText("欢迎"+shand1.getNickName()+"进入直播间");
                    rehy.setVisibility(View.VISIBLE);
                    //向上移动 渐隐
                    AnimationSet as=new AnimationSet(true);
                    AlphaAnimation aa = new AlphaAnimation(1.0F, 0.0F);
                    aa.setDuration(2000);
                    // Only the Y delta moves, from 0 to -200 in absolute pixels; setFillAfter on
                    // this part holds the end position until the view is hidden.
                    TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -200f);
                    animation.setFillAfter(true);
                    animation.setDuration(2000);
                    as.addAnimation(animation);
                    as.addAnimation(aa);
                    rehy.startAnimation(as);
                    as.setAnimationListener(new Animation.AnimationListener() {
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
                }else{
                    Log.e("TAG", "onSendRoomMessage: 发送失败");
                }
            }
        });
    }

    /**
     * Static so that the static message handlers can append to it; created in initdata and cleared
     * in onDestroy.
     */
    static ArrayList<ChatBean> chatlist;
    static ArrayList<GiftPhBean.IsguanzhuListvoBean> listgz = new ArrayList<>();
    /**
     * userlist holds gift records and userlist1 holds the ranking users. The adapters hold these
     * exact objects, and the GiftPhBean handlers refill them in place. Ph1adapter reads them
     * together with listgz, and the ranking follow toggle pairs userlist and userlist1 by index.
     */
    static ArrayList<GiftPhBean.LiveGiftRecListVoBean.LiveGiftRecEntityListBean> userlist = new ArrayList<>();
    //排行榜
static ArrayList<GiftPhBean.UserEntityListVoBean.UserEntityListBean> userlist1 = new ArrayList<>();

    /**
     * Processes a batch of incoming room messages one at a time, skipping nulls and messages
     * without content. Type 1 with category 4 is a gift: it is parsed as GiftJsonBean, animated
     * through giftControl, and followed by a ranking refresh over Httputlis, since this static
     * method has no presenter. Type 1 with category 1 is parsed as LiveChatBean and dispatched on
     * its type field: "3" adds a chat row, "2" a follow row, and "1" shows the welcome banner. A
     * malformed message is logged and skipped, so the rest of the batch still runs.
     */
    public static void handleRecvRoomMsg(Context context, ZegoRoomMessage[] messageList){
        for (ZegoRoomMessage message : messageList){
            if (message == null || message.content == null){
                continue;
            }
            Log.e("消息",message.content+"有消息");
            if (message.messageType == 1 && message.messageCategory == 4){
                //礼物
                Log.e("礼物",message.content);
                Gson gson = new Gson();
                GiftJsonBean giftJsonBean;
                int sendCount;
                try {
                    giftJsonBean = gson.fromJson(message.content,GiftJsonBean.class);
                    if (giftJsonBean == null){
                        continue;
                    }
                    // sendCount arrives as a string. "3" gives 3, while a non-numeric value such
                    // as "x" throws NumberFormatException and the whole gift message is skipped.
                    sendCount = Integer.parseInt(giftJsonBean.getSendCount());
                } catch (JsonParseException | NumberFormatException e) {
                    Log.e("礼物","消息格式错误");
                    continue;
                }
                //赠送礼物
                giftModel = new GiftModel();
                giftModel.setGiftId(""+giftJsonBean.getGiftId())
                        .setGiftName(giftJsonBean.getGiftName())
                        .setGiftCount(sendCount)
                        .setGiftPic(giftJsonBean.getGiftImage())
                        .setSendUserId(giftJsonBean.getUserId())
                        .setSendUserName(giftJsonBean.getUserName())
                        .setSendUserPic(giftJsonBean.getUserIcon())
                        .setSendGiftTime(System.currentTimeMillis())
                        .setCurrentStart(currentStart);
                // With currentStart true, the combo equals the received count, so a message with
                // sendCount 66 shows a combo of 66.
                if (currentStart){
                    giftModel.setHitCombo(sendCount);
                }
                giftControl.loadGift(giftModel);
                //刷新排行榜
                HashMap<String, Object> map1 = MapUtlis.Map();
                map1.put("service","select_live_ranging");
                map1.put("roomId",Id);
                map1.put("uuid",shand1.getAppLoginIdentity());
                Httputlis.getInstance().posthttps("", map1, new Httputlis.Mycallbacks() {
                    @Override
                    public void sucess(String data) {
                        // The raw reply is converted by XmlParseUtil, then a fixed nine-character
                        // prefix and one trailing character are trimmed before Gson parses it. For
                        // example, a converted string of length 30 keeps characters 9 through 28,
                        // so the JSON must start exactly after that prefix.
                        String data1 = XmlParseUtil.xmlToMap(data);
                        String substring = data1.substring(9);
                        String substring1 = substring.substring(0, substring.length() - 1);
                        Log.e("我的giao",substring1);
                        Gson gson = new Gson();
                        // On "S", the lists are cleared and refilled in place, then the count and
                        // empty-state views are updated the same way as in sucecess's GiftPhBean
                        // branch.
                        GiftPhBean giftPhBean = gson.fromJson(substring1, GiftPhBean.class);
                        if (giftPhBean.getIs_success().equals("S")){
                            userlist1.clear();
                            userlist.clear();
                            listgz.clear();
                            listgz.addAll(giftPhBean.getIsguanzhuListvo());
                            userlist1.addAll(giftPhBean.getUserEntityListVo().getUserEntityList());
                            userlist.addAll(giftPhBean.getLiveGiftRecListVo().getLiveGiftRecEntityList());
                            paih.setText(""+userlist.size());
                            userAdapter.notifyDataSetChanged();
                            glSpadapter.notifyDataSetChanged();
                            if (userlist.size() == 0){
                                rewsj.setVisibility(View.VISIBLE);
                                rephlb.setVisibility(View.GONE);
                            }else{
                                rewsj.setVisibility(View.GONE);
                                rephlb.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // On a network error, the lists keep their previous content and only the
                    // empty-state toggle is evaluated again against them.
                    @Override
                    public void error(String error) {
                        Log.e("错误",error);
                        if (userlist.size() == 0){
                            rewsj.setVisibility(View.VISIBLE);
                            rephlb.setVisibility(View.GONE);
                        }else{
                            rewsj.setVisibility(View.GONE);
                            rephlb.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            if (message.messageType == 1 && message.messageCategory == 1){
                Gson gson = new Gson();
                LiveChatBean chatBean;
                try {
                    chatBean = gson.fromJson(message.content,LiveChatBean.class);
                } catch (JsonParseException e) {
                    Log.e("消息","消息格式错误");
                    continue;
                }
                // A missing type or content object skips the message, which keeps the getContent
                // calls below from dereferencing null.
                if (chatBean == null || chatBean.getType() == null || chatBean.getContent() == null){
                    continue;
                }
                // Remote chat and follow rows mirror the local ones (types 0 and 1), but the
                // scroll here is immediate rather than posted.
                if (chatBean.getType().equals("3")){
                    //用户消息
                    ChatBean chatBean1 = new ChatBean();
                    chatBean1.setUserhead(chatBean.getContent().getUserLogo());
                    chatBean1.setUsername(chatBean.getContent().getUserName());
                    chatBean1.setContent(chatBean.getContent().getMessage());
                    chatBean1.setType(0);
                    chatlist.add(chatBean1);
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                }else if(chatBean.getType().equals("2")){
                    //关注消息
                    ChatBean chatBean1 = new ChatBean();
                    chatBean1.setUserhead(chatBean.getContent().getUserLogo());
                    chatBean1.setUsername(chatBean.getContent().getUserName());
                    chatBean1.setContent(chatBean.getContent().getMessage());
                    chatBean1.setType(1);
                    chatlist.add(chatBean1);
                    userChatAdapter.notifyItemInserted(chatlist.size() - 1);
                    lv_comments.scrollToPosition(userChatAdapter.getItemCount() - 1);
                }else if(chatBean.getType().equals("1")){
                    if (hyjrtext != null && chatBean.getContent().getUserName() != null){
                        // Names longer than seven characters are cut to their first seven; for
                        // example, "abcdefghij" becomes "abcdefg".
                        if (chatBean.getContent().getUserName().length()>7){
                            hyjrtext.setText("欢迎"+chatBean.getContent().getUserName().substring(0,7)+"进入直播间");
                        }else{
                            hyjrtext.setText("欢迎"+chatBean.getContent().getUserName()+"进入直播间");
                        }
                    }
                    if (rehy != null)
                    rehy.setVisibility(View.VISIBLE);
                    //向上移动 渐隐
                    AnimationSet as=new AnimationSet(true);
                    AlphaAnimation aa = new AlphaAnimation(1.0F, 0.0F);
                    aa.setDuration(2000);
                    TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -200f);
                    animation.setFillAfter(true);
                    animation.setDuration(2000);
                    as.addAnimation(animation);
                    as.addAnimation(aa);
                    rehy.startAnimation(as);
                    as.setAnimationListener(new Animation.AnimationListener() {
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
                }
            }
        }
    }

    /**
     * Adjusts the static viewer count for a batch of user updates. updateFlag 1 counts as a join
     * and adds one, any other flag subtracts one, and the label is rewritten after each step.
     * Example: starting at 1 with flags 1, 1, 2, the count goes 2, 3, 2 and usernumber ends at
     * "2".
     */
    public static void numberd(Context context, int roomStateChangeReason, ZegoUserState[] userList,TextView usernumber) {
        for (ZegoUserState userState : userList){
            if (userState.updateFlag == 1){
                number++;
                Log.e("人数",""+number);
                usernumber.setText(""+number);
            }else{
                number--;
                usernumber.setText(""+number);
            }

        }
    }
 /**
  * mPdfUrl starts with a default document address and is replaced by streamUpdated. DownloadPdf
  * fills pdfName and sdPath, and reEventBus later reads pdfName for its message.
  */
 static   String sdPath,pdfName,mPdfUrl="https://files.liveapp.example/appresources/apk/opt.pdf";
    /**
     * Saves the file at mPdfUrl into the external storage root, named after the URL's last path
     * segment, and stops with a toast if a file of that name already exists. Otherwise OkHttp
     * fetches it asynchronously. A failure posts a toast to the main looper, because the callback
     * runs off the main thread. A success streams the body into dest with Okio and posts 520 to
     * EventBus, which reEventBus turns into a dialog.
     */
    private static void DownloadPdf() {
        sdPath = Environment.getExternalStorageDirectory() + "/";
        // Everything after the last "/" becomes the file name, so "docs/guide.pdf" gives
        // "guide.pdf". A string without "/" is kept whole, because lastIndexOf returns -1 and the
        // substring then starts at 0.
        String substring = mPdfUrl.substring(mPdfUrl.lastIndexOf("/") + 1);
        pdfName = substring;
        Log.e("地址",pdfName+"路径"+sdPath);
        dest = new File(sdPath, pdfName);
        if (dest.exists()) {
            Toast.makeText(mContext, "文件已存在", Toast.LENGTH_SHORT).show();
        } else {
            Request request = new Request.Builder()
                    .url(mPdfUrl)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("地址","下载失败");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, R.string.donlaodsb, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    BufferedSink sink = null;
                    //保存到本地
                    try {
                        // dest is static and read again here, so it names the file computed when
                        // this download started unless a later DownloadPdf call has replaced it in
                        // the meantime.
                        if (!dest.exists()){
                            dest.createNewFile();
                        }
                            sink = Okio.buffer(Okio.sink(dest));
                            sink.writeAll(response.body().source());
                            sink.close();


                        Log.e("下载","下载成功 ");
                        // The integer 520 is the signal that reEventBus matches to show the
                        // success dialog.
                        EventBus.getDefault().post(520);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (sink != null) sink.close();
                    }
                }
            });
        }
    }
    /**
     * Shared between DownloadPdf and its OkHttp callback.
     */
    static File dest;
    /**
     * Delivered on the main thread because of the Subscribe mode, so it can build the dialog even
     * though the 520 event is posted from OkHttp's background thread. Other integers and other
     * object types are ignored, and both dialog buttons only dismiss the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object object){
        if (object instanceof Integer){
            Integer integer = (Integer) object;
            if (integer == 520){
                final ColorDialog dialog = new ColorDialog(mContext);
                dialog.setTitle("提示");
                dialog.setTitleTextColor("#252528");
                dialog.setContentText("下载成功,文件名称:"+pdfName+"您可在文件管理找到此文件");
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
                })
                        .show();
            }
        }
    }
}
