/*
 * Receives the result of the JPush alias-and-tags request made when push is switched on, and
 * ignores the code, alias and tags.
 */
package com.telrotra.module.mine.view.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class PushAliasCallback implements TagAliasCallback {
	final PushToggleListener pushListener;

	PushAliasCallback(PushToggleListener pushListener) {
		this.pushListener = pushListener;
	}

	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags) {
	}
}
