/*
 * Callback through which a hot-list request result reaches the view.
 */
package com.telrotra.module.discover.view.discoverlist.contract;

import com.telrotra.module.discover.bean.DiscoverHotRequestBean;

public interface HotView {

    void onHotResult(DiscoverHotRequestBean discoverHotRequestBean);

}
