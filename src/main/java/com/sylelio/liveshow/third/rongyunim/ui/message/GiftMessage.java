package com.sylelio.liveshow.third.rongyunim.ui.message;

import io.rong.imlib.model.MessageContent;

/**
 * A gift sent in the live-show chat room: its type (2 coffee, 3 bread, 4 medal, 5 thumb, 6 like)
 * and how many.
 */
public class GiftMessage extends MessageContent {

    private String type;
    private int count;

    public static GiftMessage newInstance(int type, int count) {
        GiftMessage message = new GiftMessage();
        message.type = String.valueOf(type);
        message.count = count;
        return message;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
