/*
 * Opens the watch-history screen on tap, using the host activity for both the intent and the
 * launch, so it must run while the fragment is attached.
 */
package com.telrotra.module.mine.view.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotra.module.mine.view.activity.MineWatchHistoryActivity;

class HistoryClickListener implements View.OnClickListener {
    final MineFragment fragment;

    HistoryClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MineWatchHistoryActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
