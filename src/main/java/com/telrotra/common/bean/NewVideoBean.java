/*
 * Data holder for one video item. Nearly every field is a String, including counts, times and
 * sizes, while sid is an int and watchTime is a long. Only channelId, contentType and albumPk
 * carry ORMLite's @DatabaseField, and they have preset defaults of "-100", 0 and -1. The class has
 * only getters and setters and checks nothing.
 */
package com.telrotra.common.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 最新视频
 */
public class NewVideoBean {

    /**
     * Starts false until setStarted is called. The boolean accessor is isStarted().
     */
    private boolean isStarted;
    /**
     * A raw long, and no unit or conversion is applied in this class.
     */
    private long watchTime;
    /**
     * weMediaSid, ownerSid, sourceSid and topicSid are Strings, while the video's own sid is an
     * int.
     */
    private String weMediaSid;
    /**
     * The accessors are getcChId and setcChId, which keep the lower-case first letter. pChId works
     * the same way.
     */
    private String cChId;
    private String checkStatus;
    private String content;
    private String coverUrl;
    /**
     * createTime and updateTime are kept as text, and no date parsing happens here.
     */
    private String createTime;
    /**
     * The counts are Strings, so callers must parse them before comparing. As text, "9" sorts
     * after "10".
     */
    private String favoritesCount;
    private String h5Url4App;
    private String h5Url4Share;
    private String highUrl;
    private String imgUrl;
    private String likeCount;
    /**
     * 视频名称
     */
    private String mediaName;
    private String ownerSid;
    private String pChId;
    private String readCount;
    private String releaseStatus;
    private String shareCount;
    /**
     * 视频id号
     */
    private int sid;
    private String sourceSid;
    private String standardUrl;
    private String summary;
    /**
     * Holds the tags as one String, not a list, and any splitting is left to the caller.
     */
    private String tagsArray;
    /**
     * 视频标题
     */
    private String title;
    private String topicSid;
    private String ultraUrl;
    private String updateTime;
    /**
     * Height and width are Strings and must be parsed before any layout or ratio maths.
     */
    private String videoHeight;
    /**
     * 时长
     */
    private String videoTimeLength;
    /**
     * Held apart from highUrl, standardUrl and ultraUrl, and the class does not choose between
     * them.
     */
    private String videoUrl;
    private String videoWidth;
    @DatabaseField
    private String channelId = "-100";
    @DatabaseField
    private int contentType = 0;
    @DatabaseField
    private int albumPk = -1;

    public boolean isStarted() {
        return isStarted;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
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

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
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

    public String getcChId() {
        return cChId;
    }

    public void setcChId(String cChId) {
        this.cChId = cChId;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(String favoritesCount) {
        this.favoritesCount = favoritesCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getOwnerSid() {
        return ownerSid;
    }

    public void setOwnerSid(String ownerSid) {
        this.ownerSid = ownerSid;
    }

    public String getpChId() {
        return pChId;
    }

    public void setpChId(String pChId) {
        this.pChId = pChId;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getSourceSid() {
        return sourceSid;
    }

    public void setSourceSid(String sourceSid) {
        this.sourceSid = sourceSid;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTagsArray() {
        return tagsArray;
    }

    public void setTagsArray(String tagsArray) {
        this.tagsArray = tagsArray;
    }

    public String getTopicSid() {
        return topicSid;
    }

    public void setTopicSid(String topicSid) {
        this.topicSid = topicSid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getVideoTimeLength() {
        return videoTimeLength;
    }

    public void setVideoTimeLength(String videoTimeLength) {
        this.videoTimeLength = videoTimeLength;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getAlbumPk() {
        return albumPk;
    }

    public void setAlbumPk(int albumPk) {
        this.albumPk = albumPk;
    }
}
