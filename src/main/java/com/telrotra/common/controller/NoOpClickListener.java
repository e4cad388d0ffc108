/*
 * Click listener whose onClick does nothing; it keeps a MediaController reference that it never
 * reads.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：空点击监听器
 */
 class NoOpClickListener implements View.OnClickListener {
    /** 所属控制器 */
    final MediaController controller;

    NoOpClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // 空处理
    }
}
