/*
 * Reacts to device tilt by changing the activity's requested orientation, but only while the app's
 * auto-rotate check passes. When the controller is locked, it pins the current orientation.
 * Otherwise, tilts of 45–134 or 225–314 degrees act only while the screen is already landscape,
 * requesting full-user or user-landscape rotation depending on onlyLandscape. Near-upright tilts
 * open full-user rotation from portrait unless onlyLandscape is set. Any exception is logged at
 * debug level and dropped.
 */
package com.telrotra.common.controller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.AppVersionUtil;

/**
 * 屏幕方向变化监听器
 * 逻辑：
 * 1. 仅在AppVersionUtil.isAutoRotateOn返回true时处理
 * 2. 已锁定时，锁定当前方向
 * 3. 未锁定时，45°-135° 和 225°-315° 范围内若当前为横屏，按onlyLandscape设置请求方向
 * 4. 其余范围（135°-225°除外）若不是onlyLandscape且当前为竖屏，设置为FULL_USER
 */
class LiveOrientationListener extends OrientationEventListener {
    final LiveMediaController_v1 controller;
    final Context context;

    /**
     * The sensor listener is built on the application context, while the activity context is kept
     * for reading the configuration and requesting orientation; it must be an Activity.
     */
    LiveOrientationListener(LiveMediaController_v1 controller, Context appContext, Context activityContext) {
        super(appContext);
        this.controller = controller;
        this.context = activityContext;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        try {
            // Nothing happens unless AppVersionUtil.isAutoRotateOn returns true.
            if (AppVersionUtil.isAutoRotateOn(MyApplication.getInstance())) {
                if (!controller.locked) {
                    // 未锁定状态：根据角度变化切换方向
                    if (45 <= orientation && orientation < 135) {
                        // 横屏方向
                        if (context.getResources().getConfiguration().orientation != 2) {
                            return;
                        }
                        if (!controller.onlyLandscape) {
                            ((Activity) context).setRequestedOrientation(13); // FULL_USER
                        } else {
                            ((Activity) context).setRequestedOrientation(11); // USER_LANDSCAPE
                        }
                    } else if (135 > orientation || orientation >= 225) {
                        if (225 <= orientation && orientation < 315) {
                            // 反向横屏方向
                            if (context.getResources().getConfiguration().orientation != 2) {
                                return;
                            }
                            if (!controller.onlyLandscape) {
                                ((Activity) context).setRequestedOrientation(13); // FULL_USER
                            } else {
                                ((Activity) context).setRequestedOrientation(11); // USER_LANDSCAPE
                            }
                        } else if (!controller.onlyLandscape && context.getResources().getConfiguration().orientation == 1) {
                            // 当前为竖屏
                            ((Activity) context).setRequestedOrientation(13); // FULL_USER
                        }
                    }
                } else {
                    // 已锁定状态：锁定当前方向
                    ((Activity) context).setRequestedOrientation(14); // LOCKED
                }
            }
        } catch (Exception e) {
            Log.d("hhh", "Exception" + e.getMessage());
        }
    }
}
