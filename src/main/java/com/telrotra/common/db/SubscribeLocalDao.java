/*
 * Keeps local subscription rows as SubscribeLocalDBBean, keyed by weMediaSid. saveOrUpdate and
 * upsert have the same body. Each overwrites the fields of any rows with the same weMediaSid, or
 * inserts the bean when there are none. Failures are printed, and queryAll then returns an empty
 * list.
 */
package com.telrotra.common.db;

import android.content.Context;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SubscribeLocalDao {
	private DatabaseHelper databaseHelper;
	private Dao<SubscribeLocalDBBean, Integer> dao;
	
	public SubscribeLocalDao(Context context) {
		databaseHelper = DatabaseHelper.getHelper(context);
		try {
			dao = databaseHelper.getDao(SubscribeLocalDBBean.class);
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
	
	public void saveOrUpdate(SubscribeLocalDBBean subscribeLocalDBBean) {
		try {
			// Rows are matched by weMediaSid, not by primary key.
			List<SubscribeLocalDBBean> subscribes = dao.queryBuilder().where().eq("weMediaSid", subscribeLocalDBBean.getWeMediaSid()).query();
			if (subscribes.size()>0) {
				// Seven fields are copied onto each matching row, so several rows with one
				// weMediaSid all receive the same values. The bean's id is not copied, so stored
				// rows keep their own ids.
				for (SubscribeLocalDBBean subscribe : subscribes) {
					subscribe.setWeMediaSid(subscribeLocalDBBean.getWeMediaSid());
					subscribe.setWeMediaName(subscribeLocalDBBean.getWeMediaName());
					subscribe.setAvatarUrl(subscribeLocalDBBean.getAvatarUrl());
					subscribe.setSubscribeCnt(subscribeLocalDBBean.getSubscribeCnt());
					subscribe.setUpdateNewsCount(subscribeLocalDBBean.getUpdateNewsCount());
					subscribe.setUpdateTime(subscribeLocalDBBean.getUpdateTime());
					subscribe.setTitle(subscribeLocalDBBean.getTitle());
					dao.update(subscribe);
				}
			} else {
				// Inserts the caller's bean itself; this runs only when no row has this
				// weMediaSid.
				dao.create(subscribeLocalDBBean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteByWeMediaSid(SubscribeLocalDBBean subscribeLocalDBBean) {
		try {
			// Deletes all rows with the bean's weMediaSid; the bean's other fields play no part.
			dao.delete(dao.queryBuilder().where().eq("weMediaSid", subscribeLocalDBBean.getWeMediaSid()).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void upsert(SubscribeLocalDBBean subscribeLocalDBBean) {
		try {
			// Same logic as saveOrUpdate: update every match, or insert when there is none.
			List<SubscribeLocalDBBean> subscribes = dao.queryBuilder().where().eq("weMediaSid", subscribeLocalDBBean.getWeMediaSid()).query();
			if (subscribes.size()>0) {
				for (SubscribeLocalDBBean subscribe : subscribes) {
					subscribe.setWeMediaSid(subscribeLocalDBBean.getWeMediaSid());
					subscribe.setWeMediaName(subscribeLocalDBBean.getWeMediaName());
					subscribe.setAvatarUrl(subscribeLocalDBBean.getAvatarUrl());
					subscribe.setSubscribeCnt(subscribeLocalDBBean.getSubscribeCnt());
					subscribe.setUpdateNewsCount(subscribeLocalDBBean.getUpdateNewsCount());
					subscribe.setUpdateTime(subscribeLocalDBBean.getUpdateTime());
					subscribe.setTitle(subscribeLocalDBBean.getTitle());
					dao.update(subscribe);
				}
			} else {
				dao.create(subscribeLocalDBBean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
