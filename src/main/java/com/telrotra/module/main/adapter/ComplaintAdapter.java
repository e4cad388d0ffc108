/*
 * Shows a list of complaint reason labels that the user toggles on and off, drawing chosen labels
 * on a selected background. Selection is kept as a set of label strings, read through getSelected,
 * so two equal labels share one state. Each bind attaches a fresh click listener for that row's
 * label, which flips the label in the set and redraws.
 */
package com.telrotra.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.touchtv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ComplaintAdapter extends BaseAdapter{
    private List<String>items;
    private Context context;
    /**
     * Holds label text, not positions, so a selection survives setItems if the same text is still
     * present.
     */
    Set<String> selected = new HashSet<>();

    public Set<String> getSelected() {
        return selected;
    }


    public ComplaintAdapter(List<String> items,Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ComplaintAdapter.ComplaintViewHolder viewHolder = null;
        // Rows are reused: a new row stores its holder in its tag, and a recycled row reads it
        // back.
        if (convertView == null) {
            viewHolder = new ComplaintAdapter.ComplaintViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_complaint,null);
            viewHolder.label = (TextView) convertView.findViewById(R.id.text_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ComplaintAdapter.ComplaintViewHolder)convertView.getTag();
        }

        String v = items.get(position);
        viewHolder.label.setText(v);
        if(selected.contains(v)){
            viewHolder.label.setBackgroundResource(R.drawable.shape_complaint_selected);
        }
        else{
            viewHolder.label.setBackgroundResource(R.drawable.shape_complaint_normal);
        }

        // Replaced on every bind so a recycled row toggles its current label, not the one it
        // showed before.
        convertView.setOnClickListener(new ComplaintClickListener(this,v));
        return convertView;
    }

    public void setItems(List<String> items) {
       // null becomes an empty list, so getCount never sees null after this call.
       this.items = items != null ? items : new ArrayList<String>();
        notifyDataSetChanged();
    }

    class ComplaintViewHolder {
        private TextView label;
    }
}
