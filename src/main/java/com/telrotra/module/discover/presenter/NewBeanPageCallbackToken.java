/*
 * Gson type token that captures List<NewBean> for NewBeanPageCallback, which passes itself in when
 * building the token.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewBeanPageCallbackToken extends TypeToken<List<NewBean>>{
    final NewBeanPageCallback callback;

    NewBeanPageCallbackToken(NewBeanPageCallback callback) {
        this.callback = callback;
    }
}
