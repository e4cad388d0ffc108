/*
 * Reads the user's channel list and the other-channel list from cached JSON strings, turns each
 * array element into a ChannelItem with the shared Gson, and hands the lists to the view.
 * saveChannels writes both lists back to the cache.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.module.main.bean.ChannelItem;
import com.telrotra.module.main.model.ChannelModel2;
import com.telrotra.module.main.model.NoOpModelMarker;
import com.telrotra.module.main.view.news.callback.ChannelListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ChannelPresenter2 {
    private ChannelListView view;
    private NoOpModelMarker model;

    private Handler handler = new Handler();
    private Context context;

    public ChannelPresenter2(ChannelListView view, Context context) {
        this.view = view;
        this.model = new ChannelModel2();
        this.context = context;
    }

    /**
     * An empty or missing cache gives an empty list, not null, so the view always receives a list.
     */
    public void loadMyChannels() {
        List<ChannelItem> list = new ArrayList<>();
        String json = CacheUtil.getMyChannels(context);
        if (!TextUtils.isEmpty(json)) {
            // The cached text must be a JSON array, because getAsJsonArray throws when it is not.
            for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(ApiConfig.gson.fromJson(e, ChannelItem.class));
            }
        }
        view.updateUserChannels(list);
    }

    public void loadOtherChannels() {
        List<ChannelItem> list = new ArrayList<>();
        // 其他频道
        String json = CacheUtil.getOtherChannels(context);
        if (!TextUtils.isEmpty(json)) {
            for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(ApiConfig.gson.fromJson(e, ChannelItem.class));
            }
        }
        view.updateOtherChannels(list);
    }

    public void saveChannels(List<ChannelItem> newsItems, List<ChannelItem> otherNewsItems) {
        // A user channel's orderId is its position, which the merge of a changed channel list keeps.
        for (int i = 0; i < newsItems.size(); i++) {
            newsItems.get(i).setOrderId(i);
        }
        // The caller's items are changed in place before saving. For example, a list [A, B, C] is
        // stored with orderIds 0, 1 and 2.
        CacheUtil.saveMyChannels(context, newsItems);
        CacheUtil.saveOtherChannels(context, otherNewsItems);
    }

}
