/*
 * Gson type token for List<SubscribeLocalDBBean>, built for each SubscribedIdsCallback parse and
 * holding that callback.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SubscribedIdsType extends TypeToken<List<SubscribeLocalDBBean>>{
    final SubscribedIdsCallback callback;

    SubscribedIdsType(SubscribedIdsCallback callback) {
        this.callback = callback;
    }
}
