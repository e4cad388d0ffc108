package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.SubscribeBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<SubscribeBean> so Gson can read the mediaList array.
 */
class SubscribeListTypeToken extends TypeToken<List<SubscribeBean>> {
    final SubscribeListCallback callback;

    SubscribeListTypeToken(SubscribeListCallback callback) {
        this.callback = callback;
    }
}
