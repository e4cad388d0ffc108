/*
 * Gives Gson the runtime type List<SubscribeBean> for parsing the subscriptionList field in
 * SubscriptionMergeCallback, a type that a raw List class would lose.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.SubscribeBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SubscriptionListTypeToken extends TypeToken<List<SubscribeBean>> {
    final SubscriptionMergeCallback callback;

    SubscriptionListTypeToken(SubscriptionMergeCallback callback) {
        this.callback = callback;
    }
}
