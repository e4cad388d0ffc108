/*
 * Callback contract for the live list: one method takes a whole request result, the other takes a
 * further page of items.
 */
package com.telrotra.module.discover.view.discoverlist.contract;

import com.telrotra.module.discover.bean.DiscoverLiveBean;
import com.telrotra.module.discover.bean.DiscoverLiveRequestBean;

import java.util.ArrayList;

public interface LiveView {

    void onLiveResult(DiscoverLiveRequestBean discoverLiveRequestBean);

    void onLiveMoreResult(ArrayList<DiscoverLiveBean> beans);
}
