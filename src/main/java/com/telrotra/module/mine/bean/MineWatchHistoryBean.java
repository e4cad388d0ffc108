/*
 * One viewing-history entry, stored through ORMLite and also used to lay out a list row. Fields
 * marked @DatabaseField are persisted. The five display fields topTitle, showTopTitle,
 * showTopTitleTopLine, showTopTitleTopBottomLine and showSplitLine carry no annotation, so they
 * live only in memory and start from their initializers. TYPE_TEXT and TYPE_VIDEO are the values
 * defined for type.
 */
package com.telrotra.module.mine.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 我的历史记录的Bean
 */
public class MineWatchHistoryBean implements Serializable {
    /**
     * 文章类型
     */
    public static final int TYPE_TEXT = 0;
    /**
     * 视频类型
     */
    public static final int TYPE_VIDEO = 1;
    /**
     * ORMLite generates this key when a row is created; it is the only generated column.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * 文章Id
     */
    @DatabaseField
    private String sid;
    /**
     * 自媒体Id
     */
    @DatabaseField
    private String weMediaSid;
    /**
     * 顶部标题
     */
    private String topTitle = "";
    /**
     * 是否展示顶部标题
     */
    private boolean showTopTitle;
    /**
     * 第一条上面的分割线的展示
     */
    private boolean showTopTitleTopLine;
    /**
     * This and showSplitLine default to true, while showTopTitle and showTopTitleTopLine default
     * to false.
     */
    private boolean showTopTitleTopBottomLine = true;
    private boolean showSplitLine = true;
    /**
     * 文章类型
     */
    @DatabaseField
    private int type;
    /**
     * 文章标题
     */
    @DatabaseField
    private String title;
    /**
     * 创建时间
     */
    @DatabaseField
    private long createTime;
    /**
     * 观看时间
     */
    @DatabaseField
    private long watchTime;
    /**
     * 文章的配图
     */
    @DatabaseField
    private String imgUrl;

    /**
     * 文章摘要
     */
    @DatabaseField
    private String summary;

    /**
     * 公众号名称
     */
    @DatabaseField
    private String weMediaName;

    /**
     * 视频时长
     */
    @DatabaseField
    private int videoTimeLength;

    /**
     * 视频地址
     */
    @DatabaseField
    private String videoUrl;

    /**
     * 文章链接地址
     */
    @DatabaseField
    private String h5Url4App;

    /**
     * 分享H5地址
     */
    @DatabaseField
    private String h5Url4Share;

    /**
     * 观看历史时间
     */
    @DatabaseField
    private String watchTimeStr;

    /**
     * 频道Id
     */
    @DatabaseField
    private String channelId = "-100";

    /**
     * 文章内容类型
     */
    @DatabaseField
    private int contentType = 0;

    /**
     * 关联专辑ID
     */
    @DatabaseField
    private int albumPk = -1;

    /**
     * Zero until the object is created in the database, when ORMLite fills in the generated key.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWeMediaSid() {
        return weMediaSid;
    }

    public void setWeMediaSid(String weMediaSid) {
        this.weMediaSid = weMediaSid;
    }

    /**
     * Starts as an empty string rather than null. Because it is not stored, an object read back
     * from the database returns the empty string here.
     */
    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    /**
     * False until set; not stored, so it starts over as false on each load from the database.
     */
    public boolean isShowTopTitle() {
        return showTopTitle;
    }

    public void setShowTopTitle(boolean showTopTitle) {
        this.showTopTitle = showTopTitle;
    }

    public boolean isShowTopTitleTopLine() {
        return showTopTitleTopLine;
    }

    public void setShowTopTitleTopLine(boolean showTopTitleTopLine) {
        this.showTopTitleTopLine = showTopTitleTopLine;
    }

    public boolean isShowTopTitleTopBottomLine() {
        return showTopTitleTopBottomLine;
    }

    public void setShowTopTitleTopBottomLine(boolean showTopTitleTopBottomLine) {
        this.showTopTitleTopBottomLine = showTopTitleTopBottomLine;
    }

    public boolean isShowSplitLine() {
        return showSplitLine;
    }

    public void setShowSplitLine(boolean showSplitLine) {
        this.showSplitLine = showSplitLine;
    }

    public int getType() {
        return type;
    }

    /**
     * No check is made that the value is TYPE_TEXT or TYPE_VIDEO.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * createTime and watchTime are separate long columns, and the class keeps no link between
     * them.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The item id is a string here, while CollectIdTimeBean keeps its news id as a long.
     */
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * watchTimeStr is a separate string column, and this class derives neither value from the
     * other.
     */
    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public String getWeMediaName() {
        return weMediaName;
    }

    public void setWeMediaName(String weMediaName) {
        this.weMediaName = weMediaName;
    }

    /**
     * An int here, while CollectIdTimeBean keeps video length as a string, so copying between the
     * two needs a conversion.
     */
    public int getVideoTimeLength() {
        return videoTimeLength;
    }

    public void setVideoTimeLength(int videoTimeLength) {
        this.videoTimeLength = videoTimeLength;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getWatchTimeStr() {
        return watchTimeStr;
    }

    public void setWatchTimeStr(String watchTimeStr) {
        this.watchTimeStr = watchTimeStr;
    }

    /**
     * Returns "-100" for an object whose channel was never set.
     */
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Starts at 0 and is a column separate from type.
     */
    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns -1 until set.
     */
    public int getAlbumPk() {
        return albumPk;
    }

    public void setAlbumPk(int albumPk) {
        this.albumPk = albumPk;
    }
}
