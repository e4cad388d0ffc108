/*
 * Caches news lists per channel as NewBean rows, tagging each row with its channelId before
 * insert. saveChannelNews writes in reverse list order for ordinary channels and in list order for
 * channel -4. queryByChannel sorts by fid, descending for ordinary channels and ascending for -4.
 */
package com.telrotra.common.db;

import android.content.Context;

import com.telrotra.module.main.bean.NewBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NewDao {
	private DatabaseHelper databaseHelper;
	private Dao<NewBean, Integer> dao; 

	public NewDao(Context context) {
		databaseHelper = DatabaseHelper.getHelper(context);
		try {
			dao = databaseHelper.getDao(NewBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void saveChannelNews(List<NewBean> newBeanList, int channelId) {
		int maxSize = 150;
		try {
			// Stored rows plus new ones are counted against the cap. For example, 140 stored plus
			// 20 new is 160, which is over 150, so deleteSize becomes 10.
			if (dao.queryBuilder().where().eq("channelId", channelId).query().size() + newBeanList.size() > maxSize) {
				int deleteSize = dao.queryBuilder().where().eq("channelId", channelId).query().size() + newBeanList.size() - maxSize;
				if (channelId != -4) {
					// Inserted last-to-first, so the list's first item is written last.
					for (int i = newBeanList.size() - 1; i >=0 ; i--) {
						newBeanList.get(i).setChannelId(channelId);
						dao.create(newBeanList.get(i));
					}
					// Each pass runs a fresh query and deletes the row with the smallest fid in
					// this channel, once per surplus row.
					for (int i = 0; i < deleteSize; i++) {
						dao.delete(dao.queryBuilder().orderBy("fid", true).where().eq("channelId", channelId).queryForFirst());
					}
				}
			} else {
				//channelId 为 -4 时按列表顺序存入，其余频道倒序存入
				if (channelId == -4) {
					for (int i = 0; i < newBeanList.size(); i++) {
						newBeanList.get(i).setChannelId(channelId);
						dao.create(newBeanList.get(i));
					}
				} else {
					for (int i = newBeanList.size() - 1; i >=0 ; i--) {
						newBeanList.get(i).setChannelId(channelId);
						dao.create(newBeanList.get(i));
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteByChannel(int channelId) {
		try {
			dao.delete(dao.queryBuilder().where().eq("channelId", channelId).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public List<NewBean> queryByChannel(int channelId) {
		try {
			List<NewBean> list = new ArrayList<NewBean>();
			if (channelId == -4) {
				// Channel -4 reads in ascending fid and other channels in descending fid, pairing
				// with the opposite insert orders in saveChannelNews.
				list = dao.queryBuilder().orderBy("fid", true).where().eq("channelId", channelId).query();
			} else {
				list = dao.queryBuilder().orderBy("fid", false).where().eq("channelId", channelId).query();
			}
			return list;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Returns null, not an empty list, on failure, so callers must check.
		return null;
	}
	
	public void deleteBySidInChannel(int sid, int channelId) {
		try {
			dao.delete(dao.queryBuilder().where().eq("channelId", channelId).and().eq("sid", sid).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteExpired() {
		try {
			DeleteBuilder<NewBean, Integer> deleteBuilder = dao.deleteBuilder();
			// Removes only type 6 rows whose progEndTime is earlier than now in epoch
			// milliseconds. This method catches any Exception, not just SQLException.
			deleteBuilder.where().eq("type", 6).and().lt("progEndTime", System.currentTimeMillis());
			deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void updateLikeCount(int sid, int likeCount) {
		try {
			UpdateBuilder<NewBean, Integer> updateBuilder = dao.updateBuilder();
			// Sets likeCount on every row with this sid, across all channels.
			updateBuilder.updateColumnValue("likeCount", likeCount).where().eq("sid", sid);
			updateBuilder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
