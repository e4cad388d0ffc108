/*
 * Adapter callback for the watch history screen. Selection changes update the delete button text
 * and keep the select-all box in step with the list. Item clicks open a detail screen chosen by
 * content type, then log the click with a "9$$" prefix.
 */
package com.telrotra.module.mine.view.activity;

import android.text.TextUtils;

import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.LogUploader.LogAction;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.main.view.activity.SingleVideoDetailActivity_v1;
import com.telrotra.module.mine.adapter.WatchHistoryAdapter;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

class MineWatchHistoryItemListener implements WatchHistoryAdapter.OnSelectListener {
    final MineWatchHistoryActivity activity;

    MineWatchHistoryItemListener(MineWatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionCountChanged(int selectedCount) {
        activity.updateDeleteButtonText(selectedCount);
        // Compares counts only: for example, 5 selected of 5 entries checks the box, and 4 of 5
        // clears it.
        if (activity.adapter.getSelectedBeans().size() != activity.historyList.size()) {
            activity.selectAllCheckBox.setChecked(false);
        } else {
            activity.selectAllCheckBox.setChecked(true);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Row 0 is the search header, so the bean is one position earlier.
        MineWatchHistoryBean mineWatchHistoryBean = (MineWatchHistoryBean) activity.historyList.get(position - 1);
        // An empty or null channel id becomes "-100" so the parseInt calls get a number; a
        // non-numeric id would still throw.
        String channelId = mineWatchHistoryBean.getChannelId();
        if (TextUtils.isEmpty(channelId)) {
            channelId = "-100";
        }
        // Type 0 opens NVideoDetailActivity. Type 1 with a non-empty video URL opens
        // SingleVideoDetailActivity_v1 when albumPk is -1 or positive. Other types, an empty URL,
        // or an albumPk of 0 or below -1 open nothing.
        if (mineWatchHistoryBean.getContentType() == 0) {
            NVideoDetailActivity.start(activity, NewsConverter.watchHistoryToVideo(mineWatchHistoryBean), Integer.parseInt(channelId), 9);
        } else if (mineWatchHistoryBean.getContentType() == 1) {
            if (!TextUtils.isEmpty(mineWatchHistoryBean.getVideoUrl())) {
                if (mineWatchHistoryBean.getAlbumPk() == -1) {
                    SingleVideoDetailActivity_v1.start(activity, NewsConverter.watchHistoryToVideo(mineWatchHistoryBean), Integer.parseInt(channelId), 9);
                } else if (mineWatchHistoryBean.getAlbumPk() > 0) {
                    SingleVideoDetailActivity_v1.start(activity, NewsConverter.watchHistoryToVideo(mineWatchHistoryBean), Integer.parseInt(channelId), 9);
                }
            }
        }
        // Logged after every click, whether or not a screen opened, with a fixed "v1" version
        // string.
        LogUploader.upload(LogAction.clickNews, "9$$" + mineWatchHistoryBean.getSid(), "v1");
    }
}
