package com.telrotra.module.main.view.activity.callback;

import java.util.List;

/**
 * View contract for hot search keys and the loading bar.
 */
public interface StringListCallback {
  void receivedHotKeys(List<String> list);

  void setLoadProgessBarVisible(boolean visible);
}
