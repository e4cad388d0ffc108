package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.SubscribeBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<SubscribeBean> so Gson can read the subscriptionList array.
 */
class SubscribeMergeTypeToken extends TypeToken<List<SubscribeBean>> {
    final SubscribeMergeCallback callback;

    SubscribeMergeTypeToken(SubscribeMergeCallback callback) {
        this.callback = callback;
    }
}
