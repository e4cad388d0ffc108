/*
 * Presenter for a video screen: it collects and uncollects videos, checks collected status and
 * saves watch history. It also starts list, subscription and page requests whose results arrive
 * through same-package callbacks. With no user logged in, favorites use the local repository and
 * notify the view at once. Otherwise they go through the server and finish in
 * AddVideoCollectCallback or CancelVideoCollectCallback. The view, repository and context are
 * package-private for those callbacks.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.model.ChannelModel;
import com.telrotra.module.main.model.IntTripleRequestModel;
import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.model.RelatedNewsModel;
import com.telrotra.module.main.view.activity.callback.NewsCallback;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;
import com.telrotra.module.mine.sync.AccountService;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.sync.FavoriteRepository;
import com.telrotra.module.mine.sync.FavoriteRepositoryImpl;
import com.telrotra.module.mine.sync.WatchHistoryRepositoryImpl;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoPresenter {

    private Handler handler = new Handler();
    private IntTripleRequestModel listModel;
    private AccountService userStore;
    NewsCallback view;
    FavoriteRepository repository;
    Context context;

    // 数据模型
    private ChannelModel model;

    public VideoPresenter( NewsCallback view,Context context) {
        this.view = view;
        // The repository uses the context passed in, while this.context is always the application
        // instance, used for broadcasts and watch history.
        repository = new FavoriteRepositoryImpl(context);
        this.userStore = new AccountServiceImpl();
        model = new MainModel();
        this.context=MyApplication.getInstance();
        listModel = new RelatedNewsModel();
    }

    public void collectVideo(NewVideoBean bean) {
        CollectIdTimeBean collect = new CollectIdTimeBean();
        collect.setNewsId(bean.getSid());
        collect.setImageUrl(bean.getImgUrl());
        collect.setWeMediaName(bean.getMediaName());
        collect.setTimestamp(System.currentTimeMillis() + "");
        collect.setTitle(bean.getTitle());
        // Offline, the favorite is stored, broadcast and signalled here. Online, the same
        // setLoadingState(true) comes only after the server accepts the upload.
        if (this.userStore.getCurrentUser(context) == null) {
            this.repository.addFavorite(collect);
            MineCollectActivity.sendUpdateBroadcast(context);
            if (view != null) {
                view.setLoadingState(true);
            }

        } else {
            List<CollectIdTimeBean> list = new ArrayList<>();
            list.add(collect);
            this.repository.uploadFavorites(list, new AddVideoCollectCallback(this));
        }

    }

    public void cancelVideoCollect(int newsId) {
        CollectIdTimeBean bean = new CollectIdTimeBean();
        bean.setNewsId(newsId);
        bean.setTimestamp(System.currentTimeMillis() + "");
        if (this.userStore.getCurrentUser(context) == null) {
            this.repository.removeFavorite(newsId);
            MineCollectActivity.sendUpdateBroadcast(context);
            if (view != null) {
                view.setRefreshState(true);
            }

        } else {
            // The list is shared with the callback, so the local store drops exactly the ids the
            // server deleted.
            List<Long> list = new ArrayList<>();
            list.add((long) newsId);
            this.repository.deleteFavorites(list, new CancelVideoCollectCallback(this, list));
        }

    }

    public void checkVideoCollected(long newsId) {
        // Local favorites are checked first, so a stored item is reported collected without a
        // request. Only a logged-in user with no local match triggers a server fetch; not stored
        // and logged out gives setEmptyState(false) at once.
        boolean isFavorite = this.repository.isFavorite(newsId);
        if (isFavorite) {
            this.view.setEmptyState(true);
        } else if (this.userStore.getCurrentUser(context) == null) {
            this.view.setEmptyState(false);
        } else {
            this.repository.fetchFavorites(new CollectStatusCallback(this, newsId));

        }

    }
    public void saveWatchHistory(NewVideoBean newsBean, long currentPostion, int videoTimeLength,long createTime) {
        MineWatchHistoryBean watch = NewsConverter.newVideoToWatchHistory(newsBean);
        watch.setWatchTime(currentPostion);
        // Entries are marked type 1; a successful save broadcasts a watch-history update through
        // WatchHistorySaveCallback.
        watch.setType(1);
        watch.setVideoTimeLength(videoTimeLength);
        watch.setCreateTime(createTime);
        WatchHistoryRepositoryImpl impl = new WatchHistoryRepositoryImpl(context);
        impl.addHistory(watch, new WatchHistorySaveCallback(this));
    }

    public void fetchSubscriptions(int id) {
        this.repository.fetchSubscription(id, new SubscriptionListCallback2(this));
    }

    public void fetchVideoList(int newsId) {
        repository.fetchNewsDetail(newsId, new ListFetchCallback(this));
    }

    public void submitRating(int sid, int typeId, String nid) {
        // A typeId of -100 is sent as 0 and any other value unchanged; for example, -100 becomes 0
        // and 4 stays 4.
        int i = typeId == -100 ? 0 : typeId;
        repository.loadProgramList(sid, i, nid, new NewBeanCallback(this));
    }

    public void fetchPage(int sid, int typeId) {
        int i = typeId == -100 ? 0 : typeId;
        // The same -100 to 0 mapping applies; the third argument is a fixed 10.
        listModel.loadThreeIntPage(sid, i, 10, new SetFetchCallback(this));
    }

    public void recordProgress(int oid, int cid) {
        model.updateChannelOrder(oid,cid);
    }

}
