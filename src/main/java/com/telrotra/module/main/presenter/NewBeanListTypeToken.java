/*
 * Captures the generic type List<NewBean> so Gson can build a typed list for ListFetchCallback;
 * the owner is only stored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewBeanListTypeToken extends TypeToken<List<NewBean>> {
    final ListFetchCallback owner;

    NewBeanListTypeToken(ListFetchCallback owner) {
        this.owner = owner;
    }
}
