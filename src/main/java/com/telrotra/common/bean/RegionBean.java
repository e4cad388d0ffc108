/*
 * Region record that serves both as a row of the ORMLite region table and as a Gson target. For
 * each mapped field, the @SerializedName key and the column name are the same snake_case string,
 * so one name serves both the JSON and the database.
 */
package com.telrotra.common.bean;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 地区实体类
 */
@DatabaseTable(tableName = "region")
public class RegionBean implements Serializable {
    /**
     * Generated by ORMLite on insert, and 0 on a bean that has not been stored.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @SerializedName("zip_code")
    @DatabaseField(columnName = "zip_code")
    private int zipCode;//邮政编码
    @SerializedName("gb_code")
    @DatabaseField(columnName = "gb_code")
    private int cityCode=0;//城市编号
    @SerializedName("area_name")
    @DatabaseField(columnName = "area_name")
    private String area_name="";

    @SerializedName("parent_code")
    @DatabaseField(columnName = "parent_code")
    private int provinceCode;//所属省份编号

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getZipCode() {
        return zipCode;
    }

    public void setZipCode(int zipCode) {
        this.zipCode = zipCode;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }
}
