/*
 * Same forwarding as EmptyRetryListener: a tap calls the owner's onRetry if a callback is bound,
 * and showError attaches it.
 */
package com.telrotra.common.view;

import android.view.View;

/**
 * 数据为空、加载失败数据恢复初始化监听(点击重试)
 */
class ErrorRetryListener implements View.OnClickListener {
	final LoadingHelper owner;

	ErrorRetryListener(LoadingHelper helper) {
		owner = helper;
	}

	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			owner.callback.onRetry();
		}
	}
}
