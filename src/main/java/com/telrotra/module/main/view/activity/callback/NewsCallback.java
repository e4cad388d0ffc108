package com.telrotra.module.main.view.activity.callback;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.module.main.bean.NewBean;

import java.util.List;

/**
 * Video detail view contract: news lists, the detail, subscriptions, the collect state
 * (setEmptyState) and the collect and uncollect results (setLoadingState, setRefreshState).
 */
public interface NewsCallback {
  void showNewsList(List<NewBean> list);

  void appendNewsList(List<NewBean> list);

  void onNewsLoaded(NewBean newBean);

  void showSubscribes(List<SubscribeLocalDBBean> list);

  void setEmptyState(boolean collected);

  void setLoadingState(boolean collected);

  void setRefreshState(boolean uncollected);
}
