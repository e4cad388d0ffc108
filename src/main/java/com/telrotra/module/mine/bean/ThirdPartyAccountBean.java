package com.telrotra.module.mine.bean;

/**
 * 第三方登录提交内容
 */
public class ThirdPartyAccountBean {
    private String thirdPartyId;
    private String accessToken;
    private String expire;
    private String thirdPartyType;
    private String thirdPartyAvatarUrl;
    private String thirdPartyNickName;
    private String deviceId;
    private String client;
    private String os;
    private String provinceCode;
    private String cityCode;
    private String latitude;
    private String longitude;

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public void setThirdPartyAvatarUrl(String thirdPartyAvatarUrl) {
        this.thirdPartyAvatarUrl = thirdPartyAvatarUrl;
    }

    public void setThirdPartyNickName(String thirdPartyNickName) {
        this.thirdPartyNickName = thirdPartyNickName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
