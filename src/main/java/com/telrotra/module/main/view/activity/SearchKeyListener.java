/*
 * Reacts to Enter in the search box. Empty input shows a prompt, search types 0 and 1 close the
 * screen with a result, and other types start a search on the typed text.
 */
package com.telrotra.module.main.view.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.telrotra.common.util.ToastUtil2;

/**
 * 键盘监听
 */
class SearchKeyListener implements View.OnKeyListener {
    private final SearchActivity activity;

    SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter is handled, so one press does not act twice.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.isEmpty(activity.searchEditText.getText().toString())) {
                ToastUtil2.show(activity, "请输入搜索内容");
                return false;
            }
            // 回车，类型为0或1时关闭当前页面
            if (activity.searchType == 1 || activity.searchType == 0) {
                activity.finishWithResult();
                activity.finish();
            } else {
                // 设置关键字
                activity.searchWord = activity.searchEditText.getText().toString();
                // 搜索
                activity.applyKeyWord();
            }
        }
        // Returning false leaves the key event unconsumed, so the view's own key handling still
        // runs.
        return false;
    }
}
