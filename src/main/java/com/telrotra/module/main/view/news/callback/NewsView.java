package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.main.bean.NewBean;

import java.util.List;

/**
 * Same cached, new, more and stop callbacks as NewsListView, plus update-time and count reporting.
 */
public interface NewsView {
	/**
	 * 显示最新新闻
	 * @param news
	 * @param cursor
	 */
	public void onNewsLoaded(List<NewBean> news, long cursor);
	/**
	 * 显示缓存新闻
	 * @param news
	 */
	public void onCachedNewsLoaded(List<NewBean> news);
	/**
	 * 显示更多新闻
	 * @param news
	 * @param cursor
	 */
	public void onMoreNewsLoaded(List<NewBean> news, long cursor);
	/**
	 * 停止加载
	 */
	public void onRefreshComplete();
	/**
	 * 更新时间
	 * @param scorllTime
	 */
	public void setRequestTime(long scorllTime);

	public void setPage(int len);
}
