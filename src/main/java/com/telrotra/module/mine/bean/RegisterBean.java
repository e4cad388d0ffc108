package com.telrotra.module.mine.bean;

/**
 * 注册、重置密码提交内容
 */
public class RegisterBean {
    private String mobileNumber;
    private String password;
    private String newPassword;
    private String verificationCode;
    private String deviceId;
    private String client;
    private String cityCode;
    private String provinceCode;
    private double latitude;
    private double longitude;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
