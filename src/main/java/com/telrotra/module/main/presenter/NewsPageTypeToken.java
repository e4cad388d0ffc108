/*
 * Captures List<NewBean> as a runtime Type for the Gson call in NewsPageCallback, which a raw List
 * class cannot express.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsPageTypeToken extends TypeToken<List<NewBean>> {
    final NewsPageCallback callback;

    NewsPageTypeToken(NewsPageCallback callback) {
        this.callback = callback;
    }
}
