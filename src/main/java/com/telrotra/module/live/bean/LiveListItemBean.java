package com.telrotra.module.live.bean;

/**
 * 电视直播频道
 */
public class LiveListItemBean {
    private int sid;//频道id
    private String name;
    private long onlineCnt;
    private int programId;
    private String programName;
    private String programDesc;
    private String progAvatarUrl;
    private long progEndTime;
    private String avatarUrl;//图片 JSON
    private String photoUrl;
    private String videoUrl;
    private long videoValidTime;
    private String h5Url4App;
    private String h5Url4Share;
    private int preferPosition;//在推荐列表中的位置

    public int getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public long getOnlineCnt() {
        return onlineCnt;
    }

    public int getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public String getProgAvatarUrl() {
        return progAvatarUrl;
    }

    public long getProgEndTime() {
        return progEndTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getVideoValidTime() {
        return videoValidTime;
    }

    public void setVideoValidTime(long videoValidTime) {
        this.videoValidTime = videoValidTime;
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

    public int getPreferPosition() {
        return preferPosition;
    }
}
