/*
 * Handles messages posted to a NewsListFragment4's handler: message 1 builds a weather URL and
 * opens it in WeatherWebViewActivity on the fragment's activity.
 */
package com.telrotra.module.main.view.channel;

import android.os.Handler;
import android.os.Message;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.view.WeatherWebViewActivity;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;

class WeatherHandler extends Handler {
    final NewsListFragment4 owner;
    WeatherHandler(NewsListFragment4 fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                //获取天气
                int cCode = (int) msg.obj;
                String url = ApiConfig.weatherUrl + "?cCode=" + cCode;
                AccountServiceImpl accountService = new AccountServiceImpl();
                UserBean user = accountService.getCurrentUser(MyApplication.getInstance());
                // Without a signed-in user the userId parameter is 0; the deviveId parameter is
                // sent either way with an IMEI_ prefix.
                if (user != null) {
                    url = url + "&userId=" + user.getUserid() + "&deviveId=IMEI_" + MyApplication.getInstance().getDeviceId2();
                } else {
                    url = url + "&userId=0&deviveId=IMEI_" + MyApplication.getInstance().getDeviceId2();
                }
                WeatherWebViewActivity.start(owner.getActivity(), "天气详情", url, false);
                // The logged URL carries only the cCode, not the user and device parameters.
                LogUtil.logVerbose("xyz","xyz url="+ApiConfig.weatherUrl + "?cCode=" + cCode);

                break;
        }
    }
}
