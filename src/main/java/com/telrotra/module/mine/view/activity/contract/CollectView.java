package com.telrotra.module.mine.view.activity.contract;

import com.telrotra.module.mine.bean.MineCollectBean;

import java.util.List;

/**
 * Favourites list contract. onCollectsLoaded gets the list, or null with an error message.
 */
public interface CollectView {
    void onRefreshCollects(List<MineCollectBean> collects);

    void appendCollects(List<MineCollectBean> beans);

    void onDeleteResult(boolean result);

    void onCollectChanged(boolean result, String message);

    void onCollectsLoaded(List<MineCollectBean> collects, String errorMessage);
}
