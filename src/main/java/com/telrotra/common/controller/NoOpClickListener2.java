/*
 * Click listener that does nothing; setting it makes a view consume clicks without any action.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 无操作点击监听器
 * 逻辑：空实现
 */
class NoOpClickListener2 implements View.OnClickListener {
    final LiveMediaController controller;

    NoOpClickListener2(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) { }
}
