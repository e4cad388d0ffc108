/*
 * Lets search code reach the view's empty view, result list and RecyclerView, and replace the
 * stored result list.
 */
package com.telrotra.module.main.view.activity.callback;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telrotra.module.main.bean.SearchBean;

import java.util.ArrayList;

public interface SearchViewCallback {
  TextView getEmptyView();

  ArrayList<SearchBean> getSearchList();

  RecyclerView getRecyclerView();

  void setSearchList(ArrayList<SearchBean> searchList);
}
