package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.main.bean.NewBean;

import java.util.List;

/**
 * NewsListFragment5 stores the showMoreNews cursor and ignores the one passed to showNewNews.
 */
public interface NewsListView {
    /**
     * 显示最新新闻
     * @param news
     * @param cursor
     */
    public void showNewNews(List<NewBean> news, long cursor);
    /**
     * 显示缓存新闻
     * @param news
     */
    public void showCachedNews(List<NewBean> news);
    /**
     * 显示更多新闻
     * @param news
     * @param cursor
     */
    public void showMoreNews(List<NewBean> news, long cursor);
    /**
     * 停止加载
     */
    public void stopLoading();

    /**
     * Unlike showNewNews, this carries no cursor.
     */
    public void showRefreshNews(List<NewBean> news);
}
