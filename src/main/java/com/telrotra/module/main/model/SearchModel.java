/*
 * Declares search-history operations, each taking a Context. The history search returns its
 * matches directly as a list rather than through a callback.
 */
package com.telrotra.module.main.model;

import android.content.Context;

import com.telrotra.module.main.bean.SearchBean;

import java.util.List;

public interface SearchModel  {
    void clearSearchHistory(Context context);

    List<SearchBean> searchLocalHistory(Context context, String content);

    void saveSearchHistory(Context context, String key, String jsonContent);

    void removeSearchHistory(Context context, int sid);


}
