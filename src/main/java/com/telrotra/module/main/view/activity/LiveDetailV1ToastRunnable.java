/*
 * Shows text as a short toast (duration 0) for LiveDetailActivity_v1. It first cancels the toast
 * kept in activity.toast, so a new message replaces the old one rather than queueing behind it,
 * and it stores the new toast there.
 */
package com.telrotra.module.main.view.activity;

import android.widget.Toast;

class LiveDetailV1ToastRunnable implements Runnable {
    final LiveDetailActivity_v1 activity;
    final String text;

    LiveDetailV1ToastRunnable(LiveDetailActivity_v1 activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        if (this.activity.toast != null) {
            this.activity.toast.cancel();
        }
        this.activity.toast = Toast.makeText(this.activity, this.text, 0);
        this.activity.toast.show();
    }
}
