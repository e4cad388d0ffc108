package com.sylelio.liveshow.liveShow.bean;

/**
 * 举报理由
 */
public class ReportBean {
    private String reason;
    private String type;

    public String getReason() {
        return reason;
    }

    public String getType() {
        return type;
    }
}
