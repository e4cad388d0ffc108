package com.telrotra.module.main.bean;

import java.util.List;

/**
 * 设备信息，冷启动时上报
 */
public class DeviceBean {
    private String id;//设备id
    private int provinceCode;
    private int cityCode;
    private double longitude;
    private double latitude;
    private String appVersion;
    private String installChannel;//安装渠道
    private String os;
    private String osVersion;
    private String deviceModel;
    private String deviceBrand;
    private String deviceManufacturer;
    private List<String> installedAppList;//已安装应用
    private List<String> interestList;//兴趣

    public void setId(String id) {
        this.id = id;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setInstallChannel(String installChannel) {
        this.installChannel = installChannel;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setInstalledAppList(List<String> installedAppList) {
        this.installedAppList = installedAppList;
    }

    public void setInterestList(List<String> interestList) {
        this.interestList = interestList;
    }
}
