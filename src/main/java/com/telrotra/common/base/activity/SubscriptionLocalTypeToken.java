/*
 * Gives Gson the full Map<String, SubscribeBean> type so that getSubscriptionLocalList can parse
 * the subscription JSON cached for users who are not logged in.
 */
package com.telrotra.common.base.activity;

import com.telrotra.module.main.bean.SubscribeBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 未登录前的订阅列表
 */
class SubscriptionLocalTypeToken extends TypeToken<Map<String, SubscribeBean>> {
    final MyBaseActivity activity;

    SubscriptionLocalTypeToken(MyBaseActivity activity) {
        this.activity = activity;
    }
}
