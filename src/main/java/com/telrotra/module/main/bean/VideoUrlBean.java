package com.telrotra.module.main.bean;

/**
 * 视频地址
 */
public class VideoUrlBean {
    private String sd;//标清
    private String hd;//高清
    private String ud;//超清

    public String getSd() {
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public String getHd() {
        return hd;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public String getUd() {
        return ud;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }
}
