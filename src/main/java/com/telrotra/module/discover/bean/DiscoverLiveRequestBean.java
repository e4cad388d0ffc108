package com.telrotra.module.discover.bean;

import java.util.List;

/**
 * 发现-直播
 */
public class DiscoverLiveRequestBean {
    private boolean success;
    private List<DiscoverLiveBean> resultList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DiscoverLiveBean> getResultList() {
        return resultList;
    }
}
