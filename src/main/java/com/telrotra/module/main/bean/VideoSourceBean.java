/*
 * Pairs a source VideoUrlBean with a clip VideoClipBean. Both start null and can be reached either
 * directly as public fields or through the accessors.
 */
package com.telrotra.module.main.bean;

/**
 * 功    能：视频资源相关实体类
 */

public class VideoSourceBean {
  public   VideoUrlBean source;
  public   VideoClipBean clip;

    public VideoUrlBean getSource() {
        return source;
    }

    public void setSource(VideoUrlBean source) {
        this.source = source;
    }

    public VideoClipBean getClip() {
        return clip;
    }

    public void setClip(VideoClipBean clip) {
        this.clip = clip;
    }
}
