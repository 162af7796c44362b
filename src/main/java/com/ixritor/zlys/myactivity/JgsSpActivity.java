/*
 * Plays a video for one subject over a blurred copy of its cover image, and lists, posts, likes
 * and deletes comments on that subject. The subject id, cover image and video URL arrive as intent
 * extras. Every request is a map sent through persenterimpl.posthttp, where the "service" entry
 * picks the operation and the bean class picks the reply type. sucecess receives every reply and
 * branches on that class. A successful like, delete or post refetches page 1 of the comment list.
 * That list lands in list1, the list shared with the adapter that getpl creates.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Dtpladapter1;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.BcpBean;
import com.ixritor.zlys.bean.DeletePlBean;
import com.ixritor.zlys.bean.JgsBean;
import com.ixritor.zlys.bean.PlOneBean;
import com.ixritor.zlys.bean.ZanBean;
import com.ixritor.zlys.utils.ImageUtli;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class JgsSpActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backs;
    private TextView titlename;
    private ImageView fenxiang;
    private RelativeLayout title;
    JZVideoPlayerStandard jzplayerview;
    private TextView queryall;
    private RelativeLayout requeryall;
    private ImageView music_bg_imgv;
    private View view2;
    private RecyclerView recycel;
    private EditText ed_ly;
    private RelativeLayout repl;
    private RelativeLayout rewsj;
    private Button fb;
    ArrayList<JgsBean> list;
    Dtpladapter1 ma;
    /**
     * The adapter holds this same list, so it is refilled in place (clear, then addAll) and never
     * reassigned.
     */
    ArrayList<PlOneBean.CommentListVoBean.CommentListBean> list1 = new ArrayList<>();
    String id;
    String img;
    String audition;
    boolean boo;

    @Override
    public int initlayout() {
        return R.layout.activity_jgs_sp;
    }

    @Override
    public void initview() {
        // Posts the Integer 300 on the default EventBus, where any subscriber for that type
        // receives it.
        EventBus.getDefault().post(300);
        music_bg_imgv = (ImageView) findViewById(R.id.music_bg_imgv);
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);

        fenxiang = (ImageView) findViewById(R.id.fenxiang);
        title = (RelativeLayout) findViewById(R.id.title);

        jzplayerview = (JZVideoPlayerStandard) findViewById(R.id.jzplayerview);
        queryall = (TextView) findViewById(R.id.queryall);
        requeryall = (RelativeLayout) findViewById(R.id.requeryall);
        view2 = (View) findViewById(R.id.view2);
        recycel = (RecyclerView) findViewById(R.id.recycel);
        ed_ly = (EditText) findViewById(R.id.ed_ly);
        repl = (RelativeLayout) findViewById(R.id.repl);
        rewsj = (RelativeLayout) findViewById(R.id.rewsj);
        fb = (Button) findViewById(R.id.fb);
        fb.setOnClickListener(this);
    }

    @Override
    public void initdata() {

        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getwindo(true);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        img = intent.getStringExtra("img");
        audition = intent.getStringExtra("audition");

        // Initial fetch of comment page 1 for this subject with ctype "6". The reply comes back in
        // sucecess as a PlOneBean.
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "get_comment_listns");
        map.put("subjectId", id);
        map.put("ctype", "6");
        map.put("page", "1");
        map.put("uuid", shand1.getAppLoginIdentity());

        persenterimpl.posthttp("", map, PlOneBean.class);


        // BlurTransformation(20, 5) blurs with radius 20 at sampling 5, and zanwei1 is shown while
        // the image loads or if it fails.
        Glide.with(this).asBitmap().load(img).placeholder(R.drawable.zanwei1).error(R.drawable.zanwei1).apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 5))).into(music_bg_imgv);
        jzplayerview.setUp(audition
                , 0);
        Glide.with(this)
                .load(img).error(R.drawable.zanwei1)//缩略图
                .into(jzplayerview.thumbImageView);

        // getpl creates the adapter ma that the PlOneBean branch of sucecess refreshes.
        getpl();
        //跳转全部评论
        queryall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(JgsSpActivity.this, MyWebActivity.class);
                // The URL is built by plain concatenation. For example, id "12" gives
                // syllabus_id=12&publishUsers= followed by the user's id.
                intent1.putExtra("weburl", "http://www.host.example/app/mobile/v2/chapter_comment_listTwo.html?syllabus_id=" + id + "&publishUsers=" + shand1.getId());
                startActivity(intent1);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb:
                submit();
                break;
        }
    }

    /**
     * The comment is trimmed first, so text made only of spaces counts as empty and sends nothing.
     * superiorid "1" is sent with every top-level comment. A BcpBean reply clears the input and
     * refetches the list.
     */
    private void submit() {
        String s = ed_ly.getText().toString().trim();

        if (TextUtils.isEmpty(s)) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "add_comment_news");
        map.put("subjectId", id);
        map.put("ctype", "6");
        map.put("commentContent", s);
        map.put("uuid", shand1.getAppLoginIdentity());
        map.put("superiorid", "1");
        persenterimpl.posthttp("", map, BcpBean.class);

    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void sucecess(Object result) {
        // The instanceof checks are independent, so exactly one branch matches each reply. A
        // successful like or unlike refetches page 1 so each row's like state comes from the
        // server, and a failure shows the server's message.
        if (result instanceof ZanBean) {

            ZanBean bean = (ZanBean) result;
            if (bean.getIs_success().equals("S")) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "get_comment_listns");
                map.put("subjectId", id);
                map.put("ctype", "6");
                map.put("page", "1");
                map.put("uuid", shand1.getAppLoginIdentity());

                persenterimpl.posthttp("", map, PlOneBean.class);
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (result instanceof DeletePlBean) {

            DeletePlBean bean = (DeletePlBean) result;
            if (bean.getIs_success().equals("S")) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "get_comment_listns");
                map.put("subjectId", id);
                map.put("ctype", "6");
                map.put("page", "1");
                map.put("uuid", shand1.getAppLoginIdentity());

                persenterimpl.posthttp("", map, PlOneBean.class);

            } else {
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            }

        }
        // A reply other than "S" leaves the list and views unchanged. Only page 1 is ever
        // requested, so the list holds at most one page of comments.
        if (result instanceof PlOneBean) {
            PlOneBean bean = (PlOneBean) result;
            if (bean.getIs_success().equals("S")) {
                rewsj.setVisibility(View.GONE);
                recycel.setVisibility(View.VISIBLE);
                list1.clear();
                list1.addAll(bean.getCommentListVo().getCommentList());
                ma.notifyDataSetChanged();
            }
        }
        if (result instanceof BcpBean) {
            BcpBean bean = (BcpBean) result;
            if (bean.getIs_success().equals("S")) {
                ed_ly.setText(null);
                Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "get_comment_listns");
                map.put("subjectId", id);
                map.put("ctype", "6");
                map.put("page", "1");
                map.put("uuid", shand1.getAppLoginIdentity());

                persenterimpl.posthttp("", map, PlOneBean.class);
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void error(String s) {
        // This is the exact Gson parse error text for a reply whose commentListVo is a string
        // instead of an object. It is treated as "no comments" and swaps the list for the rewsj
        // view. Any other error text leaves the views as they are.
        if (s.equals("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING at line 1 column 186 path $.commentListVo")) {
            recycel.setVisibility(View.GONE);
            rewsj.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, for example by leaving fullscreen, the activity
        // stays open.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void persenter() {

    }

    public void getpl() {

        recycel.setLayoutManager(new LinearLayoutManager(this));

        ma = new Dtpladapter1(list1, this);
        recycel.setAdapter(ma);
        ma.notifyDataSetChanged();
        // The three callbacks receive a position in list1: like/unlike, open details, and delete.
        ma.setOnItmClick(new Dtpladapter1.OnItmClick() {
            @Override
            public void setData(int i) {
                // isdianzan "0" sends isdele "N", which likes the comment. Any other value, such
                // as "1", sends "Y", which cancels the like.
                if (list1.get(i).getIsdianzan().equals("0")) {
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "approval_record_caozuo");
                    //点赞对应的id
                    map.put("subid", list1.get(i).getId());
                    map.put("uuid", shand1.getAppLoginIdentity());
                    //评论2
                    map.put("type", "2");
                    //  Y 为取消点赞，非Y为点赞
                    map.put("isdele", "N");
                    persenterimpl.posthttp("", map, ZanBean.class);
                } else {
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "approval_record_caozuo");
                    //点赞对应的id
                    map.put("subid", list1.get(i).getId());
                    map.put("uuid", shand1.getAppLoginIdentity());
                    //评论2
                    map.put("type", "2");
                    //  Y 为取消点赞，非Y为点赞
                    map.put("isdele", "Y");
                    persenterimpl.posthttp("", map, ZanBean.class);
                }
            }

            @Override
            public void setData1(int i) {
                Intent intent1 = new Intent(JgsSpActivity.this, MyWebActivity.class);
                // The details page gets the subject id as id and the comment's id as subjectId,
                // with type 6.
                intent1.putExtra("weburl", "http://www.host.example/app/mobile/v2/chapter_comment_list_details.html?id=" + id + "&subjectId=" + list1.get(i).getId() + "&type=6");
                startActivity(intent1);
            }

            @Override
            public void setData2(int i) {
                // Only the comment id is sent; no uuid goes with this request.
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "update_delete_the_comment");
                map.put("id", list1.get(i).getId());
                persenterimpl.posthttp("", map, DeletePlBean.class);

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All JZ players are released whenever the screen leaves the foreground, and again in
        // onDestroy.
        if (jzplayerview != null) {
            JZVideoPlayerStandard.releaseAllVideos();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jzplayerview != null) {
            JZVideoPlayerStandard.releaseAllVideos();
        }
    }

    ImageUtli imageUtli = new ImageUtli();
    Bitmap bgbm = null;
    /**
     * Bound to the thread that creates the activity. On message what 90 it shows bgbm as the
     * background if bgbm is set; other what values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 90:
                    if (bgbm != null) {
                        music_bg_imgv.setImageBitmap(bgbm);
                    }
                    break;
            }
        }
    };
}
