/*
 * Opens DiscoverActivity for a result from DiscoverFragment, using UrlUtils.PAGE_LIMIT as the
 * request code. The result comes back to that fragment's onActivityResult with the same code.
 */
package com.telrotra.module.discover.view.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotra.common.util.UrlUtils;
import com.telrotra.module.discover.view.activity.DiscoverActivity;

class OpenDiscoverClickListener implements View.OnClickListener {
    final DiscoverFragment newsFragment;

    OpenDiscoverClickListener(DiscoverFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(newsFragment.getActivity(), DiscoverActivity.class);
        newsFragment.startActivityForResult(intent, UrlUtils.PAGE_LIMIT);
    }
}
