package com.telrotra.module.live.bean;

/**
 * 直播频道图片
 */
public class LiveListPhotoBean {
    private String bg;
    private String logo;

    public String getBg() {
        return bg;
    }

    public String getLogo() {
        return logo;
    }
}
