package com.telrotra.module.mine.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户
 */
@DatabaseTable(tableName = "app_user")
public class UserBean {
    /**
     * The server's user id is the row id, so saving a user keeps it (no generated id).
     */
    @DatabaseField(id = true)
    private int id;//用户id
    @DatabaseField
    private String userid;
    @DatabaseField
    private String jwt;
    @DatabaseField
    private String nickName;//昵称
    @DatabaseField
    private String avatarUrl;//头像
    @DatabaseField
    private String signature;//签名
    @DatabaseField
    private String thirdPartyType;//第三方登录类型
    @DatabaseField
    private String mobileNumber;//手机号
    private String client;
    private String purpose;//验证码用途

    public int getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
