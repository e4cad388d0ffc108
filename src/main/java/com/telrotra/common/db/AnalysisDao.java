/*
 * Stores and pages AnalysisBean rows through an ORMLite DAO taken from the shared DatabaseHelper.
 * Each method catches SQLException, prints it and falls back. List queries then give an empty
 * list, count gives 0 and writes do nothing.
 */
package com.telrotra.common.db;

import android.content.Context;

import com.telrotra.common.bean.AnalysisBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AnalysisDao {
	private DatabaseHelper databaseHelper;
	/**
	 * Stays null if getDao fails in the constructor. Later calls would then throw
	 * NullPointerException, which the SQLException handlers do not catch.
	 */
	private Dao<AnalysisBean, Long> dao;
	private static final int DEFAULT_PAGE_SIZE = 10;
	
	public AnalysisDao(Context context) {
		databaseHelper = DatabaseHelper.getHelper(context);
		try {
			dao = databaseHelper.getDao(AnalysisBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void add(AnalysisBean bean) {
		try {
			dao.create(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteById(long id) {
		try {
			dao.deleteById(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteByIds(List<Long> ids) {
        try{
        	DeleteBuilder<AnalysisBean, Long> deleteBuilder = dao.deleteBuilder();
        	// Removes every row whose "_id" is in ids with one IN statement instead of one delete
        	// per id.
        	deleteBuilder.where().in("_id", ids);
        	deleteBuilder.delete();
        } catch(SQLException e) {
        	e.printStackTrace();
        }
    }
	
	public void deleteBeans(List<AnalysisBean> beans) {
		try {
			dao.delete(beans);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public List<AnalysisBean> queryPage(int pageSize) {
		// Shorthand for the first page, which is offset 0.
		return queryPage(1, pageSize);
	}
	
	public List<AnalysisBean> queryPage(int page, int pageSize) {
		List<AnalysisBean> list = new ArrayList<AnalysisBean>();
		try {
			// Offset is (page-1)*pageSize. Page 3 with pageSize 10 skips 20 rows and returns rows
			// 21 to 30 in ascending "_id" order, and page 1 gives offset 0.
			list = dao.queryBuilder()
			.limit((long)pageSize)
			.offset(Long.valueOf((page-1)*pageSize))
			.orderBy("_id", true)
			.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public List<AnalysisBean> queryAll() {
		List<AnalysisBean> list = new ArrayList<AnalysisBean>();
		try {
			list = dao.queryBuilder()
			.orderBy("_id", true)
			.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public long count() {
		try {
			return dao.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
