package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.main.bean.NewBean;

import java.util.List;

/**
 * Paging here goes through hasMore rather than a cursor argument.
 */
public interface NewsPageView {
	/**
	 * 加载失败
	 */
	public void showError();
	/**
	 * 显示新闻
	 * @param news
	 */
	public void showNews(List<NewBean> news);
	/**
	 * 显示最新新闻
	 * @param news
	 */
	public void showNewsList(List<NewBean> news);
	/**
	 * 是否有更多新闻
	 */
	public boolean hasMore();
}
