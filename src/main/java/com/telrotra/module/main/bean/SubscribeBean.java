/*
 * Uses one serializable shape both for a single self-media record and for grouped lists. The three
 * List fields hold further SubscribeBean instances, so the class nests inside itself. Every field
 * is read and written only through plain getters and setters that store the passed reference as
 * is. MediaNODetailModel builds an instance with only subMedias set and serializes it with Gson as
 * a request body, so the other fields of that instance keep their defaults.
 */
package com.telrotra.module.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功    能：自媒体实体类
 */

public class SubscribeBean implements Serializable{


    /**
     * subscribeCnt and subsribeCnt below are two independent fields, each with its own accessors.
     * Setting one leaves the other unchanged, so readers must use whichever one the source data
     * fills.
     */
    private int subscribeCnt;//媒体的订阅总数
    private String desc;//媒体的描述
    /**
     * isLike and likeNum have no getter or setter in this class, so only the class itself or
     * reflection-based serialization can reach them.
     */
    private boolean isLike;//订阅
    private String mediaId;//媒体ID
    private int likeNum;//点赞数
    /**
     * The creation timestamp is a String here, while updateTime and lastViewTime are longs, so
     * comparing them needs a parse first.
     */
    private String timestamp;//媒体创建时间戳
    /**
     * The lists default to null and are stored and returned by reference, so callers must
     * null-check before iterating, and changes to a returned list change this bean.
     */
    private List<SubscribeBean> subscriptionList;//订阅栏目
    private List<SubscribeBean> mediaList;//已订阅媒体
    private String avatarUrl;//自媒体头像
    private int subsribeCnt;//订阅数
    private boolean mediaCheck;//媒体是否审核通过
    private List<SubscribeBean> subMedias;//已经订阅的自媒体
    private String weMediaName;//自媒体名称
    private int updateNewsCount;//主页自媒体更新新闻数
    private long updateTime;//主页自媒体更新时间
    /**
     * Stored as a long. The setter below takes a long parameter under a different spelling and
     * assigns it to this field.
     */
    private long weMediaSid;//自媒体id
    private String title;//自媒体新闻标题
    private String summary;//自媒体新闻摘要
    private long lastViewTime;//最后查看时间


    public int getSubscribeCnt() {
        return subscribeCnt;
    }

    public void setSubscribeCnt(int subscribeCnt) {
        this.subscribeCnt = subscribeCnt;
    }

    public boolean isMediaCheck() {
        return mediaCheck;
    }

    public void setMediaCheck(boolean mediaCheck) {
        this.mediaCheck = mediaCheck;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<SubscribeBean> getSubscriptionList() {
        return subscriptionList;
    }

    public void setSubscriptionList(List<SubscribeBean> subscriptionList) {
        this.subscriptionList = subscriptionList;
    }

    public List<SubscribeBean> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<SubscribeBean> mediaList) {
        this.mediaList = mediaList;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }


    public int getSubsribeCnt() {
        return subsribeCnt;
    }

    public void setSubsribeCnt(int subsribeCnt) {
        this.subsribeCnt = subsribeCnt;
    }

    public List<SubscribeBean> getSubMedias() {
        return subMedias;
    }

    public void setSubMedias(List<SubscribeBean> subMedias) {
        this.subMedias = subMedias;
    }

    public String getWeMediaName() {
        return weMediaName;
    }

    public void setWeMediaName(String weMediaName) {
        this.weMediaName = weMediaName;
    }

    public int getUpdateNewsCount() {
        return updateNewsCount;
    }

    public void setUpdateNewsCount(int updateNewsCount) {
        this.updateNewsCount = updateNewsCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getLastViewTime() {
        return lastViewTime;
    }

    public void setLastViewTime(long lastViewTime) {
        this.lastViewTime = lastViewTime;
    }

    public long getWeMediaSid() {
        return weMediaSid;
    }

    public void setWeMediaSid(long weMedisSid) {
        this.weMediaSid = weMedisSid;
    }
}
