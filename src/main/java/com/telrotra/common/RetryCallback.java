package com.telrotra.common;

/**
 * 重试回调：LoadingHelper calls it when the error or empty pane is tapped.
 */
public interface RetryCallback {
	void onRetry();
}
