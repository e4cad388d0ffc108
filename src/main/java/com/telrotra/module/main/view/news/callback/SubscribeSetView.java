package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.main.bean.NewBean;

import java.util.List;
import java.util.Set;

/**
 * Empty, loaded and refreshed results each report a select flag and a count. The selected and
 * subscribed sets are raw Sets.
 */
public interface SubscribeSetView {
	/**
	 * 显示新闻列表
	 * @param news
	 */
	void showNewsList(List<NewBean> news);
	/**
	 * 显示已选择
	 * @param selectedNews
	 */
	void showSelectedSet(Set selectedNews);
	/**
	 * 显示空结果
	 * @param select
	 * @param count
	 */
	void showEmpty(boolean select, int count);
	/**
	 * 显示已加载结果
	 * @param select
	 * @param count
	 */
	void showLoaded(boolean select, int count);
	/**
	 * 显示更新结果
	 * @param select
	 * @param count
	 */
	void showRefreshed(boolean select, int count);
	/**
	 * 显示已订阅
	 * @param selectedNews
	 */
	void showSubscribedSet(Set selectedNews);
	/**
	 * 显示更多新闻列表
	 * @param news
	 */
	void showMoreNews(List<NewBean> news);
	/**
	 * 停止加载
	 */
	void stopLoading();
}
