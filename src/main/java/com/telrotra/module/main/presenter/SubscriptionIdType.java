package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps List<SubscribeLocalDBBean> available to Gson at runtime.
 */
class SubscriptionIdType extends TypeToken<List<SubscribeLocalDBBean>> {
    final SubscriptionIdCallback callback;

    SubscriptionIdType(SubscriptionIdCallback callback) {
        this.callback = callback;
    }
}
