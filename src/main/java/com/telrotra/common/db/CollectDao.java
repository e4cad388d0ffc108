/*
 * Records collected items as CollectIdTimeBean rows keyed by newsId. It offers insert-if-absent,
 * deletes, newest-first listing and a netCollected flag column. Errors are printed and replaced by
 * false, 0 or an empty list.
 */
package com.telrotra.common.db;

import android.content.Context;

import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CollectDao {
	private DatabaseHelper databaseHelper;
	private Dao<CollectIdTimeBean, Integer> dao;
	
	public CollectDao(Context context) {
		databaseHelper = DatabaseHelper.getHelper(context);
		try {
			dao = databaseHelper.getDao(CollectIdTimeBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public boolean addIfAbsent(CollectIdTimeBean bean) {
		try {
			// Checking for an existing newsId first means this method never adds a second row for
			// the same item. It returns false both for a duplicate and for a failed query.
			if (dao.queryBuilder().where().eq("newsId", bean.getNewsId()).queryForFirst() != null) {
				return false;
			}
			dao.create(bean);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public void deleteByNewsIds(List<Long> newsIds) {
		try {
			DeleteBuilder<CollectIdTimeBean, Integer> deleteBuilder = dao.deleteBuilder();
			// One IN statement removes the rows for all given news ids.
			deleteBuilder.where().in("newsId", newsIds);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteByNewsId(long newsId) {
		try {
			DeleteBuilder<CollectIdTimeBean, Integer> deleteBuilder = dao.deleteBuilder();
			deleteBuilder.where().eq("newsId", newsId);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public List<CollectIdTimeBean> queryAll() {
		List<CollectIdTimeBean> list = new ArrayList<CollectIdTimeBean>();
		try {
			// false means descending order, so the largest timestamp comes first.
			list = dao.queryBuilder().orderBy("timestamp", false).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public void deleteAll() {
		try {
			dao.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public long count() {
		try {
			return dao.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public boolean isCollected(long newsId) {
		try {
			return dao.queryBuilder().where().eq("newsId", newsId).queryForFirst() != null;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// A failed query reads as not collected.
		return false;
	}
	
	public void updateCollected(long newsId, boolean collected) {
		try {
			UpdateBuilder<CollectIdTimeBean, Integer> updateBuilder = dao.updateBuilder();
			// The flag is stored as 1 or 0 rather than a boolean. The update touches every row
			// with this newsId, and none if it is absent.
			updateBuilder.updateColumnValue("netCollected", collected ? 1 : 0).where().eq("newsId", newsId);
			updateBuilder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void resetCollected() {
		try {
			UpdateBuilder<CollectIdTimeBean, Integer> updateBuilder = dao.updateBuilder();
			// There is no where clause, so this clears netCollected on all rows.
			updateBuilder.updateColumnValue("netCollected", 0);
			updateBuilder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
