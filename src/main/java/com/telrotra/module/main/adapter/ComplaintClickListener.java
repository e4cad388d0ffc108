/*
 * Toggles its label in the adapter's selected set and redraws the list, so the row's background
 * switches at once between selected and normal.
 */
package com.telrotra.module.main.adapter;

import android.view.View;

class ComplaintClickListener implements View.OnClickListener {
    ComplaintClickListener(ComplaintAdapter complaintAdapter,String label) {
        adapter = complaintAdapter;
        value = label;
    }

    final ComplaintAdapter adapter;
    final String value;

    public void onClick(View view) {
        if(adapter.selected.contains(value)){
            adapter.selected.remove(value);
        }
        else{
            adapter.selected.add(value);
        }
        adapter.notifyDataSetChanged();
    }
}
