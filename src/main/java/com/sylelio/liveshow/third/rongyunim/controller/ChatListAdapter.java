package com.sylelio.liveshow.third.rongyunim.controller;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylelio.liveshow.third.rongyunim.ui.message.GiftMessage;

import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the live-show chat, one line each: "name：text" for a chat text, "name 送出 gift xN" for a
 * gift, "name 进入了直播间"/"离开了直播间" for a {"status":…} notice, and the text of any other notice.
 */
public class ChatListAdapter extends BaseAdapter {

    /** Gift names by GiftMessage type. */
    private static final String[] GIFT_NAMES = {"", "", "咖啡", "面包", "奖牌", "点赞", "爱心"};
    private final List<MessageContent> messages = new ArrayList<>();

    public void addMessage(MessageContent content) {
        messages.add(content);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        view.setTextColor(Color.WHITE);
        view.setText(textOf(messages.get(position)));
        return view;
    }

    private static String textOf(MessageContent content) {
        String name = content.getUserInfo() == null ? "" : content.getUserInfo().getName();
        if (content instanceof TextMessage) {
            return name + "：" + ((TextMessage) content).getContent();
        } else if (content instanceof GiftMessage) {
            GiftMessage gift = (GiftMessage) content;
            return name + " 送出 " + GIFT_NAMES[Integer.parseInt(gift.getType())] + (gift.getCount() > 0 ? " x" + gift.getCount() : "");
        } else if (content instanceof InformationNotificationMessage) {
            String message = ((InformationNotificationMessage) content).getMessage();
            if (message.startsWith("{")) {
                return name + (message.contains("leaving") ? " 离开了直播间" : " 进入了直播间");
            }
            return message;
        }
        return name;
    }
}
