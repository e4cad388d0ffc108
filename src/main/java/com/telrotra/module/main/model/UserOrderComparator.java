package com.telrotra.module.main.model;

import com.telrotra.module.main.bean.ChannelItem;

import java.util.Comparator;

/**
 * Orders channels ascending by orderId, the position the user sees.
 */
class UserOrderComparator implements Comparator {

    final MainModel owner;

    UserOrderComparator(MainModel obj) {

        this.owner = obj;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareOrderId((ChannelItem) o1, (ChannelItem) o2);
    }

    public int compareOrderId(ChannelItem o1, ChannelItem o2) {
        return o1.getOrderId() - o2.getOrderId();
    }
}
