/*
 * Sorts CollectIdTimeBean entries newest first by their millisecond timestamp strings, so
 * SyncFavoritesCallback passes ids to the detail request in that order.
 */
package com.telrotra.module.mine.account;

import com.telrotra.module.mine.bean.CollectIdTimeBean;

import java.util.Comparator;

class TimestampComparator implements Comparator {
    final CollectPresenter presenter;

   TimestampComparator (CollectPresenter param) {
        this.presenter = param;

    }

    @Override
    public int compare(Object x, Object y) {
        return compareByTimestamp((CollectIdTimeBean) x, (CollectIdTimeBean) y);
    }

    public int compareByTimestamp(CollectIdTimeBean first, CollectIdTimeBean second) {
        // 按时间倒序
        long diff = Long.parseLong(second.getTimestamp()) - Long.parseLong(first.getTimestamp());
        // Comparing an entry at 1000 with one at 2000 gives 1, which puts the 2000 entry first.
        // Equal times give 0.
        return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
    }
}
