/*
 * Gson TypeToken subclass capturing List<NewBean> for NewsListCallback's parse of the "set" field.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsListType extends TypeToken<List<NewBean>> {
    final NewsListCallback callback;

    NewsListType(NewsListCallback callback) {
        this.callback = callback;
    }
}
