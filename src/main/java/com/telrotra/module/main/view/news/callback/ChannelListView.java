package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.main.bean.ChannelItem;

import java.util.List;

/**
 * Channel callbacks taking any List, with a separate call for later pages.
 */
public interface ChannelListView {
	/**
	 * 显示频道项目数组
	 * @param channels
	 */
	void showChannels(List<ChannelItem> channels);
	/**
	 * 显示更多频道
	 * @param channels
	 */
	void showMoreChannels(List<ChannelItem> channels);
}
