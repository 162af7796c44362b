package com.ixritor.zlys.giftutli;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.giftutli.widget.CustormAnim;
import com.ixritor.zlys.giftutli.widget.GiftModel;

import java.util.ArrayList;

/**
 * The gift animation queue of a live room. Gifts given to loadGift show as rows in the parent
 * layout, at most maxRows at a time; the rest wait in turn. A row shows who sent which gift and a
 * combo number that counts up to the gift's count (from hitCombo with currentStart, else from 1);
 * a gift of the same sender and kind arriving meanwhile adds to that row's count. Three seconds
 * after its count is reached the row leaves: with hide mode it stays in place invisible, without
 * it is taken out of the layout.
 */
public class GiftControl {

    /**
     * How long, in ms, a row stays after its count is reached.
     */
    private static final long HOLD = 3000;
    /**
     * Delay, in ms, between combo steps; ten steps take 1.5 s.
     */
    private static final long TICK = 150;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<GiftModel> queue = new ArrayList<>();
    private final ArrayList<Row> rows = new ArrayList<>();
    private LinearLayout parent;
    /**
     * One row unless setGiftLayout gives more.
     */
    private int maxRows = 1;
    private boolean hideMode;
    private CustormAnim anim = new CustormAnim();

    public GiftControl(Context context) {
        this.context = context;
    }

    /**
     * Must run before the first loadGift, because next() adds rows to parent.
     */
    public GiftControl setGiftLayout(LinearLayout parent, int maxRows) {
        this.parent = parent;
        this.maxRows = maxRows;
        parent.setOrientation(LinearLayout.VERTICAL);
        return this;
    }

    public GiftControl setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        return this;
    }

    public GiftControl setCustormAnim(CustormAnim anim) {
        this.anim = anim;
        return this;
    }

    public void loadGift(GiftModel model) {
        for (Row row : rows) {
            // A leaving row no longer takes merges; the gift then joins a waiting one or queues.
            if (row.model != null && !row.leaving && same(row.model, model)) {
                row.add(model.getGiftCount());
                return;
            }
        }
        for (GiftModel waiting : queue) {
            if (same(waiting, model)) {
                // The queued model itself is changed, so one entry per sender and gift waits.
                waiting.setGiftCount(waiting.getGiftCount() + model.getGiftCount());
                return;
            }
        }
        queue.add(model);
        next();
    }

    /**
     * Stops every row and forgets the waiting gifts.
     */
    public void cleanAll() {
        // A null token drops every pending tick and leave of every row.
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        for (Row row : rows) {
            // Cancelling also drops goOut's end action, so no row calls next() back.
            row.view.animate().cancel();
        }
        rows.clear();
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    private static boolean same(GiftModel a, GiftModel b) {
        return TextUtils.equals(a.getGiftId(), b.getGiftId()) && TextUtils.equals(a.getSendUserId(), b.getSendUserId());
    }

    private void next() {
        // Reuses emptied rows first, then adds rows up to maxRows; whatever is left waits.
        while (!queue.isEmpty()) {
            Row free = null;
            for (Row row : rows) {
                // A null model marks a row whose gift has left.
                if (row.model == null) {
                    free = row;
                    break;
                }
            }
            if (free == null && rows.size() < maxRows) {
                free = new Row();
                rows.add(free);
                parent.addView(free.view);
            }
            if (free == null) {
                return;
            }
            // Gifts start in arrival order.
            free.show(queue.remove(0));
        }
    }

    private class Row implements Runnable {
        /**
         * Inflated against parent for its layout params but not attached; next() adds it.
         */
        final View view = LayoutInflater.from(context).inflate(R.layout.base_gift_row, parent, false);
        final ImageView avatar = view.findViewById(R.id.base_gift_avatar);
        final TextView user = view.findViewById(R.id.base_gift_user);
        final TextView name = view.findViewById(R.id.base_gift_name);
        final ImageView pic = view.findViewById(R.id.base_gift_pic);
        final TextView combo = view.findViewById(R.id.base_gift_combo);
        GiftModel model;
        int shown;
        int target;
        boolean leaving;
        final Runnable leave = new Runnable() {
            @Override
            public void run() {
                leaving = true;
                anim.goOut(view, new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(hideMode ? View.INVISIBLE : View.GONE);
                        model = null;
                        next();
                    }
                });
            }
        };

        void show(GiftModel gift) {
            model = gift;
            leaving = false;
            // e.g. hitCombo 5 with currentStart starts at x5; a hitCombo of 0 or less starts at
            // x1.
            shown = gift.isCurrentStart() ? Math.max(1, gift.getHitCombo()) : 1;
            // Never below shown: a count at or under the start skips counting and goes straight to
            // the hold.
            target = Math.max(shown, gift.getGiftCount());
            user.setText(gift.getSendUserName());
            name.setText("送出 " + gift.getGiftName());
            combo.setText("x" + shown);
            Glide.with(context).load(gift.getSendUserPic()).apply(RequestOptions.circleCropTransform()).into(avatar);
            Glide.with(context).load(gift.getGiftPic()).into(pic);
            view.setVisibility(View.VISIBLE);
            anim.comeIn(view);
            // First step comes TICK ms after the row appears.
            handler.postDelayed(this, TICK);
        }

        void add(int count) {
            target += count;
            // A pending leave is cancelled, so the row holds again after the new target is
            // reached.
            handler.removeCallbacks(leave);
            // Removed first so that only one tick is ever pending.
            handler.removeCallbacks(this);
            handler.postDelayed(this, TICK);
        }

        /** One combo step: about ten steps whatever the count. */
        @Override
        public void run() {
            if (shown < target) {
                // Step is a tenth of what is left, at least 1: from 1 to 101 it goes 11, 20, 28,
                // 35 and so on, slowing to steps of 1.
                shown = Math.min(target, shown + Math.max(1, (target - shown) / 10));
                combo.setText("x" + shown);
                anim.comboHit(combo);
                handler.postDelayed(this, TICK);
            } else {
                // Target reached: leave after HOLD unless add() cancels it first.
                handler.postDelayed(leave, HOLD);
            }
        }
    }
}
