/*
 * Sorts MineCollectBean rows newest first by their raw sortTimestamp millisecond strings.
 * FetchCollectListCallback uses it on its final list.
 */
package com.telrotra.module.mine.account;

import com.telrotra.module.mine.bean.MineCollectBean;

import java.util.Comparator;

class SortTimestampComparator implements Comparator {
    final CollectPresenter presenter;
 
   SortTimestampComparator (CollectPresenter param) {
        this.presenter = param;

    }

    @Override
    public int compare(Object x, Object y) {
        return compareBySortTimestamp((MineCollectBean) x, (MineCollectBean) y);
    }

    public int compareBySortTimestamp(MineCollectBean first, MineCollectBean second) {
        // 按时间倒序
        long diff = Long.parseLong(second.getSortTimestamp()) - Long.parseLong(first
                .getSortTimestamp());
        // Returns the sign of second minus first, so a later time sorts earlier: comparing a 1000
        // row with a 2000 row gives 1, and the 2000 row goes first.
        return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
    }
}
