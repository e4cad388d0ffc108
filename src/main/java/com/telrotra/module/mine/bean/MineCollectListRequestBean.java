/*
 * A serializable holder that pairs a list of MineCollectBean items with a snapshot count. The
 * count is kept as a string, so callers must parse it before using it as a number.
 */
package com.telrotra.module.mine.bean;

import java.io.Serializable;
import java.util.List;

public class MineCollectListRequestBean implements Serializable{
    private List<MineCollectBean> newsList;
    /**
     * 云端快照总条数
     */
    private String snapShotNumber;
    public List<MineCollectBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<MineCollectBean> newsList) {
        this.newsList = newsList;
    }
    public String getSnapShotNumber() {
        return snapShotNumber;
    }
    public void setSnapShotNumber(String snapShotNumber) {
        this.snapShotNumber = snapShotNumber;
    }
}
