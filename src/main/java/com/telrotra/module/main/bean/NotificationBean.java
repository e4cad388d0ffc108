package com.telrotra.module.main.bean;

/**
 * 推送通知附加内容
 */
public class NotificationBean {
}
