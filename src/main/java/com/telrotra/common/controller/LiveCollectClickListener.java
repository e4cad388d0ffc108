/*
 * Toggles the favourite state of the live item. The controller's collected flag decides which way
 * to go, and each click updates the button image, the flag, a short toast and the hosting
 * LiveDetailActivity together.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.main.view.activity.LiveDetailActivity;

/**
 * 收藏按钮点击监听器
 * 逻辑：切换收藏状态；显示Toast提示；通知activity
 */
class LiveCollectClickListener implements View.OnClickListener {
    final LiveMediaController controller;

    LiveCollectClickListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Each branch sets the icon, the flag, the toast and the activity state to the same new
        // value, so they must be changed together.
        if (controller.collected) {
            // 当前已收藏，取消收藏
            controller.collectButton.setBackgroundResource(R.drawable.fscreen_btn_collect_nor);
            controller.collected = false;
            ToastUtil2.show(controller.appContext, "不喜欢");
            ((LiveDetailActivity) controller.activity).setCollectState(false);
        } else {
            // 当前未收藏，添加收藏
            controller.collectButton.setBackgroundResource(R.drawable.fscreen_btn_collect_pre);
            controller.collected = true;
            ToastUtil2.show(controller.appContext, "喜欢");
            ((LiveDetailActivity) controller.activity).setCollectState(true);
        }
    }
}
