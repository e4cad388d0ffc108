/*
 * Captures List<NewBean> for Gson by subclassing, so getType() returns the full generic list type.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsListTypeToken2 extends TypeToken<List<NewBean>> {
    final NewsListCallback3 callback;

    NewsListTypeToken2(NewsListCallback3 callback) {
        this.callback = callback;
    }
}
