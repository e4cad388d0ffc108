/*
 * Adds and removes news favorites, choosing storage by login state. With no current user, the
 * FavoriteRepository changes locally and an update broadcast goes out at once. With a user, the
 * change goes to the server, and the broadcast (and, for removal, the local delete) waits for
 * CollectNewsCallback or CancelNewsCollectCallback. Nothing is reported to the view.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;

import com.telrotra.common.application.MyApplication;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.model.ChannelModel;
import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.view.activity.callback.EmptyCallback;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.sync.AccountService;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.sync.FavoriteRepository;
import com.telrotra.module.mine.sync.FavoriteRepositoryImpl;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NewsCollectPresenter {
    private Set collectedIds;
    /**
     * Package-private, like context, because the callbacks read them through their owner.
     */
    FavoriteRepository repository;
    private AccountService userStore;
    Context context;
    private ChannelModel model;
    private EmptyCallback view;


    public NewsCollectPresenter(EmptyCallback view) {
        this.view = view;
        model = new MainModel();
        repository = new FavoriteRepositoryImpl(MyApplication.getInstance());
        userStore = new AccountServiceImpl();
        context = MyApplication.getInstance();
    }

    public void collectNews(NewBean newsBean) {
        CollectIdTimeBean bean = new CollectIdTimeBean();
        bean.setNewsId(newsBean.getSid());

        // The small image wins over the large one. With L=[a] and S=[b] the stored URL is b; with
        // only L=[a] it is a; with neither it stays the empty string.
        String mpic = "";
        if (newsBean.getImageUrl() != null) {
            if (newsBean.getImageUrl().getL() != null && newsBean.getImageUrl().getL().size() != 0) {
                mpic = newsBean.getImageUrl().getL().get(0);
            }
            if (newsBean.getImageUrl().getS() != null && newsBean.getImageUrl().getS().size() != 0) {
                mpic = newsBean.getImageUrl().getS().get(0);
            }
        }

        bean.setImageUrl(mpic);
        bean.setWeMediaName(newsBean.getMediaName());
        // The timestamp is the current wall-clock milliseconds, as a string.
        bean.setTimestamp(System.currentTimeMillis() + "");
        bean.setTitle(newsBean.getTitle());

        if (this.userStore.getCurrentUser(context) == null) {
            this.repository.addFavorite(bean);
            MineCollectActivity.sendUpdateBroadcast(context);
        } else {
            List<CollectIdTimeBean> list = new ArrayList<>();
            list.add(bean);
            this.repository.uploadFavorites(list, new CollectNewsCallback(this));
        }

    }

    public void cancelCollect(int newsId) {
        CollectIdTimeBean bean = new CollectIdTimeBean();
        bean.setNewsId(newsId);
        bean.setTimestamp(System.currentTimeMillis() + "");
        if (this.userStore.getCurrentUser(context) == null) {
            this.repository.removeFavorite(newsId);
            MineCollectActivity.sendUpdateBroadcast(context);
        } else {
            // The id is widened to long for the server. The same list goes to the callback, so the
            // local store removes exactly what the server deleted.
            List<Long> list = new ArrayList<>();
            list.add((long) newsId);
            this.repository.deleteFavorites(list, new CancelNewsCollectCallback(this, list));
        }
    }
}
