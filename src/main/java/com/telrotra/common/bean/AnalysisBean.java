package com.telrotra.common.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 日志记录实体类，上传前先存入数据库
 */
@DatabaseTable(tableName = "analysis")
public class AnalysisBean {
    @DatabaseField(generatedId = true, columnName = "_id")
    private long _id;
    @DatabaseField
    private String record;//一条日志记录

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
