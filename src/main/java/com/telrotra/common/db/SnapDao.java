/*
 * Stores one paging snapshot per channel, a snapNumber and a pageNum, as SnapBean rows. saveSnap
 * replaces a channel's row and the getters read it back. incrementPageNum advances the page of an
 * existing row.
 */
package com.telrotra.common.db;

import android.content.Context;

import com.telrotra.module.main.bean.SnapBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class SnapDao {
	private DatabaseHelper databaseHelper;
	private Dao<SnapBean, Integer> dao;
	
	public SnapDao(Context context) {
		databaseHelper = DatabaseHelper.getHelper(context);
		try {
			dao = databaseHelper.getDao(SnapBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void saveSnap(int channelId, long snapNumber, int pageNum) {
		try {
			// Deleting the channel's rows first keeps a single row per channel.
			dao.delete(dao.queryBuilder().where().eq("channelId", channelId).query());
			SnapBean snap = new SnapBean();
			snap.setChannelId(channelId);
			snap.setSnapNumber(snapNumber);
			snap.setPageNum(pageNum);
			dao.create(snap);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public long getSnapNumber(int channelId) {
		try {
			SnapBean snapBean = dao.queryBuilder().where().eq("channelId", channelId).queryForFirst();
			if (snapBean != null) {
				return snapBean.getSnapNumber();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Zero also stands for no saved snapshot or a failed query.
		return 0;
	}
	
	public int getPageNum(int channelId) {
		try {
			SnapBean snapBean = dao.queryBuilder().where().eq("channelId", channelId).queryForFirst();
			if (snapBean != null) {
				return snapBean.getPageNum();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public void incrementPageNum(int channelId) {
		try {
			SnapBean snapBean = dao.queryBuilder().where().eq("channelId", channelId).queryForFirst();
			// Without a row nothing is updated, so incrementing before saveSnap has no effect and
			// getPageNum stays 0.
			if (snapBean != null) {
				snapBean.setPageNum(snapBean.getPageNum() + 1);
				dao.update(snapBean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
