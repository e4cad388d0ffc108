/*
 * Gives NewsListCallback2 the List<NewBean> type Gson needs for a typed list; the owner is only
 * stored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsListTypeToken extends TypeToken<List<NewBean>> {
    final NewsListCallback2 owner;

    NewsListTypeToken(NewsListCallback2 owner) {
        this.owner = owner;
    }
}
