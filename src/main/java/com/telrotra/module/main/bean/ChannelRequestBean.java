package com.telrotra.module.main.bean;

import java.util.List;

/**
 * 频道接口返回
 */
public class ChannelRequestBean {
    private List<ChannelItem> list;//全部频道
    private ChannelItem local;//本地频道，childList 第一项为城市频道

    public List<ChannelItem> getList() {
        return list;
    }

    public ChannelItem getLocal() {
        return local;
    }
}
