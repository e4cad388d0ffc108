/*
 * Subclasses TypeToken so Gson can see the full Map<String, SubscribeBean> type at runtime, which
 * erasure would otherwise hide.
 */
package com.telrotra.common.base.fragment;

import com.telrotra.module.main.bean.SubscribeBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CachedSubscribeMapType extends TypeToken<Map<String, SubscribeBean>> {
	final SubscribeFragment fragment;
	
	CachedSubscribeMapType(SubscribeFragment subscribefragment) {
		this.fragment = subscribefragment;
	}
}
