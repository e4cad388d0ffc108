/*
 * Lists saved search entries, each row showing its text and a delete button. Binding attaches a
 * HistoryRemoveListener that holds this adapter and the row's position. On a click the listener
 * asks the presenter to delete, then announces the removal and rebinds the rows below, so the
 * notifications rely on the held list having already shrunk.
 */
package com.telrotra.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.touchtv.R;
import com.telrotra.module.main.adapter.holder.HistoryHolder;
import com.telrotra.module.main.bean.SearchBean;
import com.telrotra.module.main.presenter.SearchHistoryPresenter;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter
{

	private List<SearchBean> searchHistory;
	/**
	 * Package-visible so HistoryRemoveListener can call deleteItem on it directly.
	 */
	SearchHistoryPresenter callback;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindItemView((HistoryHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
	{
		return createItemViewHolder(parent, type);
	}

	public SearchHistoryAdapter(Context context, List<SearchBean> searchHistory, SearchHistoryPresenter callback)
	{
		this.searchHistory = searchHistory;
		this.callback = callback;
	}

	@Override
	public int getItemCount()
	{
		// A null history list shows as an empty list instead of failing.
		return searchHistory == null ? 0 : searchHistory.size();
	}

	public void bindItemView(HistoryHolder holder, final int position)
	{
		// The holder's text comes from the content field of the entry at this position.
		holder.content.setText(searchHistory.get(position).content);
		// Each delete button is given the position its row was bound at; a delete binds the rows
		// below it again.
		holder.deleteButton.setOnClickListener(new HistoryRemoveListener(SearchHistoryAdapter.this, position));
	}

	/**
	 * Every row uses one layout, so the view type is ignored.
	 */
	public HistoryHolder createItemViewHolder(ViewGroup parent, int type)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_list_item, parent, false);
		return new HistoryHolder(view);
	}
}
