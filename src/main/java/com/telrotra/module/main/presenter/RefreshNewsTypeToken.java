/*
 * Captures List<NewBean> for Gson by subclassing, so getType() returns the full generic list type.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RefreshNewsTypeToken extends TypeToken<List<NewBean>> {
    final RefreshNewsCallback callback;

    RefreshNewsTypeToken(RefreshNewsCallback callback) {
        this.callback = callback;
    }
}
