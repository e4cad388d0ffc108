/*
 * Opens the weather detail web page when it receives message 1 carrying a city code. The query is
 * built from that code, the current user's id (0 with no signed-in user) and the device id. It is
 * Base64-encoded and appended to the weather URL. All other messages are ignored.
 */
package com.telrotra.module.main.view.channel;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.view.WeatherWebViewActivity;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;

class WeatherDetailHandler extends Handler {
    final NewsListFragment5 fragment;

    WeatherDetailHandler(NewsListFragment5 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // msg.obj must be an Integer, or the cast fails. Example: code 101 with no user
                // gives "cCode=101&userId=0&deviveId=IMEI_" followed by the device id, before
                // encoding.
                String cCodeParams = "cCode=" + (int) msg.obj;
                UserBean curUser = new AccountServiceImpl().getCurrentUser(MyApplication.getInstance());
                if (curUser != null) {
                    cCodeParams += "&userId=" + curUser.getUserid();
                    cCodeParams += "&deviveId=IMEI_" + MyApplication.getInstance().getDeviceId2();
                } else {
                    cCodeParams += "&userId=0";
                    cCodeParams += "&deviveId=IMEI_" + MyApplication.getInstance().getDeviceId2();
                }
                // The whole parameter string is encoded as one value and placed after the "?".
                String weatherDetailUrl = ApiConfig.weatherUrl + "?" + Base64.encodeToString(cCodeParams.getBytes(), Base64.DEFAULT);
                WeatherWebViewActivity.start(fragment.getActivity(), "天气详情", weatherDetailUrl, false);
                LogUtil.logVerbose("dev", "dev weatherDetailUrl=" + weatherDetailUrl);
                break;
            default:
                break;
        }
    }
}
