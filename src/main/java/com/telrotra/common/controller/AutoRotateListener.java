/*
 * Adjusts the host activity's screen orientation from device sensor angles for a live player
 * panel. While the panel's locked flag is false, angles in the 45–135 and 225–315 bands request
 * full-sensor rotation only when the screen is already landscape, angles in the 315–45 band do so
 * only when it is portrait, and the 135–225 band does nothing. While locked, it pins the activity
 * to its current orientation. The second constructor argument drives the sensor; the third is cast
 * to Activity on each event, so it must be one.
 */
package com.telrotra.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

class AutoRotateListener extends OrientationEventListener {

    final LiveMediaController liveController;
    final Context context;

    AutoRotateListener(LiveMediaController panel, Context contextWrapper, Context context) {
        super(contextWrapper);
        liveController = panel;
        this.context = context;
    }

    @Override
    public void onOrientationChanged(int orientation){
        // locked is read from the shared panel on every sensor callback, so changing it takes
        // effect on the next event.
        if (!liveController.locked) {
            //非正常情况
            if (45 <= orientation && 135 > orientation) {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                }
            } else if (135 <= orientation && orientation < 225) {//未使用

            } else if (225 <= orientation && orientation < 315) {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                }
            } else {//正常
                // Also reached for ORIENTATION_UNKNOWN (-1), which is reported when the device
                // lies flat, so a flat device in portrait also gets full-sensor rotation.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                }
            }
        }else{
            //横竖屏锁定
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }
}
