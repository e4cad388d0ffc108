package com.sylelio.liveshow.liveShow.bean;

import java.io.Serializable;

/**
 * 直播秀
 */
public class LiveListItemBean implements Serializable {
    private String id;//直播id
    private String streamId;//聊天室id
    private String name;
    private String nickName;
    private String avatarUrl;
    private String desc;
    private String coverUrl;
    private String originUrl;//直播地址
    private String playBackUrl;//回放地址
    private String shareUrl;
    private int pushType;//0 显示水印
    private int status;//1 直播中
    private int onlineCount;
    private int viewCount;
    private String mediaName;
    private String mediaAvatar;
    private String hourAgo;

    public String getId() {
        return id;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getPushType() {
        return pushType;
    }

    public int getStatus() {
        return status;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaAvatar() {
        return mediaAvatar;
    }

    public String getHourAgo() {
        return hourAgo;
    }
}
