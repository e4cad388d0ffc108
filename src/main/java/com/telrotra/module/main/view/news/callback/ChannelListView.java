package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.main.bean.ChannelItem;

import java.util.List;

/**
 * Channel callbacks taking any List: the user's channels and the other channels.
 */
public interface ChannelListView {
	/**
	 * 显示频道项目数组
	 * @param channels
	 */
	void updateUserChannels(List<ChannelItem> channels);
	/**
	 * 显示其他频道
	 * @param channels
	 */
	void updateOtherChannels(List<ChannelItem> channels);
}
