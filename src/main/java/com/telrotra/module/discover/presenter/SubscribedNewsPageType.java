/*
 * Gson type token for List<NewBean>, built for each SubscribedNewsPageCallback parse and holding
 * that callback.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SubscribedNewsPageType extends TypeToken<List<NewBean>>{
    final SubscribedNewsPageCallback callback;

    SubscribedNewsPageType(SubscribedNewsPageCallback callback) {
        this.callback = callback;
    }
}
