/*
 * Captures List<RemindOrderBean> as a runtime Type for Gson; the callback reference is only
 * stored.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.module.live.bean.RemindOrderBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RemindType extends TypeToken<List<RemindOrderBean>> {
    final RemindCallback callback;

    RemindType(RemindCallback callback) {
        super();
        this.callback = callback;
    }
}
