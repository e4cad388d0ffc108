/*
 * Supplies the rows of a channel switcher list from a list of ChannelItem, showing each channel's
 * name in a freshly inflated row. Two flags blank a row's text: showLast hides the last channel's
 * name, and selectedPosition hides the selected one. setSelectedPosition, addChannel and
 * removeSelected change state and redraw. setChannels and setShowLast only change state, so the
 * caller must trigger the redraw.
 */
package com.telrotra.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.module.main.bean.ChannelItem;

import java.util.List;

/**
 * BaseAdapter for showing the channels in the switcher
 */
public class ChannelSwitchAdapter extends BaseAdapter {
    private Context context;
    public List<ChannelItem> channels;
    /**
     * When false, getView leaves the last row's text empty, but that row is still counted and
     * shown.
     */
    boolean showLast = true;
    private TextView itemTextView;
    /**
     * -1 means no row is selected; any valid position makes that row's text blank.
     */
    public int selectedPosition = -1;

    public ChannelSwitchAdapter(Context context, List<ChannelItem> channels) {
        this.context = context;
        this.channels = channels;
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
        return ((channels == null || channels.size() == 0) ? null : channels
                .get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so convertView is not reused and itemTextView
        // points at the row built most recently.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.channel_other_item_switch, null);
        itemTextView = (TextView) convertView.findViewById(R.id.text_item);
        ChannelItem channel = getChannel(position);
        itemTextView.setText(channel.getName());
        if (showLast == false && position == channels.size() - 1) {
            itemTextView.setText("");
        }
        if (selectedPosition == position) {
            itemTextView.setText("");
        }
        return convertView;

    }

    public List<ChannelItem> getChannels() {
        return this.channels;
    }

    public void addChannel(ChannelItem channelItem) {
        this.channels.add(channelItem);

        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void removeSelected() {
        // Removes by index, so selectedPosition must point at an existing channel; it is reset to
        // -1 afterwards so no other row gets blanked.
        this.channels.remove(selectedPosition);
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setChannels(List<ChannelItem> channels) {
        // No redraw happens here; call notifyDataSetChanged afterwards for the list to show the
        // new channels.
        this.channels = channels;

    }

    public boolean isShowLast() {
        return showLast;
    }

    public void setShowLast(boolean showLast) {
        this.showLast = showLast;
    }

}
