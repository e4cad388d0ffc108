/*
 * Opens a read-write region database that ships as a raw resource, copying it into the app's
 * database directory on first use. It then looks up RegionBean rows by area-name prefix.
 * getInstance hands out one shared instance and builds a new one when none exists or the previous
 * connection is closed. The constructor opens the connection before creating regionDao, because
 * createDao returns null without a connection.
 */
package com.telrotra.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.touchtv.R;
import com.telrotra.common.bean.RegionBean;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class RegionDatabase {
    private static final String DB_NAME = "region.db";
    private static RegionDatabase instance;
    private AndroidConnectionSource connectionSource;
    private Context context;
    private Dao<RegionBean, Integer> regionDao;

    public static synchronized RegionDatabase getInstance(Context context) {

        // Reduced to the application context so the shared instance does not hold a shorter-lived
        // context.
        context = context.getApplicationContext();
        if (instance == null || !instance.isOpen()) {
            synchronized (RegionDatabase.class) {
                // A closed instance is replaced, so close followed by getInstance reopens the
                // file.
                if (instance == null || !instance.isOpen()) {
                    instance = new RegionDatabase(context);
                }
            }
        }

        return instance;
    }

    private RegionDatabase(Context context) {
        this.context = context;
        File dbFile = context.getDatabasePath(DB_NAME);
        openDatabase(dbFile);

        try {
            regionDao = createDao(RegionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开数据库
     */
    private AndroidConnectionSource openDatabase(File dbFile) {
        try {

            if (!dbFile.exists()) {// 判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
                // 欲导入的数据库
                File tmpFile = new File(dbFile.getPath() + ".tmp");
                InputStream is = context.getResources().openRawResource(R.raw.region);
                try {
                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    try {
                        byte[] buffer = new byte[1024];
                        int count = 0;// 循环写出
                        // read returns -1 at end of stream, which ends the loop; up to 1024 bytes
                        // are copied per pass.
                        while ((count = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, count);
                        }
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
                // The copy goes to a .tmp file and is renamed only after it finishes. A copy that
                // throws midway therefore never appears under the database name, and the next run
                // copies again.
                tmpFile.renameTo(dbFile);

            }
            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null,
                    SQLiteDatabase.OPEN_READWRITE);
            connectionSource = new AndroidConnectionSource(sqLiteDatabase);

            return connectionSource;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null and leaves connectionSource null if the copy or the open fails.
        return null;
    }

    /**
     * 创建Dao实例
     *
     * @return 创建好的Dao实例
     * @throws Exception 创建失败时抛出
     */
    @SuppressWarnings("unchecked")
    public <D extends Dao<T, ?>, T> D createDao(Class<T> cla) throws Exception {
        // With no open connection this returns null, which leaves regionDao null. queryByAreaName
        // then fails inside its try block and returns null.
        if (connectionSource != null) {
            return (D) DaoManager.createDao(connectionSource, cla);
        }
        return null;
    }

    public boolean isOpen() {
        // A connection that never opened counts as closed.
        return connectionSource==null ? false : connectionSource.isOpen();
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (connectionSource != null) {
            connectionSource.close();
        }
    }

    public RegionBean queryByAreaName(String countyName) {
        try {
            QueryBuilder<RegionBean, Integer> queryBuilder = regionDao.queryBuilder();
            // Prefix match through SQL LIKE: "Foo" becomes "Foo%" and matches any area_name that
            // starts with Foo. Any % or _ in the argument also acts as a wildcard.
            queryBuilder.where().like("area_name", countyName + "%");

            // Only the first match is returned, or null if there is none.
            return regionDao.queryForFirst(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
