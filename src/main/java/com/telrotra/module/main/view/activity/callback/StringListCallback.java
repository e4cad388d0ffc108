package com.telrotra.module.main.view.activity.callback;

import java.util.List;

/**
 * View contract for the complaint reasons and the submit result.
 */
public interface StringListCallback {
  void showReasons(List<String> list);

  void onComplaintSubmitted(boolean success);
}
