package com.telrotra.common.bean;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 登录用户的订阅表，字段同 SubscribeLocalDBBean
 */
@DatabaseTable(tableName = "subscribe_net")
public class SubscribeNetDBBean extends SubscribeLocalDBBean {
}
