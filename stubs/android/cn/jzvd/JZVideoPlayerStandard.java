// Stand-in for JiaoZi video player (not served by any registry): a frame with a thumbnail ImageView, a title and a
// play button that plays its url in a platform VideoView, one player at a time.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public class JZVideoPlayerStandard extends FrameLayout {

    private static WeakReference<JZVideoPlayerStandard> playing = new WeakReference<>(null);

    public final ImageView thumbImageView;
    private final VideoView videoView;
    private final TextView titleView;
    private final TextView startButton;
    private String url;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        videoView.setVisibility(GONE);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setShadowLayer(2, 1, 1, Color.BLACK);
        titleView.setPadding((int) (10 * density), (int) (6 * density), (int) (10 * density), 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new TextView(context);
        startButton.setText("\u25B6");
        startButton.setTextSize(24);
        startButton.setTextColor(Color.WHITE);
        startButton.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x80000000);
        startButton.setBackground(circle);
        int size = (int) (56 * density);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.getVisibility() == VISIBLE) {
                    videoView.start();
                    startButton.setVisibility(GONE);
                } else {
                    play();
                }
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    startButton.setVisibility(VISIBLE);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                return true;
            }
        });
    }

    /** Sets the video, a URL or a file path; screen 0 is the normal in-layout player. */
    public void setUp(String url, int screen) {
        setUp(url, screen, "");
    }

    /**
     * The screen argument is ignored here, while JiaoZi uses it to choose between its normal,
     * list, full-screen and tiny player modes.
     */
    public void setUp(String url, int screen, String title) {
        stop();
        this.url = url;
        titleView.setText(title);
    }

    private void play() {
        if (url == null || url.isEmpty()) {
            return;
        }
        JZVideoPlayerStandard other = playing.get();
        if (other != null && other != this) {
            other.stop();
        }
        playing = new WeakReference<>(this);
        thumbImageView.setVisibility(GONE);
        startButton.setVisibility(GONE);
        videoView.setVisibility(VISIBLE);
        videoView.setVideoPath(url);
        videoView.start();
    }

    private void stop() {
        videoView.stopPlayback();
        videoView.setVisibility(GONE);
        thumbImageView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        if (playing.get() == this) {
            playing = new WeakReference<>(null);
        }
    }

    /** True when a player left full screen; this stand-in plays only in its layout, so back is never used up. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        JZVideoPlayerStandard player = playing.get();
        if (player != null) {
            player.stop();
        }
    }
}
