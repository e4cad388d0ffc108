/*
 * Handles taps on list rows. When the tapped row is the card playing inline, the RecyclerView is
 * disabled; a tap on any other row changes nothing here, and no other action is taken.
 */
package com.telrotra.module.main.view.channel;

import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.module.main.adapter.holder.VideoCardHolder;

class SelectionListener implements RecyclerAdapterWithHF.OnItemClickListener {
  final VideoListFragment fragment;

  SelectionListener(final VideoListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder item, int position) {
    VideoCardHolder holder = (VideoCardHolder) item;
    if (holder == fragment.playingHolder) {
      fragment.recyclerView.setEnabled(false);
    }
  }
}
