/*
 * Shows a short toast with the given message, first cancelling the one the activity last showed so
 * messages replace each other instead of queueing. Toast must be made on a thread with a Looper,
 * such as the UI thread.
 */
package com.telrotra.module.main.view.activity;

import android.widget.Toast;

/**
 * 显示错误消息
 */
class SingleVideoToastRunnable implements Runnable {
    private final SingleVideoDetailActivity_v1 activity;
    private final String message;

    SingleVideoToastRunnable(SingleVideoDetailActivity_v1 activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.toast != null) {
            activity.toast.cancel();
        }
        activity.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        activity.toast.show();
    }
}
