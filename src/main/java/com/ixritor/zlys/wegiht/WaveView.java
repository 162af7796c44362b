/*
 * Two translucent white filled sine waves near the bottom of the view, the back one shifted 1.5
 * radians from the front. startAnimation runs a repeating animator whose value becomes the shared
 * phase, redrawing on each frame; detaching from the window stops it.
 */
package com.ixritor.zlys.wegiht;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Two light waves rolling along the bottom of the view, started by startAnimation().
 */
public class WaveView extends View {

    private final Paint front = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;
    private ValueAnimator animator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        front.setColor(Color.argb(150, 255, 255, 255));
        back.setColor(Color.argb(80, 255, 255, 255));
    }

    public void startAnimation() {
        // A second call while running does nothing; onDetachedFromWindow clears the animator so a
        // later call can start it again.
        if (animator != null) {
            return;
        }
        // One full sine period of phase every 2 s, repeated forever at even speed.
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The back wave is drawn first so the more opaque front one paints over it.
        drawWave(canvas, back, phase + 1.5f);
        drawWave(canvas, front, phase);
    }

    private void drawWave(Canvas canvas, Paint paint, float offset) {
        int w = getWidth();
        int h = getHeight();
        // With h = 200 the wave's middle is at y = 150 and it swings 20 px each way, between y 130
        // and 170; one whole sine period spans the width.
        float amplitude = h / 10f;
        float base = h * 0.75f;
        path.reset();
        path.moveTo(0, h);
        // Samples every 4 px from the bottom-left corner, then closes along the bottom edge, so
        // the area under the curve is filled.
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, (float) (base + amplitude * Math.sin(2 * Math.PI * x / w + offset)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
