package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<SubscribeLocalDBBean> as a reflective type that Gson can deserialize into.
 */
class LocalSubscriptionTypeToken extends TypeToken<List<SubscribeLocalDBBean>> {
    final LocalSubscriptionCallback callback;

    LocalSubscriptionTypeToken(LocalSubscriptionCallback callback) {
        this.callback = callback;
    }
}
