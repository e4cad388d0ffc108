/*
 * Shows a list of tab titles in a RecyclerView, one row per string. Each row is inflated from
 * scroll_tab_list_item, and its single text view is filled from the list at the bound position.
 */
package com.telrotra.module.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.touchtv.R;

import java.util.List;

public class ScrollTabAdapter extends RecyclerView.Adapter
{

	/**
	 * Held by reference, so the row count follows the caller's list once a notify call is made.
	 */
	private List<String> titles;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{

		bindItemView((TabViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
	{

		return createItemViewHolder(parent, type);
	}

	public ScrollTabAdapter(List<String> titles)
	{
		this.titles = titles;
	}

	@Override
	public int getItemCount()
	{
		return titles.size();

	}

	/**
	 * Only the text changes between rows, so a recycled holder needs nothing reset.
	 */
	public void bindItemView(TabViewHolder holder, final int position)
	{
		holder.titleText.setText(titles.get(position));

	}

	public TabViewHolder createItemViewHolder(ViewGroup parent, int type)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scroll_tab_list_item, parent, false);
		return new TabViewHolder(view);

	}

	/**
	 * Looks up the tab TextView once when the holder is created, so binding does not search the
	 * view tree again.
	 */
	public static class TabViewHolder extends RecyclerView.ViewHolder
	{
		public TextView titleText;

		public TabViewHolder(View rootView)
		{
			super(rootView);
			this.titleText = (TextView) rootView.findViewById(R.id.tab_text);
		}

	}

}
