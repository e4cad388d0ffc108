/*
 * Captures Map<String, SubscribeBean> as a runtime Type so that getReportList can have Gson parse
 * the cached report JSON.
 */
package com.telrotra.common.base.activity;

import com.telrotra.module.main.bean.SubscribeBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 举报列表
 */
class ReportListTypeToken extends TypeToken<Map<String, SubscribeBean>> {
    final MyBaseActivity activity;

    ReportListTypeToken(MyBaseActivity activity) {
        this.activity = activity;
    }
}
