/*
 * Loads the reasons a user can pick for a report and submits a filled-in report. Each request goes
 * through the complaint model with a callback that writes back to the view, which is
 * package-visible so those callbacks can reach it.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;

import com.telrotra.module.main.bean.ComplaintBean;
import com.telrotra.module.main.model.ComplaintModel;
import com.telrotra.module.main.model.ComplaintModelImpl;
import com.telrotra.module.main.view.activity.callback.StringListCallback;

public class ComplaintPresenter {

    StringListCallback view;
    private ComplaintModel model;
    private Context context;

    public ComplaintPresenter(StringListCallback view, Context context) {
        this.view = view;
        this.model = new ComplaintModelImpl();
        this.context = context;
    }

    //加载举报原因列表
    public void loadReasons(String type) {
        // Passes the type to the model; the reply comes back in ComplaintReasonsCallback.
        model.submitComplaintType(type, new ComplaintReasonsCallback(this));
    }

    //提交举报信息
    public void submitComplaint(ComplaintBean c) {
        model.submitComplaint(c, new ComplaintSubmitCallback(this));
    }
}
