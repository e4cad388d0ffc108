/*
 * Handles the result of the load-more live request for DiscoverLivePresenter.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.discover.bean.DiscoverLiveBean;

import java.util.ArrayList;

import org.json.JSONObject;

class DiscoverMoreLiveCallback implements ResponseCallback {
    final DiscoverLivePresenter presenter;

    DiscoverMoreLiveCallback(DiscoverLivePresenter presenter) { this.presenter = presenter; }

    @Override
    public void onSuccess(JSONObject response) {

    }

    @Override
    public void onFailure(ErrorResponeBean errorBean) {

        // On failure the view still gets a list, holding the single DiscoverLiveBean with every
        // field unset that the loop below adds.
        ArrayList<DiscoverLiveBean> responseBean = new ArrayList<>();
        for (int i = 0;i < 1;i++){
            responseBean.add(new DiscoverLiveBean());
        }
        presenter.view.onLiveMoreResult(responseBean);

    }


}
