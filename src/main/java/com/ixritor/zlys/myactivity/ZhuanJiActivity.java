/*
 * Shows one album's detail page. It loads the purchase state, the album details and the chapter
 * list from the server, and lets the user open a chapter, buy the album, add it to or remove it
 * from the collection, and share it through ShareUtils. Every request goes through
 * persenterimpl.posthttp with a service name in the map. Every reply comes back to sucecess, which
 * branches on the reply's bean class. The purchase check must answer first: only its success
 * handler requests the album details, so boo is settled before the price and chapters are shown.
 */
package com.ixritor.zlys.myactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Lbadapter1;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.AddScBean;
import com.ixritor.zlys.bean.DeleteScBean;
import com.ixritor.zlys.bean.GmBean;
import com.ixritor.zlys.bean.IsGmBean;
import com.ixritor.zlys.bean.LlBean;
import com.ixritor.zlys.bean.ShareUtils;
import com.ixritor.zlys.bean.WxShareBean;
import com.ixritor.zlys.bean.WxShareBean1;
import com.ixritor.zlys.bean.ZhuanJiBeans;
import com.ixritor.zlys.bean.ZhuanJiLbBean;
import com.ixritor.zlys.utils.GlideRoundTransform;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * shand1, persenterimpl, showProgress and dismissProgress are not declared here, so they come from
 * BaseActivity.
 */
public class ZhuanJiActivity extends BaseActivity {
    private RelativeLayout resc;
    private ImageView music_bg_imgv;
    private ImageView backs;
    private TextView bnumber;
    private TextView sct;
    private ImageView userhead,head,gang,erji,jj,xin;
    private ImageView userEntity;
    private TextView price,tejj,sc;
    private TextView username,titlename,content;
    private ImageView fenxiang;
    private RecyclerView recycelview;
    private RelativeLayout title,rejg,re,reuser,rejj,rehead;
    /**
     * The share popup is inflated once in initdata and reused on every tap of the share icon.
     */
    View popview1;
    PopupWindow popWindow1;
    Lbadapter1 myJbAdapter;
    /**
     * Chapters of the album, appended only by the ZhuanJiBeans reply. Chapter taps index into it
     * by adapter position.
     */
    ArrayList<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean>lista=new ArrayList<>();
    /**
     * Album id from the launching Intent. It is sent with requests under the keys id, albumId or
     * subject_id.
     */
    String id=null;
    /**
     * Also read from the Intent. "1" routes chapter taps to JgsXqActivity; any other value routes
     * them to JgsSpActivity.
     */
    String type=null;
    /**
     * Id of the album's author, set from the details reply and sent to GrzyZhenActivity when the
     * avatar is tapped. It is null until that reply arrives.
     */
    String userid;
    //是否购买过
    boolean boo;
    String usernamea,userheada;
    /**
     * Price as text from the details reply. It is null until then, and it means free only when it
     * equals exactly "0.0".
     */
    String price1;
    String albumName;
    String surfacePlot;
    String albumIntroduction;
    /**
     * Collection state: 1 means collected and 2 means not collected. It stays 0 until the details
     * reply arrives, and the collect toggle treats 0 like 2.
     */
    int sctype;
    /**
     * Count shown in sct. It is set from the details reply and moved by one on each successful add
     * or remove.
     */
    int collectNumber;
    @Override
    public int initlayout() {
        return R.layout.activity_zhuan_ji;
    }
    @Override
    public void persenter() {

    }
    @Override
    public void initview() {
        // These lookups must run before initdata or initlisenter touch recycelview, fenxiang or
        // the click targets; until then those fields are null.
        resc=findViewById(R.id.resc);
        music_bg_imgv=findViewById(R.id.music_bg_imgv);
        backs = (ImageView) findViewById(R.id.backs);
        bnumber = (TextView) findViewById(R.id.bnumber);
        sct=findViewById(R.id.sct);
        price=findViewById(R.id.price);
        username=findViewById(R.id.username);
        titlename=findViewById(R.id.titlename);
        fenxiang=findViewById(R.id.fenxiang);
        title=findViewById(R.id.title);
        rejg=findViewById(R.id.rejg);
        head=findViewById(R.id.head);
        content=findViewById(R.id.content);
        erji=findViewById(R.id.erji);
        re=findViewById(R.id.re);
        reuser=findViewById(R.id.reuser);
        jj=findViewById(R.id.jj);
        tejj=findViewById(R.id.tejj);
        xin=findViewById(R.id.xin);
        sc=findViewById(R.id.sc);
        rejj=findViewById(R.id.rejj);
        gang=findViewById(R.id.gang);
        userhead = findViewById(R.id.userhead);
        rehead=findViewById(R.id.rehead);
        recycelview=findViewById(R.id.recycelview);
    }

    @Override
    public void initdata() {
        // The popup is full width and as tall as its content. It uses adjust-pan soft input mode.
        popview1 = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        popWindow1 = new PopupWindow(popview1,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow1.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // type and id stay null if the launching Intent lacks those extras.
        Intent intent=getIntent();
        type=intent.getStringExtra("type");
        id=intent.getStringExtra("id");
        // Three requests go out together: the purchase check, the page-view update and the section
        // list. The IsGmBean reply is the one that leads on, because its handler asks for the full
        // details that fill the page.
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "tell_story_payment");
        map.put("id",id);
        map.put("uuid", shand1.getAppLoginIdentity());
        persenterimpl.posthttp("", map, IsGmBean.class);
        HashMap<String, Object> map1 = MapUtlis.Map();
        map1.put("service", "update_page_view");
        map1.put("id",id);
        persenterimpl.posthttp("", map1, LlBean.class);
        HashMap<String, Object> map2 = MapUtlis.Map();
        map2.put("service", "select_album_section");
        map2.put("albumId",id);
        map2.put("page","1");
        map2.put("limit","100");
        persenterimpl.posthttp("", map2, ZhuanJiLbBean.class);
        // dismissProgress runs at the top of sucecess, so the first successful reply of any kind
        // hides this indicator.
        showProgress(this);
        recycelview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty lista. The details reply later appends to this same list
        // and calls notifyDataSetChanged.
        myJbAdapter = new Lbadapter1(lista,this);
        recycelview.setAdapter(myJbAdapter);
        myJbAdapter.notifyDataSetChanged();

        // Decides what a tapped chapter may open. When boo is true, every chapter opens with
        // getContent. Otherwise isAllAudition "1" still opens with getContent. With isAllAudition
        // "2" the chapter's isAudition decides: "1" opens with the preview text from getAudition,
        // and "2" shows a toast and opens nothing. Any other value opens nothing either.
        myJbAdapter.setOnItmClick(new Lbadapter1.OnItmClick() {
            @Override
            public void setData(int postion) {
                if (boo){
                    // For type "1" the id extra is the list position, not the chapter id, and the
                    // whole list travels with the album name, author name, manuscript and avatar.
                    // The other branch sends only the chapter's own id, boo, cover and text.
                    if (type.equals("1")){
                        Intent intent1=new Intent(ZhuanJiActivity.this,JgsXqActivity.class);
                        intent1.putExtra("boo",boo);
                        intent1.putExtra("id",postion);
                        intent1.putExtra("img",lista.get(postion).getSurfacePlot());
                        intent1.putExtra("audition",lista.get(postion).getContent());
                        intent1.putExtra("list",lista);
                        intent1.putExtra("albumName",lista.get(postion).getAlbumName());
                        intent1.putExtra("username",usernamea);
                        intent1.putExtra("manuscript",lista.get(postion).getManuscript());
                        intent1.putExtra("userhead",userheada);
                        startActivity(intent1);
                    }else {
                        Intent intent1=new Intent(ZhuanJiActivity.this,JgsSpActivity.class);
                        intent1.putExtra("id",lista.get(postion).getId());
                        intent1.putExtra("boo",boo);
                        intent1.putExtra("img",lista.get(postion).getSurfacePlot());
                        intent1.putExtra("audition",lista.get(postion).getContent());
                        startActivity(intent1);
                    }
                }else {
                    if (type.equals("1")){
                        // intent1 is built before the audition checks. When a chapter is locked,
                        // it is simply never started.
                        Intent intent1=new Intent(ZhuanJiActivity.this,JgsXqActivity.class);
                        intent1.putExtra("id",postion);
                        intent1.putExtra("boo",boo);
                        intent1.putExtra("img",lista.get(postion).getSurfacePlot());
                        if (lista.get(postion).getIsAllAudition().equals("1")){
                            //可以试看不用判断购买
                            intent1.putExtra("audition",lista.get(postion).getContent());
                            intent1.putExtra("list",lista);
                            intent1.putExtra("albumName",lista.get(postion).getAlbumName());
                            intent1.putExtra("username",usernamea);
                            intent1.putExtra("manuscript",lista.get(postion).getManuscript());
                            intent1.putExtra("userhead",userheada);
                            startActivity(intent1);
                        }else if (lista.get(postion).getIsAllAudition().equals("2")){
                            //需要判断是否购买
                            if (lista.get(postion).getIsAudition().equals("1")){
                                intent1.putExtra("audition",lista.get(postion).getAudition());
                                intent1.putExtra("list",lista);
                                intent1.putExtra("albumName",lista.get(postion).getAlbumName());
                                intent1.putExtra("username",usernamea);
                                intent1.putExtra("manuscript",lista.get(postion).getManuscript());
                                intent1.putExtra("userhead",userheada);
                                startActivity(intent1);
                            }else if (lista.get(postion).getIsAudition().equals("2")){
                                Toast.makeText(ZhuanJiActivity.this, "此章节不可试听,请先购买专辑", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else {
                        // Same gating as the type "1" branch, but JgsSpActivity receives only boo,
                        // the chapter id, the cover and the content or preview text.
                        if (lista.get(postion).getIsAllAudition().equals("1")){
                            //可以试看不用判断购买
                            Intent intent1=new Intent(ZhuanJiActivity.this,JgsSpActivity.class);
                            intent1.putExtra("boo",boo);
                            intent1.putExtra("id",lista.get(postion).getId());
                            intent1.putExtra("img",lista.get(postion).getSurfacePlot());
                            intent1.putExtra("audition",lista.get(postion).getContent());
                            startActivity(intent1);
                        }else if (lista.get(postion).getIsAllAudition().equals("2")){
                            //需要判断是否购买
                            if (lista.get(postion).getIsAudition().equals("1")){
                                Intent intent1=new Intent(ZhuanJiActivity.this,JgsSpActivity.class);
                                intent1.putExtra("boo",boo);
                                intent1.putExtra("id",lista.get(postion).getId());
                                intent1.putExtra("img",lista.get(postion).getSurfacePlot());
                                intent1.putExtra("audition",lista.get(postion).getAudition());
                                startActivity(intent1);
                            }else if (lista.get(postion).getIsAudition().equals("2")){
                                Toast.makeText(ZhuanJiActivity.this, "此章节不可试看,请先购买专辑", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void setData1(int postion) {

            }
        });
    }

    @Override
    public void initlisenter() {
        // Opens the author's page. userid is still null if this is tapped before the details reply
        // arrives.
        userhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1=new Intent(ZhuanJiActivity.this,GrzyZhenActivity.class);
                intent1.putExtra("id",userid);
                startActivity(intent1);
            }
        });
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup's button listeners are set again on each show, replacing the ones from
                // the previous show on the same views.
                popWindow1.setContentView(popview1);
                //设置可触
                popWindow1.setFocusable(true);
                //显示在底部
                popWindow1.showAtLocation(fenxiang, Gravity.BOTTOM, 0, 0);
                RelativeLayout closefx=popview1.findViewById(R.id.closfx);
                ImageView weichat = popview1.findViewById(R.id.iv_share_wx);
                ImageView pengyouquan=popview1.findViewById(R.id.iv_share_wx_circle);
                Button cancel=popview1.findViewById(R.id.btn_cancel);
                // Asks the server to create a share record with share_location "1". The reply
                // class WxShareBean tells sucecess which scene to share to. The popup closes at
                // once, before the reply comes.
                weichat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //pengyou
                        HashMap<String,Object> map=MapUtlis.Map();
                        map.put("service","create_share_new");
                        map.put("uuid",shand1.getAppLoginIdentity());
                        map.put("subject_id",id);
                        map.put("type","12");
                        // albumName, like the other shared text fields, is null until the details
                        // reply has arrived.
                        map.put("title",albumName);
                        map.put("share_location","1");
                        persenterimpl.posthttp("",map,WxShareBean.class);
                        showProgress(ZhuanJiActivity.this);
                        popWindow1.dismiss();
                    }
                });
                // Same request as the other share button, except share_location "2" and reply
                // class WxShareBean1, which sucecess shares with the other scene value.
                pengyouquan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //pengyouquan
                        HashMap<String,Object> map=MapUtlis.Map();
                        map.put("service","create_share_new");
                        map.put("uuid",shand1.getAppLoginIdentity());
                        map.put("subject_id",id);
                        map.put("type","12");
                        map.put("title",albumName);
                        map.put("share_location","2");
                        persenterimpl.posthttp("",map,WxShareBean1.class);
                        showProgress(ZhuanJiActivity.this);
                        popWindow1.dismiss();

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow1.dismiss();
                    }
                });
                closefx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow1.dismiss();
                    }
                });
            }
        });
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        rejg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the album's price has come, the tap does nothing.
                if (price1 == null) {
                    return;
                }
                // Offers the purchase only when the album is not bought and the price text is not
                // exactly "0.0". For example, price1 "9.9" with boo false opens the dialog. A free
                // album has already had boo set true by sucecess, so the tap does nothing.
                if (!boo && !price1.equals("0.0")){
                    ColorDialog dialog6 = new ColorDialog(ZhuanJiActivity.this);
                    dialog6.setTitle("提示");
                    dialog6.setTitleTextColor("#252528");
                    dialog6.setContentText("  是否支付"+price1+"金币购买当前专辑");
                    dialog6.setColor("#ffffff");
                    dialog6.setContentTextColor("#252528");
                    dialog6.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service", "insert_buy_tell_story");
                            map.put("id", id);
                            map.put("uuid", shand1.getAppLoginIdentity());
                            // The GmBean reply sets boo, so later chapter taps open full content
                            // without reloading the page.
                            persenterimpl.posthttp("", map, GmBean.class);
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
        });
        resc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sctype 1 sends a remove; 0 or 2 sends an add. The remove request uses the keys
                // subject_id and user_id. The add request uses camelCase keys and also sends the
                // cover, title and description, which are null before the details reply.
                if (sctype==1){
                    //已收藏点击取消收藏
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "update_to_del_my_collect");
                    map.put("type","6");
                    map.put("subject_id",id);
                    map.put("user_id", shand1.getId());
                    persenterimpl.posthttp("", map , DeleteScBean.class);
                }else {
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "insert_my_collect");
                    map.put("type","6");
                    map.put("subjectId",id);
                    map.put("userId",shand1.getId());
                    map.put("subjectCover",surfacePlot);
                    map.put("subjectTitle",albumName);
                    map.put("subjectDescription",albumIntroduction);
                    persenterimpl.posthttp("", map , AddScBean.class);
                }
            }
        });
    }

    @Override
    public void error(String error) {

    }
    /**
     * Receives every server reply and checks it against each bean class in turn. In each branch,
     * only is_success "S" changes state. The add-collect, remove-collect and purchase branches
     * show the server message on failure; the other branches do nothing on failure.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void sucecess(Object data) {
        // The progress indicator is hidden for every reply, whichever request it answers.
        dismissProgress(this);
        if (data instanceof WxShareBean){
            WxShareBean wxShareBean= (WxShareBean) data;
            // Builds the share link from getLongUrl and shares it with scene argument 0, using the
            // album name, introduction and cover. albumIntroduction+"" turns a null introduction
            // into the text "null".
            if (wxShareBean.getIs_success().equals("S")){
                ShareUtils.getInstance().shareUrlToWx("http://share.example/mobile/v2/"+wxShareBean.getLongUrl(), albumName, albumIntroduction+"", surfacePlot, 0,null);
            }
        }
        if (data instanceof WxShareBean1){
            WxShareBean1 wxShareBean= (WxShareBean1) data;
            if (wxShareBean.getIs_success().equals("S")){
                // Same share call as the WxShareBean branch, but with scene argument 1.
                ShareUtils.getInstance().shareUrlToWx("http://share.example/mobile/v2/"+wxShareBean.getLongUrl(), albumName, albumIntroduction+"", surfacePlot, 1,null);
            }
        }
        if (data instanceof AddScBean){
            AddScBean addscbean= (AddScBean) data;
            // For example, a count of 5 becomes 6 and is shown as (6), and the label switches to
            // its collected text and color.
            if (addscbean.getIs_success().equals("S")){
                //收藏成功
                sctype=1;
                collectNumber++;
                sct.setText("("+collectNumber+")");
                sc.setText("已收藏");
                sc.setTextColor(Color.parseColor("#cf2f2f"));
            }else {
                Toast.makeText(ZhuanJiActivity.this, addscbean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (data instanceof DeleteScBean){
            DeleteScBean deleteScBean= (DeleteScBean) data;
            if (deleteScBean.getIs_success().equals("S")){
                sctype=2;
                // The count never drops below 0. At 0, only sctype changes, and the label and
                // count keep their previous text.
                if (collectNumber>0){
                    collectNumber--;
                    sct.setText("("+collectNumber+")");
                    sc.setText("收藏");
                    sc.setTextColor(Color.parseColor("#252528"));
                }
            }else {
                Toast.makeText(ZhuanJiActivity.this, deleteScBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (data instanceof ZhuanJiBeans){
            ZhuanJiBeans beans= (ZhuanJiBeans) data;
            // A failed details reply changes nothing, which leaves the list empty, price1 null and
            // the buy tap inert.
            if (beans.getIs_success().equals("S")){
                // getType "1" means this user has already collected the album; any other value
                // means not collected.
                if (beans.getType().equals("1")){
                    sc.setText("已收藏");
                    sc.setTextColor(Color.parseColor("#cf2f2f"));
                    sctype=1;
                }else {
                    sc.setText("收藏");
                    sc.setTextColor(Color.parseColor("#252528"));
                    sctype=2;
                }
                //专辑章节
                lista.addAll(beans.getTellStorySectionEntityListVo().getTellStorySectionEntities());
                myJbAdapter.notifyDataSetChanged();
                surfacePlot=beans.getTellStoryEntity().getSurfacePlot();
                //专辑详情
                RequestOptions rounder=new RequestOptions().transform(new GlideRoundTransform(this,12));
                Glide.with(this)
                        .load(beans.getTellStoryEntity().getSurfacePlot())
                        .error(R.drawable.zanwei1)
                        .apply(rounder)
                        .into(head);
                Glide.with(this)
                        .asBitmap()
                        .load(beans.getTellStoryEntity().getSurfacePlot())
                        .placeholder(R.drawable.zanwei1)
                        .error(R.drawable.zanwei1)
                        .apply( RequestOptions.bitmapTransform(new BlurTransformation(20, 5)))
                        .into(music_bg_imgv);
                albumName=beans.getTellStoryEntity().getAlbumName();
                surfacePlot=beans.getTellStoryEntity().getSurfacePlot();
                albumIntroduction=beans.getTellStoryEntity().getAlbumIntroduction();
                content.setText(beans.getTellStoryEntity().getAlbumName()+"");
                // Album type "2" shows the bo icon; any other type shows the er icon.
                if (beans.getTellStoryEntity().getType().equals("2")){
                    erji.setImageResource(R.drawable.bo);
                }else {
                    erji.setImageResource(R.drawable.er);
                }
                bnumber.setText("浏览量:"+beans.getTellStoryEntity().getPageView());
                price1=beans.getTellStoryEntity().getPrice();
                // boo already holds the purchase check's answer here. An unbought album priced
                // "0.0" is marked free and boo becomes true, so every chapter opens in full. A
                // price such as "12.0" is instead shown after the 特价 label. Only the exact text
                // "0.0" counts as free; "0" does not.
                if (boo){
                    if (price1.equals("0.0")){
                        price.setText("免费");
                    }else {
                        price.setText("已购买");
                    }
                }else {
                    if (price1.equals("0.0")){
                        price.setText("免费");
                        boo=true;
                    }else {
                        price.setText("特价:  "+beans.getTellStoryEntity().getPrice());
                    }
                }
                // parseInt throws NumberFormatException if getCollectNumber is not a plain
                // integer.
                collectNumber=Integer.parseInt(beans.getTellStoryEntity().getCollectNumber());
                sct.setText("("+beans.getTellStoryEntity().getCollectNumber()+")");
                //用户信息
                ZhuanJiBeans.UserEntityBean u=beans.getUserEntity();
                //需要根据返回的userheadimag来设置上去
                Glide.with(this).load(u.getPhotoUrl()).error(R.drawable.mruser).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userhead);
                // The author's name, avatar and id are kept for the chapter screens and for the
                // avatar tap.
                username.setText(u.getNickName()+"");
                usernamea=u.getNickName();
                userheada=u.getPhotoUrl();
                userid=u.getId();
            }
        }
        if (data instanceof GmBean){
            GmBean gmBean= (GmBean) data;
            // A successful purchase sets boo true, so every chapter opens in full from the next
            // tap on. A failure shows the server's message.
            if (gmBean.getIs_success().equals("S")){
                boo=true;
                price.setText("已购买");
                Toast.makeText(ZhuanJiActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(ZhuanJiActivity.this, gmBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Purchase check reply: type "1" means bought, anything else means not bought. The details
        // request is sent only on success, so boo is settled before the ZhuanJiBeans branch reads
        // it. A failed check leaves the page without details.
        if (data instanceof IsGmBean){
            IsGmBean gmBean= (IsGmBean) data;
            if (gmBean.getIs_success().equals("S")){
                if (gmBean.getType().equals("1")){
                    boo=true;
                }else {
                    boo=false;
                }
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "select_my_chapter");
                map.put("uuid",shand1.getAppLoginIdentity());
                map.put("id",id);
                map.put("page","1");
                map.put("limit","100");
                persenterimpl.posthttp("", map, ZhuanJiBeans.class);
            }
        }

    }

}
