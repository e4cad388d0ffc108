package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.main.bean.NewBean;

import java.util.List;
import java.util.Set;

/**
 * Collect, uncollect and like results each report a flag and a sid. The collected and liked id
 * sets are raw Sets.
 */
public interface SubscribeSetView {
	/**
	 * 显示新闻列表
	 * @param news
	 */
	void onRefreshResult(List<NewBean> news);
	/**
	 * 显示已选择
	 * @param selectedNews
	 */
	void onCollectIdsUpdated(Set selectedNews);
	/**
	 * 显示空结果
	 * @param select
	 * @param count
	 */
	void onUncollectChanged(boolean select, int count);
	/**
	 * 显示已加载结果
	 * @param select
	 * @param count
	 */
	void onCollectChanged(boolean select, int count);
	/**
	 * 显示更新结果
	 * @param select
	 * @param count
	 */
	void onLikeChanged(boolean select, int count);
	/**
	 * 显示已订阅
	 * @param selectedNews
	 */
	void onLikeIdsUpdated(Set selectedNews);
	/**
	 * 显示更多新闻列表
	 * @param news
	 */
	void onLoadMoreResult(List<NewBean> news);
	/**
	 * 停止加载
	 */
	void onRefreshComplete();
}
