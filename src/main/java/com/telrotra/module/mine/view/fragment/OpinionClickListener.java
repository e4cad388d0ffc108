/*
 * Opens the feedback screen on tap. The intent uses the fragment's context and the launch uses its
 * activity, and both are present only while the fragment is attached.
 */
package com.telrotra.module.mine.view.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotra.module.mine.view.activity.MineOpinionActivity;

class OpinionClickListener implements View.OnClickListener {
    final MineFragment fragment;

    OpinionClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MineOpinionActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
