/*
 * Gson TypeToken subclass capturing List<SubscribeLocalDBBean> for SearchMediaCallback's parse of
 * the "items" field.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchMediaType extends TypeToken<List<SubscribeLocalDBBean>> {
    final SearchMediaCallback callback;

    SearchMediaType(SearchMediaCallback callback) {
        this.callback = callback;
    }
}
