package com.telrotra.module.live.bean;

/**
 * 节目预约
 */
public class RemindOrderBean {
    private String pk;//节目id
    private String name;
    private String progBegin;//开始时间
    private String tvChannelPk;
    private String channel;//频道名称
    private boolean remind;//是否已预约

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProgBegin() {
        return progBegin;
    }

    public void setProgBegin(String progBegin) {
        this.progBegin = progBegin;
    }

    public String getTvChannelPk() {
        return tvChannelPk;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}
