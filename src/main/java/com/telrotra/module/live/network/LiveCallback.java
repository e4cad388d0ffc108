/*
 * Declares one callback contract that passes an int state together with a ResponseCallback.
 */
package com.telrotra.module.live.network;

import com.telrotra.common.network.ResponseCallback;

public interface LiveCallback {

	void deliver(int state, ResponseCallback callback);
}
