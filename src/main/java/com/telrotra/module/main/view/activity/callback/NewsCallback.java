package com.telrotra.module.main.view.activity.callback;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.module.main.bean.NewBean;

import java.util.List;

/**
 * Home news view contract; the first page and later pages arrive through separate methods.
 */
public interface NewsCallback {
  void loadHomeListNewsSuccess(List<NewBean> list);

  void loadMoreHomeNewsSuccesss(List<NewBean> list);

  void loadNewsBeanSuccess(NewBean newBean);

  void loadSubscribeSuccess(List<SubscribeLocalDBBean> list);

  void setEmptyVisible(boolean visible);

  void setLoadProgessBarVisible(boolean visible);

  void swipeFreshLayoutRefreshing(boolean refreshing);
}
