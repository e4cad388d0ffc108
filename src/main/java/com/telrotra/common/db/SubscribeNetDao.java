/*
 * Keeps a second table of subscription rows, the one built for SubscribeNetDBBean. It supports
 * add, delete by weMediaSid and an upsert that overwrites matching rows or inserts. Rows are
 * passed in and out as SubscribeLocalDBBean. Errors are printed, and queryAll then falls back to
 * an empty list.
 */
package com.telrotra.common.db;

import android.content.Context;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.bean.SubscribeNetDBBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SubscribeNetDao {
	private DatabaseHelper databaseHelper;
	private Dao<SubscribeLocalDBBean, Integer> dao;
	
	public SubscribeNetDao(Context context) {
		databaseHelper = DatabaseHelper.getHelper(context);
		try {
			// The DAO built for SubscribeNetDBBean is cast through the raw Dao type so that this
			// SubscribeLocalDBBean-typed field can hold it.
			dao = (Dao) databaseHelper.getDao(SubscribeNetDBBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public List<SubscribeLocalDBBean> queryAll() {
		List<SubscribeLocalDBBean> list = new ArrayList<SubscribeLocalDBBean>();
		try {
			list = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public void add(SubscribeLocalDBBean subscribeLocalDBBean) {
		try {
			// Unlike upsert, this does no lookup first, so the same weMediaSid can be inserted
			// twice.
			dao.create(subscribeLocalDBBean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteByWeMediaSid(SubscribeLocalDBBean subscribeLocalDBBean) {
		try {
			// Removes all rows with the bean's weMediaSid.
			dao.delete(dao.queryBuilder().where().eq("weMediaSid", subscribeLocalDBBean.getWeMediaSid()).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void upsert(SubscribeLocalDBBean subscribeNetDBBean) {
		try {
			// Same update-all-or-insert logic as SubscribeLocalDao.upsert, applied to this table.
			List<SubscribeLocalDBBean> subscribes = dao.queryBuilder().where().eq("weMediaSid", subscribeNetDBBean.getWeMediaSid()).query();
			if (subscribes.size()>0) {
				for (SubscribeLocalDBBean subscribe : subscribes) {
					subscribe.setWeMediaSid(subscribeNetDBBean.getWeMediaSid());
					subscribe.setWeMediaName(subscribeNetDBBean.getWeMediaName());
					subscribe.setAvatarUrl(subscribeNetDBBean.getAvatarUrl());
					subscribe.setSubscribeCnt(subscribeNetDBBean.getSubscribeCnt());
					subscribe.setUpdateNewsCount(subscribeNetDBBean.getUpdateNewsCount());
					subscribe.setUpdateTime(subscribeNetDBBean.getUpdateTime());
					subscribe.setTitle(subscribeNetDBBean.getTitle());
					dao.update(subscribe);
				}
			} else {
				dao.create(subscribeNetDBBean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
