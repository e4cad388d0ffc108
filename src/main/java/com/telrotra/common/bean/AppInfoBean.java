package com.telrotra.common.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 应用启动信息
 */
@DatabaseTable(tableName = "app_info")
public class AppInfoBean {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String version;//上次启动的版本号
    @DatabaseField
    private boolean coldBoot;//冷启动接口是否已调用
    @DatabaseField
    private long lastBootTime;//上次启动时间
    @DatabaseField
    private long lastLoginTime;//上次刷新jwt时间

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isColdBoot() {
        return coldBoot;
    }

    public void setColdBoot(boolean coldBoot) {
        this.coldBoot = coldBoot;
    }

    public long getLastBootTime() {
        return lastBootTime;
    }

    public void setLastBootTime(long lastBootTime) {
        this.lastBootTime = lastBootTime;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
