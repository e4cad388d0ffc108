/*
 * Callback contract through which news lists reach a view, with separate methods for banner, top,
 * hot, recommended, first and further pages, updates and errors, each taking a list of NewBean.
 */
package com.telrotra.module.discover.view.discoverlist.contract;

import com.telrotra.module.main.bean.NewBean;

import java.util.List;

public interface NewsView {
    void showBanner(List<NewBean> media);
    void showTopNews(List<NewBean> newss);
    void showHotNews(List<NewBean> newss);

    void showNewsList(List<NewBean> newss);
    void showMoreNews(List<NewBean> newss);

    void showRecommend(List<NewBean> newss);

    void showNewsUpdate(List<NewBean> newss);
    void showNewsError(List<NewBean> newss);
}
