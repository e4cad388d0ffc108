package com.telrotra.module.discover.bean;

/**
 * 发现-自媒体
 */
public class DiscoverMediaBean {
    private int weMediaSid;
    private String weMediaName;
    private String desc;
    private int subscribeCnt;
    private String avatarUrl;
    private boolean mediaCheck;//是否已订阅

    public int getWeMediaSid() {
        return weMediaSid;
    }

    public String getWeMediaName() {
        return weMediaName;
    }

    public String getDesc() {
        return desc;
    }

    public int getSubscribeCnt() {
        return subscribeCnt;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isMediaCheck() {
        return mediaCheck;
    }

    public void setMediaCheck(boolean mediaCheck) {
        this.mediaCheck = mediaCheck;
    }
}
