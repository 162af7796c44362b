/*
 * Runs the viewer side of a live room or of a recorded playback: it shows the host's video, a chat
 * list, a gift panel, a product sheet, a gift ranking, report and share sheets, and a follow
 * button. Setup runs through initview, initdata and initlisenter. Server calls go out through
 * persenterimpl.posthttp, replies are handled in sucecess by bean class, and failures go to error.
 * Room messages are sent with the shared ZegoLiveRoom instance. The static methods
 * handleRecvRoomMsg, numberd, upDated and startplay take SDK events as arguments and work only
 * through static fields. The viewer count is raised on the server with type "1" in initdata and
 * lowered with type "2" in finish, and the SDK is shut down in onDestroy.
 */
package com.ixritor.zlys.myactivity;

import android.content.Context;
import android.content.Intent;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ixritor.zlys.adapter.GlSpadapter1;
import com.ixritor.zlys.adapter.MyJbAdapter;
import com.ixritor.zlys.adapter.NumberAdapter;
import com.ixritor.zlys.adapter.Ph1adapter;
import com.ixritor.zlys.adapter.UserAdapter;
import com.ixritor.zlys.adapter.UserChatAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ChatBean;
import com.ixritor.zlys.bean.CzMoneyBean;
import com.ixritor.zlys.bean.GiftJsonBean;
import com.ixritor.zlys.bean.GiftLbBean;
import com.ixritor.zlys.bean.GiftPhBean;
import com.ixritor.zlys.bean.Giftnumberbean;
import com.ixritor.zlys.bean.GiveGiftBean;
import com.ixritor.zlys.bean.GlspBean;
import com.ixritor.zlys.bean.IsGuanZhuBean;
import com.ixritor.zlys.bean.JvBaoBean;
import com.ixritor.zlys.bean.LiveChatBean;
import com.ixritor.zlys.bean.ProductBean1;
import com.ixritor.zlys.bean.RommBean;
import com.ixritor.zlys.bean.ShareUtils;
import com.ixritor.zlys.bean.StratBean;
import com.ixritor.zlys.bean.UpdataGz;
import com.ixritor.zlys.bean.UpdataGz1;
import com.ixritor.zlys.bean.WxShareBean;
import com.ixritor.zlys.bean.WxShareBean1;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static fields are shared by every instance of this screen and are reassigned by initview and
 * initdata, so the static entry points act on the views and lists of the most recently set up
 * instance.
 */
public class PlayActivityUI extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initview; startplay uses it only when path is also non-null, otherwise the live
     * stream is pulled instead.
     */
    private static ZegoMediaPlayer zegoMediaPlayer;
    /**
     * Target surface for both media-player playback and the pulled live stream; upDated hides or
     * shows it as the host's state changes.
     */
    public static TextureView play_view;
    private static RelativeLayout rehy;
    private ImageView headimg;
    private static TextView usernumber;
    private TextView zbname;
    private ImageView carmere;
    private ImageView meyan;
    /**
     * Empty-state view of the ranking sheet, shown instead of rephlb whenever userlist ends up
     * empty.
     */
    static RelativeLayout rewsj;
    static RelativeLayout reph, rephlb;
    EditText ed_chat;
    Button btn;
    private RelativeLayout rel;
    RelativeLayout redh;
    private RecyclerView userrecycel;
    RelativeLayout przwsj;
    private Button guanzhu;
    private RelativeLayout renumber;
    /**
     * paih shows the number of gift records after each ranking refresh; hyjrtext holds the welcome
     * text of the entry banner.
     */
    static TextView paih, hyjrtext;
    /**
     * Status text that upDated shows when the host leaves a live room, and hides otherwise.
     */
    private static TextView from;
    /**
     * Static so handleRecvRoomMsg can scroll it to the newest chat item.
     */
    public static RecyclerView lv_comments1;
    private ImageView jb;
    View popview, numberview, popview0, popview3, popview4, popview2, popview7, popview1;
    PopupWindow popWindow, popWindow0, popWindow1, popWindow2, numberpopWindow, popWindow3, popWindow4, popWindow7;
    private ImageView kill;
    private RelativeLayout li, hideorshow;
    LinearLayoutManager linearLayoutManager1;
    /**
     * Adapter over chatlist1; since initdata seeds the list with a notice item, getItemCount() - 1
     * is a valid scroll target after setup.
     */
    public static UserChatAdapter userChatAdapter1;
    static UserAdapter userAdapter;
    /**
     * Ranking adapter over userlist, userlist1 and listgz. Inside the gift sheet a local
     * GiftAdapter with the same name hides this field.
     */
    static Ph1adapter glSpadapter;
    /**
     * Playback source from the intent; when non-null, startplay plays it through the media player
     * and upDated keeps the video visible even when the host is gone.
     */
    static String path;
    /**
     * Id used only with the SDK, for login, pulling and view mode; server requests use Id instead.
     */
    static String roomId;
    /**
     * Gift catalogue; GiftLbBean replies append to it, and mposition indexes into it both when a
     * gift is sent and when its reply arrives.
     */
    private List<GiftLbBean.LiveGiftEntityListVoBean.LiveGiftEntitiesBean> listDatas = new ArrayList<>();
    /**
     * The three ranking lists are cleared and refilled in place, never replaced, because
     * Ph1adapter and UserAdapter hold these same list objects.
     */
    static ArrayList<GiftPhBean.IsguanzhuListvoBean> listgz = new ArrayList<>();
    ImageView head;
    TextView bfnumber, gmnumber;
    TextView name, title;
    /**
     * Host photo URL from the RommBean reply; it serves as the share image when the intent carried
     * no pic.
     */
    String zbcover;
    /**
     * Host user id, set only when a RommBean reply arrives; follow, report and personal-page
     * actions taken before that send no real id.
     */
    String zbid;
    RelativeLayout reprlb;
    private ImageView wxfx;
    RelativeLayout phgb;
    private static GiftControl giftControl;
    static GiftModel giftModel;
    /**
     * Viewer count shown in usernumber, starting at 1. numberd raises or lowers it per user update
     * and onDestroy lowers it by one; being static, its value outlives a single screen instance.
     */
    static int number = 1;
    /**
     * Copied into every GiftModel; when true, a hit-combo count is set on the model as well.
     */
    private static boolean currentStart;
    private ImageView gift, gou;
    /**
     * Room key sent to the server as roomId or subject_id in details, ranking, count, share and
     * gift requests, as opposed to roomId, which goes to the SDK.
     */
    static String Id;
    LinearLayout giftParent;
    /**
     * Chat rows shown in lv_comments1; type 0 is a chat line, 1 a follow notice, 2 the rules
     * notice placed first.
     */
    public static ArrayList<ChatBean> chatlist1;
    MyJbAdapter myJbAdapter;
    int mposition1;//举报的item选择
    ImageView numberxz;
    String desc, pic, titles;
    /**
     * Gift count for the next send; initview sets it to 1 and a pick in the number list replaces
     * it.
     */
    int num;
    /**
     * Report reasons shown in the report sheet; picking the last one reveals the free-text field.
     */
    ArrayList<String> list2 = new ArrayList<>();
    static ArrayList<GiftPhBean.UserEntityListVoBean.UserEntityListBean> userlist1 = new ArrayList<>();
    static ArrayList<GiftPhBean.LiveGiftRecListVoBean.LiveGiftRecEntityListBean> userlist = new ArrayList<>();
    ArrayList<ProductBean1.ProductinfoListVoBean.ProductInfoWithBLOBsBean> prodauctList = new ArrayList<>();
    ArrayList<ProductBean1.ShopMallListVoBean.ShopMallListBean> prodactMalllist = new ArrayList<>();
    /**
     * boo tells whether the viewer follows the host and decides between follow and unfollow; boo1
     * records that spacing was added to the reused gift grid; boonumber tracks whether the number
     * list is open.
     */
    boolean boo, boo1, boo2, boonumber;
    /**
     * Index of the selected gift in listDatas, reset to 0 on each opening of the gift sheet.
     */
    int mposition = 0;

    @Override
    public int initlayout() {
        return R.layout.activity_play_ui;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        EventBus.getDefault().post(300);
        // Default share description, replaced below by extPara1 when the intent carries a usable
        // value.
        desc = "娱乐分享";
        num = 1;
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
        from = findViewById(R.id.from);
        paih = findViewById(R.id.paih);
        hyjrtext = findViewById(R.id.hyjrtext);
        ed_chat = findViewById(R.id.ed_chat);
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
        jb = findViewById(R.id.jb);
        li = findViewById(R.id.li);
        carmere = findViewById(R.id.carmere);
        meyan = findViewById(R.id.meyan);
        rehy = findViewById(R.id.rehy);
        lv_comments1 = findViewById(R.id.lv_comments);
        wxfx = findViewById(R.id.wxfx);
        gou = findViewById(R.id.gou);
        gift = findViewById(R.id.gift);
        hideorshow = findViewById(R.id.hideorshow);
        guanzhu.setOnClickListener(this);
        Intent intent = getIntent();
        // Accepts extPara1 only when it is non-null, non-empty and not the literal text "null";
        // for example, a value of "null" keeps the default description.
        if (intent.getStringExtra("extPara1") != null && !intent.getStringExtra("extPara1").equals("") && !intent.getStringExtra("extPara1").equals("null")) {
            desc = intent.getStringExtra("extPara1");
        }
        pic = intent.getStringExtra("pic");
        titles = intent.getStringExtra("title");
        path = intent.getStringExtra("path");
        Log.e("回放", path + "?");
        roomId = intent.getStringExtra("roomId");
        Id = intent.getStringExtra("Id");

        // Starts the SDK side in pull mode with usernumber passed along; roomId fills both of the
        // id arguments.
        LiveUtlis.getInstance().initPublishiSdk(null, this, usernumber, roomId, roomId, "pull");

        // Made here so the static startplay can find a player; whether it is used depends on path.
        zegoMediaPlayer = new ZegoMediaPlayer();

        // Requests the first page of up to 30 gifts. sucecess dismisses the progress shown here
        // and appends the result to listDatas.
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "select_gift_list");
        map.put("limit", 30);
        map.put("page", "1");
        showProgress(this);
        persenterimpl.posthttp("", map, GiftLbBean.class);

        //观众硬解
        ZegoLiveRoom zegoSdk = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        // Hardware decoding stays on for the whole visit; onDestroy switches it back off.
        zegoSdk.requireHardwareDecoder(true);

    }


    @Override
    public void initlisenter() {
        // Opens the report sheet. The reason adapter is rebuilt on each opening but mposition1
        // survives, so the previous pick is highlighted again at the end of this handler.
        jb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                popWindow0.setContentView(popview0);
                popWindow0.setFocusable(true);
                popWindow0.showAsDropDown(v, 0, 0);
                final EditText ed_liuy = popview0.findViewById(R.id.ed_tc);
                RelativeLayout cha = popview0.findViewById(R.id.cha);
                Button btn = popview0.findViewById(R.id.btn);
                RecyclerView recy = popview0.findViewById(R.id.recycelview);
                recy.setLayoutManager(new GridLayoutManager(PlayActivityUI.this, 4));
                myJbAdapter = new MyJbAdapter(PlayActivityUI.this, list2);
                recy.setAdapter(myJbAdapter);
                myJbAdapter.notifyDataSetChanged();
                cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow0.dismiss();
                    }
                });
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the host (zbid) with subjectType "6"; the reply shows its
                        // message as a toast in sucecess.
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "increase_report_meg");
                        map.put("uuid", shand1.getAppLoginIdentity());
                        map.put("subjectId", zbid);
                        map.put("subjectType", "6");
                        // Typed text takes priority; otherwise the reason at mposition1 is sent.
                        // For example, with nothing picked and no text, the first reason is sent.
                        if (ed_liuy.getText().toString() != null && !ed_liuy.getText().toString().equals("")) {
                            map.put("reportContent", ed_liuy.getText().toString() + "");
                        } else {
                            map.put("reportContent", list2.get(mposition1));
                        }
                        persenterimpl.posthttp("", map, JvBaoBean.class);
                        // The field is cleared so the next opening starts without old text.
                        ed_liuy.setText(null);
                        popWindow0.dismiss();
                    }
                });
                myJbAdapter.setOnItemclick(new MyJbAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {
                        mposition1 = position;
                        // Only the last reason, index 10 of the 11 entries, shows the free-text
                        // field; every other pick hides it.
                        if (position == list2.size() - 1) {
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
        kill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests room details again on each tap, so the RommBean reply refreshes the
                // popup's name, avatar, numbers and follow state.
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "select_live_room_details");
                map.put("roomId", Id);
                persenterimpl.posthttp("", map, RommBean.class);
                popWindow.setContentView(popview);
                popWindow.setFocusable(true);
                popWindow.showAsDropDown(headimg, 0, 0);
                ImageView cha = popview.findViewById(R.id.cha);
                Button zy = popview.findViewById(R.id.zy);
                RelativeLayout rega = popview.findViewById(R.id.regz);
                TextView bfname = popview.findViewById(R.id.bfname);
                TextView gmname = popview.findViewById(R.id.gmname);
                // Static labels for the two numbers, which sucecess fills from the RommBean
                // reply's extPara5 and extPara11.
                String a = "总收益";
                bfname.setText(a);
                String b = "关注量";
                gmname.setText(b);
                cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
                // btn is the field taken from the host popup in initdata, not the report sheet's
                // local button; its handler repeats the follow flow of the guanzhu case in
                // onClick.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (boo) {
                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service", "update_the_attention");
                            map.put("user_id", shand1.getId());
                            map.put("subject_id", zbid + "");
                            map.put("type", "3");
                            map.put("is_delete", "Y");
                            persenterimpl.posthttp("", map, UpdataGz.class);
                        } else {
                            ChatBean chatBean = new ChatBean();
                            chatBean.setUserhead(shand1.getPhotoUrl());
                            chatBean.setUsername(shand1.getNickName());
                            chatBean.setContent("关注了主播");
                            chatBean.setType(1);
                            chatlist1.add(chatBean);
                            userChatAdapter1.notifyItemInserted(chatlist1.size() - 1);
                            lv_comments1.post(new Runnable() {
                                @Override
                                public void run() {
                                    lv_comments1.scrollToPosition(userChatAdapter1.getItemCount() - 1);
                                }
                            });
                            ZegoRoomMessage zegoRoomMessage = new ZegoRoomMessage();
                            zegoRoomMessage.fromUserID = shand1.getId();
                            zegoRoomMessage.fromUserName = shand1.getNickName();
                            zegoRoomMessage.content = "关注了主播";
                            zegoRoomMessage.messageType = 1;
                            zegoRoomMessage.messageCategory = 1;
                            zegoRoomMessage.messagePriority = 2;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("type", "2");
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("userName", shand1.getNickName());
                                jsonObject1.put("userId", shand1.getId());
                                jsonObject1.put("userLogo", shand1.getPhotoUrl());
                                jsonObject1.put("message", "关注了主播");
                                jsonObject.put("content", jsonObject1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
                            // The follow request goes to the server only after the room message is
                            // acknowledged with code 0; on any other code it is only logged and
                            // the local chat row stays.
                            zegoLiveRoom.sendRoomMessage(1, 1, jsonObject.toString(), new IZegoRoomMessageCallback() {
                                @Override
                                public void onSendRoomMessage(int i, String s, long l) {
                                    if (i == 0) {
                                        HashMap<String, Object> map = MapUtlis.Map();
                                        map.put("service", "update_the_attention");
                                        map.put("user_id", shand1.getId());
                                        map.put("subject_id", zbid + "");
                                        map.put("type", "3");
                                        map.put("is_delete", "N");
                                        persenterimpl.posthttp("", map, UpdataGz.class);
                                    } else {
                                        Log.e("TAG", "onSendRoomMessage: 发送失败");
                                    }
                                }
                            });
                        }
                    }
                });
                zy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PlayActivityUI.this, GrzyZhenActivity.class);
                        // Opens the host's personal page with zbid, which is only set once room
                        // details have loaded.
                        intent.putExtra("id", zbid);
                        startActivity(intent);
                        popWindow.dismiss();
                    }
                });
                rega.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
            }
        });
        wxfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bottom share sheet. Friend sharing sends share_location "1" and expects
                // WxShareBean; moments sharing sends "2" and expects WxShareBean1, so sucecess can
                // tell the two targets apart by reply class.
                popWindow1.setContentView(popview1);
                popWindow1.setFocusable(true);
                popWindow1.showAtLocation(wxfx, Gravity.BOTTOM, 0, 0);
                ImageView share_wx = popview1.findViewById(R.id.iv_share_wx);
                ImageView share_wx_circle = popview1.findViewById(R.id.iv_share_wx_circle);
                Button btn_cancel = popview1.findViewById(R.id.btn_cancel);
                RelativeLayout hy = popview1.findViewById(R.id.hy);
                RelativeLayout pyq = popview1.findViewById(R.id.pyq);
                RelativeLayout closefx = popview1.findViewById(R.id.closfx);
                hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow1.dismiss();
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "create_share_new");
                        map.put("uuid", shand1.getAppLoginIdentity());
                        map.put("subject_id", Id);
                        map.put("type", "8");
                        map.put("title", titles);
                        map.put("share_location", "1");
                        persenterimpl.posthttp("", map, WxShareBean.class);
                        // Progress stays up until sucecess or error dismisses it.
                        showProgress(PlayActivityUI.this);
                    }
                });
                pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "create_share_new");
                        map.put("uuid", shand1.getAppLoginIdentity());
                        map.put("subject_id", Id);
                        map.put("type", "8");
                        map.put("title", titles);
                        map.put("share_location", "2");
                        persenterimpl.posthttp("", map, WxShareBean1.class);
                        showProgress(PlayActivityUI.this);
                        popWindow1.dismiss();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow1.dismiss();
                    }
                });
                closefx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow1.dismiss();

                    }
                });
            }
        });
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only prepares the number list window here; it is shown later from the count row
                // inside the gift sheet.
                numberpopWindow.setContentView(numberview);
                numberpopWindow.setFocusable(true);

                RecyclerView nubmerrecycel = numberview.findViewById(R.id.number_recyview);
                popWindow2.setContentView(popview2);
                popWindow2.setFocusable(true);
                // popview2 is reused between openings, so views found in it keep whatever
                // decorations were added to them earlier.
                popWindow2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                final RecyclerView recycel = popview2.findViewById(R.id.recycel);
                Button song = popview2.findViewById(R.id.song);
                Button chongzhi = popview2.findViewById(R.id.chongzhi);
                final TextView giftnumber = popview2.findViewById(R.id.giftnumber);
                giftnumber.setText(num + "");
                // A horizontal grid with two rows, so gifts fill columns of two from left to
                // right.
                GridLayoutManager gm = new GridLayoutManager(PlayActivityUI.this, 2);
                gm.setOrientation(GridLayoutManager.HORIZONTAL);
                recycel.setLayoutManager(gm);
                // The spacing decoration is added only on the first opening; without boo1, every
                // opening would stack another decoration on the same RecyclerView and widen the
                // gaps.
                if (!boo1) {
                    SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10);
                    recycel.addItemDecoration(spaceItemDecoration);
                }
                boo1 = true;
                // A new adapter over the same listDatas is built on each opening, so gifts loaded
                // after the first opening show the next time the sheet opens.
                final GiftAdapter glSpadapter = new GiftAdapter(listDatas, PlayActivityUI.this);
                recycel.setAdapter(glSpadapter);
                glSpadapter.setOnItemclick(new GiftAdapter.OnItemclick() {
                    @Override
                    public void getposition(int p) {
                        glSpadapter.setColor(p);
                        mposition = p;
                    }
                });
                // Highlights the first gift and resets mposition so the selection index matches it.
                glSpadapter.setColor(0);
                mposition = 0;
                numberxz = popview2.findViewById(R.id.numberxz);
                final RelativeLayout re = popview2.findViewById(R.id.layout_gift);
                // Tapping the count row while the list is closed opens it just below the row and
                // flips the arrow; the dismiss listener set in initdata resets arrow and flag
                // however the list closes.
                re.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (boonumber) {
                            numberxz.setImageResource(R.drawable.dwon);
                            boonumber = false;
                        } else {
                            numberxz.setImageResource(R.drawable.up);
                            numberpopWindow.showAsDropDown(re, 0, -10);
                            boonumber = true;
                        }
                    }
                });
                song.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "insert_live_gift_rec");
                        map.put("uuid", "" + shand1.getAppLoginIdentity());
                        // Needs listDatas to be loaded and mposition to be in range. Nothing is
                        // sent while the gift list is empty.
                        if (listDatas.isEmpty()) {
                            return;
                        }
                        // Sends the gift at mposition with count num and the total price. For
                        // example, num 520 and an amount of "2" give priceSum "1040.0"; an amount
                        // that is not a number throws NumberFormatException.
                        map.put("giftId", "" + listDatas.get(mposition).getId());
                        map.put("number", "" + num);
                        map.put("priceSum", "" + num * Double.parseDouble(listDatas.get(mposition).getAmount()));
                        map.put("roomId", "" + Id);
                        map.put("accepter", shand1.getId());
                        map.put("photoUrl", shand1.getPhotoUrl());
                        showProgress(PlayActivityUI.this);
                        // The GiveGiftBean reply reads mposition and num again, so both must still
                        // hold the sent values when it arrives.
                        persenterimpl.posthttp("", map, GiveGiftBean.class);
                    }
                });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PlayActivityUI.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                nubmerrecycel.setLayoutManager(linearLayoutManager);
                // Preset counts listed from largest to smallest: 1314, 520, 188, 66, 30, 10 and 1.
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
                final NumberAdapter numberAdapter = new NumberAdapter(giftnumberbeans, PlayActivityUI.this);
                nubmerrecycel.setAdapter(numberAdapter);
                numberAdapter.setOnItemclick(new NumberAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {
                        numberAdapter.setColor(position);
                        numberpopWindow.dismiss();
                        // The picked row's count string becomes num; for example, the third row
                        // gives 188, and the gift sheet's count label is updated to match.
                        num = Integer.parseInt(giftnumberbeans.get(position).getCount());
                        giftnumber.setText(num + "");
                    }
                });

                ArrayList<CzMoneyBean> list1 = new ArrayList<>();
                CzMoneyBean czMoneyBean = new CzMoneyBean();
                czMoneyBean.setPrice(1.00);
                czMoneyBean.setXnmoney(7);

                CzMoneyBean czMoneyBean1 = new CzMoneyBean();
                czMoneyBean1.setPrice(30.00);
                czMoneyBean1.setXnmoney(210);

                CzMoneyBean czMoneyBean2 = new CzMoneyBean();
                czMoneyBean2.setPrice(98.00);
                czMoneyBean2.setXnmoney(688);

                list1.add(czMoneyBean);
                list1.add(czMoneyBean1);
                list1.add(czMoneyBean2);
                list1.add(czMoneyBean);
                list1.add(czMoneyBean1);
                list1.add(czMoneyBean2);
                chongzhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the deposit page in MyWebActivity.
                        Intent intent = new Intent(PlayActivityUI.this, MyWebActivity.class);
                        intent.putExtra("weburl", "http://www.host.example/app/mobile/v2/gold_deposits.html");
                        startActivity(intent);
                    }
                });
            }
        });
        GlspBean gb = new GlspBean();
        gb.setContnet("中世纪陶瓷夜光");
        gb.setImgurl("https://img14.360buyimg.com/imgb/s800x800_jfs/t1/86841/6/13291/153876/5e58a4b8E7aa7a4b5/ecbe4aaa4f355714.jpg");
        gb.setNumber(11);
        gb.setPrice(588);

        final ArrayList<GlspBean> glspBeans = new ArrayList<>();
        glspBeans.add(gb);
        glspBeans.add(gb);
        glspBeans.add(gb);
        gou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Product sheet; its list and title were filled earlier by the ProductBean1 reply,
                // or its empty view was shown.
                popWindow3.setContentView(popview3);
                popWindow3.setFocusable(true);
                popWindow3.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                TextView tilte = popview3.findViewById(R.id.tilte);
                RelativeLayout regb = popview3.findViewById(R.id.regb);

                RecyclerView recycel = popview3.findViewById(R.id.recycel);
                recycel.setLayoutManager(new LinearLayoutManager(PlayActivityUI.this));

                SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10);
                recycel.addItemDecoration(spaceItemDecoration);

                // The adapter reads prodauctList and prodactMalllist at the same position, so the
                // two lists must stay aligned row by row.
                GlSpadapter1 spadapter = new GlSpadapter1(prodauctList, prodactMalllist, PlayActivityUI.this);
                recycel.setAdapter(spadapter);
                spadapter.setOnItmClick(new GlSpadapter1.OnItmClick() {
                    @Override
                    public void setData(int position) {
                        Intent intent = new Intent(PlayActivityUI.this, SpxqActivity.class);
                        //店铺的id
                        intent.putExtra("mall_id", prodactMalllist.get(position).getId());
                        intent.putExtra("id", prodauctList.get(position).getId());
                        startActivity(intent);
                    }

                    @Override
                    public void setData1(int position) {
                        // Same target as setData: the product detail page with the mall id and
                        // product id of that row.
                        Intent intent = new Intent(PlayActivityUI.this, SpxqActivity.class);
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
                // Ranking sheet; its content was filled by GiftPhBean replies, both the screen's
                // own and those made by handleRecvRoomMsg.
                popWindow4.setContentView(popview4);
                popWindow4.setFocusable(true);
                popWindow4.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                // The click listener is set again on each opening of the sheet on the same shared
                // adapter.
                glSpadapter.setOnItmClick(new Ph1adapter.OnItmClick() {
                    @Override
                    public void setData(int position) {
                        // userlist and userlist1 are indexed in parallel: the follow state comes
                        // from the gift record and the followed id from the user entry at the same
                        // position. An isguanzhu of "1" sends an unfollow, anything else a follow.
                        if (userlist.get(position).getIsguanzhu().equals("1")) {
                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service", "update_the_attention");
                            map.put("user_id", shand1.getId());
                            map.put("subject_id", userlist1.get(position).getId());
                            map.put("type", "3");
                            map.put("is_delete", "Y");
                            // These replies reach the same UpdataGz branch as the host follow
                            // button, so they also set boo and the host follow labels from the
                            // reply's message text.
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
                        // phgb is the close control that initdata took from popview4.
                        popWindow4.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void initdata() {
        // Most windows below are built with popview before it is inflated further down, so a
        // window's content comes only from the setContentView call in its click handler, which
        // must run before the window is shown.
        popview0 = LayoutInflater.from(this).inflate(R.layout.jbpopwindow, null);
        popWindow0 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Panning plus INPUT_METHOD_NEEDED lets the keyboard open over the popup for its text
        // fields without resizing the layout behind it.
        popWindow0.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow0.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        giftParent = findViewById(R.id.ll_gift_parent);
        // Static so handleRecvRoomMsg can queue gifts from other users into the same layout as the
        // viewer's own.
        giftControl = new GiftControl(PlayActivityUI.this);
        giftControl.setGiftLayout(giftParent, 3)
                .setHideMode(false)
                .setCustormAnim(new CustormAnim());

        popview7 = LayoutInflater.from(this).inflate(R.layout.chongzhipopwindow, null);
        popWindow7 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow7.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow7.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        numberview = LayoutInflater.from(this).inflate(R.layout.number_popwind, null);
        // The number list has a fixed size of 360 by 420 pixels rather than wrapping its content.
        numberpopWindow = new PopupWindow(numberview, 360, 420);

        popview4 = LayoutInflater.from(this).inflate(R.layout.phpopwindow, null);
        popview3 = LayoutInflater.from(this).inflate(R.layout.glsppopwindow, null);
        popWindow3 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        popWindow4 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow4.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow4.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        popview = LayoutInflater.from(this).inflate(R.layout.livepopwindow, null);
        popWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popview1 = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        //当前弹窗高度为内容自适应
        popWindow1 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow1.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        popview2 = LayoutInflater.from(this).inflate(R.layout.gift_layout, null);
        // Like the share window, the gift sheet only takes the height of its content and is shown
        // at the bottom.
        popWindow2 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // Views of the product and ranking sheets are looked up once here, because sucecess, error
        // and handleRecvRoomMsg update them even while the sheets are closed.
        reprlb = popview3.findViewById(R.id.reprlb);
        title = popview3.findViewById(R.id.title);
        przwsj = popview3.findViewById(R.id.przwsj);
        phgb = popview4.findViewById(R.id.phgb);
        rewsj = popview4.findViewById(R.id.rewsj);
        reph = popview4.findViewById(R.id.reph);
        rephlb = popview4.findViewById(R.id.rephlb);
        btn = popview.findViewById(R.id.btn);

        // Three startup requests: room details, which then chain the product list and follow
        // status; the viewer count increase with type "1"; and the gift ranking.
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "select_live_room_details");
        map.put("roomId", Id);
        persenterimpl.posthttp("", map, RommBean.class);


        HashMap<String, Object> map1 = MapUtlis.Map();
        map1.put("service", "update_live_number");
        map1.put("roomId", Id);
        map1.put("type", "1");
        persenterimpl.posthttp("", map1, StratBean.class);


        HashMap<String, Object> hashMap = MapUtlis.Map();
        hashMap.put("service", "select_live_ranging");
        hashMap.put("roomId", Id);
        hashMap.put("uuid", shand1.getAppLoginIdentity());
        persenterimpl.posthttp("", hashMap, GiftPhBean.class);


        head = popview.findViewById(R.id.head);
        bfnumber = popview.findViewById(R.id.bfnumber);
        gmnumber = popview.findViewById(R.id.gmnumber);
        name = popview.findViewById(R.id.name);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userrecycel.setLayoutManager(linearLayoutManager);
        // Horizontal row of gift records above the video; tapping one opens that record's user
        // page by userId.
        userAdapter = new UserAdapter(userlist, PlayActivityUI.this);
        userrecycel.setAdapter(userAdapter);
        userAdapter.setOnItemclick(new UserAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {
                Intent intent = new Intent(PlayActivityUI.this, GrzyZhenActivity.class);
                intent.putExtra("id", userlist.get(position).getUserId());
                startActivity(intent);
            }
        });
        // chatlist1 is created fresh and seeded with a type 2 notice row that carries the rules
        // text through setBeiyong, so the list is never empty while the screen is shown.
        chatlist1 = new ArrayList<>();
        ChatBean chatBean = new ChatBean();
        chatBean.setUserhead("");
        chatBean.setUsername("");
        chatBean.setContent("");
        String biaoyu = "示例平台直播倡导文明直播,诚信交易,将会对内容进行24小时巡查.任何传播违法、违规、低俗、暴力等不良信息将会停封账号.";
        chatBean.setBeiyong(biaoyu);
        chatBean.setType(2);
        chatlist1.add(chatBean);
        linearLayoutManager1 = new LinearLayoutManager(this);
        lv_comments1.setLayoutManager(linearLayoutManager1);
        userChatAdapter1 = new UserChatAdapter(chatlist1, PlayActivityUI.this);
        lv_comments1.setAdapter(userChatAdapter1);
        userChatAdapter1.setOnItemclick(new UserChatAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {

            }
        });
        TextView titlt = popview4.findViewById(R.id.tilte);

        RecyclerView recyphycel = popview4.findViewById(R.id.recycel);
        recyphycel.setLayoutManager(new LinearLayoutManager(this));

        // The ranking adapter gets the same static lists that GiftPhBean replies refill in place.
        glSpadapter = new Ph1adapter(userlist, userlist1, listgz, this);
        recyphycel.setAdapter(glSpadapter);

        // Returning false leaves the action unconsumed, so the default handling for
        // IME_ACTION_DONE still runs after addchat, which ignores empty input.
        ed_chat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                addchat();
                return false;
            }
        });
        SoftKeyBoardListener.setListener(PlayActivityUI.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Jumps to the newest chat row when the keyboard closes, since the list may have
                // grown while it was open.
                lv_comments1.scrollToPosition(userChatAdapter1.getItemCount() - 1);
            }
        });
        // Puts the arrow and boonumber back whenever the number list closes, whether by a pick or
        // by a touch outside.
        numberpopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                numberxz.setImageResource(R.drawable.dwon);
                boonumber = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Follow button. When boo is set, the unfollow request is sent at once. Otherwise a local
        // follow row is added, a room message is sent, and the follow request goes out only after
        // that message is acknowledged. The UpdataGz reply then decides boo and the labels.
        switch (v.getId()) {
            case R.id.guanzhu:
                if (boo) {
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "update_the_attention");
                    map.put("user_id", shand1.getId());
                    map.put("subject_id", zbid + "");
                    map.put("type", "3");
                    map.put("is_delete", "Y");
                    persenterimpl.posthttp("", map, UpdataGz.class);
                } else {
                    // The local row is added before sending, so it shows even if the send fails.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserhead(shand1.getPhotoUrl());
                    chatBean.setUsername(shand1.getNickName());
                    chatBean.setContent("关注了主播");
                    chatBean.setType(1);
                    chatlist1.add(chatBean);
                    userChatAdapter1.notifyItemInserted(chatlist1.size() - 1);

                    // Posting defers the scroll until the RecyclerView has handled the insertion,
                    // so the new row is the one scrolled to.
                    lv_comments1.post(new Runnable() {
                        @Override
                        public void run() {
                            lv_comments1.scrollToPosition(userChatAdapter1.getItemCount() - 1);
                        }
                    });

                    ZegoRoomMessage zegoRoomMessage = new ZegoRoomMessage();
                    zegoRoomMessage.fromUserID = shand1.getId();
                    zegoRoomMessage.fromUserName = shand1.getNickName();
                    zegoRoomMessage.content = "关注了主播";
                    zegoRoomMessage.messageType = 1;
                    zegoRoomMessage.messageCategory = 1;
                    zegoRoomMessage.messagePriority = 2;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Payload type "2" is the follow notice, which handleRecvRoomMsg turns
                        // into a type 1 chat row.
                        jsonObject.put("type", "2");
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("userName", shand1.getNickName());
                        jsonObject1.put("userId", shand1.getId());
                        jsonObject1.put("userLogo", shand1.getPhotoUrl());
                        jsonObject1.put("message", "关注了主播");
                        jsonObject.put("content", jsonObject1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
                    zegoLiveRoom.sendRoomMessage(1, 1, jsonObject.toString(), new IZegoRoomMessageCallback() {
                        @Override
                        public void onSendRoomMessage(int i, String s, long l) {
                            if (i == 0) {
                                HashMap<String, Object> map = MapUtlis.Map();
                                map.put("service", "update_the_attention");
                                map.put("user_id", shand1.getId());
                                map.put("subject_id", zbid + "");
                                map.put("type", "3");
                                map.put("is_delete", "N");
                                persenterimpl.posthttp("", map, UpdataGz.class);
                            } else {
                                Log.e("TAG", "onSendRoomMessage: 发送失败");
                            }
                        }
                    });
                }

                break;
        }
    }

    @Override
    public void sucecess(Object o) {
        // Dismisses the progress for every reply, whether or not a progress was shown for that
        // request.
        dismissProgress(this);
        if (o instanceof JvBaoBean) {
            JvBaoBean b = (JvBaoBean) o;
            Toast.makeText(this, b.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (o instanceof WxShareBean) {
            WxShareBean b = (WxShareBean) o;
            // Is_success equal to "S" marks a successful reply here and in the branches below.
            if (b.getIs_success().equals("S")) {
                // The share link is the fixed base path plus longUrl; the fifth argument is 0 for
                // friends and 1, in the branch below, for moments.
                String wxurl = "http://www.host.example/app/mobile/v2/" + b.getLongUrl();
                // Falls back to the host photo, which stays null if room details have not loaded
                // yet.
                if (pic == null) {
                    pic = zbcover;
                }
                ShareUtils.getInstance().shareUrlToWx(wxurl, titles, "" + desc, pic, 0, null);
            }
        }
        if (o instanceof WxShareBean1) {
            WxShareBean1 b = (WxShareBean1) o;
            if (b.getIs_success().equals("S")) {
                String wxurl = "http://www.host.example/app/mobile/v2/" + b.getLongUrl();
                if (pic == null) {
                    pic = zbcover;
                }
                ShareUtils.getInstance().shareUrlToWx(wxurl, titles, "" + desc, pic, 1, null);
            }
        }
        if (o instanceof GiftPhBean) {
            GiftPhBean b = (GiftPhBean) o;
            if (b.getIs_success().equals("S")) {
                // Clearing and refilling in place keeps the adapters bound to the same list
                // objects.
                userlist1.clear();
                userlist.clear();
                listgz.clear();
                userlist1.addAll(b.getUserEntityListVo().getUserEntityList());
                userlist.addAll(b.getLiveGiftRecListVo().getLiveGiftRecEntityList());
                listgz.addAll(b.getIsguanzhuListvo());
                userAdapter.notifyDataSetChanged();
                glSpadapter.notifyDataSetChanged();
                // Shows how many gift records came back; for example, an empty list shows "0" and
                // the empty-state view.
                paih.setText(userlist.size() + "");
                if (userlist.size() == 0) {
                    rewsj.setVisibility(View.VISIBLE);
                    rephlb.setVisibility(View.GONE);
                } else {
                    rewsj.setVisibility(View.GONE);
                    rephlb.setVisibility(View.VISIBLE);
                }
            } else {
                // A failed refresh keeps rows already loaded and shows the empty view only if
                // nothing was loaded before.
                if (userlist.size() == 0) {
                    rewsj.setVisibility(View.VISIBLE);
                    rephlb.setVisibility(View.GONE);
                }
                Toast.makeText(this, b.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof UpdataGz) {
            UpdataGz b = (UpdataGz) o;
            if (b.getIs_success().equals("S")) {
                // The exact message "关注成功" marks a follow; any other success message is treated as
                // an unfollow. Both paths refresh the ranking so follow flags in listgz stay
                // current.
                if (b.getMessage().equals("关注成功")) {
                    boo = true;
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "select_live_ranging");
                    map.put("roomId", Id);
                    map.put("uuid", shand1.getAppLoginIdentity());
                    persenterimpl.posthttp("", map, GiftPhBean.class);
                    guanzhu.setText("已关注");
                    btn.setText("已关注");
                } else {
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "select_live_ranging");
                    map.put("roomId", Id);
                    map.put("uuid", shand1.getAppLoginIdentity());
                    persenterimpl.posthttp("", map, GiftPhBean.class);
                    guanzhu.setText("关注");
                    btn.setText("+  关注");
                    boo = false;
                }
            }
        }
        if (o instanceof UpdataGz1) {
            UpdataGz1 b = (UpdataGz1) o;
            // A successful UpdataGz1 reply only refreshes the ranking.
            if (b.getIs_success().equals("S")) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "select_live_ranging");
                map.put("roomId", Id);
                map.put("uuid", shand1.getAppLoginIdentity());
                persenterimpl.posthttp("", map, GiftPhBean.class);
            }
        }
        if (o instanceof IsGuanZhuBean) {
            IsGuanZhuBean b = (IsGuanZhuBean) o;
            if (b.getIs_success().equals("S")) {
                // "1" means following and "2" not following; any other value leaves boo and the
                // labels as they were.
                if (b.getIsguanzhu().equals("1")) {
                    boo = true;
                    guanzhu.setText("已关注");
                    btn.setText("已关注");
                } else if (b.getIsguanzhu().equals("2")) {
                    boo = false;
                    guanzhu.setText("关注");
                    btn.setText("+  关注");
                }
            }
        }
        if (o instanceof ProductBean1) {
            ProductBean1 b = (ProductBean1) o;
            if (b.getIs_success().equals("S")) {
                // Cleared before appending, so each RommBean response replaces the products.
                prodauctList.clear();
                prodactMalllist.clear();
                prodauctList.addAll(b.getProductinfoListVo().getProductInfoWithBLOBs());
                prodactMalllist.addAll(b.getShopMallListVo().getShopMallList());
                reprlb.setVisibility(View.VISIBLE);
                przwsj.setVisibility(View.GONE);
                // The title counts the products returned; for example, three products give
                // "秒杀中(3)".
                title.setText("秒杀中(" + b.getProductinfoListVo().getProductInfoWithBLOBs().size() + ")");
                Log.e("有????", "sucecess: 数据");
            } else {
                reprlb.setVisibility(View.GONE);
                przwsj.setVisibility(View.VISIBLE);
                Log.e("没有", "sucecess: 数据");
            }
        }
        if (o instanceof RommBean) {
            RommBean b = (RommBean) o;
            if (b.getIs_success().equals("S")) {
                // The host avatar is loaded circle-cropped into both the top bar and the host
                // popup, with a placeholder on error.
                Glide.with(this).load(b.getUserEntity().getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headimg);
                zbname.setText("" + b.getUserEntity().getNickName());
                name.setText(b.getUserEntity().getNickName() + "");
                zbcover = b.getUserEntity().getPhotoUrl();
                HashMap<String, Object> map1 = MapUtlis.Map();
                map1.put("service", "select_product_list");
                // Chains the product request with the room's related product ids; the reply fills
                // the product sheet.
                map1.put("idList", b.getLiveRoomEntity().getRelevanceProduct());
                persenterimpl.posthttp("", map1, ProductBean1.class);
                // zbid becomes available here, so follow, report and personal-page actions use a
                // real host id only after this reply.
                zbid = b.getUserEntity().getId();
                bfnumber.setText(b.getUserEntity().getExtPara5() + "");
                gmnumber.setText(b.getUserEntity().getExtPara11() + "");
                Glide.with(this).load(b.getUserEntity().getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);

                // Asks whether the viewer already follows this host; the IsGuanZhuBean reply sets
                // boo and the labels.
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "select_focus_anchor");
                map.put("id", b.getUserEntity().getId());
                map.put("uuid", shand1.getAppLoginIdentity());
                persenterimpl.posthttp("", map, IsGuanZhuBean.class);
            }
        }
        if (o instanceof GiveGiftBean) {
            GiveGiftBean b = (GiveGiftBean) o;

            if (b.getIs_success().equals("S")) {
                // The gift is announced to the room only after the server accepts the send
                // request.
                ZegoRoomMessage zegoRoomMessage = new ZegoRoomMessage();
                zegoRoomMessage.fromUserID = shand1.getId();
                zegoRoomMessage.fromUserName = shand1.getNickName();
                zegoRoomMessage.content = "";
                zegoRoomMessage.messageType = 1;
                zegoRoomMessage.messageCategory = 4;
                zegoRoomMessage.messagePriority = 2;
                JSONObject jsonObject = new JSONObject();
                try {
                    // Field names match what handleRecvRoomMsg reads through GiftJsonBean for
                    // category 4 messages.
                    jsonObject.put("userIcon", shand1.getPhotoUrl());
                    jsonObject.put("userName", shand1.getNickName());
                    jsonObject.put("userId", shand1.getId());
                    jsonObject.put("giftName", listDatas.get(mposition).getGiftName());
                    jsonObject.put("giftImage", listDatas.get(mposition).getPicture());
                    jsonObject.put("giftGifImage", listDatas.get(mposition).getExtPara4());
                    jsonObject.put("sendCount", num + "");
                    jsonObject.put("giftId", listDatas.get(mposition).getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
                zegoLiveRoom.sendRoomMessage(1, 4, jsonObject.toString(), new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int i, String s, long l) {
                        if (i == 0) {
                            Log.e("TAG", "onSendRoomMessage: 发送成功");
                            // The viewer's own gift animation runs only after the room message is
                            // acknowledged, and the ranking is refreshed only then as well.
                            giftModel = new GiftModel();
                            giftModel.setGiftId(listDatas.get(mposition).getId() + "")
                                    .setGiftName(listDatas.get(mposition).getGiftName())
                                    .setGiftCount(Integer.parseInt(num + ""))
                                    .setGiftPic(listDatas.get(mposition).getPicture())
                                    .setSendUserId(shand1.getId() + "")
                                    .setSendUserName(shand1.getNickName())
                                    .setSendUserPic(shand1.getPhotoUrl())
                                    .setSendGiftTime(System.currentTimeMillis())
                                    .setCurrentStart(currentStart);
                            if (currentStart) {
                                // With currentStart set, the own gift gets a combo count of 10,
                                // unlike received gifts, which use their send count.
                                giftModel.setHitCombo(Integer.parseInt("10"));
                            }
                            giftControl.loadGift(giftModel);
                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service", "select_live_ranging");
                            map.put("roomId", Id);
                            map.put("uuid", shand1.getAppLoginIdentity());
                            persenterimpl.posthttp("", map, GiftPhBean.class);
                        } else {
                            Toast.makeText(PlayActivityUI.this, "礼物发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } else {
                Toast.makeText(this, b.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof GiftLbBean) {
            GiftLbBean b = (GiftLbBean) o;
            if (b.getIs_success().equals("S")) {
                // Replies are appended without clearing, so each GiftLbBean reply adds its page to
                // the catalogue.
                listDatas.addAll(b.getLiveGiftEntityListVo().getLiveGiftEntities());
            }
        }
    }

    @Override
    public void error(String s) {
        // Empty-state views appear only for lists that hold nothing, so data already shown
        // survives a failed request.
        if (userlist.size() == 0) {
            rewsj.setVisibility(View.VISIBLE);
            rephlb.setVisibility(View.GONE);
        }
        dismissProgress(this);
        if (prodauctList.size() == 0) {
            reprlb.setVisibility(View.GONE);
            przwsj.setVisibility(View.VISIBLE);
        }
        Log.e("错误", "sucecess: 数据");
    }

    /**
     * Sends the viewer's own enter message with payload type "1". Once it is acknowledged, the
     * welcome banner shows the viewer's nickname and plays the same exit animation that received
     * enter messages use.
     */
    public static void getIsert() {
        ZegoRoomMessage zegoRoomMessage = new ZegoRoomMessage();
        zegoRoomMessage.fromUserID = shand1.getId();
        zegoRoomMessage.fromUserName = shand1.getNickName();
        zegoRoomMessage.content = "";
        zegoRoomMessage.messageType = 1;
        zegoRoomMessage.messageCategory = 1;
        zegoRoomMessage.messagePriority = 2;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("userName", shand1.getNickName());
            jsonObject1.put("userId", shand1.getId());
            jsonObject1.put("userLogo", shand1.getPhotoUrl());
            jsonObject1.put("message", "进入了房间");
            jsonObject.put("content", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        zegoLiveRoom.sendRoomMessage(1, 1, jsonObject.toString(), new IZegoRoomMessageCallback() {
            @Override
            public void onSendRoomMessage(int i, String s, long l) {
                if (i == 0) {
                    hyjrtext.setText("欢迎" + shand1.getNickName() + "进入直播间");
                    rehy.setVisibility(View.VISIBLE);
                    // Over 2000 ms the banner moves up 200 pixels and fades from fully opaque to
                    // transparent; onAnimationEnd then hides rehy.
                    AnimationSet animationSet = new AnimationSet(true);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                    alphaAnimation.setDuration(2000);
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -200);
                    translateAnimation.setFillAfter(true);
                    translateAnimation.setDuration(2000);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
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
     * Sends the typed chat line. It returns at once on empty input; otherwise it adds a type 0 row
     * locally, clears the field, scrolls to the new row and sends a type "3" room message.
     */
    public void addchat() {
        String s = ed_chat.getText().toString();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        ZegoRoomMessage zegoRoomMessage = new ZegoRoomMessage();
        if (s != null && !s.equals("")) {
            zegoRoomMessage.fromUserID = shand1.getId();
            zegoRoomMessage.fromUserName = shand1.getNickName();
            zegoRoomMessage.content = s;
            zegoRoomMessage.messageType = 1;
            zegoRoomMessage.messageCategory = 1;
            zegoRoomMessage.messagePriority = 2;
            ChatBean chatBean = new ChatBean();
            chatBean.setUserhead(shand1.getPhotoUrl());
            chatBean.setUsername(shand1.getNickName());
            chatBean.setContent(s);
            chatBean.setType(0);
            chatlist1.add(chatBean);
            userChatAdapter1.notifyItemInserted(chatlist1.size() - 1);
            // The field is cleared right after the local echo; s still holds the text for the
            // payload below.
            ed_chat.setText(null);

            // Posted so the scroll runs after the insertion is laid out; the log shows the count
            // it scrolls against.
            lv_comments1.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("我的?", userChatAdapter1.getItemCount() + "");
                    lv_comments1.scrollToPosition(userChatAdapter1.getItemCount() - 1);
                }
            });

            JSONObject jsonObject = new JSONObject();
            try {
                // Payload type "3" is a chat line, which handleRecvRoomMsg turns into a type 0
                // row.
                jsonObject.put("type", "3");
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("userName", shand1.getNickName());
                jsonObject1.put("userId", shand1.getId());
                jsonObject1.put("userLogo", shand1.getPhotoUrl());
                jsonObject1.put("message", s);

                jsonObject.put("content", jsonObject1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
            // The send result is only logged; the local row stays whether or not the room received
            // it.
            zegoLiveRoom.sendRoomMessage(1, 1, jsonObject.toString(), new IZegoRoomMessageCallback() {
                @Override
                public void onSendRoomMessage(int i, String s, long l) {
                    if (i == 0) {
                        Log.e("TAG", "onSendRoomMessage: 发送成功");
                    } else {
                        Log.e("TAG", "onSendRoomMessage: 发送失败");
                    }
                }
            });

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to this screen, the chat jumps to its newest row, since messages may have
        // arrived while it was hidden.
        if (lv_comments1 != null && userChatAdapter1 != null) {
            lv_comments1.scrollToPosition(userChatAdapter1.getItemCount() - 1);
            Log.e("1", "onRestart: ");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("1", "onPause: ");
    }

    /**
     * Starts playback. It needs initview to have run first, because it reads play_view, path,
     * roomId and zegoMediaPlayer from static fields. The enter message is sent before either
     * branch.
     */
    public static void startplay() {

        getIsert();
        Log.e("房间号和流", roomId);
        // A non-null path selects media-player playback of that source; otherwise the live stream
        // named by roomId is pulled into play_view.
        if (zegoMediaPlayer != null && path != null) {
            zegoMediaPlayer.setView(play_view);
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setViewMode(2, roomId);
            zegoMediaPlayer.start(path, true);
        } else {
            // startPlaying reports success as a boolean; on failure only a log is written and the
            // view mode is still applied.
            boolean b = ZGPlayHelper.sharedInstance().startPlaying(roomId, play_view);
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setViewMode(2, roomId);
            if (!b) {
                Log.e("拉", "拉流失败");
            } else {
                getIsert();
                Log.e("拉", "拉流成功");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The count goes down by one but not below zero; for example, 1 becomes 0 and 0 stays 0.
        if (number > 0) {
            number--;
        }
        // chatlist1 is static, so clearing it stops old rows from showing in the next instance
        // before initdata replaces the list.
        chatlist1.clear();

        ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        // Switches off the hardware decoding that initview switched on.
        zegoLiveRoom.requireHardwareDecoder(false);

        //停止拉流并且释放
        ZGPlayHelper.sharedInstance().stopPlaying(roomId);

        // Logout and SDK shutdown come after the stream has been stopped.
        ZGBaseHelper.sharedInstance().loginOutRoom();
        ZGBaseHelper.sharedInstance().unInitZegoSDK();

        // Clears queued gift animations held by the static controller.
        if (giftControl != null) {
            giftControl.cleanAll();
        }
    }

    /**
     * Handles incoming room messages. Category 4 messages are gifts: they are parsed, animated
     * through giftControl, and followed by a ranking refresh. Category 1 messages carry a JSON
     * payload whose type chooses a chat line, a follow notice or an entry banner. Malformed
     * messages are skipped one by one without stopping the loop.
     */
    public static void handleRecvRoomMsg(final Context mContext, ZegoRoomMessage[] msgs) {

        for (ZegoRoomMessage msg : msgs) {
            Log.e("消息", msg.content + "有消息");
            if (msg.messageType == 1) {
                if (msg.messageCategory == 4) {
                    Log.e("礼物", msg.content);
                    GiftJsonBean giftJsonBean;
                    int sendCount;
                    try {
                        giftJsonBean = new Gson().fromJson(msg.content, GiftJsonBean.class);
                        // Gson returns null for empty content; such messages are skipped like
                        // malformed ones.
                        if (giftJsonBean == null) {
                            continue;
                        }
                        // A send count that is not an integer, for example "abc", throws
                        // NumberFormatException and the message is skipped.
                        sendCount = Integer.parseInt(giftJsonBean.getSendCount());
                    } catch (JsonParseException | NumberFormatException e) {
                        Log.e("礼物", "消息格式错误");
                        continue;
                    }
                    giftModel = new GiftModel();
                    giftModel.setGiftId(giftJsonBean.getGiftId() + "")
                            .setGiftName(giftJsonBean.getGiftName())
                            .setGiftCount(sendCount)
                            .setGiftPic(giftJsonBean.getGiftImage())
                            .setSendUserId(giftJsonBean.getUserId())
                            .setSendUserName(giftJsonBean.getUserName())
                            .setSendUserPic(giftJsonBean.getUserIcon())
                            .setSendGiftTime(System.currentTimeMillis())
                            .setCurrentStart(currentStart);
                    if (currentStart) {
                        // With currentStart set, the combo count equals the received send count;
                        // for example, a send count of 66 gives a combo of 66.
                        giftModel.setHitCombo(sendCount);
                    }
                    giftControl.loadGift(giftModel);

                    // The ranking is refreshed through Httputlis directly, since this static
                    // method has no presenter; the reply refills the shared static lists in place.
                    HashMap<String, Object> hashMap = MapUtlis.Map();
                    hashMap.put("service", "select_live_ranging");
                    hashMap.put("roomId", Id);
                    hashMap.put("uuid", shand1.getAppLoginIdentity());
                    Httputlis.getInstance().posthttps("", hashMap, new Httputlis.Mycallbacks() {
                        @Override
                        public void sucess(String response) {
                            // Drops the first nine characters and the last character of the
                            // converted reply, and the rest is parsed as the GiftPhBean JSON.
                            String s = XmlParseUtil.xmlToMap(response).substring(9);
                            String substring = s.substring(0, s.length() - 1);
                            Log.e("我的giao", substring);
                            GiftPhBean b = new Gson().fromJson(substring, GiftPhBean.class);
                            if (b.getIs_success().equals("S")) {
                                userlist1.clear();
                                userlist.clear();
                                listgz.clear();
                                listgz.addAll(b.getIsguanzhuListvo());
                                userlist1.addAll(b.getUserEntityListVo().getUserEntityList());
                                userlist.addAll(b.getLiveGiftRecListVo().getLiveGiftRecEntityList());
                                paih.setText(userlist.size() + "");
                                userAdapter.notifyDataSetChanged();
                                glSpadapter.notifyDataSetChanged();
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
                        public void error(String error) {
                            Log.e("错误", error);
                            // On failure the ranking views are set from whatever userlist already
                            // holds.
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
            }
            // A separate check from the gift branch; since categories 1 and 4 differ, each message
            // matches at most one of the two.
            if (msg.messageType == 1) {
                if (msg.messageCategory == 1) {
                    LiveChatBean liveChatBean;
                    try {
                        liveChatBean = new Gson().fromJson(msg.content, LiveChatBean.class);
                    } catch (JsonParseException e) {
                        Log.e("消息", "消息格式错误");
                        continue;
                    }
                    // Messages with no parsed payload, or no content object, are skipped before
                    // any field is read.
                    if (liveChatBean == null || liveChatBean.getContent() == null) {
                        continue;
                    }
                    // Type "3" becomes a chat row (type 0) and type "2" a follow-notice row (type
                    // 1); other types do nothing except "1".
                    if ("3".equals(liveChatBean.getType())) {
                        ChatBean chatBean = new ChatBean();
                        chatBean.setUserhead(liveChatBean.getContent().getUserLogo());
                        chatBean.setUsername(liveChatBean.getContent().getUserName());
                        chatBean.setContent(liveChatBean.getContent().getMessage());
                        chatBean.setType(0);
                        chatlist1.add(chatBean);
                        // New items are added to the list and the adapter is notified before the
                        // scroll is requested.
                        userChatAdapter1.notifyItemInserted(chatlist1.size() - 1);
                        lv_comments1.scrollToPosition(userChatAdapter1.getItemCount() - 1);
                    } else if ("2".equals(liveChatBean.getType())) {
                        ChatBean chatBean = new ChatBean();
                        chatBean.setUserhead(liveChatBean.getContent().getUserLogo());
                        chatBean.setUsername(liveChatBean.getContent().getUserName());
                        chatBean.setContent(liveChatBean.getContent().getMessage());
                        chatBean.setType(1);
                        chatlist1.add(chatBean);
                        userChatAdapter1.notifyItemInserted(chatlist1.size() - 1);
                        lv_comments1.scrollToPosition(userChatAdapter1.getItemCount() - 1);

                    } else if ("1".equals(liveChatBean.getType())) {
                        if (hyjrtext != null && liveChatBean.getContent().getUserName() != null) {
                            if (liveChatBean.getContent().getUserName().length() > 7) {
                                //大于7  为7
                                hyjrtext.setText("欢迎" + liveChatBean.getContent().getUserName().substring(0, 7) + "进入直播间");
                            } else {
                                hyjrtext.setText("欢迎" + liveChatBean.getContent().getUserName() + "进入直播间");
                            }
                        }
                        if (rehy != null) {
                            rehy.setVisibility(View.VISIBLE);
                        }

                        // The same 2000 ms rise-and-fade as in getIsert, ending with rehy hidden.
                        AnimationSet animationSet = new AnimationSet(true);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                        alphaAnimation.setDuration(2000);
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -200);
                        translateAnimation.setFillAfter(true);
                        translateAnimation.setDuration(2000);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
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
                    }
                }
            }
        }
    }

    /**
     * Adjusts the viewer count per user update: updateFlag 1 adds one and any other flag subtracts
     * one, and the label is rewritten after each step. For example, starting at 1 with flags 1, 1
     * and 2, the count goes 2, 3, 2 and the label ends at "2".
     */
    public static void numberd(Context mContext, int totalMemberCount, ZegoUserState[] zegoUserStates, TextView usernumber2) {
        for (ZegoUserState zegoUserState : zegoUserStates) {
            if (zegoUserState.updateFlag == 1) {
                number++;
                Log.e("人数", number + "");
                usernumber2.setText(number + "");
            } else {
                number--;
                usernumber2.setText(number + "");
            }
        }

    }

    /**
     * A flag of 1 shows the video and hides the status text. Any other flag hides the status text
     * during playback, since path is set; for a live room it hides the video and shows that the
     * host has left.
     */
    public static void upDated(int newFlag) {
        if (newFlag == 1) {
            play_view.setVisibility(View.VISIBLE);
            from.setVisibility(View.GONE);
        } else {
            //判断是否是回放
            if (path != null) {
                from.setVisibility(View.GONE);
            } else {
                play_view.setVisibility(View.INVISIBLE);
                from.setVisibility(View.VISIBLE);
                from.setText("主播已经离开房间");
            }
        }
    }

    /**
     * After finishing, it sends the viewer count update with type "2", the counterpart of the type
     * "1" request sent in initdata.
     */
    @Override
    public void finish() {
        super.finish();
        HashMap<String, Object> map1 = MapUtlis.Map();
        map1.put("service", "update_live_number");
        map1.put("roomId", Id);
        map1.put("type", "2");
        persenterimpl.posthttp("", map1, StratBean.class);
    }
}
