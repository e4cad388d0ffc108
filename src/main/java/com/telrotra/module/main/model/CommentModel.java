package com.telrotra.module.main.model;

import com.telrotra.common.network.ResponseCallback;

/**
 * 功    能：评论
 */

public interface CommentModel {
    /**
     * 获取评论列表
     * @param rootId    新闻id
     * @param page      页码
     * @param pageSize  每页长度
     * @param timeStamp 时间戳
     * @param response  响应
     **/
    void getComments(String rootId, int page, int pageSize, long timeStamp, ResponseCallback response);

    /**
     * newsId is sent as sid, together with type 1, in the JSON body.
     */
    void postComment(String newsId, String msg, ResponseCallback response);

    /**
     * The implementation fetches page 1 of 20 comments with timestamp 0.
     */
    void getLatestComments(String rootId, ResponseCallback response);

}
