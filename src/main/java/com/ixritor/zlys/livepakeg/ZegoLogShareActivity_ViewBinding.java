/*
 * Binds the log-sharing activity's views. The constructor looks up the required RecyclerView and
 * the back and share views under a root view, which defaults to the window's decor view. It stores
 * the list in the activity and hooks debounced clicks to back() and share(). unbind() undoes all
 * of this and may run only once.
 */
package com.ixritor.zlys.livepakeg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixritor.zlys.R;

/**
 * @Description: 日志分享页面绑定
 */
public class ZegoLogShareActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; it is set to null then, which is how a second unbind is
     * detected.
     */
    private ZegoLogShareActivity target;

    /**
     * Back view, kept so unbind can detach its listener.
     */
    private View view7f090528;
    private View view7f09046b;

    @UiThread
    public ZegoLogShareActivity_ViewBinding(ZegoLogShareActivity target) {
        // Searching the decor view requires the activity's content view to be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZegoLogShareActivity_ViewBinding(final ZegoLogShareActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description appears in the error raised when the view is missing or has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        view7f090528 = view;
        // Debouncing means rapid repeated taps trigger back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'share'");
        view7f09046b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZegoLogShareActivity target = this.target;
        // A second unbind fails here instead of dereferencing already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Clearing listeners drops the anonymous classes' references to the activity.
        view7f090528.setOnClickListener(null);
        view7f090528 = null;
        view7f09046b.setOnClickListener(null);
        view7f09046b = null;
    }
}
