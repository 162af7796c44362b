/*
 * Shows one chapter of an album with play controls, its manuscript and its comment list, while
 * playback itself is requested by posting events on the default EventBus instead of being done
 * here. initview reads the chapter list and starting index from the Intent, sends the first server
 * requests and posts a MuiscBean. initdata sets up the seek bar and cover images, and initlisenter
 * wires the buttons, the two popups and the comment adapter. currentIndex into list is the state
 * every handler shares: next, previous and the list popup each move it, refresh the title,
 * manuscript and covers, repost muiscBean and reload comments. Server replies come back through
 * sucecess or error, and player progress comes back through reEventBus and handler.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Dtpladapter1;
import com.ixritor.zlys.adapter.Lbadapter;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.BcpBean;
import com.ixritor.zlys.bean.DeletePlBean;
import com.ixritor.zlys.bean.FlagBean;
import com.ixritor.zlys.bean.MuiscBean;
import com.ixritor.zlys.bean.PlOneBean;
import com.ixritor.zlys.bean.StratBean;
import com.ixritor.zlys.bean.ZanBean;
import com.ixritor.zlys.bean.ZhuanJiBeans;
import com.ixritor.zlys.utils.GlideRoundTransform;
import com.ixritor.zlys.utils.MapUtlis;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chapter detail and player screen built on BaseActivity, which supplies shand1 for the logged-in
 * user and persenterimpl for requests, and calls back sucecess or error with the parsed reply.
 */
public class JgsXqActivity extends BaseActivity {

    private Button       fb;
    private RelativeLayout rewsj;
    private TextView queryall;
    private ImageView  backs;
    private ImageView  fenxiang;
    private TextView   titlename;
    private ImageView  wgimg;
    private ImageView  bg;
    private RecyclerView recycel;
    private EditText     ed_ly;
    private RelativeLayout rebf;
    private RelativeLayout  title;
    private SeekBar         music_seekbar;
    private ImageView       music_bg_imgv;
    private ImageView       music_play_btn_loop_img;
    private TextView        music_current_tv;
    private TextView        music_total_tv;
    private ImageView       music_prev_imgv;
    private ImageView       music_pause_imgv;
    private ImageView       music_next_imgv;
    private LinearLayout  seekl;
    private RelativeLayout   rewg;
    private RelativeLayout   relb;
    private RelativeLayout requeryall;
    private View    view2;
    /**
     * Backing list shared by reference with commentAdapter; sucecess clears and refills it in
     * place, so the adapter sees new comments without being rebuilt.
     */
    ArrayList<PlOneBean.CommentListVoBean.CommentListBean> commentList = new ArrayList<>();
    Dtpladapter1 commentAdapter;
    View    popview, popview1;
    PopupWindow popWindow,popWindow1;
    ImageView userhead;
    /**
     * Album id from the "ids" extra, sent once in the select_my_chapter request.
     */
    String ids;
    /**
     * Only read by handler, which shows it on the blurred background when progress reaches 90.
     */
    Bitmap backgroundBitmap = null;
    /**
     * One instance is reused for every chapter change: its id is rewritten with currentIndex and
     * it is posted again, so subscribers always receive the same list and owner flag.
     */
    MuiscBean     muiscBean;
    TextView wgnr;
    /**
     * Index of the shown chapter in list; every server request, web link and image load reads
     * list.get(currentIndex), so it has to stay within 0..list.size()-1.
     */
    int currentIndex;
    ArrayList<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean> list;
    /**
     * Local view of whether playback is running; it picks the play/pause icon and is flipped by
     * the pause button and by events 10, 2231 and 2232.
     */
    boolean playing;
    String audition;
    Intent intent;
    RequestOptions myOptions;
    /**
     * isOwner lets the user move to any chapter; when it is false, the audition fields of each
     * chapter limit navigation.
     */
    boolean isOwner,isOwnerFlag;
    /**
     * Cover image URL from the Intent, used for the first rounded cover and blurred background
     * before any chapter change.
     */
    String img;//背景图

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        fenxiang = findViewById(R.id.fenxiang);
        title = findViewById(R.id.title);
        music_bg_imgv = findViewById(R.id.music_bg_imgv);
        bg = findViewById(R.id.bg);
        music_current_tv = findViewById(R.id.music_current_tv);
        music_seekbar = findViewById(R.id.music_seekbar);
        music_total_tv = findViewById(R.id.music_total_tv);
        seekl = findViewById(R.id.seekl);
        music_play_btn_loop_img = findViewById(R.id.music_play_btn_loop_img);
        relb = findViewById(R.id.relb);
        music_prev_imgv = findViewById(R.id.music_prev_imgv);
        music_pause_imgv = findViewById(R.id.music_pause_imgv);
        music_next_imgv = findViewById(R.id.music_next_imgv);
        wgimg = findViewById(R.id.wgimg);
        rewg = findViewById(R.id.rewg);
        rebf = findViewById(R.id.rebf);
        queryall = findViewById(R.id.queryall);
        requeryall = findViewById(R.id.requeryall);
        view2 = findViewById(R.id.view2);
        recycel = findViewById(R.id.recycel);
        ed_ly = findViewById(R.id.ed_ly);
        rewsj = findViewById(R.id.rewsj);
        fb = findViewById(R.id.fb);
        //列表的
        popview = LayoutInflater.from(this).inflate(R.layout.jgslbpopwindow, null);
        // Full-screen popup holding the chapter list; ADJUST_PAN and INPUT_METHOD_NEEDED let a
        // keyboard open over it by panning instead of resizing.
        popWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //稿阅的
        popview1 = LayoutInflater.from(this).inflate(R.layout.wgpopwindow, null);
        // Second full-screen popup, showing the manuscript text in wgnr.
        popWindow1 = new PopupWindow(popview1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow1.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // userhead and username live in the chapter-list popup view, not in the activity layout,
        // so they are looked up on popview.
        userhead = popview.findViewById(R.id.userhead);
        wgnr = popview1.findViewById(R.id.wgnr);
        TextView username=popview.findViewById(R.id.username);
        intent = getIntent();
        // The chapter list is required: every later list.get call dereferences it, so a missing
        // "list" extra leads to a NullPointerException.
        list = (ArrayList<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean>) intent.getSerializableExtra("list");
        // Starting owner flag from the caller; it can still be raised below when the current
        // chapter belongs to the logged-in user.
        isOwner = intent.getBooleanExtra("boo", false);
        if (intent.getStringExtra("albumName") != null) {
            titlename.setText(intent.getStringExtra("albumName"));
        }
        ids = intent.getStringExtra("ids");
        // The -1 default is not a usable index; list.get(currentIndex) a few lines below throws
        // IndexOutOfBoundsException unless the caller passes a valid "id".
        currentIndex = intent.getIntExtra("id", -1);
        if (intent.getStringExtra("manuscript") != null) {
            // The leading space is part of the displayed manuscript text.
            wgnr.setText(" " + intent.getStringExtra("manuscript"));
        }
        img = intent.getStringExtra("img");
        if (intent.getStringExtra("username") != null){
            username.setText(intent.getStringExtra("username"));
        }
        if (intent.getStringExtra("userhead") != null){
            Glide.with(this).load(intent.getStringExtra("userhead")).error(R.drawable.mruser)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userhead);
        }

        // Asks for up to 100 chapters of album ids on page 1, parsed as ZhuanJiBeans; sucecess has
        // no branch for that type, so the reply changes nothing on screen.
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "select_my_chapter");
        map.put("uuid", shand1.getAppLoginIdentity());
        map.put("id", ids);
        map.put("page", "1");
        map.put("limit", "100");
        persenterimpl.posthttp("", map, ZhuanJiBeans.class);

        // Ownership is decided by comparing the current chapter's userId with the logged-in user's
        // id; a match grants free navigation even if the "boo" extra was false.
        if (list.get(currentIndex).getUserId().equals(shand1.getId())){
            isOwner=true;
        }
        // Records a play of the current chapter on the server, sending ZlApplication.endtimes as
        // its duration.
        HashMap<String, Object> map1 = MapUtlis.Map();
        map1.put("service", "insert_story_record");
        map1.put("duration", ZlApplication.endtimes);
        map1.put("id", list.get(currentIndex).getId());
        map1.put("uuid", shand1.getAppLoginIdentity());
        persenterimpl.posthttp("", map1, StratBean.class);
        // First comment load for the current chapter (ctype "6", page 1); the reply goes to the
        // PlOneBean branch of sucecess.
        HashMap<String, Object> map2 = MapUtlis.Map();
        map2.put("service", "get_comment_listns");
        map2.put("subjectId", list.get(currentIndex).getId());
        map2.put("ctype", "6");
        map2.put("page", "1");
        map2.put("uuid", shand1.getAppLoginIdentity());
        persenterimpl.posthttp("", map2, PlOneBean.class);
        audition = intent.getStringExtra("audition");
        // isOwner must be final by this point, because setIsboo copies its value into the bean
        // that is posted to subscribers.
        muiscBean = new MuiscBean();
        muiscBean.setList(list);
        muiscBean.setIsboo(isOwner);
        muiscBean.setId(currentIndex+"");
        // If ZlApplication.seviceid already equals this chapter's id, only integer 7 is posted and
        // nothing is restarted. Otherwise the bean and integer 6 are posted and the icon switches
        // to the playing state.
        if(!ZlApplication.seviceid.equals(list.get(currentIndex).getId()))
        {
            EventBus.getDefault().post(muiscBean);
            music_pause_imgv.setImageResource(R.drawable.puth);
            playing=true;
            EventBus.getDefault().post(6);
        }else {
            EventBus.getDefault().post(7);
        }
    }

    @Override
    public void initdata() {
        // Tints the seek bar thumb white with SRC_ATOP, keeping the drawable's shape.
        music_seekbar.getThumb().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        // Total length and seek bar maximum both come from ZlApplication.endtimes, so progress
        // values posted back later share the same millisecond scale as formatTime.
        music_total_tv.setText("" + formatTime(ZlApplication.endtimes));
        music_seekbar.setMax(ZlApplication.endtimes);
        // myOptions, with a rounded-corner transform of 12, is kept as a field and reused for
        // every later cover load so all covers share that shape.
        myOptions=new RequestOptions()  .transform(new GlideRoundTransform(this,12));
        Glide.with(this).load(img).apply(myOptions).into(bg);
        // Loads the same cover again as a bitmap blurred with radius 20 and sampling 5 for the
        // backdrop; zanwei1 is shown while loading and on failure.
        Glide.with(this)
                .asBitmap()
                .load(img)
                .placeholder(R.drawable.zanwei1)
                .error(R.drawable.zanwei1)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20,5)))
                .into(music_bg_imgv);

    }

    @Override
    public void initlisenter() {

        //播放暂停
        music_pause_imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    music_pause_imgv.setImageResource(R.drawable.center);
                    EventBus.getDefault().post(81);
                    playing = false;
                } else {
                    music_pause_imgv.setImageResource(R.drawable.puth);
                    EventBus.getDefault().post(81);
                    playing = true;
                }
            }
        });
        //下一首
        music_next_imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("id情况1", "" + currentIndex);
                // Nothing happens on the last chapter; for example with 10 chapters and
                // currentIndex 9 the click is ignored.
                if (currentIndex < list.size()-1) {
                    if (isOwner){
                        currentIndex++;
                        music_pause_imgv.setImageResource(R.drawable.puth);
                        playing=true;
                        muiscBean.setId(currentIndex+"");
                        wgnr.setText(""+list.get(currentIndex).getManuscript());
                        titlename.setText(""+list.get(currentIndex).getAlbumName());
                        EventBus.getDefault().post(muiscBean);
                        EventBus.getDefault().post(6);
                        getplData(list.get(currentIndex).getId());
                        Glide.with(JgsXqActivity.this).load(list.get(currentIndex).getSurfacePlot()).apply(myOptions).into(bg);
                        Glide.with(JgsXqActivity.this)
                                .asBitmap()
                                .load(list.get(currentIndex).getSurfacePlot())
                                .placeholder(R.drawable.zanwei1)
                                .error(R.drawable.zanwei1)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20,5)))
                                .into(music_bg_imgv);
                    }
                    else if(list.get(currentIndex).getIsAudition().equals("2"))
                    {
                        // A jump of two requires currentIndex < size-3: with 10 chapters, index 3
                        // moves to 5, while index 7 or 8 does nothing at all.
                        if(currentIndex<list.size()-3) {
                            //如果免费试听是2跳过下一首
                            currentIndex = currentIndex + 2;
                            music_pause_imgv.setImageResource(R.drawable.puth);
                            playing = true;
                            muiscBean.setId(currentIndex + "");
                            wgnr.setText("" + list.get(currentIndex).getManuscript());
                            titlename.setText("" + list.get(currentIndex).getAlbumName());
                            EventBus.getDefault().post(muiscBean);
                            EventBus.getDefault().post(6);
                            getplData(list.get(currentIndex).getId());
                            Glide.with(JgsXqActivity.this).load(list.get(currentIndex).getSurfacePlot()).apply(myOptions).into(bg);
                            Glide.with(JgsXqActivity.this)
                                    .asBitmap()
                                    .load(list.get(currentIndex).getSurfacePlot())
                                    .placeholder(R.drawable.zanwei1)
                                    .error(R.drawable.zanwei1)
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 5)))
                                    .into(music_bg_imgv);
                        }
                    }else
                    {
                        currentIndex++;
                        music_pause_imgv.setImageResource(R.drawable.puth);
                        playing=true;
                        muiscBean.setId(currentIndex+"");
                        wgnr.setText(""+list.get(currentIndex).getManuscript());
                        titlename.setText(list.get(currentIndex).getAlbumName());
                        EventBus.getDefault().post(muiscBean);
                        EventBus.getDefault().post(6);
                        getplData(list.get(currentIndex).getId());
                        Glide.with(JgsXqActivity.this).load(list.get(currentIndex).getSurfacePlot()).apply(myOptions).into(bg);
                        Glide.with(JgsXqActivity.this)
                                .asBitmap()
                                .load(list.get(currentIndex).getSurfacePlot())
                                .placeholder(R.drawable.zanwei1)
                                .error(R.drawable.zanwei1)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20,5)))
                                .into(music_bg_imgv);
                    }
                }
            }
        });

        // Mirror of the next button: owners step back one, a non-owner on a chapter with
        // isAudition "2" jumps back two, and others step back one.
        music_prev_imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex > 0) {
                    if (isOwner){
                        music_pause_imgv.setImageResource(R.drawable.puth);
                        playing = true;
                        Log.e("id情况", "" + currentIndex);
                        // Pre-decrement and assignment to the same field still leave currentIndex
                        // lowered by exactly one.
                        currentIndex = --currentIndex;
                        muiscBean.setId(currentIndex+"");
                        wgnr.setText(""+list.get(currentIndex).getManuscript());
                        titlename.setText(list.get(currentIndex).getAlbumName());
                        EventBus.getDefault().post(muiscBean);
                        EventBus.getDefault().post(6);
                        getplData(list.get(currentIndex).getId());
                        Glide.with(JgsXqActivity.this).load(list.get(currentIndex).getSurfacePlot()).apply(myOptions).into(bg);
                        Glide.with(JgsXqActivity.this)
                                .asBitmap()
                                .load(list.get(currentIndex).getSurfacePlot())
                                .placeholder(R.drawable.zanwei1)
                                .error(R.drawable.zanwei1)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20,5)))
                                .into(music_bg_imgv);
                    }else if(list.get(currentIndex).getIsAudition().equals("2")){
                        // A jump back of two needs currentIndex > 1: index 3 moves to 1, while
                        // index 1 stays where it is.
                        if(currentIndex>1) {
                        currentIndex = currentIndex - 2;
                        muiscBean.setId(currentIndex+"");
                        wgnr.setText(""+list.get(currentIndex).getManuscript());
                            titlename.setText(list.get(currentIndex).getAlbumName());
                        EventBus.getDefault().post(muiscBean);
                        EventBus.getDefault().post(6);
                            getplData(list.get(currentIndex).getId());
                            Glide.with(JgsXqActivity.this).load(list.get(currentIndex).getSurfacePlot()).apply(myOptions).into(bg);
                            Glide.with(JgsXqActivity.this)
                                    .asBitmap()
                                    .load(list.get(currentIndex).getSurfacePlot())
                                    .placeholder(R.drawable.zanwei1)
                                    .error(R.drawable.zanwei1)
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20,5)))
                                    .into(music_bg_imgv);
                        }
                    }
                    else {
                        music_pause_imgv.setImageResource(R.drawable.puth);
                        playing = true;
                        Log.e("id情况", "" + currentIndex);
                        currentIndex = --currentIndex;
                        muiscBean.setId(currentIndex+"");
                        wgnr.setText(""+list.get(currentIndex).getManuscript());
                        titlename.setText(list.get(currentIndex).getAlbumName());
                        EventBus.getDefault().post(muiscBean);
                        EventBus.getDefault().post(6);
                        getplData(list.get(currentIndex).getId());
                        Glide.with(JgsXqActivity.this).load(list.get(currentIndex).getSurfacePlot()).apply(myOptions).into(bg);
                        Glide.with(JgsXqActivity.this)
                                .asBitmap()
                                .load(list.get(currentIndex).getSurfacePlot())
                                .placeholder(R.drawable.zanwei1)
                                .error(R.drawable.zanwei1)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20,5)))
                                .into(music_bg_imgv);
                    }
                }
            }
        });


        // Posts integer 1 once while the listeners are being set up.
        EventBus.getDefault().post(1);

        music_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are forwarded; handler calls setProgress, and because
                // fromUser is false for those calls, the progress updates do not echo back as seek
                // requests.
                if (fromUser) {
                    FlagBean flagBean = new FlagBean();
                    // The new position is sent on the same millisecond scale that setMax used.
                    flagBean.setPositong(progress);
                    EventBus.getDefault().post(flagBean);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Opens the chapter's full comment page in MyWebActivity, passing the current chapter id
        // and the logged-in user's id as query parameters.
        queryall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JgsXqActivity.this, MyWebActivity.class);
                intent.putExtra("weburl", "http://www.host.example/ixritor/mobile/v2/chapter_comment_listTwo.html?syllabus_id=" + list.get(currentIndex).getId()+"&publishUsers="+shand1.getId());
                startActivity(intent);
            }
        });
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Creates commentAdapter; sucecess calls notifyDataSetChanged on it, so it must exist
        // before a comment list is delivered.
        getpl();
        // Each opening builds a fresh Lbadapter over the same list and registers new listeners, so
        // the popup always reflects the current list contents.
        relb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹框接口
                popWindow.setContentView(popview);
                popWindow.setFocusable(true);
                popWindow.showAsDropDown(relb, 0, 0);
                RecyclerView recycel = popview.findViewById(R.id.recycelview);
                ImageView gang = popview.findViewById(R.id.gang);
                RelativeLayout repop = popview.findViewById(R.id.repop);
                // This local recycel is the popup's list view and hides the activity's comment
                // RecyclerView field inside this method.
                recycel.setLayoutManager(new LinearLayoutManager(JgsXqActivity.this));
                Lbadapter lbadapter = new Lbadapter(list, JgsXqActivity.this);
                recycel.setAdapter(lbadapter);
                lbadapter.notifyDataSetChanged();
                repop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
                gang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
                lbadapter.setOnItmClick(new Lbadapter.OnItmClick() {
                    @Override
                    public void setData(int id) {
                        if (isOwner){
                            // currentIndex is updated before muiscBean is posted so the bean
                            // carries the chosen position.
                            currentIndex=id;
                            popWindow.dismiss();
                            music_pause_imgv.setImageResource(R.drawable.puth);
                            playing=true;
                            muiscBean.setId(currentIndex+"");
                            EventBus.getDefault().post(muiscBean);
                            EventBus.getDefault().post(6);
                            getplData(list.get(id).getId());
                            wgnr.setText(""+list.get(id).getManuscript());
                            titlename.setText(""+list.get(id).getAlbumName());
                            Glide.with(JgsXqActivity.this).load(list.get(id).getSurfacePlot()).apply(myOptions).into(bg);
                            Glide.with(JgsXqActivity.this)
                                    .asBitmap()
                                    .load(list.get(id).getSurfacePlot())
                                    .placeholder(R.drawable.zanwei1)
                                    .error(R.drawable.zanwei1)
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20,5)))
                                    .into(music_bg_imgv);
                        }else if(list.get(id).getIsAllAudition().equals("1")){
                            currentIndex=id;
                            popWindow.dismiss();
                            music_pause_imgv.setImageResource(R.drawable.puth);
                            playing=true;
                            muiscBean.setId(currentIndex+"");
                            EventBus.getDefault().post(muiscBean);
                            EventBus.getDefault().post(6);
                            getplData(list.get(id).getId());
                            wgnr.setText(""+list.get(id).getManuscript());
                            titlename.setText(""+list.get(id).getAlbumName());
                            Glide.with(JgsXqActivity.this).load(list.get(id).getSurfacePlot()).apply(myOptions).into(bg);
                            Glide.with(JgsXqActivity.this)
                                    .asBitmap()
                                    .load(list.get(id).getSurfacePlot())
                                    .placeholder(R.drawable.zanwei1)
                                    .error(R.drawable.zanwei1)
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20,5)))
                                    .into(music_bg_imgv);
                        }else if(list.get(id).getIsAllAudition().equals("2")){
                            // A chapter that cannot be previewed only shows a toast; the popup
                            // stays open and currentIndex is unchanged.
                            if(list.get(id).getIsAudition().equals("2")){
                                //不可试听
                                Toast.makeText(JgsXqActivity.this,"此章节不可试听,请先购买专辑",Toast.LENGTH_SHORT).show();
                            }else{
                                //可以试听
                                currentIndex=id;
                                popWindow.dismiss();
                                music_pause_imgv.setImageResource(R.drawable.puth);
                                playing=true;
                                muiscBean.setId(currentIndex+"");
                                EventBus.getDefault().post(muiscBean);
                                EventBus.getDefault().post(6);
                                getplData(list.get(id).getId());
                                wgnr.setText(""+list.get(id).getManuscript());
                                titlename.setText(list.get(id).getAlbumName());
                                Glide.with(JgsXqActivity.this).load(list.get(id).getSurfacePlot()).apply(myOptions).into(bg);
                                Glide.with(JgsXqActivity.this)
                                        .asBitmap()
                                        .load(list.get(id).getSurfacePlot())
                                        .placeholder(R.drawable.zanwei1)
                                        .error(R.drawable.zanwei1)
                                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(20,5)))
                                        .into(music_bg_imgv);
                            }
                        }
                    }

                    @Override
                    public void setData1(int id) {
                    }
                });
            }
        });
        rewg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the manuscript popup; tapping its repop area closes it again.
                popWindow1.setContentView(popview1);
                popWindow1.setFocusable(true);
                popWindow1.showAsDropDown(rewg, 0, 0);
                RelativeLayout repop=popview1.findViewById(R.id.repop);
                repop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow1.dismiss();
                    }
                });
            }
        });
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void persenter() {

    }

    /**
     * Dispatches on the reply type. Like, delete and comment-post successes all reload page 1 of
     * comments for list.get(currentIndex), so the reload follows whichever chapter is shown when
     * the reply arrives.
     */
    @Override
    public void sucecess(Object data) {

        if (data instanceof ZanBean) {
            ZanBean zanBean = (ZanBean) data;
            // Success is signalled by is_success equal to "S"; any other value shows the server's
            // message.
            if (zanBean.getIs_success().equals("S")) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "get_comment_listns");
                map.put("subjectId", list.get(currentIndex).getId());
                map.put("ctype", "6");
                map.put("page", "1");
                map.put("uuid", shand1.getAppLoginIdentity());
                persenterimpl.posthttp("", map, PlOneBean.class);
            } else {
                Toast.makeText(this, zanBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (data instanceof DeletePlBean) {
            if (((DeletePlBean) data).getIs_success().equals("S")) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "get_comment_listns");
                map.put("subjectId", list.get(currentIndex).getId());
                map.put("ctype", "6");
                map.put("page", "1");
                map.put("uuid", shand1.getAppLoginIdentity());
                persenterimpl.posthttp("", map, PlOneBean.class);
            } else {
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }
        if (data instanceof PlOneBean) {
            PlOneBean plOneBean = (PlOneBean) data;
            // A PlOneBean that is not "S" is ignored, so the previous comments and placeholder
            // state stay as they were.
            if (plOneBean.getIs_success().equals("S")) {
                rewsj.setVisibility(View.GONE);
                recycel.setVisibility(View.VISIBLE);
                commentList.clear();
                // Replaces rather than appends, since every request asks for page 1 only.
                commentList.addAll(plOneBean.getCommentListVo().getCommentList());
                commentAdapter.notifyDataSetChanged();
            }
        }
        if (data instanceof BcpBean) {
            BcpBean bcpBean = (BcpBean) data;
            if (bcpBean.getIs_success().equals("S")) {
                // The input is cleared only after the server accepts the comment, so a failed post
                // keeps the typed text.
                ed_ly.setText(null);
                Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "get_comment_listns");
                map.put("subjectId", list.get(currentIndex).getId());
                map.put("ctype", "6");
                map.put("page", "1");
                map.put("uuid", shand1.getAppLoginIdentity());
                persenterimpl.posthttp("", map, PlOneBean.class);
            } else {
                Toast.makeText(this, bcpBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String error) {
        // Only this exact parser message switches to the empty placeholder; any other error string
        // leaves both views unchanged.
        if (error.equals("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING at line 1 column 186 path $.commentListVo")) {
            // the comment list came back empty: show the placeholder instead
            recycel.setVisibility(View.GONE);
            rewsj.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int initlayout() {
        return R.layout.activity_jgs_xq;
    }

    /**
     * Runs on the main thread whatever thread posted the event, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object object) {
        if (object instanceof Integer) {
            // Event 10 shows the play icon and resets ZlApplication.seviceid to "-1", which
            // initview compares against the chapter id on its next run.
            if((int)object==10)
            {
                music_pause_imgv.setImageResource(R.drawable.center);
                playing=false;
                ZlApplication.seviceid="-1";
            }
            // Event 123 forwards ZlApplication.position to handler as the message's what value,
            // which handler uses as the progress in milliseconds.
            if ((int) object == 123) {
                handler.sendEmptyMessage(ZlApplication.position);
            }
            // Events 2231 and 2232 set the playing and paused states without posting anything
            // back.
            if ((int) object == 2231) {
                music_pause_imgv.setImageResource(R.drawable.puth);
                playing = true;
            }
            if ((int) object == 2232) {
                music_pause_imgv.setImageResource(R.drawable.center);
                playing = false;
            }
        }
    }

    /**
     * Sets up the comment list and its three item callbacks: like or unlike, open detail and
     * delete. Each server reply then reloads the list through sucecess.
     */
    public void getpl() {
        recycel.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new Dtpladapter1(commentList, this);
        recycel.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();
        commentAdapter.setOnItmClick(new Dtpladapter1.OnItmClick() {
            @Override
            public void setData(int id) {
                // The like toggle is decided by the comment's isdianzan: "0" sends isdele "N" to
                // add a like, and any other value sends "Y" to remove it. Both use type "2".
                if (commentList.get(id).getIsdianzan().equals("0")) {
                    //未点过此赞

                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "approval_record_caozuo");
                    map.put("subid", commentList.get(id).getId());
                    map.put("uuid", shand1.getAppLoginIdentity());
                    map.put("type", "2");
                    map.put("isdele", "N");
                    persenterimpl.posthttp("", map, ZanBean.class);
                } else {
                    //点过赞此赞

                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "approval_record_caozuo");
                    map.put("subid", commentList.get(id).getId());
                    map.put("uuid", shand1.getAppLoginIdentity());
                    map.put("type", "2");
                    map.put("isdele", "Y");
                    persenterimpl.posthttp("", map, ZanBean.class);
                }
            }

            @Override
            public void setData1(int id) {
                Intent intent = new Intent(JgsXqActivity.this, MyWebActivity.class);
                // Opens the comment's detail page with the comment id, the current chapter id and
                // type 6.
                intent.putExtra("weburl", "http://www.host.example/ixritor/mobile/v2/chapter_comment_list_details.html?id=" + commentList.get(id).getId() + "&subjectId=" + list.get(currentIndex).getId() + "&type=6");
                startActivity(intent);
            }

            @Override
            public void setData2(int id) {
                // Deletes by comment id alone; the list only changes after the DeletePlBean reply
                // triggers a reload.
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "update_delete_the_comment");
                map.put("id", commentList.get(id).getId());
                persenterimpl.posthttp("", map, DeletePlBean.class);
            }
        });
    }

    /**
     * Treats time as milliseconds since the epoch and keeps only minutes and seconds in the
     * default time zone. For example, with a whole-hour offset, 125000 gives "02:05", and anything
     * of an hour or more wraps, so 3725000 also gives "02:05".
     */
    private String formatTime(int time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(date);
    }

    private void submit() {
        // validate
        String eetext = ed_ly.getText().toString().trim();
        // A comment made only of whitespace is trimmed to empty and rejected with a toast before
        // any request is sent.
        if (TextUtils.isEmpty(eetext)) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "add_comment_news");
        map.put("subjectId", list.get(currentIndex).getId());
        map.put("ctype", "6");
        map.put("commentContent", eetext);
        map.put("uuid", shand1.getAppLoginIdentity());
        // Sent with superiorid "1" and ctype "6" for every comment posted from this screen.
        map.put("superiorid", "1");
        persenterimpl.posthttp("", map, BcpBean.class);
    }

    /**
     * Same request as the first comment load, but for an explicit chapter id; the navigation
     * handlers call it after changing currentIndex.
     */
    public void getplData(String subjectId) {
        HashMap<String, Object> map2 = MapUtlis.Map();
        map2.put("service", "get_comment_listns");
        map2.put("subjectId", subjectId);
        map2.put("ctype", "6");
        map2.put("page", "1");
        map2.put("uuid", shand1.getAppLoginIdentity());
        persenterimpl.posthttp("", map2, PlOneBean.class);
    }
    /**
     * Bound to the looper of the thread that constructs the activity. msg.what carries the play
     * position, which drives both the seek bar and the elapsed-time text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            music_seekbar.setProgress(msg.what);
            music_current_tv.setText(formatTime(msg.what));
            // At position 90, backgroundBitmap replaces the blurred background, but only when it
            // is non-null.
            if (msg.what == 90) {
                if (backgroundBitmap != null) {
                    music_bg_imgv.setImageBitmap(backgroundBitmap);
                }
            }
        }
    };
}
