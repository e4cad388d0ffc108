/*
 * Receives share outcomes for one news item of VideoListFragment. A completed share is both logged
 * and reported with the item's sid, while errors and cancels are ignored. The custom buttons
 * either open a complaint page for the item or toggle whether it is collected.
 */
package com.telrotra.module.main.view.channel;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.SharePlatform;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.view.activity.ComplaintActivity;

/**
 * VideoListFragment 中新闻条目的分享回调。
 */
class NewsShareListener implements ShareCallback {
    final VideoListFragment host;
    /**
     * Each listener is bound to the single item it was created for, so every callback acts on that
     * item.
     */
    final NewBean news;

    NewsShareListener(VideoListFragment host, NewBean news) {
        this.host = host;
        this.news = news;
    }

                @Override
                public void onResult(SharePlatform platform) {
                    LogUploader.upload(LogUploader.LogAction.share,"1"+"$"+3 +"$"+news.getSid()+"$"+ LogUploader.sharePlatformCode(platform),ApiConfig.getApiVersion(LogUploader.LogAction.share));
                    ShareHelper.reportShare(news.getSid()+"",platform);
                }
                @Override
                public void onError(SharePlatform platform, Throwable throwable) {
                }

                @Override
                public void onCancel(SharePlatform platform) {
                }

                @Override
                public void onCustomButtomClick(SharePlatform platform) {
                    if(SharePlatform.REPORT.equals(platform)){
                        // The sid is passed as a string, together with the label news.
                        ComplaintActivity.start(host.getActivity(),news.getSid()+"","news",1, Integer.parseInt("3"));
                    }else if(SharePlatform.COLLECT.equals(platform)){
                        host.toggleCollect(news);
                    }else if(SharePlatform.SUBSCRIBE.equals(platform)){

                    }
                }
            }
