// Stand-in for shuyu waveview (not served by any registry): plays a file or URL through the platform MediaPlayer and
// reports to the handler: what 2 = length in ms, 1 = position in ms (every 100 ms), 0 = finished, -28 = error.
package com.shuyu.waveview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class AudioPlayer {

    private final Context context;
    private final Handler handler;
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                send(1, player.getCurrentPosition());
                ticker.postDelayed(this, 100);
            }
        }
    };

    public AudioPlayer(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void send(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    public void playUrl(String url) {
        ticker.removeCallbacks(tick);
        if (player != null) {
            player.release();
        }
        prepared = false;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                send(2, mp.getDuration());
                play();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ticker.removeCallbacks(tick);
                send(0, null);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ticker.removeCallbacks(tick);
                send(-28, null);
                return true;
            }
        });
        try {
            player.setDataSource(context, Uri.parse(url));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            send(-28, null);
        }
    }

    /** Resumes the loaded file. */
    public void play() {
        if (player != null && prepared) {
            player.start();
            ticker.removeCallbacks(tick);
            ticker.post(tick);
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        ticker.removeCallbacks(tick);
    }

    /** Stops and rewinds; play() starts the file again from its beginning. */
    public void stop() {
        pause();
        if (player != null && prepared) {
            player.seekTo(0);
        }
    }
}
