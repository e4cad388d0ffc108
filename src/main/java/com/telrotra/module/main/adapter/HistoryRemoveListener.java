package com.telrotra.module.main.adapter;

import android.view.View;

class HistoryRemoveListener implements View.OnClickListener
{
	final SearchHistoryAdapter adapter;
	final int position;

	HistoryRemoveListener(SearchHistoryAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// The presenter deletes first, so the data has already shrunk when the row is announced
		// removed. The rows below are bound again, so their buttons hold their new positions.
		adapter.callback.deleteItem(position);
		adapter.notifyItemRemoved(position);
		adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
	}
}
