/*
 * Gson type token for List<DiscoverMediaBean>, used to parse MediaListMoreCallback's mediaList
 * array; it keeps that callback.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.module.discover.bean.DiscoverMediaBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MediaListMoreType extends TypeToken<List<DiscoverMediaBean>>{
    final MediaListMoreCallback callback;

    MediaListMoreType(MediaListMoreCallback callback) {
        this.callback = callback;
    }
}
