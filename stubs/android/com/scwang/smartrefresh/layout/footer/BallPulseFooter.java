// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the load-more footer, three balls that pulse
// in turn while it is shown.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle spinnerStyle = SpinnerStyle.Scale;

    public BallPulseFooter(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
    }

    /**
     * Only stored here; the library's layout reads it to decide how the footer moves.
     */
    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getHeight() / 6f, getWidth() / 20f);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each ball swells and shrinks over 750 ms, a quarter of that behind its left neighbour.
            double phase = ((t + i * 190) % 750) / 750.0;
            float scale = 0.5f + 0.5f * (float) Math.abs(Math.cos(Math.PI * phase));
            canvas.drawCircle(cx + (i - 1) * radius * 3, cy, radius * scale, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
