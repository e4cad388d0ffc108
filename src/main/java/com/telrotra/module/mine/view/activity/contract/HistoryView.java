package com.telrotra.module.mine.view.activity.contract;

import com.telrotra.module.mine.bean.MineWatchHistoryBean;

import java.util.List;

/**
 * Watch history contract: a full load, an appended page, a delete result and title-search
 * matches.
 */
public interface HistoryView {
    void onHistoryLoaded(List<MineWatchHistoryBean> historyList);

    void onMoreHistoryLoaded(List<MineWatchHistoryBean> historyList);

    void onDeleteResult(boolean isSuccess);

    void onSearchResult(List<MineWatchHistoryBean> keywordResult);
}
