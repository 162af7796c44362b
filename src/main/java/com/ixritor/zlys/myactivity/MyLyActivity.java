/*
 * Records an MP3 with a live waveform, plays it back and publishes it. Recording starts through
 * verifyAudioPermissions and resolveRecord, which write to a new UUID-named file under the app
 * path held in filePath. When recording stops, that path is copied into path, which the play1
 * button and the upload both read. Saving uploads the file with Httputlis1, then sends the
 * returned URL, the album extras from the launching Intent, the duration and the preview settings
 * through persenterimpl; sucecess closes the screen on an "S" reply. The mIsRecord, mIsPlay, boo,
 * boo1 and aa flags keep the recorder, the shared AudioPlayer and the two play buttons in step.
 */
package com.ixritor.zlys.myactivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.shuyu.waveview.AudioPlayer;
import com.shuyu.waveview.AudioWaveView;
import com.shuyu.waveview.FileUtils;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.FileBean;
import com.ixritor.zlys.bean.VideoBean;
import com.ixritor.zlys.bottompopfragmentmenu.BottomMenuFragment;
import com.ixritor.zlys.bottompopfragmentmenu.MenuItem;
import com.ixritor.zlys.bottompopfragmentmenu.MenuItemOnClickListener;
import com.ixritor.zlys.utils.Httputlis1;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.MyProgressDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads nomeney, name, jianj, url, id, flag and, when flag is 0, path from the launching Intent.
 * These values are forwarded to the save request.
 */
public class MyLyActivity extends BaseActivity {
    EditText editText, tes;
    Button addwg;
    private ImageView record, recordPause, play1;
    ImageButton stop1;
    private ImageView tc, backs;
    private TextView titlename;
    private TextView qs;
    private ImageView bcimg;
    private RelativeLayout readc, rebj, bc, ed_re, tilte;
    private TextView bctext, times;
    private TextView tea;
    private RelativeLayout restart, st, stops, reputh;
    private ImageView play;
    private Timer timer;
    private int minute = 1;
    private int second = 1;
    private TimerTask timerTask;
    private TextView time;
    /**
     * Request code passed to requestPermissions for RECORD_AUDIO and matched again in
     * onRequestPermissionsResult.
     */
    private static final int GET_RECODE_AUDIO = 1;
    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO};
    private AudioWaveView audioWave;


    /**
     * path is the file that play1 plays and that gets uploaded. It comes from the Intent when flag
     * is 0 and is replaced by filePath each time a recording stops.
     */
    String nomeney, name, jianj, url, id, path;
    /**
     * boo tracks whether play1 is playing and boo1 whether play is playing. The player's
     * completion message clears both.
     */
    boolean boo = false,boo1;
    /**
     * Null until a recording is attempted. resolveError and resolveResetPlay set it to an empty
     * string instead, which passes the play button's null check and is then rejected by
     * resolvePlayRecord's emptiness check.
     */
    String filePath = null;
    private Button btn_start1, btn_stop1;
    /**
     * Set once play1 has loaded path with playUrl, so later presses resume with play() instead of
     * loading again.
     */
    boolean aa = false;
    String videourl = null;
    private RelativeLayout puth;
    private RelativeLayout stop;
    /**
     * True from a successful recorder start until resolveStopRecord. It gates pausing, playback
     * and the stop in onPause.
     */
    boolean mIsRecord = false;
    LinearLayout liner;

    MP3Recorder mRecorder;
    private MyProgressDialog dialog;
    /**
     * -1 when the extra is absent. 0 means an existing recording arrived in path; 1 makes gethttp
     * upload filePath.
     */
    int flag;
    /**
     * starttime is stamped only after the recorder has started, and endtime when stop is pressed.
     */
    long starttime, endtime;

    @Override
    public void persenter() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends a recording in progress without the stop button's 20-second
        // minimum, then halts any playback.
        if (mIsRecord) {

            resolveStopRecord();
        }
        if (mIsPlay) {
            audioPlayer.pause();
            audioPlayer.stop();
        }


    }

    @Override
    public void initview() {
        play1 = findViewById(R.id.play1);
        stop1 = findViewById(R.id.stop1);
        readc = findViewById(R.id.readc);
        liner = findViewById(R.id.liner);

        editText = findViewById(R.id.ed_te);
        tes = findViewById(R.id.tes);
        addwg = findViewById(R.id.addwg);
        rebj = findViewById(R.id.rebj);
        bctext = findViewById(R.id.bctext);
        ed_re = findViewById(R.id.ed_re);
        tea = findViewById(R.id.tea);
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tilte = findViewById(R.id.tilte);
        stops = findViewById(R.id.stops);
        tc = findViewById(R.id.tc);
        bcimg = findViewById(R.id.bcimg);
        qs = findViewById(R.id.qs);
        record = findViewById(R.id.record);
        restart = findViewById(R.id.restart);
        audioWave = findViewById(R.id.audioWave);
        time = findViewById(R.id.time);
        times = findViewById(R.id.times);
        play = findViewById(R.id.play);
        play1 = findViewById(R.id.play1);
        st = findViewById(R.id.st);
        recordPause = findViewById(R.id.recordPause);
        puth = findViewById(R.id.puth);
        stop = findViewById(R.id.stop);
        reputh = findViewById(R.id.reputh);
        // The player reports through message codes. Position and duration arrive as an Integer in
        // obj and are kept in curPosition and duration. Completion returns both play buttons to
        // the start image and clears boo, boo1 and mIsPlay, so the next press starts again.
        audioPlayer = new AudioPlayer(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1://当前播放位置
                        curPosition = (int) msg.obj;
                        break;
                    case 0:
                        //播放完成
                        boo1=false;
                        play.setImageResource(R.drawable.ks);
                        play1.setImageResource(R.drawable.ks);
                        boo = false;
                        mIsPlay = false;
                        break;
                    case 2://歌曲长度
                        duration = (int) msg.obj;
                        break;
                    case -28://播放出错
                        resolveResetPlay();
                        break;

                }
            }
        });


    }

    @Override
    public void initdata() {
        titlename.setText("我的作品");
        Intent intent = getIntent();
        nomeney = intent.getStringExtra("nomeney");
        name = intent.getStringExtra("name");
        jianj = intent.getStringExtra("jianj");
        url = intent.getStringExtra("url");
        id = intent.getStringExtra("id");
          // With no flag extra this is -1, which matches neither this branch nor the flag check in
          // gethttp.
          flag = intent.getIntExtra("flag", -1);
        // Flag 0 opens on an existing recording, so the playback row and waveform are shown and
        // the restart area hidden without recording first.
        if (flag == 0) {
            path = intent.getStringExtra("path");
            Log.e("你们",path);
            liner.setVisibility(View.VISIBLE);
            audioWave.setVisibility(View.VISIBLE);
            reputh.setVisibility(View.VISIBLE);
            restart.setVisibility(View.GONE);
        }
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initlisenter() {

        // Reveals the manuscript field tes, whose text is sent as the manuscript parameter when
        // saving.
        addwg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
               rebj.setVisibility(View.GONE);
               tes.setVisibility(View.VISIBLE);
            }
        });
        // Pauses play1 playback, then starts the same save flow as bcimg but without the filePath
        // check. With flag 0 it can therefore upload the path that came in the Intent.
        stop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                play1.setImageResource(R.drawable.ks);
                audioPlayer.pause();
                boo = false;
                // A nomeney of "2" lets the user pick a preview mode from a bottom menu; any other
                // value saves with code 0, the "completely free" choice.
                if (nomeney.equals("2")) {
                    getTc();
                } else {
                    gethttp(0);
                }
            }
        });
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording starts only here, and only when permission is already granted;
                // otherwise this call just requests it.
                verifyAudioPermissions(MyLyActivity.this);
            }
        });
        recordPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolvePause();
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Start and end stamps both come from the system clock, so their difference
                // is in milliseconds. Recording stops only once at least 20000 ms have passed
                // since resolveRecord set starttime. Paused time still counts, because starttime
                // is never moved.
                endtime = System.currentTimeMillis();
                if (endtime - starttime < 20000) {
                    Toast.makeText(MyLyActivity.this, "时间太短了至少要20秒才行哦", Toast.LENGTH_SHORT).show();
                } else {
                    resolveStopRecord();

                    stop.setVisibility(View.GONE);
                    bctext.setText("保存");

                    Toast.makeText(MyLyActivity.this, "您现在可以试听", Toast.LENGTH_SHORT).show();
                }
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The null check catches a screen where nothing was recorded. An empty filePath
                // left by an error gets past it and is rejected inside resolvePlayRecord.
                if (filePath == null) {
                    Toast.makeText(MyLyActivity.this, "请先录制音频", Toast.LENGTH_SHORT).show();
                } else if (mIsRecord) {
                    Toast.makeText(MyLyActivity.this, "请先完成录音", Toast.LENGTH_SHORT).show();
                } else {
                    // Starting playback first pauses the recorder and waveform and shows the
                    // resume image on the pause button. A second press only pauses the player, and
                    // the next start calls playUrl again rather than resuming.
                    if (boo1==false) {
                        boo1 = true;
                        audioWave.setPause(true);
                        mRecorder.setPause(true);
                        recordPause.setImageResource(R.drawable.startly);

                        play.setImageResource(R.drawable.zt);
                        resolvePlayRecord();
                    }else {
                        boo1=false;
                        audioPlayer.pause();
                        play.setImageResource(R.drawable.ks);
                    }

                }
            }
        });


        bcimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving here needs a recording attempt on this screen, because filePath stays
                // null otherwise.
                if (filePath != null) {

                    if (nomeney.equals("2")) {
                        getTc();
                    } else {
                        gethttp(0);
                    }

                }


            }
        });
        play1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press loads path through resolvePlayRecord1 and sets aa. Later presses
                // resume with play(), and a press while boo is true pauses.
                if (boo == false) {
                    if (aa == false) {
                        resolvePlayRecord1();
                        aa = true;
                    } else {
                        audioPlayer.play();
                        play1.setImageResource(R.drawable.zt1);
                    }
                    boo = true;

                } else {
                    play1.setImageResource(R.drawable.ks);
                    audioPlayer.pause();
                    boo = false;
                }
            }
        });
    }


    @Override
    public void sucecess(Object object) {
        // The progress dialog is closed on any reply before its type is checked.
        dismissProgress(MyLyActivity.this);
        if (object instanceof VideoBean) {
            VideoBean vb = (VideoBean) object;
            // "S" marks success: integer 8001 is posted on the default EventBus and the screen
            // finishes. Any other value shows the server's message and keeps the screen open.
            if (vb.getIs_success().equals("S")) {
                dismissProgress(MyLyActivity.this);
                Toast.makeText(MyLyActivity.this, "创建完成", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(8001);
                finish();
            } else {
                Toast.makeText(MyLyActivity.this, vb.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public void error(String msg) {
    }

    @Override
    public int initlayout() {
        return R.layout.activity_my_ly;
    }

    /**
     * With permission already held, this starts recording and swaps the restart area for the
     * recording controls. Without it, only the system prompt appears.
     */
    public void verifyAudioPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSION_AUDIO,
                    GET_RECODE_AUDIO
            );
        } else {
            resolveRecord();
            reputh.setVisibility(View.VISIBLE);
            restart.setVisibility(View.GONE);
            readc.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Makes sure the app directory exists, then records into a fresh file, so an earlier recording
     * is never overwritten. Recording state is set only after start succeeds.
     */
    private void resolveRecord() {
        filePath = FileUtils.getAppPath();
        File file = new File(filePath);
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (!isSuccess) {
                Toast.makeText(this, "创建文件失败", Toast.LENGTH_SHORT).show();
                filePath = null;
                return;
            }
        }
        // Pixels per dp, rounded. At 1080 px width and density 3.0 this is (int)(3.0 + 0.5) = 3,
        // so 1080 / 3 = 360 is passed as the second argument to setDataList.
        int size = dip2px(this, 1.0f);
        filePath = FileUtils.getAppPath() + UUID.randomUUID().toString() + ".mp3";
        mRecorder = new MP3Recorder(new File(filePath));
        mRecorder.setDataList(audioWave.getRecList(), getScreenWidth(this) / size);
        // Code 22 from the recorder is shown as missing microphone permission and handled by
        // resolveError.
        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //录音出错
                if (msg.what == 22) {
                    Toast.makeText(MyLyActivity.this, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                    resolveError();
                }
            }
        });
        try {
            mRecorder.start();
            audioWave.startView();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(MyLyActivity.this, "录音出现异常", Toast.LENGTH_SHORT).show();
            resolveError();
            return;
        }
        resolveRecordUI();
        mIsRecord = true;
        // Stamped last, so the stop button's 20-second rule measures from the moment recording
        // actually began.
        starttime = System.currentTimeMillis();

    }

    /**
     * Clears the pause flag before stop, so a recorder paused by resolvePause or the play button
     * is not left paused. The finished file then becomes path for play1 and uploading.
     */
    private void resolveStopRecord() {
        resolveStopUI();
        if (mRecorder != null) {
            mRecorder.setPause(false);
            mRecorder.stop();
            audioWave.stopView();
        }
        audioWave.setVisibility(View.GONE);
        mIsRecord = false;
        tea.setText("录制完成");
        recordPause.setImageResource(R.drawable.startly);
        path = filePath;
    }

    /**
     * Deletes the partial file and leaves filePath empty, not null. The recorder is stopped only
     * if it still reports recording.
     */
    private void resolveError() {
        resolveNormalUI();
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
            audioWave.stopView();
        }
    }

    boolean mIsPlay = false;
    AudioPlayer audioPlayer;
    int curPosition;
    int duration;

    /**
     * Refuses an empty or missing file with a toast. Otherwise it sets mIsPlay so onPause will
     * stop playback.
     */
    private void resolvePlayRecord() {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        mIsPlay = true;
        Log.e("播放路径:", filePath);
        audioPlayer.playUrl(filePath);

        resolvePlayUI();
    }

    /**
     * Returns silently, with no toast, when path is empty, for example when the permission result
     * arrives before anything was recorded.
     */
    private void resolvePlayRecord1() {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        play1.setImageResource(R.drawable.zt1);
        mIsPlay = true;
        Log.e("播放路径:", path);
        audioPlayer.playUrl(path);

        resolvePlayUI();
    }

    /**
     * Checks the file and switches to the playing UI, but starts no playback.
     */
    private void resolvePlayWaveRecord() {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        resolvePlayUI();

    }

    /**
     * Runs on the player's -28 error code. It clears filePath so play reports the file as missing,
     * pauses if playing and re-enables only the record button.
     */
    private void resolveResetPlay() {
        filePath = "";
        if (mIsPlay) {
            mIsPlay = false;
            audioPlayer.pause();
        }
        resolveNormalUI();
    }

    /**
     * Does nothing unless recording. Each call flips the recorder between paused and running and
     * updates the pause image and status text to match.
     */
    private void resolvePause() {

        if (!mIsRecord) {
            return;
        }
        resolvePauseUI();
        if (mRecorder.isPause()) {
            //继续录制
            resolveRecordUI();
            audioWave.setPause(false);
            mRecorder.setPause(false);
            recordPause.setImageResource(R.drawable.zt);
            tea.setText("正在录制");
        } else {
            audioWave.setPause(true);
            mRecorder.setPause(true);
            recordPause.setImageResource(R.drawable.startly);
            tea.setText("录制已暂停");
        }

    }

    /**
     * 毫秒转为 分:秒
     *
     * @return mm:ss 格式的时间
     */
    private String toTime(long time) {
        // The long is formatted as epoch milliseconds in the default time zone, so an hour or more
        // wraps. For example, 3725000 ms formats as 02:05 in a zone with a whole-hour offset.
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        return dateFormat.format(time);
    }

    /**
     * 默认情况下显示内容
     */
    private void resolveNormalUI() {
        // Only recording is allowed; pause, stop and play are disabled.
        record.setEnabled(true);

        recordPause.setEnabled(false);

        stop.setEnabled(false);
        play.setEnabled(false);
    }

    /**
     * While recording, pause and stop are enabled and a second record is blocked. The play
     * button's state is left as it was.
     */
    private void resolveRecordUI() {
        record.setEnabled(false);

        recordPause.setEnabled(true);


        stop.setEnabled(true);
    }

    /**
     * 播放状态下ui
     */
    private void resolvePlayUI() {
        // While playing, only play stays enabled so it can pause.
        record.setEnabled(false);

        stop.setEnabled(false);
        recordPause.setEnabled(false);

        play.setEnabled(true);
    }

    /**
     * Leaves stop and play untouched; resolvePause applies resolveRecordUI on top when resuming.
     */
    private void resolvePauseUI() {
        record.setEnabled(false);
        recordPause.setEnabled(true);
    }

    /**
     * After stopping, both record and play are allowed again.
     */
    private void resolveStopUI() {
        record.setEnabled(true);

        stop.setEnabled(false);
        recordPause.setEnabled(false);

        play.setEnabled(true);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Width in pixels of the default display, used to size the waveform data.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度px
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel. 1 dp at density 2.75 gives 3.25, which truncates
        // to 3.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case GET_RECODE_AUDIO:
                // A grant leads to resolvePlayRecord1, which plays path, and not to resolveRecord.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    resolvePlayRecord1();
                } else {
                    Toast.makeText(this, "没有权限授权", Toast.LENGTH_SHORT).show();

                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    resolvePlayRecord1();
                } else {
                    Toast.makeText(this, "没有权限授权", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    /**
     * Offers three preview modes; each item passes its code to gethttp: 0 completely free, 1
     * preview allowed, 2 no preview. Only the first item gets the COMMON style.
     */
    public void getTc() {
        final BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        List<MenuItem> menuItemList = new ArrayList<>();


        final MenuItem modify = new MenuItem();
        modify.setText("完全免费");
        modify.setStyle(MenuItem.MenuItemStyle.COMMON);

        final MenuItem delete = new MenuItem();
        delete.setText("可试听");

        final MenuItem deletes = new MenuItem();
        deletes.setText("不可试听");

        delete.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, delete) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                gethttp(1);
            }
        });
        deletes.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, deletes) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                gethttp(2);
            }
        });
        modify.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, modify) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                gethttp(0);
            }
        });

        menuItemList.add(modify);
        menuItemList.add(delete);
        menuItemList.add(deletes);

        bottomMenuFragment.setMenuItems(menuItemList);
        bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
    }

    public void gethttp(int i) {
        showProgress(MyLyActivity.this);
        // With flag 1 the upload uses the file recorded on this screen. Otherwise path is used as
        // it stands.
        if (flag == 1) {
            path = filePath;
        }
        // Uploads first; the save request is sent only when the upload reply parses with code 0,
        // and it uses the returned URL as content.
        Httputlis1.getInstance().uploadPic("upload/uploadFile2OSS", new File(path), new Httputlis1.Mycallbacks() {
            @Override
            public void sucess(String results) {
                FileBean fb = new Gson().fromJson(results, FileBean.class);
                if (fb.getCode() == 0) {
                    videourl = fb.getUrl();
                    Log.e("你们0", "" + getDeuraion(path) + "?");


                    // The parameters come from MapUtlis.Map() before the service name and album
                    // fields from the Intent are added.
                    HashMap<String, String> _params = MapUtlis.Map();
                    //参数
                    _params.put("service", "insert_tell_story_section");
                    _params.put("albumId", id);
                    _params.put("type", "1");
                    _params.put("albumIntroduction", jianj);
                    _params.put("albumName", name);
                    if (videourl != null)
                        _params.put("content", videourl);

                    _params.put("userId", shand1.getId());
                    _params.put("surfacePlot", url);

                    // Milliseconds to whole seconds by integer division, so 65432 ms is sent as
                    // "65".
                    _params.put("contentDuration", "" + getDeuraion(path) / 1000);
                    // Maps the menu code to the two flags: 0 gives isAudition 1 and isAllAudition
                    // 1, 1 gives 1 and 2, and any other value gives 2 and 2.
                    if (i == 0) {
                        _params.put("isAudition", "1");
                        _params.put("isAllAudition", "1");
                    } else if (i == 1) {
                        _params.put("isAudition", "1");
                        _params.put("isAllAudition", "2");
                    } else {
                        _params.put("isAudition", "2");
                        _params.put("isAllAudition", "2");
                    }

                    _params.put("manuscript", tes.getText().toString() + "");
                    // VideoBean.class is the type sucecess checks for, so its reply closes the
                    // progress dialog and decides whether the screen finishes.
                    persenterimpl.posthttp("", _params, VideoBean.class);


                } else {
                    // A non-zero upload code closes the progress dialog and shows an upload
                    // failure message; no save request is sent.
                    dismissProgress(MyLyActivity.this);
                    Toast.makeText(MyLyActivity.this, "文件上传失败", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void error(String msg) {
                Log.e("文件上传失败", "sucess: " + msg);
                // A transport error only logs and closes the progress dialog, with no message to
                // the user.
                dismissProgress(MyLyActivity.this);

            }
        });

    }

    /**
     * Prepares a MediaPlayer synchronously on the given path and returns its duration in
     * milliseconds. gethttp calls this twice per save.
     */
    public int getDeuraion(String url) {
        MediaPlayer mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(this, Uri.parse(url));
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mMediaPlayer.getDuration();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgress(Context context) {
        // The dialog is created lazily and reused, so repeated calls show one dialog.
        if (dialog == null) {
            dialog = new MyProgressDialog(context);
        }
        dialog.showMessage("加载中...");
    }

    @Override
    public void dismissProgress(Context context) {
        // Creates the dialog when missing too, so dismissing before any showProgress call does not
        // hit a null dialog.
        if (dialog == null) {
            dialog = new MyProgressDialog(context);
        }
        dialog.dismiss();
    }

    /**
     * An Integer event of 963 closes the progress dialog; other events are ignored.
     */
    public void reEventBus(Object event) {
        if (event instanceof Integer) {
            int a = (int) event;
            if (a == 963) {
                dismissProgress(MyLyActivity.this);
            }
        }

    }
}
