package com.telrotra.module.discover.bean;

/**
 * 发现-今日: the same fields as a 热点 item.
 */
public class DiscoverTodayBean extends DiscoverHotBean {
}
