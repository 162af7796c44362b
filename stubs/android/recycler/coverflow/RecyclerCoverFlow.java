// Stand-in for the cover-flow RecyclerView (not served by any registry): a RecyclerView laid out by
// CoverFlowLayoutManger that snaps an item to its centre and reports it as selected.
package recycler.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerCoverFlow extends RecyclerView {

    private final CoverFlowLayoutManger layoutManager;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new CoverFlowLayoutManger(this);
        setLayoutManager(layoutManager);
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    /**
     * Pads both sides by half the free width so that the first and the last item can reach the centre, and
     * starts with the first item there. A request made inside a layout pass is dropped, so it is posted.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        final int pad = first == null ? getPaddingLeft() : Math.max(0, (getWidth() - first.getWidth()) / 2);
        if (pad != getPaddingLeft()) {
            post(new Runnable() {
                @Override
                public void run() {
                    setClipToPadding(false);
                    setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                    scrollToPosition(0);
                }
            });
        }
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        layoutManager.setOnSelected(listener);
    }
}
