/*
 * Captures List<LiveListBean> as a runtime Type for Gson; the callback reference is only stored.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.module.live.bean.LiveListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LiveDataType extends TypeToken<List<LiveListBean>> {
    final LiveDataCallback callback;

    LiveDataType(LiveDataCallback callback) {
        super();
        this.callback = callback;
    }
}
