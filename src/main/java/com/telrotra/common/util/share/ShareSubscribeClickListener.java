/*
 * Share-board listener that acts only on the two custom subscribe entries. A tap on either is
 * passed to ShareHelper.dispatchOptionClick, while any other entry shows a toast and starts no
 * share.
 */
package com.telrotra.common.util.share;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.ToastUtil2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class ShareSubscribeClickListener implements ShareBoardlistener {
    final ShareCallback resultListener;

    ShareSubscribeClickListener(ShareCallback resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {

        // mShowWord is compared by value against both subscribe keys, so it must not be null.
        if (platform.mShowWord.equals("umeng_sharebutton_custom_subscribe") || platform.mShowWord.equals("umeng_sharebutton_custom_subscribed")) {
            ShareHelper.dispatchOptionClick(platform.mShowWord, resultListener);
        }else{
            ToastUtil2.show(MyApplication.getInstance(), "建设中");
        }
    }
}
