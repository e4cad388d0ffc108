/*
 * Routes a tap on the profile header by login state: with no bound user it opens the login screen,
 * otherwise the user-info screen.
 */
package com.telrotra.module.mine.view.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotra.module.mine.view.activity.LoginActivity;
import com.telrotra.module.mine.view.activity.UserInfoActivity;

class HeadClickListener implements View.OnClickListener {
    final MineFragment fragment;

    HeadClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's user field is filled by bindUser and stays null until the presenter binds
        // a user.
        if (fragment.user == null) {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.getActivity().startActivity(intent);
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), UserInfoActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
