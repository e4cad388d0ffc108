/*
 * Subscribes the user to one media account by POSTing a one-element JSON list to the user's
 * subscription URL, which is built from the access token. The outcome goes to the listener through
 * SubscribeResultCallback3, which also passes back the original bean so the caller knows which
 * item it was.
 */
package com.telrotra.module.main.presenter;

import com.android.volley.Request;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.module.discover.model.DiscoverModel;
import com.telrotra.module.main.bean.SubscribeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribePresenter2 {

    final SubscribeListener listener;

    public SubscribePresenter2(SubscribeListener listener) {
        this.listener = listener;
    }

    public interface SubscribeListener {
        void onSubscribeSuccess(SubscribeBean bean);

        void onSubscribeFailure(SubscribeBean bean);
    }

    public void subscribe(final SubscribeBean data, String accessToken) {
        Map<String, String> params = new HashMap<>();
        // The body is a JSON list even though only one entry is sent.
        List<DiscoverModel> models = new ArrayList<>();
        // With the token "abc", the URL is appUserUrl followed by "/abc/subscription".
        String url = ApiConfig.appUserUrl + "/" + accessToken + "/subscription";
        DiscoverModel m1 = new DiscoverModel();
        m1.setMediaId(data.getWeMediaSid() + "");
        // The media id and the time are sent as strings, the time in epoch milliseconds.
        m1.setTimestamp(System.currentTimeMillis() + "");
        models.add(m1);
        VolleyRequests.sendRequest(Request.Method.POST, url, ApiConfig.gson.toJson(models), null,
                new SubscribeResultCallback3(this, data));
    }
}
