/*
 * Opens the appointment screen when its view is tapped. The intent is built from the fragment's
 * context and started from the host activity, so this works only while the fragment is attached.
 */
package com.telrotra.module.mine.view.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotra.module.mine.view.activity.MineAppointmentActivity;

class AppointmentClickListener implements View.OnClickListener {
    final MineFragment fragment;

    AppointmentClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MineAppointmentActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
