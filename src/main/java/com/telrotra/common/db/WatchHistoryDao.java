/*
 * Stores watch-history rows keyed by an sid column in an ORMLite table and reads them back newest
 * first by createTime. A save first fills derived fields (a formatted duration, and type 0 when
 * there is no image URL), then prunes rows older than fourteen days, then updates the row with the
 * same sid or inserts a new one. Other methods delete by id or by a list of sids, page through
 * rows in descending createTime order, count rows and search titles by substring. SQL errors are
 * printed and swallowed, so list methods return an empty list, the count returns 0 and the single
 * lookup returns null.
 */
package com.telrotra.common.db;

import android.content.Context;
import android.text.TextUtils;

import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史数据访问对象
 */
public class WatchHistoryDao {
    private DatabaseHelper helper;
    private Dao<MineWatchHistoryBean, Integer> dao;

    public WatchHistoryDao(Context context) {
        helper = DatabaseHelper.getHelper(context);
        try {
            dao = helper.getDao(MineWatchHistoryBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 保存观看历史（已存在相同sid时更新，否则新建）
    public void saveWatchHistory(MineWatchHistoryBean watchHistory) {
        try {

            // A watchTime of zero or less leaves watchTimeStr as the caller set it.
            if (watchHistory.getWatchTime() > 0) {
                watchHistory.setWatchTimeStr(TimeUtils.formatDurationCn(watchHistory.getWatchTime()));
            }

            if (TextUtils.isEmpty(watchHistory.getImgUrl())) {
                watchHistory.setType(0);
            }

            // Pruning runs on every save, so expired rows are removed as a side effect of
            // recording new history.
            deleteExpiredWatchHistory();

             MineWatchHistoryBean existingHistory = dao.queryBuilder()
                     .where().eq("sid", watchHistory.getSid()).queryForFirst();
             if (existingHistory != null) {
                 // Copying the stored row's id makes update overwrite that row rather than leave
                 // two rows with the same sid.
                 watchHistory.setId(existingHistory.getId());
                 watchHistory.setCreateTime(watchHistory.getCreateTime());
                 dao.update(watchHistory);
             } else {
            dao.create(watchHistory);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteWatchHistoryById(int id) {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 批量删除观看历史
    public void deleteWatchHistories(List<String> sids) {
        try {
            DeleteBuilder<MineWatchHistoryBean, Integer> builder = dao.deleteBuilder();
            builder.where().in("sid", sids);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 获取观看历史集合（降序）
    public List<MineWatchHistoryBean> getAllWatchHistory() {
        List<MineWatchHistoryBean> historyList = new ArrayList<>();
        try {
            // 按创建时间降序排列
            historyList = dao.queryBuilder().orderBy("createTime", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return historyList;
    }

    // 分页获取观看历史
    public List<MineWatchHistoryBean> getWatchHistoryPage(int page, int pageSize) {
        List<MineWatchHistoryBean> historyList = new ArrayList<>();
        try {
            historyList = dao.queryBuilder()
                    .limit(pageSize)
                    .offset((page - 1) * pageSize)
                    .orderBy("createTime", false)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return historyList;
    }

    // 根据偏移量获取观看历史
    public List<MineWatchHistoryBean> getWatchHistoryByOffset(int offset, int pageSize) {
        List<MineWatchHistoryBean> historyList = new ArrayList<>();
        try {
            historyList = dao.queryBuilder()
                    .limit(pageSize)
                    .offset(offset)
                    .orderBy("createTime", false)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return historyList;
    }

    // 获取观看历史总数
    public long countWatchHistory() {
        try {
            return dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 搜索观看历史
    public List<MineWatchHistoryBean> searchWatchHistory(String keyword) {
        List<MineWatchHistoryBean> historyList = new ArrayList<>();
        // A null or empty keyword skips the query and returns an empty list instead of matching
        // every title.
        if (!TextUtils.isEmpty(keyword)) {
            try {
                historyList = dao.queryBuilder()
                        .where().like("title", "%" + keyword + "%")
                        .query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return historyList;
    }

    // 获取单个观看历史
    public MineWatchHistoryBean getWatchHistoryBySid(String sid) {
        try {
            return dao.queryBuilder().where().eq("sid", sid).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 删除过期历史记录（2周前的）
    public void deleteExpiredWatchHistory() {
        try {
            DeleteBuilder<MineWatchHistoryBean, Integer> deleteBuilder = dao.deleteBuilder();
            // 14*24*60*60*1000 is 1,209,600,000 ms. It is computed in int arithmetic, stays below
            // Integer.MAX_VALUE, and is then subtracted from the long current time.
            long twoWeeksAgo = System.currentTimeMillis() - 14 * 24 * 60 * 60 * 1000; // 2周前
            // lt is a strict comparison, so a row created exactly at the cutoff is kept.
            deleteBuilder.where().lt("createTime", twoWeeksAgo);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
