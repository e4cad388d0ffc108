/*
 * Holds one news-list entry as plain mutable state. Each private field has a matching getter and
 * setter that read or overwrite it with no checks, conversion or side effects, and no accessor
 * touches another field. Apart from imageUrl, every field starts at Java's default: reference
 * fields such as title, coverUrl or videoSourceBean are null, and numeric counters and times are 0
 * until set. The nested VideoSourceBean and the two ImageUrlBean fields are stored by reference,
 * not copied, so a caller that changes the object it passed in also changes this entry.
 */
package com.telrotra.module.main.bean;

import com.telrotra.module.discover.bean.ImageUrlBean;

/**
 * 功    能：新闻列表数据实体类
 */

public class NewBean1 {

    private String checkStatus;
    /**
     * coverUrl has no initializer, unlike imageUrl below, so getCoverUrl returns null until
     * setCoverUrl is called.
     */
    private ImageUrlBean coverUrl;
    private long createTime;
    private int fid;
    private String h5Url4App;
    private String h5Url4Share;
    private String mediaName;
    /**
     * Kept as a String rather than a number, so callers must parse it before any arithmetic and
     * must handle null or non-numeric text themselves.
     */
    private String onlineCnt;
    private int ownerSid;
    /**
     * pChId and cChId are separate int fields, and their accessors keep the field's lowercase
     * first letter right after get or set (getpChId, getcChId), so renaming a field or an accessor
     * means keeping both spellings in step.
     */
    private int pChId;
    /**
     * The read, favorites, like and share counters are ints that default to 0, so an entry whose
     * counts were never set looks the same as one with real zero counts.
     */
    private int readCount;
    private String releaseStatus;
    private int sid;
    private int sourceSid;
    private String summary;
    private String title;
    private int topicSid;
    private int type;
    private long updateTime;
    private int favoritesCount; //收藏数
    private int likeCount;  //点赞数
    private int cChId;  //子频道
    private int shareCount; //分享数
    /**
     * Width and height are Strings, so computing a ratio needs both parsed first, and either may
     * be null when no video data was set.
     */
    private String videoHeight; //视频高度
    private String videoUrl; //视频Url
    private String videoWidth; //视频宽度
    /**
     * Independent of videoUrl: setting one does not update the other, so a reader must check which
     * of the two was filled.
     */
    private VideoSourceBean videoSourceBean;
    private int weMediaSid; //自媒体
    private String weMediaName;
    private long refreshTime;
    private int channelId; //频道id
    private long videoTimeLength; //视频时长
    /**
     * Created eagerly, so getImageUrl returns a non-null ImageUrlBean unless setImageUrl(null) has
     * been called.
     */
    private ImageUrlBean imageUrl = new ImageUrlBean(); //图片数组
    /**
     * Like createTime, updateTime and refreshTime, these longs are stored exactly as given, with
     * no unit conversion in this class.
     */
    private long progEndTime; //新闻收看结束时间
    private long videoValidTime; //视频截取有效期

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

    public String getOnlineCnt() {
        return onlineCnt;
    }

    public void setOnlineCnt(String onlineCnt) {
        this.onlineCnt = onlineCnt;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public String getWeMediaName() {
        return weMediaName;
    }

    public void setWeMediaName(String weMediaName) {
        this.weMediaName = weMediaName;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }


    /**
     * Returns the live instance, not a copy, so changes made through the result alter this entry.
     */
    public ImageUrlBean getImageUrl() {
        return imageUrl;
    }

    /**
     * Replaces the default instance; passing null makes later getImageUrl calls return null.
     */
    public void setImageUrl(ImageUrlBean imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getVideoTimeLength() {
        return videoTimeLength;
    }

    public void setVideoTimeLength(long videoTimeLength) {
        this.videoTimeLength = videoTimeLength;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public int getcChId() {
        return cChId;
    }

    public void setcChId(int cChId) {
        this.cChId = cChId;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public ImageUrlBean getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(ImageUrlBean coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(int favoritesCount) {
        this.favoritesCount = favoritesCount;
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

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getOwnerSid() {
        return ownerSid;
    }

    public void setOwnerSid(int ownerSid) {
        this.ownerSid = ownerSid;
    }

    public int getpChId() {
        return pChId;
    }

    public void setpChId(int pChId) {
        this.pChId = pChId;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSourceSid() {
        return sourceSid;
    }

    public void setSourceSid(int sourceSid) {
        this.sourceSid = sourceSid;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicSid() {
        return topicSid;
    }

    public void setTopicSid(int topicSid) {
        this.topicSid = topicSid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getWeMediaSid() {
        return weMediaSid;
    }

    public void setWeMediaSid(int weMediaSid) {
        this.weMediaSid = weMediaSid;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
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

    public VideoSourceBean getVideoSourceBean() {
        return videoSourceBean;
    }

    public void setVideoSourceBean(VideoSourceBean videoSourceBean) {
        this.videoSourceBean = videoSourceBean;
    }
}
