package com.telrotra.module.main.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新闻频道
 */
public class ChannelItem {
    @SerializedName("channelId")
    private int id;//频道id
    @SerializedName("channelName")
    private String name;//频道名称
    private String kind;//频道类型
    @SerializedName("sort")
    private int serverOrderId;//服务器排序
    private int orderId;//用户排序
    private boolean local;//是否本地城市频道
    private boolean userChannel;//是否用户频道
    private List<ChannelItem> childList;//子频道

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKind() {
        return kind;
    }

    public int getServerOrderId() {
        return serverOrderId;
    }

    public void setServerOrderId(int serverOrderId) {
        this.serverOrderId = serverOrderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isUserChannel() {
        return userChannel;
    }

    public void setUserChannel(boolean userChannel) {
        this.userChannel = userChannel;
    }

    public List<ChannelItem> getChildList() {
        return childList;
    }
}
