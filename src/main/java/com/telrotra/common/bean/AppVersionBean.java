package com.telrotra.common.bean;

/**
 * 版本检查结果
 */
public class AppVersionBean {
    private String targetVersion;//最新版本号，为空表示已是最新
    private String targetVersionDescription;//版本更新说明
    private int isSupported;//当前版本是否仍支持
    private String fileUrl;//安装包地址

    public String getTargetVersion() {
        return targetVersion;
    }

    public String getTargetVersionDescription() {
        return targetVersionDescription;
    }

    public int getIsSupported() {
        return isSupported;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
