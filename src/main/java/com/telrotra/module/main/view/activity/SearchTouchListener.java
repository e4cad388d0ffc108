/*
 * When the search box is touched while the history panel is hidden, brings the history panel back,
 * hides the result view and reloads the history.
 */
package com.telrotra.module.main.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 输入框触摸控制历史记录
 */
class SearchTouchListener implements View.OnTouchListener {
    private final SearchActivity activity;

    SearchTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP, so once per tap. Returning false lets the edit text still
        // receive the touch itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (activity.contentView.getVisibility() == View.GONE) {
                activity.contentView.setVisibility(View.VISIBLE);
                // 隐藏搜索结果界面
                activity.searchContentView.setVisibility(View.GONE);
                // 展示搜索历史
                activity.presenter.loadHistory();
            }
        }
        return false;
    }
}
