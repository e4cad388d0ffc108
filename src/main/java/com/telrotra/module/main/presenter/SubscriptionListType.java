/*
 * Gson TypeToken subclass capturing List<SubscribeLocalDBBean> for SubscriptionListCallback's
 * parse of the "subscriptionList" field.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SubscriptionListType extends TypeToken<List<SubscribeLocalDBBean>> {
    final SubscriptionListCallback callback;

    SubscriptionListType(SubscriptionListCallback callback) {
        this.callback = callback;
    }
}
