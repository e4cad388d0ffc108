/*
 * Captures the full generic type Map<String, SubscribeBean> at runtime, so that getLikeList can
 * have Gson rebuild the cached like list.
 */
package com.telrotra.common.base.activity;

import com.telrotra.module.main.bean.SubscribeBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

class LikeListTypeToken extends TypeToken<Map<String, SubscribeBean>> {
    final MyBaseActivity activity;

    LikeListTypeToken(MyBaseActivity activity) {
        this.activity = activity;
    }
}
