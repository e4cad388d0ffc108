package com.telrotra.module.main.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 频道新闻快照
 */
@DatabaseTable(tableName = "snap")
public class SnapBean {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int channelId;
    @DatabaseField
    private long snapNumber;//新闻快照号
    @DatabaseField
    private int pageNum;//下一页页码

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public long getSnapNumber() {
        return snapNumber;
    }

    public void setSnapNumber(long snapNumber) {
        this.snapNumber = snapNumber;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
