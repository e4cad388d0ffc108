/*
 * Gson type token for List<SubscribeLocalDBBean>, built for each MediaListsCallback parse and
 * holding that callback.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MediaListsType extends TypeToken<List<SubscribeLocalDBBean>>{
    final MediaListsCallback callback;

    MediaListsType(MediaListsCallback callback) {
        this.callback = callback;
    }
}
