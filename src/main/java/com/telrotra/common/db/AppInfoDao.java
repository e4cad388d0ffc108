/*
 * Keeps AppInfoBean as a single-row table: replace wipes all rows and then inserts one. queryFirst
 * reads that row back, or null when the table is empty or the query fails.
 */
package com.telrotra.common.db;

import android.content.Context;

import com.telrotra.common.bean.AppInfoBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AppInfoDao {
	private DatabaseHelper databaseHelper;
	private Dao<AppInfoBean, Integer> dao;
	
	public AppInfoDao(Context context) {
		databaseHelper = DatabaseHelper.getHelper(context);
		try {
			dao = databaseHelper.getDao(AppInfoBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public AppInfoBean queryFirst() {
		try {
			return dao.queryBuilder().queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public void replace(AppInfoBean appInfo) {
		try {
			// Clearing first keeps at most one row; if create then fails, the table is left empty.
			dao.deleteBuilder().delete();
			dao.create(appInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
