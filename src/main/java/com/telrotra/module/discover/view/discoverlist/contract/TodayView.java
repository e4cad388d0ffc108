/*
 * Callback contract for the today list: one call for the first load, one for further pages.
 */
package com.telrotra.module.discover.view.discoverlist.contract;

import com.telrotra.module.discover.bean.DiscoverTodayRequestBean;

public interface TodayView {
    void onTodayLoaded(DiscoverTodayRequestBean requestBean);

    void onTodayMore(DiscoverTodayRequestBean todayBeenList);
}
