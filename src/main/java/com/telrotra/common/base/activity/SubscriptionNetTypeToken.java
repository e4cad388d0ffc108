/*
 * Gives Gson the full Map<String, SubscribeBean> type so that getSubscriptionNetList can parse the
 * per-uid subscription JSON cached for logged-in users.
 */
package com.telrotra.common.base.activity;

import com.telrotra.module.main.bean.SubscribeBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 登录后的订阅列表
 */
class SubscriptionNetTypeToken extends TypeToken<Map<String, SubscribeBean>> {
    final MyBaseActivity activity;

    SubscriptionNetTypeToken(MyBaseActivity activity) {
        this.activity = activity;
    }
}
