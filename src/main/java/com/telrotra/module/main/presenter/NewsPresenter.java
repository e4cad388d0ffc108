/*
 * Presenter for a news list screen: it loads server pages and cached news, tracks collected items
 * and records video watch history. collectNews, cancelCollect and loadCollectedIds share one rule.
 * With no current user, the local FavoriteRepository is used and the view hears back at once. With
 * a user, a server request goes out and a same-package callback finishes it later. The view,
 * repository and context are package-private so those callbacks can read them through owner.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.util.Log;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.model.ChannelModel;
import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.view.news.callback.SubscribeSetView;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;
import com.telrotra.module.mine.sync.AccountService;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.sync.FavoriteRepository;
import com.telrotra.module.mine.sync.FavoriteRepositoryImpl;
import com.telrotra.module.mine.sync.WatchHistoryRepositoryImpl;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsPresenter {
    SubscribeSetView view;
    private ChannelModel model;
    FavoriteRepository repository;
    private AccountService userStore;
    Context context;

    public NewsPresenter(SubscribeSetView view) {
        this.view = view;
        model = new MainModel();
        repository = new FavoriteRepositoryImpl(MyApplication.getInstance());
        userStore = new AccountServiceImpl();
        context = MyApplication.getInstance();
    }

    public void loadNewsByIdAndTime(String id, long time) {
        // id must parse as an int, or parseInt throws NumberFormatException; 3 and 10 are passed
        // to loadNewsPage as fixed arguments.
        model.loadNewsPage(Integer.parseInt(id), time, 3, 10, new NewsListCallback2(this));
    }

    public void collectNews(NewBean newsBean) {
        CollectIdTimeBean bean = new CollectIdTimeBean();
        bean.setNewsId(newsBean.getSid());

        // The small image overrides the large one: L=[a] with S=[b] gives b, only L=[a] gives a,
        // and neither leaves the empty string.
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
        bean.setTimestamp(System.currentTimeMillis() + "");
        bean.setTitle(newsBean.getTitle());

        // Offline, the view is told synchronously. Online, it hears only from
        // AddNewsCollectCallback on success, so a failed upload sends no notice.
        if (this.userStore.getCurrentUser(context) == null) {
            this.repository.addFavorite(bean);
            MineCollectActivity.sendUpdateBroadcast(context);
            if (view != null) {
                view.onCollectChanged(true, newsBean.getSid());
            }
        } else {
            List<CollectIdTimeBean> list = new ArrayList<>();
            list.add(bean);
            this.repository.uploadFavorites(list, new AddNewsCollectCallback(this, newsBean));
        }


    }

    public void cancelCollect(int id) {
        CollectIdTimeBean bean = new CollectIdTimeBean();
        bean.setNewsId(id);
        bean.setTimestamp(System.currentTimeMillis() + "");
        if (this.userStore.getCurrentUser(context) == null) {
            this.repository.removeFavorite(id);
            MineCollectActivity.sendUpdateBroadcast(context);
            if (view != null) {
                view.onUncollectChanged(true, id);
            }
        } else {
            // Server ids are long. The list is shared with the callback, so local favorites lose
            // the same ids after the server confirms.
            List<Long> list = new ArrayList<>();
            list.add((long) id);
            this.repository.deleteFavorites(list, new CancelNewsCollectStatusCallback(this, list, id));
        }

    }

    public void queryCollectStatus(int sid) {
        // The result only drives the like notice, or the LikeDao cleanup on failure, in
        // NewsCollectStatusCallback.
        model.loadChannelNews(sid, new NewsCollectStatusCallback(this, sid));
    }

    public void deleteNews(int oid) {
        model.setCurrentChannel(oid);
    }

    public void loadLocalNews(int type) {
        List<NewBean> cacheList = model.getCachedNews(context, type);
        // Cached items pass through normalizeList before reaching the view, as network pages do in
        // NewsListCallback2.
        NewsConverter.normalizeList(cacheList);
        view.onLoadMoreResult(cacheList);

    }

    public void saveNewsList(List<NewBean> newsList, int channelId) {
        this.model.saveNewsList(context, newsList, channelId);
    }

    public void refreshNews(int channelId) {
        this.model.loadChannelSubscription(channelId, new EmptyCallback(this));
    }

    public void loadCollectedIds() {
        // Offline, the set is built from local favorites with each long id narrowed to int; for
        // example, stored ids 5 and 9 give {5, 9}. Logged in, it comes from the server through
        // CollectIdsCallback.
        if (this.userStore.getCurrentUser(context) == null) {
            Set collectedIds = new HashSet();
            List<CollectIdTimeBean> list = this.repository.getFavorites();
            for (int i = 0; i < list.size(); i++) {
                int id = (int) list.get(i).getNewsId();
                collectedIds.add(id);
            }
            view.onCollectIdsUpdated(collectedIds);
        } else {
            this.repository.fetchFavorites(new CollectIdsCallback(this));
        }
    }

    public void saveWatchHistory(NewVideoBean newsBean, long currentPostion, int videoTimeLength, long createTime) {
        Log.d("hhh", "dosave");
        // The entry is stamped with position, length and creation time, marked type 1, and saved
        // through a fresh WatchHistoryRepositoryImpl.
        MineWatchHistoryBean watch = NewsConverter.newVideoToWatchHistory(newsBean);
        watch.setWatchTime(currentPostion);
        watch.setType(1);
        watch.setVideoTimeLength(videoTimeLength);
        watch.setCreateTime(createTime);
        WatchHistoryRepositoryImpl impl = new WatchHistoryRepositoryImpl(context);
        impl.addHistory(watch, new HistoryCallback(this));
    }

    public void loadLocalCollects() {
        Set localCollects = model.getChannelIds();
        view.onLikeIdsUpdated(localCollects);
    }

}
