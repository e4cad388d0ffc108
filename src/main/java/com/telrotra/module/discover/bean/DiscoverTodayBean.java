package com.telrotra.module.discover.bean;

import com.telrotra.module.main.bean.VideoSourceBean;

import java.io.Serializable;

/**
 * 发现-今日
 */
public class DiscoverTodayBean implements Serializable {
    private String sid;
    private String title;
    private String summary;
    private String mediaName;
    private String weMediaSid;
    private String readCount;
    private String createTime;//发布时间
    private String coverUrl;//图片地址 JSON
    private ImageUrlBean imageUrls;
    private String videoUrl;//视频地址 JSON
    private VideoSourceBean videoSourceBean;
    private String h5Url4App;
    private String h5Url4Share;

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getWeMediaSid() {
        return weMediaSid;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public ImageUrlBean getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ImageUrlBean imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public VideoSourceBean getVideoSourceBean() {
        return videoSourceBean;
    }

    public void setVideoSourceBean(VideoSourceBean videoSourceBean) {
        this.videoSourceBean = videoSourceBean;
    }

    public String getH5Url4App() {
        return h5Url4App;
    }

    public String getH5Url4Share() {
        return h5Url4Share;
    }
}
