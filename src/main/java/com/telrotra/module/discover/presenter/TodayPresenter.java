/*
 * Loads the day's discover list and further pages through DiscoverRepository, reporting to the
 * view field through TodayCallback and TodayMoreCallback. It also reads and writes a cached copy
 * of the list through the application context.
 */
package com.telrotra.module.discover.presenter;

import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.module.discover.bean.DiscoverTodayRequestBean;
import com.telrotra.module.discover.model.DiscoverModel;
import com.telrotra.module.discover.model.DiscoverRepository;
import com.telrotra.module.discover.view.discoverlist.contract.TodayView;

public class TodayPresenter {
    TodayView view;
    private DiscoverRepository model;
    private Handler handler = new Handler();

    public TodayPresenter(TodayView view) {
        this.view = view;
        this.model = new DiscoverModel();
    }

    public void detach(){
        // Drops the reference to the view, so the presenter no longer holds the screen.
        this.view = null;
    }

    public void loadTodayLists(String markDate, int readyNum){
        model.getTodayLists(markDate, readyNum, new TodayCallback(TodayPresenter.this));
    }

    public DiscoverTodayRequestBean getCachedToday(){
        // The cache is read through the model, while saveTodayCache below writes through CacheUtil
        // directly.
        return model.getTodayCache(MyApplication.getInstance());
    }

    public void saveTodayCache(DiscoverTodayRequestBean todayRequestBean){
        // The bean is serialized with the shared Gson instance and stored as that JSON string.
        CacheUtil.saveTodayCache(MyApplication.getInstance(), ApiConfig.gson.toJson(todayRequestBean));
    }

    public void loadMoreToday(){
        model.getMoreTodayLists(new TodayMoreCallback(TodayPresenter.this));
    }
}
