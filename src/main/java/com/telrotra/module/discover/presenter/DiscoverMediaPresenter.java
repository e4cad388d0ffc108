/*
 * Connects a MediaView to the discover repository for media lists. Refreshing, paging and
 * subscribing each start a repository request with a callback built from this presenter.
 * detachView clears the package-private view field those callbacks can reach.
 */
package com.telrotra.module.discover.presenter;

import android.os.Handler;

import com.telrotra.module.discover.bean.DiscoverMediaBean;
import com.telrotra.module.discover.model.DiscoverModel;
import com.telrotra.module.discover.model.DiscoverRepository;
import com.telrotra.module.discover.view.discoverlist.contract.MediaView;

/**
 * p层
 */

public class DiscoverMediaPresenter {
    MediaView view;
    private DiscoverRepository repository;

    public DiscoverMediaPresenter(MediaView view) {
        this.view = view;
        this.repository = new DiscoverModel();
    }

    private Handler handler = new Handler();

    public void detachView() {
        this.view = null;
    }

    public void loadMediaLists(){
        repository.getMediaLists(new MediaListRefreshCallback(this));
    }

    public void loadMoreMedia(int page) {
        repository.getMoreMediaLists(page,new MediaListMoreCallback(this));
    }

    /**
     * 新闻列表订阅
     */
    public void subscribeMedia(int position, DiscoverMediaBean discoverMediaBean, String sid) {
        // The repository receives the media's weMediaSid and the caller's sid, and the callback
        // also gets the bean and its list position.
        int weMediaSid = discoverMediaBean.getWeMediaSid();
        repository.addSubscription(weMediaSid, sid,new MediaSubscribeCallback(this, discoverMediaBean, position));
    }
}
