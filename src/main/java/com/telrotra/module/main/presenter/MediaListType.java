/*
 * Gson TypeToken subclass capturing List<SubscribeBean>, used by MediaListCallback to deserialize
 * "mediaList" into typed items.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.SubscribeBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MediaListType extends TypeToken<List<SubscribeBean>> {
    final MediaListCallback callback;

    MediaListType(MediaListCallback callback) {
        this.callback = callback;
    }
}
