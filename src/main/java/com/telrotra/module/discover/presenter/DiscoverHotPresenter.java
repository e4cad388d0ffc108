/*
 * Connects a HotView to the discover repository. loadHotLists asks DiscoverModel for a page, and
 * the DiscoverHotCallback built here delivers the result to view. The view field is
 * package-private so that callback can reach it, and detachView sets it to null. The cache methods
 * read and write the page through the application instance.
 */
package com.telrotra.module.discover.presenter;

import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.module.discover.bean.DiscoverHotRequestBean;
import com.telrotra.module.discover.model.DiscoverModel;
import com.telrotra.module.discover.model.DiscoverRepository;
import com.telrotra.module.discover.view.discoverlist.contract.HotView;

/**
 * p层
 */

public class DiscoverHotPresenter {
    HotView view;
    private DiscoverRepository repository;

    public DiscoverHotPresenter(HotView view) {
        this.view = view;
        this.repository = new DiscoverModel();
    }

    private Handler handler = new Handler();

    public void detachView() {
        this.view = null;
    }

    /**
     * markDate and pageNo are passed to the repository unchanged.
     */
    public void loadHotLists(String markDate, int pageNo){

        repository.getHotLists(markDate, pageNo, new DiscoverHotCallback(this));
    }

    public void release(){}

    public DiscoverHotRequestBean loadCachedHot() {
        return  repository.gethotCache(MyApplication.getInstance());
    }

    public void saveHotCache(DiscoverHotRequestBean requestBean) {
        CacheUtil.saveHotCache(MyApplication.getInstance(), ApiConfig.gson.toJson(requestBean));
    }
}
