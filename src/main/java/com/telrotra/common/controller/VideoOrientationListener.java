/*
 * Keeps the activity's requested orientation in line with the device sensor while system
 * auto-rotate is on. Each reading is bucketed by angle. Sideways readings act only when the
 * configuration is already landscape, upright readings only when it is portrait and onlyLandscape
 * is off, and upside-down readings do nothing. While the controller is locked, each reading
 * freezes the orientation instead. Exceptions are logged and that reading is dropped.
 */
package com.telrotra.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;
import android.view.OrientationEventListener;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.AppVersionUtil;

 class VideoOrientationListener extends OrientationEventListener {
    /** 所属控制器 */
    final VideoMediaController controller;
    /** 上下文 */
    final Context context;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     * @param externalContext 传给 OrientationEventListener 的上下文
     * @param context 用于设置方向的 Activity 上下文
     */
    VideoOrientationListener(VideoMediaController controller, Context externalContext, Context context) {
        // The sensor listener is bound to externalContext, while orientation requests go to
        // context, which must be an Activity.
        super(externalContext);
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onOrientationChanged(int rotation) {
        try{
            // While system auto-rotate is off, no request is made, so the user's setting wins.
            if(AppVersionUtil.isAutoRotateOn(MyApplication.getInstance())){
                // When locked, the else branch requests SCREEN_ORIENTATION_LOCKED on every
                // reading, holding the current orientation.
                if(!controller.locked) {
                    // 根据手机旋转角度设置 Activity 方向
                    if ((45 <= rotation) && (rotation < 135)) {
                        //手机向右旋转
                        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            // onlyLandscape limits the request to the two landscape orientations,
                            // and otherwise FULL_USER lets the activity follow any orientation the
                            // user allows. For example, rotation 90 in a landscape configuration
                            // with onlyLandscape false requests FULL_USER, while rotation 90 in
                            // portrait requests nothing.
                            if (!controller.onlyLandscape) {
                                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                            }else{
                                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                            }
                        }

                    } else if ((135 <= rotation) && (rotation < 225)) {
                        //手机倒置
                    } else if ((225 <= rotation) && (rotation < 315)) {//手机向左旋转
                        // Same rule as the right-hand case, for 225 to 314 degrees.
                        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            if (!controller.onlyLandscape) {
                                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                            }else{
                                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                            }
                        }
                    } else {
                        //手机竖屏
                        if (!controller.onlyLandscape) {
                            // This branch covers 0 to 44, 315 to 359 and -1, the value reported
                            // when the device lies flat. For example, rotation 10 in portrait with
                            // onlyLandscape off requests FULL_USER.
                            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                            }
                        }
                    }
                }else{
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                }
            }
        }catch (Exception e) {
            // A failure, such as ClassCastException when context is not an Activity, is logged at
            // debug level and the reading ignored; the next reading tries again.
            Log.d("hhh", "Exception" + e.getMessage());
        }
    }
}
