package com.telrotra.module.main.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索历史
 */
@DatabaseTable(tableName = "search_history")
public class SearchBean {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    private String type;//搜索类型
    @DatabaseField
    public String content;//搜索内容

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
