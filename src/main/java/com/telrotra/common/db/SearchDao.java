/*
 * Keeps a short search history of SearchBean rows per type. Saving a value moves it to the newest
 * position, and the whole table is trimmed to four rows. queryByType lists the newest entries
 * first by id.
 */
package com.telrotra.common.db;

import android.content.Context;

import com.telrotra.module.main.bean.SearchBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class SearchDao {
	private DatabaseHelper databaseHelper;
	private Dao<SearchBean, Integer> dao;

	public SearchDao(Context context) {
		databaseHelper = DatabaseHelper.getHelper(context);
		try {
			dao = databaseHelper.getDao(SearchBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void saveSearch(String type, String value) {
		try {
			if (dao.queryBuilder().where().eq("type", type).and().eq("content", value).query() != null) {
				// Removes earlier copies with the same type and content, so the new insert is the
				// only one.
				dao.delete(dao.queryBuilder().where().eq("type", type).and().eq("content", value).query());
			}
			SearchBean search = new SearchBean();
			search.setContent(value);
			search.setType(type);
			dao.create(search);
			// Once the table holds more than four rows in total, across all types, the row with
			// the lowest id is removed, one row per save.
			if (dao.queryForAll().size() > 4) {
				dao.delete(dao.queryBuilder().orderBy("id", true).queryForFirst());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteById(int id) {
		try {
			dao.delete(dao.queryBuilder().where().eq("id", id).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteAll() {
		try {
			dao.delete(dao.queryForAll());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public List<SearchBean> queryByType(String type) {
		try {
			// Descending id puts the most recent save first; the method returns null on failure.
			return dao.queryBuilder().orderBy("id", false).where().eq("type", type).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
