/*
 * Implements watch-history access by starting a new thread for each call. Each thread runs one
 * WatchHistoryDao operation and posts a small Runnable to handler, which invokes the caller's
 * callback on the thread that built this repository. The threads reach historyDb and handler
 * directly, so both are package-visible. Nothing orders the threads, so two calls made back to
 * back may finish in either order.
 */
package com.telrotra.module.mine.sync;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.db.ResultCallback;
import com.telrotra.common.db.WatchHistoryDao;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

import java.util.List;

public class WatchHistoryRepositoryImpl implements WatchHistoryRepository {

    private Context context;
    WatchHistoryDao historyDb;
    Handler handler;

    public WatchHistoryRepositoryImpl(Context context) {
        // new Handler() binds to the constructing thread's Looper, so the repository must be
        // created on a thread that has one, and all callbacks are delivered there.
        handler = new Handler();
        this.context = context;
        historyDb = new WatchHistoryDao(context);
    }

    @Override
    public void loadAllHistory(ResultCallback<List<MineWatchHistoryBean>> callback) {
        Thread thread = new LoadAllHistoryThread(this, callback);
        thread.start();
    }

    @Override
    public void loadHistoryPage(int page, int size, ResultCallback<List<MineWatchHistoryBean>> callback) {
        Thread thread = new LoadHistoryPageThread(this, page, size, callback);
        thread.start();
    }

    @Override
    public void deleteHistory(List<String> listShouldDelete, ResultCallback callback) {
        Thread thread = new DeleteHistoryThread(this, listShouldDelete, callback);
        thread.start();
    }

    @Override
    public void addHistory(MineWatchHistoryBean toSave, ResultCallback callback) {
        Thread thread = new AddHistoryThread(this, toSave, callback);
        thread.start();
    }

    @Override
    public void loadHistoryRange(int start, int end, ResultCallback<List<MineWatchHistoryBean>> callback) {
        // start becomes the thread's offset and end becomes its limit.
        Thread thread = new LoadHistoryRangeThread(this, start, end, callback);
        thread.start();
    }

    @Override
    public void countHistory(ResultCallback<Long> callback) {
        Thread thread = new CountHistoryThread(this, callback);
        thread.start();
    }

    @Override
    public void loadHistoryByTitle(String title, ResultCallback<List<MineWatchHistoryBean>> callback) {
        Thread thread = new LoadHistoryByTitleThread(this, title, callback);
        thread.start();
    }
}
