/*
 * Launches the settings screen from the host activity on each tap of the settings icon, so the
 * fragment must be attached.
 */
package com.telrotra.module.mine.view.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotra.module.mine.view.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SettingClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
