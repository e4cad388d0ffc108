/*
 * Plain holder for one live stream. It keeps a title, content, an image, app and share page URLs,
 * three stream URLs, string ids, an online count and two timing values. It has only getters and
 * setters and checks nothing.
 */
package com.telrotra.common.bean;

/**
 * 直播实体类
 */
public class LiveVideoBean {

    private String h5Url4App;
    private String h5Url4Share;
    private String content;
    /**
     * highUrl, standardUrl and ultraUrl are stored independently, and the class never chooses
     * between them.
     */
    private String highUrl;
    /**
     * A long, so counts beyond the int range fit.
     */
    private long onlineCnt;
    private String standardUrl;
    private String title;
    private String ultraUrl;
    /**
     * The ids here are Strings, unlike the int sid in MediaControlBean and NewVideoBean.
     */
    private String sid;
    private String programId;
    private String weMediaSid;

    /**
     * Kept apart from the stream URLs, and stays null until it is set.
     */
    private String imgUrl;
    /**
     * videoValidTime and progEndTime are raw longs, and no unit or conversion is applied here.
     */
    private long videoValidTime;
    private long progEndTime;
    /**
     * Starts false until setStart is called.
     */
    private boolean isStart;//是否开始直播

    public boolean isStart() {
        return isStart;
    }

    /**
     * The setter is named setStart, not setIsStart, while the field keeps its "is" prefix.
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public long getProgEndTime() {
        return progEndTime;
    }

    public void setProgEndTime(long progEndTime) {
        this.progEndTime = progEndTime;
    }

    public long getVideoValidTime() {
        return videoValidTime;
    }

    public void setVideoValidTime(long videoValidTime) {
        this.videoValidTime = videoValidTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWeMediaSid() {
        return weMediaSid;
    }

    public void setWeMediaSid(String weMediaSid) {
        this.weMediaSid = weMediaSid;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHighUrl() {
        return highUrl;
    }

    public void setHighUrl(String highUrl) {
        this.highUrl = highUrl;
    }

    public long getOnlineCnt() {
        return onlineCnt;
    }

    public void setOnlineCnt(long onlineCnt) {
        this.onlineCnt = onlineCnt;
    }

    public String getStandardUrl() {
        return standardUrl;
    }

    public void setStandardUrl(String standardUrl) {
        this.standardUrl = standardUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUltraUrl() {
        return ultraUrl;
    }

    public void setUltraUrl(String ultraUrl) {
        this.ultraUrl = ultraUrl;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }
}
