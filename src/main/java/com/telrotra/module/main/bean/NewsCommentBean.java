/*
 * Wraps one row of a mixed news-detail list. itemType holds a row kind, and the row can carry a
 * NewBean, a CommentBean or neither, read back through plain getters and setters.
 */
package com.telrotra.module.main.bean;

import java.io.Serializable;

/**
 * 功    能：新闻评论相关实体类
 */

public class NewsCommentBean implements Serializable {

    /**
     * The constants run from 1 to 10 with no gaps or duplicates, so a switch over itemType can
     * treat each value as a distinct row kind.
     */
    public static final int type_relativeRecommdHead = 1;
    public static final int type_relativeRecommdFooter = 2;
    public static final int type_relativeRecommdNewsItem = 3;
    public static final int type_normal_commentItem = 4;
    public static final int type_wonderful_commentItem = 5;
    public static final int type_wonderfulCommentHead = 6;
    public static final int type_wonderfulCommentFooter = 7;
    public static final int type_normalCommentHead = 8;
    public static final int type_vedioSetHead = 9;
    public static final int type_vedioSetItem = 10;



    /**
     * Defaults to 0, which matches none of the constants, so a row built without setItemType has
     * no recognized type.
     */
    private int itemType;//判断item类型
    private NewBean newBean;//相关推荐实体类
    private CommentBean commentBean;//精彩评论

    public NewBean getNewBean() {
        return newBean;
    }

    public void setNewBean(NewBean newBean) {
        this.newBean = newBean;
    }


    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
