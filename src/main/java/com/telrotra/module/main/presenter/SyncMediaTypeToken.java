package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<SubscribeLocalDBBean> so Gson can read the mediaList array of the sync reply.
 */
class SyncMediaTypeToken extends TypeToken<List<SubscribeLocalDBBean>> {
    final SyncMediaCallback callback;

    SyncMediaTypeToken(SyncMediaCallback callback) {
        this.callback = callback;
    }
}
