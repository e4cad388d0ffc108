package com.telrotra.module.main.view.channel;

import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.b.a_2;
import com.telrotra.module.main.adapter.holder.VideoCardHolder;

class SelectionListener implements a_2.d_2 {
  final VideoListFragment fragment;

  SelectionListener(final VideoListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(a_2 adapter, RecyclerView.s item, int position) {
    // The cast requires every item here to be a VideoCardHolder.
    VideoCardHolder holder = (VideoCardHolder) item;
    // Only a tap on the card that is playing disables the RecyclerView. Taps at other positions
    // are ignored.
    if (holder == fragment.playingHolder) {
      fragment.recyclerView.setEnabled(false);
    }
  }
}
