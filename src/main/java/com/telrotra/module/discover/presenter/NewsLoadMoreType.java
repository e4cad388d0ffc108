/*
 * Gson type token for List<NewBean>, built for each NewsLoadMoreCallback parse and holding that
 * callback.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsLoadMoreType extends TypeToken<List<NewBean>>{
    final NewsLoadMoreCallback callback;

    NewsLoadMoreType(NewsLoadMoreCallback callback) {
        this.callback = callback;
    }
}
