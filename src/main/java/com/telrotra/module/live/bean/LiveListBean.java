package com.telrotra.module.live.bean;

/**
 * 推荐直播频道
 */
public class LiveListBean {
    private String pk;//频道id
    private String name;
    private String onlineCnt;//在线人数
    private String url;//播放地址，重新获取的地址也用 setUrl 写回
    private String avatarUrl;//图片 JSON
    private LiveListPhotoBean liveListPhotoBean;
    private long videoValidTime;//播放地址有效期
    private String programId;
    private long progEndTime;
    private String h5Url4App;
    private String h5Url4Share;

    public String getPk() {
        return pk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnlineCnt() {
        return onlineCnt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public LiveListPhotoBean getLiveListPhotoBean() {
        return liveListPhotoBean;
    }

    public void setLiveListPhotoBean(LiveListPhotoBean liveListPhotoBean) {
        this.liveListPhotoBean = liveListPhotoBean;
    }

    public long getVideoValidTime() {
        return videoValidTime;
    }

    public void setVideoValidTime(long videoValidTime) {
        this.videoValidTime = videoValidTime;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public long getProgEndTime() {
        return progEndTime;
    }

    public String getH5Url4App() {
        return h5Url4App;
    }

    public String getH5Url4Share() {
        return h5Url4Share;
    }
}
