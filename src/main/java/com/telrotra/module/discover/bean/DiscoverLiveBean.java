/*
 * Describes one live channel and the program it carries, as Gson decodes it from the live list
 * response. Counts and program times are kept as raw strings and are not parsed here.
 * DiscoverLiveCallback rewrites videoValidTime after decoding. The enclosing request bean is later
 * serialized back to JSON for the live cache, so renaming a field changes both the key read from
 * the server and the key stored in the cache.
 */
package com.telrotra.module.discover.bean;

import java.io.Serializable;

/**
 * Description:发现-直播Bean实体
 */

public class DiscoverLiveBean implements Serializable {
    private String sid;//直播频道的唯一ID
    private String onlineCnt;//在线直播人数
    private String viewCnt;     //点赞数
    private String name;//直播频道的名字
    private String avatarUrl;//直播频道头像URL
    private String desc;//直播频道描述
    private String videoUrl; //直播地址
    /**
     * The program fields are passed through as they arrive, with no validation or defaults; Gson
     * leaves any missing one null.
     */
    private String programId;
    private String programName;
    private String progAvatarUrl;
    private String programDesc;
    private String programStory;
    private String progBeginTime;
    private String progEndTime;

    /**
     * Arrives from the server as a duration. DiscoverLiveCallback adds System.currentTimeMillis()
     * to it to make an absolute time, except for -1, which it keeps unchanged. Beans written to
     * the cache after that callback has run hold the absolute value.
     */
    private long videoValidTime;//视频鉴权时间
    private String h5Url4App;//app内嵌h5地址
    private String h5Url4Share;//app分享地址

    public long getVideoValidTime() {
        return videoValidTime;
    }

    /**
     * DiscoverLiveCallback calls this with the adjusted value; for example, a server value of
     * 30000 read at a clock value of 1000000 is stored as 1030000.
     */
    public void setVideoValidTime(long videoValidTime) {
        this.videoValidTime = videoValidTime;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getOnlineCnt() {
        return onlineCnt;
    }

    public void setOnlineCnt(String onlineCnt) {
        this.onlineCnt = onlineCnt;
    }

    public String getViewCnt() {
        return viewCnt;
    }

    public void setViewCnt(String viewCnt) {
        this.viewCnt = viewCnt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgAvatarUrl() {
        return progAvatarUrl;
    }

    public void setProgAvatarUrl(String progAvatarUrl) {
        this.progAvatarUrl = progAvatarUrl;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public void setProgramDesc(String programDesc) {
        this.programDesc = programDesc;
    }

    public String getProgramStory() {
        return programStory;
    }

    public void setProgramStory(String programStory) {
        this.programStory = programStory;
    }

    public String getProgBeginTime() {
        return progBeginTime;
    }

    public void setProgBeginTime(String progBeginTime) {
        this.progBeginTime = progBeginTime;
    }

    public String getProgEndTime() {
        return progEndTime;
    }

    public void setProgEndTime(String progEndTime) {
        this.progEndTime = progEndTime;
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
}
