/*
 * Serializable set of flags that ShareHelper.addOptionButtons reads to decide which custom buttons
 * appear on the share board and which state each one shows. All flags default to false.
 */
package com.telrotra.common.util.share;

import java.io.Serializable;

public class ShareOptions implements Serializable {
    boolean subscribable;//是否可以订阅
    boolean collectable;//是否可以收藏

    /**
     * These take effect only when the matching subscribable or collectable flag is true.
     */
    boolean subscribed;//是否已订阅
    boolean collected; //是否已收藏

    /**
     * Left false, the report button is added; set it to true to hide the button.
     */
    boolean reportHidden;//举报,默认显示
    /**
     * ShareHelper's button setup does not read this flag.
     */
    boolean shareDisabled;//分享禁止,默认分享

    public boolean isReportHidden() {
        return reportHidden;
    }

    public void setReportHidden(boolean reportHidden) {
        this.reportHidden = reportHidden;
    }

    public boolean isShareDisabled() {
        return shareDisabled;
    }

    public void setShareDisabled(boolean shareDisabled) {
        this.shareDisabled = shareDisabled;
    }

    public boolean isSubscribable() {
        return subscribable;
    }

    public void setSubscribable(boolean subscribable) {
        this.subscribable = subscribable;
    }

    public boolean isCollectable() {
        return collectable;
    }

    public void setCollectable(boolean collectable) {
        this.collectable = collectable;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
