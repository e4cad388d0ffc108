/*
 * Gson type token that captures List<NewBean> for NewBeanListCallback, which passes itself in when
 * building the token.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewBeanListCallbackToken extends TypeToken<List<NewBean>>{
    final NewBeanListCallback callback;

    NewBeanListCallbackToken(NewBeanListCallback callback) {
        this.callback = callback;
    }
}
