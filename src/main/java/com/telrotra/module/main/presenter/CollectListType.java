/*
 * Gson TypeToken subclass capturing List<SubscribeLocalDBBean>, so CollectListCallback can
 * deserialize the subscription list into typed beans.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CollectListType extends TypeToken<List<SubscribeLocalDBBean>> {
    final CollectListCallback callback;

    CollectListType(CollectListCallback callback) {
        this.callback = callback;
    }
}
