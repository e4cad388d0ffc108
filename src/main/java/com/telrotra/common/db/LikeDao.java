/*
 * Keeps the liked sids as LikeBean rows: add inserts one row per call and deleteBySid removes the
 * first match. querySids gathers all sids into a Set for membership checks.
 */
package com.telrotra.common.db;

import android.content.Context;

import com.telrotra.common.bean.LikeBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LikeDao {

	private DatabaseHelper databaseHelper;
	private Dao<LikeBean, Integer> dao;
	
	public LikeDao(Context context) {
		databaseHelper = DatabaseHelper.getHelper(context);
		try {
			dao = databaseHelper.getDao(LikeBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * There is no duplicate check, so adding the same sid twice stores two rows.
	 */
	public void add(int sid) {
		try {
			LikeBean likeBean = new LikeBean();
			likeBean.setSid(sid);
			dao.create(likeBean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteBySid(int sid) {
		try {
			// Only the first matching row is removed; any other rows with this sid remain.
			LikeBean like = dao.queryBuilder().where().eq("sid", sid).queryForFirst();
			dao.delete(like);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteAll() {
		try {
			List<LikeBean> likes = dao.queryForAll();
			dao.delete(likes);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public Set querySids() {
		try {
			List<LikeBean> likes = dao.queryForAll();
			// A HashSet collapses repeated sids. On failure an empty set is returned rather than
			// null.
			Set<Integer> sids = new HashSet<Integer>();
			if (likes != null) {
				for (int i = 0; i < likes.size(); i++) {
					sids.add(likes.get(i).getSid());
				}
			}
			return sids;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return new HashSet<Integer>();
	}
}
