/*
 * Supplies the generic List<NewBean> type that SetFetchCallback passes to Gson; the owner is only
 * stored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.NewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewBeanSetTypeToken extends TypeToken<List<NewBean>> {
    final SetFetchCallback owner;

    NewBeanSetTypeToken(SetFetchCallback owner) {
        this.owner = owner;
    }
}
