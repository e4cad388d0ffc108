/*
 * Manages search history under the fixed category "all" through SearchHistoryModel. It keeps the
 * view's list and adapter in step with the stored rows. The view owns the list, and this presenter
 * edits it in place.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telrotra.module.main.bean.SearchBean;
import com.telrotra.module.main.model.SearchHistoryModel;
import com.telrotra.module.main.model.SearchModel;
import com.telrotra.module.main.view.activity.callback.SearchViewCallback;

import java.util.ArrayList;

public class SearchHistoryPresenter {
    private SearchViewCallback view;
    private Handler handler = new Handler();
    private Context context;
    private SearchModel model;

    public SearchHistoryPresenter(SearchViewCallback view, Context context) {
        this.view = view;
        this.model = new SearchHistoryModel();
        this.context = context;
    }

    public void loadHistory() {
        // The cast requires the model to return an ArrayList; any other List type throws
        // ClassCastException.
        view.setSearchList((ArrayList<SearchBean>) model.searchLocalHistory(context, "all"));
    }

    public void saveKeyword(String keyword) {
        model.saveSearchHistory(context, "all", keyword);
    }

    public void deleteItem(int adapterPosition) {
        // The stored row is deleted by the id of the item at that position before the item leaves
        // the list, while the index still points at it.
        model.removeSearchHistory(context, ((SearchBean) view.getSearchList().get(adapterPosition)).id);
        view.getSearchList().remove(adapterPosition);
        if (view.getSearchList().size() == 0) {
            view.getEmptyView().setVisibility(View.INVISIBLE);
        }
    }

    public void clearHistory() {
        model.clearSearchHistory(context);
        // The adapter is told once per current item that position 0 was removed. For example,
        // three items give three removals at 0, matching a list emptied from the front. The list
        // is cleared only after the loop, so the loop bound stays fixed.
        for (int i = 0; i < view.getSearchList().size(); i++) {
            view.getRecyclerView().getAdapter().notifyItemRemoved(0);
        }
        view.getSearchList().clear();
        view.getEmptyView().setVisibility(View.INVISIBLE);
    }

}
