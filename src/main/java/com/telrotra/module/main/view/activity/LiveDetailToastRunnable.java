/*
 * Shows text as a short toast (duration 0) on LiveDetailActivity. It first cancels any toast still
 * held in activity.toast, so a new message replaces the old one, and it keeps the new toast there
 * for the next call.
 */
package com.telrotra.module.main.view.activity;

import android.widget.Toast;

class LiveDetailToastRunnable implements Runnable {
    final LiveDetailActivity activity;
    final String text;

    LiveDetailToastRunnable(LiveDetailActivity activity, String str) {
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
