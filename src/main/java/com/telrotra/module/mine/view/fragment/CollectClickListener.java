/*
 * Starts the collection screen from the fragment's host activity on each tap. The fragment must be
 * attached, because both the intent and the launch use getActivity.
 */
package com.telrotra.module.mine.view.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotra.module.mine.view.activity.MineCollectActivity;

class CollectClickListener implements View.OnClickListener {
    final MineFragment fragment;

    CollectClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MineCollectActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
