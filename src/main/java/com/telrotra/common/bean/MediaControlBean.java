/*
 * Plain holder for one media item's playback controls. It keeps app and share page URLs, an int
 * sid, a title, three quality paths, a collected flag and an online count. It has only getters and
 * setters.
 */
package com.telrotra.common.bean;

public class MediaControlBean {

    private String h5Url4App;
    private String h5Url4Share;
    /**
     * 媒体ID
     */
    private int sid;
    private String title;
    /**
     * 高清path
     */
    private String highPath;
    /**
     * 标清path
     */
    private String standardPath;
    /**
     * 超清path
     */
    private String ultraPath;

    /**
     * Starts false. The accessors are isCollect and setCollect.
     */
    private boolean isCollect;
    /**
     * 在线人数
     */
    private long onlineCnt;

    /**
     * Leaves every field at its default: null, 0 or false.
     */
    public MediaControlBean() {
    }

    public String getH5Url4App() {
        return h5Url4App;
    }

    public void setH5Url4App(String h5Url4App) {
        this.h5Url4App = h5Url4App;
    }

    public String getH5Url4Share() {
        return h5Url4Share;
    }

    public void setH5Url4Share(String h5Url4Share) {
        this.h5Url4Share = h5Url4Share;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHighPath() {
        return highPath;
    }

    public void setHighPath(String highPath) {
        this.highPath = highPath;
    }

    public String getStandardPath() {
        return standardPath;
    }

    public void setStandardPath(String standardPath) {
        this.standardPath = standardPath;
    }

    public String getUltraPath() {
        return ultraPath;
    }

    public void setUltraPath(String ultraPath) {
        this.ultraPath = ultraPath;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public long getOnlineCnt() {
        return onlineCnt;
    }

    public void setOnlineCnt(long onlineCnt) {
        this.onlineCnt = onlineCnt;
    }
}
