package com.telrotra.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.telrotra.common.bean.AnalysisBean;
import com.telrotra.common.bean.AppInfoBean;
import com.telrotra.common.bean.LikeBean;
import com.telrotra.common.bean.LocalHotFixPatchBean;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.bean.SubscribeNetDBBean;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.bean.SearchBean;
import com.telrotra.module.main.bean.SnapBean;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;
import com.telrotra.module.mine.bean.UserBean;

import java.sql.SQLException;

/**
 * 本地数据库：one ORMLite helper per application, shared by every DAO in this package. The
 * tables of all DAO beans are created the first time the database is opened.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "touchtv.db";
	private static final int DATABASE_VERSION = 1;
	private static final Class<?>[] TABLES = {AnalysisBean.class, AppInfoBean.class, CollectIdTimeBean.class,
			LikeBean.class, LocalHotFixPatchBean.class, MineWatchHistoryBean.class, NewBean.class, SearchBean.class,
			SnapBean.class, SubscribeLocalDBBean.class, SubscribeNetDBBean.class, UserBean.class};

	private static DatabaseHelper helper;
	private final Context appContext;

	private DatabaseHelper(Context appContext) {
		super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
		this.appContext = appContext;
	}

	/**
	 * A new application (e.g. a new process) gets a new helper; otherwise the one helper is shared.
	 */
	public static synchronized DatabaseHelper getHelper(Context context) {
		Context appContext = context.getApplicationContext();
		if (helper == null || helper.appContext != appContext) {
			helper = new DatabaseHelper(appContext);
		}
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				TableUtils.createTable(connectionSource, table);
			}
		} catch (SQLException e) {
			// Thrown so the open fails and the schema is not left half created.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Only schema version 1 exists, so there is nothing to upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
