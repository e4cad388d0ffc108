/*
 * Captures List<NewBean> as a Gson type so getCachedNewBeanList can decode the hot-news cache.
 */
package com.telrotra.common.base.fragment;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CachedNewBeanListType extends TypeToken<List<NewBean>> {
	final SubscribeFragment fragment;
	
	CachedNewBeanListType(SubscribeFragment subscribefragment) {
		this.fragment = subscribefragment;
	}
}
