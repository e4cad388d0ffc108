/*
 * Callbacks a channel screen implements: receiving an ArrayList of channels to show, and being
 * told that the channels have changed.
 */
package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.main.bean.ChannelItem;

import java.util.ArrayList;

public interface ChannelView {
	/**
	 * 显示频道项目数组
	 * @param channels
	 */
	void showChannels(ArrayList<ChannelItem> channels);
	/**
	 * 频道已更新，通知频道变化
	 */
	void notifyChannelChange();
}
