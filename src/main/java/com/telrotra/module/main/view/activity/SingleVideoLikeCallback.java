/*
 * Finishes a like request. Success logs the like, and failure shows a toast and rolls back the
 * count and icon that the click listener raised beforehand.
 */
package com.telrotra.module.main.view.activity;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.main.model.MainModel;

import org.json.JSONObject;

/**
 * 点赞回调
 */
class SingleVideoLikeCallback implements ResponseCallback {
    /**
     * The activity is reached through the click listener's package-private field.
     */
    private final SingleVideoLikeClickListener owner;

    SingleVideoLikeCallback(SingleVideoLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The payload is the plate id, channel id and video sid joined by '$'.
        LogUploader.upload(LogUploader.LogAction.like,
                LogUploader.intOrBlank(owner.activity.plateId) + "$" + LogUploader.intOrBlankCode(owner.activity.channelId) + "$"
                        + owner.activity.newVideo.getSid(), ApiConfig.getApiVersion(LogUploader.LogAction.like));
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        ToastUtil2.show(MyApplication.getInstance(), "点赞失败");
        try {
            // Undoes the earlier increment, so "13" goes back to "12". If the text does not parse,
            // the exception skips the rest, leaving the icon and the MainModel call untouched.
            int likeCount = Integer.parseInt(owner.activity.likeCountText.getText().toString());
            owner.activity.likeCountText.setText((likeCount - 1) + "");
            owner.activity.likeImage.setBackground(owner.activity.getResources().getDrawable(R.drawable.text_bar_like_nor));
            new MainModel().setCurrentChannel(owner.activity.newVideo.getSid());
            // 删除缓存中的一条数据
        } catch (Exception ignore) {

        }
    }
}
