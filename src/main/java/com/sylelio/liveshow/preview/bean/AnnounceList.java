package com.sylelio.liveshow.preview.bean;

/**
 * 直播预告
 */
public class AnnounceList {
    private String id;
    private String name;
    private String mediaName;
    private String beginAt;//开始时间 yyyy-MM-dd HH:mm:ss
    private boolean dated;//是否已预约

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getBeginAt() {
        return beginAt;
    }

    public void setBeginAt(String beginAt) {
        this.beginAt = beginAt;
    }

    public boolean isDated() {
        return dated;
    }

    public void setDated(boolean dated) {
        this.dated = dated;
    }
}
