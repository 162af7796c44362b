/*
 * Plays one track at a time with a MediaPlayer and exposes playback control through the Mymendth
 * binder returned from onBind. initservice picks the track by using the MuiscBean's id as an index
 * into its list, then prepares the player synchronously. State goes out as Integer events on the
 * default EventBus, and values are written into static fields of ZlApplication. getjd starts a
 * thread that, every 1.5 seconds, stores the current position and posts 123 until the service is
 * destroyed or no URL is set.
 */
package com.ixritor.zlys.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.bean.MuiscBean;
import com.ixritor.zlys.bean.ZhuanJiBeans;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Myservice extends Service {
    MuiscBean musicBean;
    String musicUrl=null;
    String trackId,surfacePlot;
    private boolean isStop;
    /**
     * The same binder instance is returned to every client that binds.
     */
    Mymendth binder=new Mymendth();
    MediaPlayer mediaPlayer = new MediaPlayer();
    Uri uri =null;
    List<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean> sectionList;
    public Myservice() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mediaPlayer = new MediaPlayer();
        Log.e("服务", "onCreate: " );

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
            // Setting isStop ends the MusicThread loop at its next check. The player is then
            // released and set to null, so binder methods that test for null skip it.
            isStop=true;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer=null;
            }

    }

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public class Mymendth extends Binder{

        public void getjd(){
            // Each call starts another progress thread; every such thread runs while isStop is
            // false and musicUrl is set.
            MusicThread musicThread=new MusicThread();
            new Thread(musicThread).start();

        }
        public int getCurrentPosition(){

          return  mediaPlayer.getCurrentPosition();
            
            
        }
        public void seekTo(int time){
        Log.e("设置进度", "seekTo: "+time );
            mediaPlayer.seekTo(time);
            
        }
        /**
         * Also stores the duration in ZlApplication.endtimes, and returns 0 after the player has
         * been released.
         */
        public int getDuration(){
            if (mediaPlayer!=null){
                ZlApplication.endtimes= mediaPlayer.getDuration();
                return mediaPlayer.getDuration();
            }
           return 0;
        }
        /**
         * Uses stop rather than pause, so the player must be reset and prepared again, as
         * initservice does, before start can play.
         */
        public void pause(){
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            Log.e("你妈的", "pause");
        }
        /**
         * Toggles playback: if playing, it pauses and posts 9653; otherwise it refreshes endtimes,
         * starts and posts 9666.
         */
        public void play(){
            if (mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                EventBus.getDefault().post(9653);
            }else {
                ZlApplication.endtimes=mediaPlayer.getDuration();
                mediaPlayer.start();
                EventBus.getDefault().post(9666);
            }
            Log.e("你妈的", "play");
        }
        /**
         * Starts playback without toggling and without posting any event.
         */
        public void play11(){
            ZlApplication.endtimes=mediaPlayer.getDuration();
            mediaPlayer.start();
            Log.e("你妈的", "play11");
        }
        /**
         * Reports state only through events: 2231 if playing, 2232 otherwise.
         */
        public void isplay(){
            if (mediaPlayer.isPlaying()){
                EventBus.getDefault().post(2231);
            }else {

                EventBus.getDefault().post(2232);
            }
        }
        /**
         * 9653 is posted even when the player is null, so listeners get the paused event either
         * way.
         */
        public void puase1(){
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            EventBus.getDefault().post(9653);
            Log.e("你妈的", "puase1");
        }
        public void initservice(MuiscBean musicBean){
            Myservice.this.musicBean=musicBean;
            // A null bean leaves the player and all fields untouched.
            if (musicBean!=null){
                isStop=false;
                trackId = musicBean.getId();
                // trackId is used as a list index; for example, id "2" selects getList().get(2). A
                // non-numeric id throws NumberFormatException, and an index outside the list
                // throws IndexOutOfBoundsException.
                ZlApplication.seviceid=musicBean.getList().get(Integer.parseInt(trackId)).getId();
                sectionList = musicBean.getList();
                surfacePlot = musicBean.getList().get(Integer.parseInt(trackId)).getSurfacePlot();
                // When isIsboo is true the track's content URL is played; otherwise its audition
                // URL is used.
                if (musicBean.isIsboo()) {
                    musicUrl = musicBean.getList().get(Integer.parseInt(trackId)).getContent();

                } else {
                    musicUrl = musicBean.getList().get(Integer.parseInt(trackId)).getAudition();
                }
                Log.e("你妈的", trackId+"地址:"+musicUrl);
                uri = Uri.parse(musicUrl);
                try {
                    // reset returns the player to its idle state so a new source can be set even
                    // after an earlier track. prepare blocks until the source is ready, which
                    // makes getDuration valid. On IOException the stack trace is printed and the
                    // player stays unprepared.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(Myservice.this,uri);
                    mediaPlayer.prepare();
                    ZlApplication.endtimes=mediaPlayer.getDuration();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Set on every initservice call, replacing the previous listener. It posts 10 when
                // isPlaying is false at completion and 122 otherwise.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mediaPlayer.isPlaying()){
                            EventBus.getDefault().post(10);

                        }else {
                            EventBus.getDefault().post(122);

                        }
                        Log.e("结束?", "播放结束");
                    }
                });
            }
        }

        class MusicThread implements Runnable{

            @Override
            public void run() {
                // 每 1.5 秒上报一次播放进度
                while (!isStop && musicUrl!=null){
                    try {
                        // Sleeping first means the first report comes 1.5 seconds after getjd. An
                        // interrupt only prints its stack trace, and the loop continues.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The position is stored before 123 is posted, so subscribers handling 123 can
                    // read ZlApplication.position. The event is posted even when the player is
                    // null.
                    if (null!=mediaPlayer){
                        ZlApplication.position= getCurrentPosition();
                    }
                    EventBus.getDefault().post(123);
                }

            }
        }
    }
}
