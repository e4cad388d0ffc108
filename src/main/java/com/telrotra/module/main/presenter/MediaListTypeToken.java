package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<SubscribeLocalDBBean> so Gson can read the mediaList array.
 */
class MediaListTypeToken extends TypeToken<List<SubscribeLocalDBBean>> {
    final MediaListCallback2 callback;

    MediaListTypeToken(MediaListCallback2 callback) {
        this.callback = callback;
    }
}
