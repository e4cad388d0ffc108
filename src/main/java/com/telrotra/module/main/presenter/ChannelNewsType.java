/*
 * Gson TypeToken subclass whose generic superclass records List<NewBean>, so getType() lets
 * fromJson build NewBean elements.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ChannelNewsType extends TypeToken<List<NewBean>> {
    final ChannelNewsCallback callback;

    ChannelNewsType(ChannelNewsCallback callback) {
        this.callback = callback;
    }
}
