// Stand-in for the cover-flow RecyclerView (not served by any registry): a horizontal layout manager that shrinks
// items by their distance from the centre and reports the centred item whenever scrolling stops.
package recycler.coverflow;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CoverFlowLayoutManger extends LinearLayoutManager {

    public interface OnSelected {
        void onItemSelected(int position);
    }

    private OnSelected onSelected;
    private int selected = RecyclerView.NO_POSITION;

    public CoverFlowLayoutManger(RecyclerView recyclerView) {
        super(recyclerView.getContext(), HORIZONTAL, false);
    }

    void setOnSelected(OnSelected listener) {
        onSelected = listener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        shape();
        report();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        shape();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            report();
        }
    }

    /** Scales each item from 1 at the centre down to 0.7 half a width away. */
    private void shape() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float distance = Math.min(1f, Math.abs(childCenter - center) / Math.max(1f, center));
            float scale = 1f - 0.3f * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /** Tells the listener about the item nearest the centre when it has changed. */
    private void report() {
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - getWidth() / 2f);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        int position = nearest == null ? RecyclerView.NO_POSITION : getPosition(nearest);
        if (position != RecyclerView.NO_POSITION && position != selected) {
            selected = position;
            if (onSelected != null) {
                onSelected.onItemSelected(position);
            }
        }
    }
}
