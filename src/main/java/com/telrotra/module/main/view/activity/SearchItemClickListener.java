/*
 * On a tap in the search result list, takes the tapped entry's content as the search word and runs
 * the search with it.
 */
package com.telrotra.module.main.view.activity;

import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.module.main.bean.SearchBean;

/**
 * 条目点击(搜索结果)
 */
class SearchItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {
    private final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
        // position indexes searchResults directly, and each entry must be a SearchBean. The word
        // is stored before applyKeyWord is called.
        activity.searchWord = ((SearchBean) activity.searchResults.get(position)).content;
        activity.applyKeyWord();
    }
}
