// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the refresh layout's interface, with the
// members that the app calls. SmartRefreshLayout is the view that implements it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Shown pull distance / finger distance. */
    RefreshLayout setDragRate(float rate);

    /** Colour resources: the first one paints the header and the footer. */
    RefreshLayout setPrimaryColorsId(int... colorIds);

    /**
     * Takes only BallPulseFooter here; the library accepts any RefreshFooter.
     */
    RefreshLayout setRefreshFooter(BallPulseFooter footer);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    /** Finishes the refresh after the given delay in ms. */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    /** Finishes loading after the given delay in ms. */
    RefreshLayout finishLoadMore(int delayed);

    /** Ends loading and triggers no further load-more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
