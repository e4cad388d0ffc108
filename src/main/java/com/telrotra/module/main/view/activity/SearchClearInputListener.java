/*
 * Clear button on the search box: hides itself with INVISIBLE, which keeps its layout space, then
 * empties the search text.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

/**
 * 清空输入框监听
 */
class SearchClearInputListener implements View.OnClickListener {
    private final SearchActivity activity;

    SearchClearInputListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelButton.setVisibility(View.INVISIBLE);
        activity.searchEditText.setText("");
    }
}
