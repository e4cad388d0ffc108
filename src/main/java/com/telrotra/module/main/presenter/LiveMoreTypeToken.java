/*
 * Captures List<LiveListItemBean> for Gson by subclassing, so getType() returns the full generic
 * list type.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.live.bean.LiveListItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LiveMoreTypeToken extends TypeToken<List<LiveListItemBean>> {
    final LiveMoreCallback callback;

    LiveMoreTypeToken(LiveMoreCallback callback) {
        this.callback = callback;
    }
}
