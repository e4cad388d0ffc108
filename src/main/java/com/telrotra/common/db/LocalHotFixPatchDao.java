/*
 * Holds a single LocalHotFixPatchBean row: replace deletes every row before inserting the given
 * one. queryFirst returns that row, or null when the table is empty or the query fails.
 */
package com.telrotra.common.db;

import android.content.Context;

import com.telrotra.common.bean.LocalHotFixPatchBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class LocalHotFixPatchDao {
	private DatabaseHelper databaseHelper;
	private Dao<LocalHotFixPatchBean, Integer> dao;

	public LocalHotFixPatchDao(Context context) {
		databaseHelper = DatabaseHelper.getHelper(context);
		try {
			dao = databaseHelper.getDao(LocalHotFixPatchBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public LocalHotFixPatchBean queryFirst() {
		try {
			return dao.queryBuilder().queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void replace(LocalHotFixPatchBean appInfo) {
		try {
			// Delete-then-create keeps at most one row; a failed create leaves the table empty.
			dao.deleteBuilder().delete();
			dao.create(appInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
