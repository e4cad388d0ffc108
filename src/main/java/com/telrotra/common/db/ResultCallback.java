/*
 * Callback that receives either a typed success result or an integer code with a message on error.
 */
package com.telrotra.common.db;

public interface ResultCallback<T> {
	void onSuccess(T result);
	void onError(final int code, final String msg);
}
