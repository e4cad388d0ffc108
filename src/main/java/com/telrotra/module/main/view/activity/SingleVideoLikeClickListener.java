/*
 * Handles a like tap by first skipping fast double clicks and checking the stored channel id set
 * for the video's sid. If the sid is absent, it raises the shown count and icon at once, then
 * sends the request. SingleVideoLikeCallback handles the result of that request.
 */
package com.telrotra.module.main.view.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.module.main.model.MainModel;

import java.util.Set;

/**
 * 点赞点击
 */
class SingleVideoLikeClickListener implements View.OnClickListener {
    /**
     * Package-private so SingleVideoLikeCallback can reach the activity.
     */
    final SingleVideoDetailActivity_v1 activity;

    SingleVideoLikeClickListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    /**
     * View.setBackground needs API 16, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        if (MyBaseActivity.isFastDoubleClick()) {
            return;
        }
        // 判断用户是否已经点赞了
        Set<Integer> channelSet = new MainModel().getChannelIds();
        // A null set means no request and no visible change.
        if (channelSet != null) {
            // 看看是否已经点赞过了
            boolean flag = true;
            for (int channelId : channelSet) {
                if (channelId == activity.newVideo.getSid()) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                try {
                    // Example: "12" becomes "13" with the pressed icon. Text that does not parse
                    // skips the display change, but the request below is still sent.
                    int likeCount = Integer.parseInt(activity.likeCountText.getText().toString());
                    activity.likeCountText.setText((likeCount + 1) + "");
                    activity.likeImage.setBackground(activity.getResources().getDrawable(R.drawable.text_bar_like_pre));
                } catch (Exception ignore) {

                }
                new MainModel().loadChannelNews(activity.newVideo.getSid(), new SingleVideoLikeCallback(this));
            }
        }
    }
}
