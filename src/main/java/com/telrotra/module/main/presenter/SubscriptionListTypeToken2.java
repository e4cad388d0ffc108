/*
 * Gives SubscriptionListCallback2 the List<SubscribeLocalDBBean> type Gson needs to build typed
 * elements; the owner is only stored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SubscriptionListTypeToken2 extends TypeToken<List<SubscribeLocalDBBean>> {
    final SubscriptionListCallback2 owner;

    SubscriptionListTypeToken2(SubscriptionListCallback2 owner) {
        this.owner = owner;
    }
}
