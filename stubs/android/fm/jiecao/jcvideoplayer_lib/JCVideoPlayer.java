// Stand-in for JieCao video player (not served by any registry): a frame with a thumbnail ImageView, a title and a
// play button that plays its url in a platform VideoView, one player at a time, with a full-screen dialog.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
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

public class JCVideoPlayer extends FrameLayout {

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    /** The orientation that the activity takes while a video plays full screen. */
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

    private static WeakReference<JCVideoPlayer> playing = new WeakReference<>(null);

    public final ImageView thumbImageView;
    private final VideoView videoView;
    private final TextView titleView;
    private final TextView startButton;
    private final TextView fullscreenButton;
    private String url;
    private Dialog fullscreen;
    private VideoView fullscreenVideo;
    private int orientationBefore;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        // Builds only a thumbnail, a title, a play button and a full-screen button, while JieCao's
        // standard player also shows a seek bar, play times and a loading indicator.
        super(context, attrs);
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
        titleView.setPadding(dp(10), dp(6), dp(10), dp(6));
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
        addView(startButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));
        fullscreenButton = new TextView(context);
        fullscreenButton.setText("\u5168\u5c4f");
        fullscreenButton.setTextColor(Color.WHITE);
        fullscreenButton.setPadding(dp(10), dp(6), dp(10), dp(6));
        fullscreenButton.setVisibility(GONE);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.getVisibility() == VISIBLE) {
                    videoView.start();
                    startButton.setVisibility(GONE);
                } else {
                    startVideo();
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
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enterFullscreen();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                return true;
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Sets the video (a URL or a file path) and its title; screen is SCREEN_LAYOUT_NORMAL. */
    public void setUp(String url, int screen, String title) {
        release();
        this.url = url;
        titleView.setText(title);
    }

    /** Plays the url, stopping any other player first. */
    public void startVideo() {
        if (url == null || url.isEmpty()) {
            return;
        }
        JCVideoPlayer other = playing.get();
        if (other != null && other != this) {
            other.release();
        }
        playing = new WeakReference<>(this);
        thumbImageView.setVisibility(GONE);
        startButton.setVisibility(GONE);
        videoView.setVisibility(VISIBLE);
        fullscreenButton.setVisibility(VISIBLE);
        videoView.setVideoPath(url);
        videoView.start();
    }

    /** Stops this player and shows its thumbnail again. */
    public void release() {
        leaveFullscreen();
        videoView.stopPlayback();
        videoView.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
        thumbImageView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        if (playing.get() == this) {
            playing = new WeakReference<>(null);
        }
    }

    public static void releaseAllVideos() {
        JCVideoPlayer player = playing.get();
        if (player != null) {
            player.release();
        }
    }

    /** Leaves full screen if a player is in it; true when it did, so the back press is used up. */
    public static boolean backPress() {
        JCVideoPlayer player = playing.get();
        if (player != null && player.fullscreen != null) {
            player.leaveFullscreen();
            return true;
        }
        return false;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Continues the video in a full-screen dialog, turning the activity to FULLSCREEN_ORIENTATION. */
    private void enterFullscreen() {
        if (fullscreen != null) {
            return;
        }
        int position = videoView.getCurrentPosition();
        videoView.pause();
        VideoView big = new VideoView(getContext());
        fullscreenVideo = big;
        fullscreen = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        fullscreen.setContentView(big);
        fullscreen.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                leaveFullscreen();
            }
        });
        Activity activity = activityOf(getContext());
        if (activity != null) {
            orientationBefore = activity.getRequestedOrientation();
            activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
        }
        big.setVideoPath(url);
        big.seekTo(position);
        big.start();
        fullscreen.show();
    }

    private void leaveFullscreen() {
        if (fullscreen == null) {
            return;
        }
        int position = fullscreenVideo.getCurrentPosition();
        fullscreenVideo.stopPlayback();
        fullscreenVideo = null;
        Dialog dialog = fullscreen;
        fullscreen = null;
        dialog.dismiss();
        Activity activity = activityOf(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(orientationBefore);
        }
        if (videoView.getVisibility() == VISIBLE) {
            videoView.seekTo(position);
            videoView.start();
        }
    }
}
