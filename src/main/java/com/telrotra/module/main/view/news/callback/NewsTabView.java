package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.main.bean.NewBean;

import java.util.List;

/**
 * Each news batch is tagged with its category code.
 */
public interface NewsTabView {

	/**
	 * 显示新闻
	 * @param news
	 * @param categoryCode
	 */
	void showNews(List<NewBean> news, int categoryCode);
	/**
	 * 显示更多新闻
	 * @param news
	 * @param categoryCode
	 */
	void showMoreNews(List<NewBean> news, int categoryCode);
	/**
	 * 停止加载
	 */
	void finishLoading();

}
