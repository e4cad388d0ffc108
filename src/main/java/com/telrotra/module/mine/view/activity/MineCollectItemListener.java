/*
 * Adapter callback for the collection screen. Selection changes update the delete count and keep
 * the select-all box in step with the list. Item clicks open a detail screen chosen by content
 * type and then log the click.
 */
package com.telrotra.module.mine.view.activity;

import android.text.TextUtils;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.LogUploader.LogAction;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.main.view.activity.SingleVideoDetailActivity_v1;
import com.telrotra.module.mine.adapter.CollectAdapter;
import com.telrotra.module.mine.bean.MineCollectBean;

class MineCollectItemListener implements CollectAdapter.CollectCallback {
    final MineCollectActivity activity;

    MineCollectItemListener(MineCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int count) {
        activity.updateDeleteCount(count);
        // Compares counts only: for example, 3 selected of 3 collects checks the box, and 2 of 3
        // clears it.
        if (activity.adapter.getSelectedBeans().size() != activity.collects.size()) {
            activity.checkAll.setChecked(false);
        } else {
            activity.checkAll.setChecked(true);
        }
    }

    @Override
    public void onItemClicked(int position) {
        MineCollectBean bean = (MineCollectBean) activity.collects.get(position);
        // When getNetDel is 1, only a toast is shown; no screen opens and no click is logged.
        if (bean.getNetDel() == 1) {
            ToastUtil2.show(activity, "此条新闻已不存在");
        } else {
            String channelId = bean.getChannelId();
            LogUtil.logVerbose("dev", "dev channelId=" + channelId);
            // An empty or null channel id becomes "-100" so the parseInt calls below get a number;
            // a non-numeric id would still throw.
            if (TextUtils.isEmpty(channelId)) {
                channelId = "-100";
            }
            // Type 0 opens NVideoDetailActivity. Type 1 with a non-empty video URL opens
            // SingleVideoDetailActivity_v1 when albumPk is -1 or positive. Any other type, an
            // empty URL, or an albumPk of 0 or below -1 opens nothing.
            if (bean.getContentType() == 0) {
                NVideoDetailActivity.start(activity, NewsConverter.mineCollectToVideo(bean), Integer.parseInt(channelId), 8);
            } else if (bean.getContentType() == 1) {
                if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    if (bean.getAlbumPk() == -1) {
                        SingleVideoDetailActivity_v1.start(activity, NewsConverter.mineCollectToVideo(bean), Integer.parseInt(channelId), 8);
                    } else if (bean.getAlbumPk() > 0) {
                        SingleVideoDetailActivity_v1.start(activity, NewsConverter.mineCollectToVideo(bean), Integer.parseInt(channelId), 8);
                    }
                }
            }
            // Runs for every item not marked deleted, even when no screen opened; the payload is
            // "8$$" followed by the sid.
            LogUploader.upload(LogAction.clickNews, "8$$" + bean.getSid(), ApiConfig.getApiVersion(LogAction.collectedNews));
        }
    }
}
