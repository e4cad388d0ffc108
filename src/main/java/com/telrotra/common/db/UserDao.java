/*
 * Keeps a single user record in a local ORMLite table through a Dao obtained once from the shared
 * DatabaseHelper, and every method works on the first row that queryForFirst returns. saveUser
 * replaces that row, each update method loads it, changes one field and writes it back, and
 * clearUser, hasUser and getUser remove, test and read it. SQL errors are printed and swallowed,
 * so callers never see an exception, and the read methods fall back to false or null.
 */
package com.telrotra.common.db;

import android.content.Context;

import com.telrotra.module.mine.bean.UserBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 用户数据访问对象
 */
public class UserDao {
    private DatabaseHelper helper;
    /**
     * Stays null if getDao throws in the constructor.
     */
    private Dao<UserBean, Integer> dao;

    public UserDao(Context context) {
        helper = DatabaseHelper.getHelper(context);
        try {
            dao = helper.getDao(UserBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 保存用户（先清除旧数据，再保存新的）
    public void saveUser(UserBean user) {
        try {
            // 删除第一条旧数据
            dao.delete(dao.queryBuilder().queryForFirst());
            dao.create(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 更新用户信息
    public void updateNickName(String nickName) {
        try {
            UserBean user = dao.queryBuilder().queryForFirst();
            user.setNickName(nickName);
            dao.update(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateAvatarUrl(String avatarUrl) {
        try {
            UserBean user = dao.queryBuilder().queryForFirst();
            user.setAvatarUrl(avatarUrl);
            dao.update(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateSignature(String signature) {
        try {
            UserBean user = dao.queryBuilder().queryForFirst();
            user.setSignature(signature);
            dao.update(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 清除用户
    public void clearUser() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 是否有用户
    public boolean hasUser() {
        try {
            // queryForAll loads every row just to check whether the count is non-zero.
            return dao.queryForAll().size() != 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 获取当前用户（取第一条）
    public UserBean getUser() {
        try {
            return dao.queryBuilder().queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
