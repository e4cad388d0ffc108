package com.telrotra.module.main.model;

import android.content.Context;

import com.telrotra.common.db.SearchDao;
import com.telrotra.module.main.bean.SearchBean;

import java.util.List;

/**
 * Search history kept in SearchDao. Every call opens a new SearchDao on the given context.
 */
public class SearchHistoryModel implements SearchModel {
    @Override
    public void saveSearchHistory(Context context, String keyword, String type) {
        // Each entry is stored with its keyword and type.
        new SearchDao(context).saveSearch(keyword, type);
    }

    @Override
    public void removeSearchHistory(Context context, int searchId) {
        new SearchDao(context).deleteById(searchId);
    }

    @Override
    public void clearSearchHistory(Context context) {
        new SearchDao(context).deleteAll();
    }

    @Override
    public List<SearchBean> searchLocalHistory(Context context, String keyword) {
        return new SearchDao(context).queryByType(keyword);
    }
}
