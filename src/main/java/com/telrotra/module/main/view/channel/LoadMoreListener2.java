/*
 * Ends each load-more request at once by calling loadMoreComplete(false) on the fragment's refresh
 * layout, fetching nothing.
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreListener2 implements OnLoadMoreListener {
  final VideoListFragment fragment;

  LoadMoreListener2(final VideoListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void loadMore() {
    fragment.refreshLayout.loadMoreComplete(false);
  }
}
