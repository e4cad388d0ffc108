package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.main.bean.NewBean;

import java.util.List;

/**
 * Only the first batch carries the topic, count and history; onRecommendLoaded brings data alone.
 */
public interface RecommendView {
	
	/**
	 * 显示相关推荐
	 * @param datas
	 * @param topic
	 * @param count
	 * @param history
	 */
	public void onNewsLoaded(List<NewBean> datas, NewBean topic, int count, List<NewBean> history);
	/**
	 * 显示更多相关推荐
	 * @param datas
	 */
	public void onRecommendLoaded(List<NewBean> datas);
	/**
	 * 停止加载
	 */
	public void finishRefresh();
	/**
	 * 是否有更多数据
	 */
	public boolean hasData();
}
