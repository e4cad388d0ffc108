package com.telrotra.common.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * 订阅的自媒体，本地数据库与网络共用
 */
@DatabaseTable(tableName = "subscribe_local")
public class SubscribeLocalDBBean {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long weMediaSid;//自媒体id
    private long mediaId;//订阅列表中的媒体id
    @DatabaseField
    private String weMediaName;//自媒体名称
    @DatabaseField
    private String avatarUrl;//自媒体头像
    private String desc;//自媒体描述
    @DatabaseField
    private int subscribeCnt;//订阅数
    @DatabaseField
    private long updateNewsCount;//更新新闻数
    @DatabaseField
    private long updateTime;//更新时间
    @DatabaseField
    private String title;//最新新闻标题
    @DatabaseField
    private long lastViewTime;//最后查看时间
    private boolean mediaCheck;//是否已订阅
    private List<SubscribeLocalDBBean> subMedias;//同步订阅时提交的媒体列表

    public long getWeMediaSid() {
        return weMediaSid;
    }

    public void setWeMediaSid(long weMediaSid) {
        this.weMediaSid = weMediaSid;
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getWeMediaName() {
        return weMediaName;
    }

    public void setWeMediaName(String weMediaName) {
        this.weMediaName = weMediaName;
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

    public int getSubscribeCnt() {
        return subscribeCnt;
    }

    public void setSubscribeCnt(int subscribeCnt) {
        this.subscribeCnt = subscribeCnt;
    }

    public long getUpdateNewsCount() {
        return updateNewsCount;
    }

    public void setUpdateNewsCount(long updateNewsCount) {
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

    public void setLastViewTime(long lastViewTime) {
        this.lastViewTime = lastViewTime;
    }

    public boolean isMediaCheck() {
        return mediaCheck;
    }

    public void setMediaCheck(boolean mediaCheck) {
        this.mediaCheck = mediaCheck;
    }

    public void setSubMedias(List<SubscribeLocalDBBean> subMedias) {
        this.subMedias = subMedias;
    }
}
