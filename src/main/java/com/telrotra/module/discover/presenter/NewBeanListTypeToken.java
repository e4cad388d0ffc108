/*
 * Gson type token that captures List<NewBean>; it is built with a SubscribedLoadMoreCallback
 * reference.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewBeanListTypeToken extends TypeToken<List<NewBean>>{
    final SubscribedLoadMoreCallback owner;

    NewBeanListTypeToken(SubscribedLoadMoreCallback owner) {
        this.owner = owner;
    }
}
