package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.loadmore.j;

class LoadMoreListener2 implements j {
  final VideoListFragment fragment;

  LoadMoreListener2(final VideoListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    // This passes false, while the refresh paths call the same method with true.
    fragment.refreshLayout.c(false);
  }
}
