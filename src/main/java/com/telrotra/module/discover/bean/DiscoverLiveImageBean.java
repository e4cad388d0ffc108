package com.telrotra.module.discover.bean;

/**
 * 发现-直播频道图片
 */
public class DiscoverLiveImageBean {
    private String bg;//背景图
    private String logo;

    public String getBg() {
        return bg;
    }

    public String getLogo() {
        return logo;
    }
}
