/*
 * Captures List<LiveListItemBean> as a runtime Type for Gson; the callback reference is only
 * stored.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.module.live.bean.LiveListItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeListType extends TypeToken<List<LiveListItemBean>> {
	final HomeListCallback callback;

	HomeListType(HomeListCallback callback) {
		super();
		this.callback = callback;
	}
}
