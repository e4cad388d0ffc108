// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr): told by PtrFrameLayout to load the next page.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
