package com.telrotra.module.main.view.activity.callback;

import com.telrotra.common.bean.SubscribeLocalDBBean;

import java.util.List;

/**
 * View contract for the collect state (onLoaded), collect and uncollect results (setEmpty,
 * setRefreshing) and the subscription list.
 */
public interface SubscribeCallback {
  void showSubscribes(List<SubscribeLocalDBBean> list);

  void setEmpty(boolean collected);

  void onLoaded(boolean collected);

  void setRefreshing(boolean uncollected);
}
