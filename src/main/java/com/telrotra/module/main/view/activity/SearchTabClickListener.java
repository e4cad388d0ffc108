/*
 * Switches the result pager to the page whose index is stored as the clicked tab's tag.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

/**
 * 条目点击(搜索结果类型)
 */
class SearchTabClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    SearchTabClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; a null or other tag throws here.
        activity.viewPager.setCurrentItem((Integer) v.getTag());
    }
}
