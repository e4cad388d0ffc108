/*
 * Caches the text view and the delete control of one history row, so that a RecyclerView adapter
 * can bind the row without repeating findViewById lookups.
 */
package com.telrotra.module.main.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.touchtv.R;

public class HistoryHolder extends RecyclerView.ViewHolder {
    public TextView content;
    public View deleteButton;

    public HistoryHolder(View itemView) {
        super(itemView);
        content = (TextView) itemView.findViewById(R.id.content);
        deleteButton = itemView.findViewById(R.id.delete);
    }
}
