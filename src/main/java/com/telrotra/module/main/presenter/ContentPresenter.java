/*
 * Forwards comment actions for a news item to a CommentModelImpl. Each request gets a callback
 * class of its own, bound to this presenter: one for posting, one for the latest comments and one
 * for paged comments.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.model.CommentModel;
import com.telrotra.module.main.model.CommentModelImpl;
import com.telrotra.module.main.view.activity.callback.CommentCallback;

public class ContentPresenter {
    // 数据模型
    private CommentModel model;
    /**
     * Package-private so the same-package callbacks given this presenter can reach the view.
     */
    CommentCallback view;

    public ContentPresenter(CommentCallback view) {
        this.view = view;
        model = new CommentModelImpl();

    }

    /**
     * Posts the comment text for the news sid.
     */
    public void postComment(String sid, String content) {
        this.model.postComment(sid, content, new CommentActionCallback(this));
    }

    public void loadComments(String sid) {
        this.model.getLatestComments(sid, new CommentListCallback(this));
    }

    /**
     * Paged form: page, pageSize and timeStamp go to getComments unchanged.
     */
    public void loadComments(String sid, int page, int pageSize, long timeStamp) {
        this.model.getComments(sid, page, pageSize, timeStamp, new CommentPageCallback(this));
    }
}
