package com.telrotra.module.mine.bean;

/**
 * 我的收藏
 */
public class MineCollectBean {
    private long sid;//新闻id
    private int type;//0 无图，1 有图
    private String title;
    private String updateTime;
    private String timestamp;//收藏日期
    private String sortTimestamp;//收藏时间，用于排序
    private String videoTimeLength;
    private String weMediaName;
    private String weMediaSid;
    private String imageUrl;
    private String coverUrl;
    private int netDel;//1 表示服务器上已不存在
    private String channelId;
    private int contentType;//0 图文，1 视频
    private String videoUrl;
    private int albumPk = -1;//关联专辑ID
    private String summary;
    private String h5Url4App;
    private String h5Url4Share;

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSortTimestamp() {
        return sortTimestamp;
    }

    public void setSortTimestamp(String sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    public String getVideoTimeLength() {
        return videoTimeLength;
    }

    public void setVideoTimeLength(String videoTimeLength) {
        this.videoTimeLength = videoTimeLength;
    }

    public String getWeMediaName() {
        return weMediaName;
    }

    public void setWeMediaName(String weMediaName) {
        this.weMediaName = weMediaName;
    }

    public String getWeMediaSid() {
        return weMediaSid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getNetDel() {
        return netDel;
    }

    public void setNetDel(int netDel) {
        this.netDel = netDel;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getAlbumPk() {
        return albumPk;
    }

    public String getSummary() {
        return summary;
    }

    public String getH5Url4App() {
        return h5Url4App;
    }

    public String getH5Url4Share() {
        return h5Url4Share;
    }
}
