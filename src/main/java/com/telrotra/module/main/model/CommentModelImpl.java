/*
 * Builds the comment requests for one news item against ApiConfig.commentUrl. The list read sends
 * its parameters as a string map through sendJsonRequest with method code 0. The post sends a JSON
 * body through sendRequest with method code 1. The latest-comments read is the list read with
 * fixed paging. Results reach the caller only through the passed ResponseCallback.
 */
package com.telrotra.module.main.model;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：评论model层具体实现类
 */

public class CommentModelImpl implements  CommentModel {


    /**
     * 获取评论列表
     *
     * @param rootId    新闻id
     * @param page      页码
     * @param pageSize  每页长度
     * @param timeStamp 时间戳
     * @param response  响应
     **/

    @Override
    public void getComments(String rootId, int page, int pageSize, long timeStamp, ResponseCallback response) {
        String url = ApiConfig.commentUrl;
        Map<String, String> map = new HashMap<>();
        // Every value becomes a String through + "", so a null rootId is sent as the text "null"
        // rather than left out.
        map.put("type", "1");//新闻
        map.put("sid", rootId + "");
        map.put("page", page + "");
        map.put("size", pageSize + "");
        map.put("commentTime", timeStamp + "");
        VolleyRequests.sendJsonRequest(0, url, map, null, response);
    }

    /**
     * 发表评论
     **/

    @Override
    public void postComment(String newsId, String msg, ResponseCallback response) {
        JSONObject data = new JSONObject();
        String url = ApiConfig.commentUrl;
        try {
            data.put("type", 1);
            data.put("sid", newsId);
            data.put("content", msg);
            // A new AccountServiceImpl is created on each post. With no current user, userPk is
            // left out of the body and the request is still sent.
            UserBean userBean = new AccountServiceImpl().getCurrentUser(MyApplication.getInstance());
            if (userBean != null) {
                data.put("userPk", userBean.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent even after a JSONException, carrying only the fields put before the failure.
        VolleyRequests.sendRequest(1, url, data.toString(), null, response);
    }


    /**
     * 获取最新评论
     *
     * @param channelId 新闻id
     * @see #getComments(String, int, int, long, ResponseCallback)
     **/
    @Override
    public void getLatestComments(String channelId, ResponseCallback response) {
        // Uses page 1, size 20 and commentTime 0, and passes the argument on as the news id
        // despite the parameter's name.
        getComments(channelId, 1, 20, 0, response);
    }
}
