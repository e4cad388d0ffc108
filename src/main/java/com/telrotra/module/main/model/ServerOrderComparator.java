package com.telrotra.module.main.model;

import com.telrotra.module.main.bean.ChannelItem;

import java.util.Comparator;

/**
 * Orders channels ascending by serverOrderId. The fixed channels use -3, -2 and 0.
 */
class ServerOrderComparator implements Comparator {

    final MainModel owner;

    ServerOrderComparator(MainModel obj) {

        this.owner = obj;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareServerOrderId((ChannelItem) o1, (ChannelItem) o2);
    }

    public int compareServerOrderId(ChannelItem o1, ChannelItem o2) {
        return o1.getServerOrderId() - o2.getServerOrderId();
    }
}
