// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr): makes the load-more footer whose states PtrFrameLayout switches.
package com.chanven.lib.cptr.loadmore;

import android.view.View;

public interface ILoadMoreViewFactory {

    ILoadMoreView madeLoadMoreView();

    interface ILoadMoreView {
        /** Adds the footer through footViewHolder; clicking onClickLoadMoreListener's view loads more. */
        void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNomore();

        void showLoading();

        void showFail(Exception e);

        void setFooterVisibility(boolean isVisible);
    }

    interface FootViewAdder {
        View addFootView(View view);

        View addFootView(int layoutId);
    }
}
