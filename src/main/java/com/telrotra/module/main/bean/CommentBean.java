package com.telrotra.module.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论
 */
public class CommentBean implements Serializable {
    private String commentId;//评论id
    private String content;//评论内容
    private String userIconUrl;//评论人头像
    private String nickName;//评论人昵称
    private long updateTime;//评论时间
    private int type;//-1 为自己刚发的评论，不显示举报
    private int commentStatus;//评论状态，0 显示评论框
    private int commentCount;//评论数
    private List<CommentBean> wonderfulComment;//精彩评论

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<CommentBean> getWonderfulComment() {
        return wonderfulComment;
    }
}
