/*
 * Declares one paged load keyed by three ints and answered through a callback.
 */
package com.telrotra.module.main.model;

import com.telrotra.common.network.ResponseCallback;

public interface IntTripleRequestModel {

    void loadThreeIntPage(int page, int pageSize, int subId, ResponseCallback request);
}
