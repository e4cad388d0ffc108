/*
 * Drives one media detail screen. Each public method forwards to a MediaNODetailModel request with
 * a new callback object bound to this presenter, and the callbacks report back through the view
 * field. Refresh and load-more replies go to showNewsList and showMoreNews. A subscription check
 * goes either straight to SubscriptionListCallback or, when a local map is supplied, through
 * SubscriptionMergeCallback, which merges the entries and calls loadSubscriptionList to fetch the
 * final list. Subscribing and unsubscribing come in two forms: one takes an id, the other a
 * SubscribeBean whose weMediaSid is sent.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.module.main.bean.MediaNODetialBean;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.main.model.MediaNODetailModel;

import java.util.List;
import java.util.Map;

public class MediaNoDetailPresenter {

    public interface MediaNoDetailView{
        void showNewsList(List<MediaNODetialBean> mediaNODetialBeens,int snapShotNumber);//刷新
        void showMoreNews(List<MediaNODetialBean> mediaNODetialBeens,int snapShotNumber);//加载更多
        void showSubscriptionList(List<SubscribeLocalDBBean> subscribeLocalDBBeen);
        void showWeMediaDetail(SubscribeLocalDBBean subscribeLocalDBBean);
        void onSubscribed(SubscribeBean subscribeBean);
        void onUnsubscribed(SubscribeBean subscribeBean);
    }
    private final MediaNODetailModel model;
    private final Context context;
    /**
     * The field is package-private so the callback classes in this package can call the view
     * directly.
     */
    final MediaNoDetailView view;

    public MediaNoDetailPresenter(MediaNoDetailView view, Context context) {
        this.view = view;
        this.context = context;
        this.model = new MediaNODetailModel();
    }

    public void refreshNews(long weMediaId){
        model.reFresh(weMediaId, new MediaNoDetailRefreshCallback(this));
    }

    public void loadMoreNews(long weMediaSid,int weMediaId,int newsSid){
        model.loadMore(weMediaSid,weMediaId,newsSid,new MediaNoDetailLoadMoreCallback(this));
    }
    public void loadDetail(long weMediaId){
        model.getweMediaDetail(weMediaId,new WeMediaDetailCallback(this));
    }

    /**
     * The values of weMediaIds are appended as they are to the server's list; the keys are not
     * read.
     */
    public void checkSubscriptionWithCache(int id,Map<String,SubscribeBean> weMediaIds){
        model.getSubscriptionId(id,new SubscriptionMergeCallback(this,weMediaIds));
    }

    public void checkSubscriptionId(int id){
        model.getSubscriptionId(id,new SubscriptionListCallback(this));
    }

    public void loadSubscriptionList(List<SubscribeBean> weMediaList){
        model.getSubscribeList(weMediaList,new MediaListCallback(this));
    }

    public void subscribeById(long weMediaId,String userId){
        model.addSubscription(weMediaId,userId,new SubscribeResultCallback(this,weMediaId));
    }

    public void unsubscribeById(long weMediaSid,String userId){
        model.deleteSubscription(weMediaSid,userId,new UnsubscribeResultCallback(this,weMediaSid));
    }

    /**
     * The bean is kept in the callback and handed back to the view on success.
     */
    public void subscribe(SubscribeBean bean, String userId){
        long sid = bean.getWeMediaSid();
        model.addSubscription(sid,userId,new SubscribeBeanCallback(this,bean));
    }

    public void unsubscribe(SubscribeBean bean, String userId){
        long sid = bean.getWeMediaSid();
        model.deleteSubscription(sid,userId,new UnsubscribeBeanCallback(this,bean));
    }

}
