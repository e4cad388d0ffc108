/*
 * Coordinates favorites, favorite checks, subscription lists and watch history for one screen.
 * Each favorite action branches on whether AccountService reports a current user. Without one, it
 * works on the local FavoriteRepository and updates the view at once. With one, it calls the
 * server and lets a callback in this package finish the same updates. Those callbacks read the
 * view, collectModel and context fields directly, which is why these fields are package-private.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.view.activity.callback.SubscribeCallback;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;
import com.telrotra.module.mine.sync.AccountService;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.sync.FavoriteRepository;
import com.telrotra.module.mine.sync.FavoriteRepositoryImpl;
import com.telrotra.module.mine.sync.WatchHistoryRepositoryImpl;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import java.util.ArrayList;

public class CollectPresenter {
    /**
     * addCollect and addCollectById check this for null before using it.
     */
    SubscribeCallback view;
    FavoriteRepository collectModel;
    private AccountService checkModel;
    Context context;
    private Handler handler = new Handler();

    public CollectPresenter(SubscribeCallback view, Context context) {
        this.view = view;
        this.collectModel = new FavoriteRepositoryImpl(context);
        this.checkModel = new AccountServiceImpl();
        this.context = context;
    }

    public void addCollect(NewVideoBean bean) {
        CollectIdTimeBean collectBean = new CollectIdTimeBean();
        collectBean.setNewsId(bean.getSid());
        collectBean.setImageUrl(bean.getImgUrl());
        collectBean.setWeMediaName(bean.getMediaName());
        // The timestamp is stored as a decimal string of epoch milliseconds.
        collectBean.setTimestamp("" + System.currentTimeMillis());
        collectBean.setTitle(bean.getTitle());
        // A null current user selects the local-only path. On the signed-in path the single bean
        // is wrapped in a list, because uploadFavorites takes a batch.
        if (this.checkModel.getCurrentUser(context) == null) {
            this.collectModel.addFavorite(collectBean);
            MineCollectActivity.sendUpdateBroadcast(this.context);
            if (this.view != null) {
                this.view.setEmpty(true);
            }
        } else {
            ArrayList list = new ArrayList();
            list.add(collectBean);
            this.collectModel.uploadFavorites(list, new CollectAddCallback(this));
        }
    }

    public void addCollectById(int newsId) {
        CollectIdTimeBean collectBean = new CollectIdTimeBean();
        collectBean.setNewsId(newsId);
        collectBean.setTimestamp("" + System.currentTimeMillis());
        if (this.checkModel.getCurrentUser(context) == null) {
            // Signed out, the id is removed from local favorites right away. Signed in, it is sent
            // to deleteFavorites as a Long, and CollectAddListCallback removes it locally only
            // after the server succeeds.
            this.collectModel.removeFavorite(newsId);
            MineCollectActivity.sendUpdateBroadcast(this.context);
            if (this.view != null) {
                this.view.setRefreshing(true);
            }
        } else {
            ArrayList ids = new ArrayList();
            ids.add(Long.valueOf((long)newsId));
            this.collectModel.deleteFavorites(ids, new CollectAddListCallback(this, ids));
        }
    }

    public void isCollected(int newsId) {
        // The local store is checked first, so a locally known favorite answers true with no
        // network call. Only a signed-in user with no local match triggers a server fetch.
        if (this.collectModel.isFavorite(newsId)) {
            this.view.onLoaded(true);
        } else if (this.checkModel.getCurrentUser(context) == null) {
            this.view.onLoaded(false);
        } else {
            this.collectModel.fetchFavorites(new CollectCheckCallback(this, newsId));
        }

    }

    public void loadSubscriptionList(int id) {
        this.collectModel.fetchSubscription(id, new CollectListCallback(this));
    }

    public void saveWatchHistory(NewVideoBean bean, long watchTime, int videoTimeLength, long createTime) {
        MineWatchHistoryBean historyBean = NewsConverter.newVideoToWatchHistory(bean);
        historyBean.setWatchTime(watchTime);
        // The type value 1 and the caller's timing values overwrite whatever
        // newVideoToWatchHistory set on these fields.
        historyBean.setType(1);
        historyBean.setVideoTimeLength(videoTimeLength);
        historyBean.setCreateTime(createTime);
        // A new repository is built on each call. On success, WatchHistoryCallback broadcasts a
        // watch-history update.
        WatchHistoryRepositoryImpl historyRepo = new WatchHistoryRepositoryImpl(context);
        historyRepo.addHistory(historyBean, new WatchHistoryCallback(this));
    }
}
