package com.telrotra.common.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 点赞记录
 */
@DatabaseTable(tableName = "news_like")
public class LikeBean {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int sid;//点赞的新闻id

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
