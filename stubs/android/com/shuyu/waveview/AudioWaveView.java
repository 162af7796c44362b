// Stand-in for shuyu waveview (not served by any registry): draws the levels in its list (one bar per dp, newest on
// the right) and redraws every 100 ms between startView and stopView unless paused.
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class AudioWaveView extends View {

    private final ArrayList<Short> recList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private boolean pause;

    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            if (running) {
                if (!pause) {
                    invalidate();
                }
                postDelayed(this, 100);
            }
        }
    };

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x0C, 0xB6, 0xCA));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density / 2);
    }

    /** The list that the recorder fills with levels (0 to Short.MAX_VALUE). */
    public ArrayList<Short> getRecList() {
        return recList;
    }

    public void startView() {
        running = true;
        removeCallbacks(redraw);
        post(redraw);
    }

    public void stopView() {
        running = false;
        removeCallbacks(redraw);
        invalidate();
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        float step = getResources().getDisplayMetrics().density;
        canvas.drawLine(0, mid, getWidth(), mid, paint);
        synchronized (recList) {
            float x = getWidth() - step * recList.size();
            for (Short level : recList) {
                float half = Math.abs(level) / (float) Short.MAX_VALUE * mid;
                canvas.drawLine(x, mid - half, x, mid + half, paint);
                x += step;
            }
        }
    }
}
