// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a FrameLayout around one content view; pulling
// the content down at its top refreshes, pulling it up at its end loads more, each until the caller finishes it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private final FrameLayout header;
    private BallPulseFooter footer;
    private final int barHeight;
    private final int touchSlop;
    private float dragRate = 0.5f;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing, loading, noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int mode = NONE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new FrameLayout(context);
        header.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        setRefreshFooter(new BallPulseFooter(context));
    }

    /** The content: the child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            int color = ContextCompat.getColor(getContext(), colorIds[0]);
            header.setBackgroundColor(color);
            footer.setBackgroundColor(color);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(BallPulseFooter newFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = newFooter;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as a full pull would; false when refreshing is off or busy. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        header.setVisibility(VISIBLE);
        moveContent(barHeight);
        // This stub calls onRefresh at once, inside autoRefresh, whereas the library's autoRefresh
        // first animates the header open and calls the listener later.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more as a full pull-up would; false when it is off, busy or out of data. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        footer.setScaleY(1f);
        footer.setVisibility(VISIBLE);
        moveContent(-barHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    /** Puts the content back and hides the bars that no running refresh or load needs. */
    private void settle() {
        if (!refreshing) {
            header.setVisibility(GONE);
        }
        if (!loading) {
            footer.setVisibility(GONE);
        }
        if (!refreshing && !loading) {
            View content = content();
            if (content != null) {
                content.animate().translationY(0).setDuration(200).start();
            }
        }
    }

    /** Decides from a move whether a pull starts: down at the content's top, up at its end. */
    private boolean startPull(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        if (content == null || refreshing || loading) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            mode = PULL_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
            mode = PULL_UP;
        } else {
            return false;
        }
        downY = ev.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE && startPull(ev)) {
                    return true;
                }
                break;
        }
        return mode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) {
                    startPull(ev);
                    return true;
                }
                float offset = (ev.getY() - downY) * dragRate;
                offset = mode == PULL_DOWN ? Math.max(0, offset) : Math.min(0, offset);
                float fraction = Math.min(1f, Math.abs(offset) / barHeight);
                if (mode == PULL_DOWN) {
                    header.setVisibility(VISIBLE);
                } else {
                    footer.setVisibility(VISIBLE);
                    if (footer.getSpinnerStyle() == SpinnerStyle.Scale) {
                        footer.setScaleY(fraction);
                    }
                }
                moveContent(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View content = content();
                float pulled = content == null ? 0 : Math.abs(content.getTranslationY());
                boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= barHeight;
                int finished = mode;
                mode = NONE;
                if (far && finished == PULL_DOWN) {
                    autoRefresh();
                } else if (far && finished == PULL_UP) {
                    autoLoadMore();
                } else {
                    settle();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
