package com.telrotra.module.mine.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.module.main.view.activity.SearchActivity;

/**
 * A tap on the search header (row 0) opens SearchActivity, which returns the keyword to
 * onActivityResult. Data rows handle their own taps.
 */
class MineWatchHistorySearchClickListener implements RecyclerAdapterWithHF.OnItemClickListener {
    final MineWatchHistoryActivity activity;

    MineWatchHistorySearchClickListener(MineWatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        if (position == 0) {
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("type", "0");
            // Search type 0 makes SearchActivity return the keyword instead of searching itself.
            intent.putExtra(SearchActivity.EXTRA_SEARCH_TYPE, SearchActivity.TAB_NEWS);
            activity.startActivityForResult(intent, MineWatchHistoryActivity.REQUEST_CODE_SEARCH);
        }
    }
}
