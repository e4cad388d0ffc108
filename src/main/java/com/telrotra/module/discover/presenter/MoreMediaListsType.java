/*
 * Gson type token for List<SubscribeLocalDBBean>, built for each MoreMediaListsCallback parse and
 * holding that callback.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MoreMediaListsType extends TypeToken<List<SubscribeLocalDBBean>>{
    final MoreMediaListsCallback callback;

    MoreMediaListsType(MoreMediaListsCallback callback) {
        this.callback = callback;
    }
}
