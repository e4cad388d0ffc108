package com.telrotra.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.OrientationEventListener;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.AppVersionUtil;

 /**
  * Turns sensor angles into onMediaCollected (landscape) and onNext (portrait) callbacks, with
  * more than 300 ms required since the opposite reading.
  */
 class VideoAutoRotateListener extends OrientationEventListener {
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
    VideoAutoRotateListener(VideoMediaController controller, Context externalContext, Context context) {
        super(externalContext);
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onOrientationChanged(int rotation) {
        Log.d("xxx","OC"+this);
        // Zero means unset; the first callback seeds both timestamps with now, so no switch fires
        // within the first 300 ms.
        if(controller.savedPosition==0){
            controller.savedPosition=System.currentTimeMillis();
        }
        if(controller.savedDuration==0){
            controller.savedDuration=System.currentTimeMillis();
        }
        if(AppVersionUtil.isAutoRotateOn(MyApplication.getInstance())){
            // When locked, every callback pins the current orientation, and no callbacks fire.
            if(!controller.locked) {
                // 根据手机旋转角度切换全屏/竖屏，两次切换至少间隔 300 毫秒
                if ((45 <= rotation) && (rotation < 135)) {
                    //手机向右旋转
                    Log.d("fff","landscapeTime1");
                    // Sideways readings record the time. onMediaCollected needs an earlier upright
                    // reading (lockOrientation) and more than 300 ms since the last upright
                    // reading or landscape call. While held sideways, it can repeat every 300 ms.
                    controller.fullScreenLocked=true;
                    controller.savedPosition=System.currentTimeMillis();
                    if(controller.lockOrientation&&(System.currentTimeMillis()-controller.savedDuration)>300L){
                        try {
                            // Exceptions are logged; the timestamp only advances when
                            // onMediaCollected returns normally.
                            controller.controlListener.onMediaCollected(controller.mediaInfo);
                            controller.savedDuration=System.currentTimeMillis();
                        }catch (Exception e){
                            Log.e("fff","onMediaCollected failed",e);
                        }
                    }
                } else if ((135 <= rotation) && (rotation < 225)) {
                    //手机倒置
                } else if ((225 <= rotation) && (rotation < 315)) {//手机向左旋转
                    Log.d("fff","landscapeTime2");
                    controller.fullScreenLocked=true;
                    controller.savedPosition=System.currentTimeMillis();
                    if(controller.lockOrientation&&(System.currentTimeMillis()-controller.savedDuration)>300L){
                        try {
                            controller.controlListener.onMediaCollected(controller.mediaInfo);
                            controller.savedDuration=System.currentTimeMillis();
                        }catch (Exception e){
                            Log.e("fff","onMediaCollected failed",e);
                        }
                    }
                } else {
                    Log.d("fff","portraitTime");
                    // Upright, including -1 when flat: records the time and allows later landscape
                    // switches. onNext needs an earlier sideways reading and more than 300 ms
                    // since the last one, e.g. sideways at 1000, upright at 1400 fires.
                    controller.lockOrientation=true;
                    controller.savedDuration=System.currentTimeMillis();
                    if(controller.fullScreenLocked&&(System.currentTimeMillis()-controller.savedPosition)>300L){
                        try {
                            // The timestamp is set before the call, so it advances even if
                            // onNext throws.
                            controller.savedPosition=System.currentTimeMillis();
                            controller.controlListener.onNext();
                        }catch (Exception e){

                        }
                    }
                }
            }else{
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }
        }

    }
}
