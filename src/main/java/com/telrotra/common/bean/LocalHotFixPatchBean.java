package com.telrotra.common.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地已下载的热修复补丁
 */
@DatabaseTable(tableName = "local_hotfix_patch")
public class LocalHotFixPatchBean {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String updateTime;//已下载补丁的更新时间

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
