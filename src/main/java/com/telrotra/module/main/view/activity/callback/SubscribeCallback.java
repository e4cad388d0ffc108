package com.telrotra.module.main.view.activity.callback;

import com.telrotra.common.bean.SubscribeLocalDBBean;

import java.util.List;

/**
 * View contract for the subscription manager list and its empty, loading and refresh states.
 */
public interface SubscribeCallback {
  void receivedSubscribeManagerList(List<SubscribeLocalDBBean> list);

  void setEmptyVisible(boolean visible);

  void setLoadProgessBarVisible(boolean visible);

  void swipeFreshLayoutRefreshing(boolean refreshing);
}
