package com.telrotra.common.bean;

/**
 * 热修复补丁信息
 */
public class HotFixPatchBean {
    private String updateTime;
    private String fileUrl;

    public String getUpdateTime() {
        return updateTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
