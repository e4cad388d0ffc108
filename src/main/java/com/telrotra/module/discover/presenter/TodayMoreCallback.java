/*
 * Reports a failed load-more of the day's list to TodayPresenter's view through onTodayMore.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.discover.bean.DiscoverTodayBean;
import com.telrotra.module.discover.bean.DiscoverTodayRequestBean;

import java.util.ArrayList;

import org.json.JSONObject;

class TodayMoreCallback implements ResponseCallback {
    final TodayPresenter presenter;

    TodayMoreCallback(TodayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        ArrayList<DiscoverTodayBean> list = new ArrayList<>();
        // The loop runs once, so the view receives a result list of exactly one
        // default-constructed DiscoverTodayBean, delivered through the same onTodayMore method
        // that a page would use.
        for (int i = 0; i < 1; i++) {
            DiscoverTodayBean todayBean = new DiscoverTodayBean();
            list.add(todayBean);
        }
        DiscoverTodayRequestBean requestBean = new DiscoverTodayRequestBean();
        requestBean.setMarkDate("");
        requestBean.setResultList(list);
        presenter.view.onTodayMore(requestBean);
    }
}
