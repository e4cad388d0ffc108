package com.telrotra.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.module.main.bean.ChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter of the user's channels in the drag grid. Position 0 stays in place. A slot shows no
 * text while its channel is dragged, while it is selected to move to the other grid, and, with
 * showLast off, at the last position. isChanged tells whether the list was reordered, added to or
 * removed from.
 */
public class ChannelCallback extends BaseAdapter {

    public interface ChannelEditCallback {
        void onEditStateChanged(boolean editing);
    }

    private Context context;
    private List<ChannelItem> channels;
    private ChannelEditCallback editCallback;
    private boolean editMode = false;
    private boolean changed = false;
    boolean showLast = true;
    /**
     * -1 means no channel is selected.
     */
    public int selectedPosition = -1;
    private boolean dragging = false;
    private boolean dragItemVisible = true;
    /**
     * Where the dragged channel sits after the last swap; -1 before the first swap of a drag.
     */
    private int dragPosition = -1;

    public ChannelCallback(Context context, ArrayList<ChannelItem> channels, ChannelEditCallback editCallback) {
        this.context = context;
        this.channels = channels;
        this.editCallback = editCallback;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    public ChannelItem getChannel(int position) {
        return ((channels == null || channels.size() == 0) ? null : channels.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.channel_item_switch, null);
        TextView itemTextView = (TextView) convertView.findViewById(R.id.text_item);
        itemTextView.setText(getChannel(position).getName());
        if (!showLast && position == channels.size() - 1) {
            itemTextView.setText("");
        }
        if (selectedPosition == position) {
            itemTextView.setText("");
        }
        if (dragging && !dragItemVisible && position == dragPosition) {
            itemTextView.setText("");
        }
        return convertView;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        editCallback.onEditStateChanged(editMode);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isChanged() {
        return changed;
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }

    /**
     * Does not refresh the grid; the caller must call notifyDataSetChanged.
     */
    public void setChannels(List<ChannelItem> channels) {
        this.channels = channels;
    }

    public void addChannel(ChannelItem channelItem) {
        channels.add(channelItem);
        changed = true;
        notifyDataSetChanged();
    }

    public void setShowLast(boolean showLast) {
        this.showLast = showLast;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Needs a valid selection from setSelectedPosition; afterwards the selection resets to -1.
     */
    public void removeSelected() {
        channels.remove(selectedPosition);
        selectedPosition = -1;
        changed = true;
        notifyDataSetChanged();
    }

    /**
     * A new drag starts; no swap has happened yet.
     */
    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        dragPosition = -1;
    }

    /**
     * false hides the dragged channel's slot; true, on drop, ends the drag.
     */
    public void setDragItemVisible(boolean visible) {
        dragItemVisible = visible;
        if (visible) {
            dragging = false;
        }
    }

    /**
     * Moves the channel at from to to; the channels between shift by one.
     */
    public void swapItems(int from, int to) {
        channels.add(to, channels.remove(from));
        dragPosition = to;
        changed = true;
        notifyDataSetChanged();
    }
}
