package com.telrotra.module.main.bean;

/**
 * 视频片段
 */
public class VideoClipBean {
}
