/*
 * Gson TypeToken subclass capturing List<SubscribeLocalDBBean> for SearchMediaMoreCallback's parse
 * of the "items" field.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchMediaMoreType extends TypeToken<List<SubscribeLocalDBBean>> {
    final SearchMediaMoreCallback callback;

    SearchMediaMoreType(SearchMediaMoreCallback callback) {
        this.callback = callback;
    }
}
