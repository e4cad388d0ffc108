/*
 * Sends the user's feedback text and contact through the account service, and SubmitCallback
 * reports the outcome to the opinion view.
 */
package com.telrotra.module.mine.account;

import android.content.Context;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.sync.AccountService;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.view.activity.contract.OpinionView;

public class SubmitPresenter {
  OpinionView view;
  private AccountService model;
  private Context context;

  public SubmitPresenter(OpinionView view) {
    this.view = view;
    model = new AccountServiceImpl();
    // The application context, not one taken from the view.
    context = MyApplication.getInstance();
  }



  /**
   * Message and contact are passed on unchanged, with no checks here.
   */
  public void submitFeedback(final String msg, final String contact) {
    ResponseCallback callback = new SubmitCallback(this);

    model.submitFeedback(callback, msg, contact);
  }

}
