package com.sylelio.liveshow.preview.bean;

import java.util.List;

/**
 * 直播预告列表
 */
public class AnnounceResponse {
    private List<AnnounceList> announceList;

    public List<AnnounceList> getAnnounceList() {
        return announceList;
    }
}
