/*
 * Tells the complaint view whether a report was submitted: true for any successful reply, whatever
 * its body, and false on failure. A null view makes both paths do nothing, so a late reply is
 * dropped.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class ComplaintSubmitCallback implements ResponseCallback {
    final ComplaintPresenter presenter;

    ComplaintSubmitCallback(ComplaintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (presenter.view != null) {
            presenter.view.onComplaintSubmitted(true);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        if (presenter.view != null) {
            presenter.view.onComplaintSubmitted(false);
        }
    }
}
