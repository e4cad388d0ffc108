/*
 * Declares asynchronous access to the watch history. Every method returns nothing and reports
 * through a ResultCallback: lists of MineWatchHistoryBean for the loads and a Long for the count.
 */
package com.telrotra.module.mine.sync;

import com.telrotra.common.db.ResultCallback;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

import java.util.List;

public interface WatchHistoryRepository {

    /**
     * 分页加载
     */
    void loadHistoryPage(int page, int size,
                         ResultCallback<List<MineWatchHistoryBean>> callback);

    void loadHistoryByTitle(String title,
                            ResultCallback<List<MineWatchHistoryBean>> callback);

    void loadAllHistory(ResultCallback<List<MineWatchHistoryBean>> callback);

    /**
     * 删除（listShouldDelete为所有的已经所选中的将要删除的
     */
    void deleteHistory(List<String> listShouldDelete,
                       ResultCallback callback);

    /**
     * 添加一条记录
     */
    void addHistory(MineWatchHistoryBean toSave, ResultCallback callback);

    /**
     * start and end reach the store as its offset and limit.
     */
    void loadHistoryRange(int start, int end,
                         ResultCallback<List<MineWatchHistoryBean>> callback);


    void countHistory(ResultCallback<Long> callback);
}
