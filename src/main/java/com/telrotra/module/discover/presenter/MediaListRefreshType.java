/*
 * Gson type token for List<DiscoverMediaBean>, built fresh for each MediaListRefreshCallback parse
 * and holding that callback.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.module.discover.bean.DiscoverMediaBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MediaListRefreshType extends TypeToken<List<DiscoverMediaBean>>{
    final MediaListRefreshCallback callback;

    MediaListRefreshType(MediaListRefreshCallback callback) {
        this.callback = callback;
    }
}
