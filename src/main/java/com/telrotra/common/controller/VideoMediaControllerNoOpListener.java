package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：VideoMediaController 的空点击监听器
 */
 class VideoMediaControllerNoOpListener implements View.OnClickListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属 VideoMediaController
     */
    VideoMediaControllerNoOpListener(VideoMediaController controller) {
        this.controller = controller;
    }

    /**
     * Empty body: the view keeps consuming clicks, but a tap does nothing.
     */
    @Override
    public void onClick(View v) {
        // 空处理
    }
}
