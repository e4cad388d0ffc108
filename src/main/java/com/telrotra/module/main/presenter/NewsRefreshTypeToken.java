/*
 * Captures List<NewBean> as a runtime Type for the Gson call in NewsRefreshCallback; the stored
 * callback reference plays no part in that.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsRefreshTypeToken extends TypeToken<List<NewBean>> {
    final NewsRefreshCallback callback;

    NewsRefreshTypeToken(NewsRefreshCallback callback) {
        this.callback = callback;
    }
}
