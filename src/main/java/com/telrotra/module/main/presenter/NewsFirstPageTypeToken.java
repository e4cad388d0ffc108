/*
 * Subclassing TypeToken captures List<NewBean> as a runtime Type for Gson, which a generic List
 * class literal cannot carry.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsFirstPageTypeToken extends TypeToken<List<NewBean>> {
    final NewsFirstPageCallback callback;

    NewsFirstPageTypeToken(NewsFirstPageCallback callback) {
        this.callback = callback;
    }
}
