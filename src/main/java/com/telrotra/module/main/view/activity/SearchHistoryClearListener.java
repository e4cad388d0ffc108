/*
 * Clears the search history on click by handing the work to the activity's presenter; nothing in
 * the view changes here.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

/**
 * 清除历史记录
 */
class SearchHistoryClearListener implements View.OnClickListener {
    private final SearchActivity activity;

    SearchHistoryClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.clearHistory();
    }
}
