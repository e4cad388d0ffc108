package com.telrotra.module.main.presenter;

import com.telrotra.module.main.model.CommentModel;
import com.telrotra.module.main.model.CommentModelImpl;
import com.telrotra.module.main.view.activity.callback.CommentCallback;

/**
 * Forwards comment requests to the model; each result goes to its own callback holding this
 * presenter.
 */
public class ContentPresenter {
    // 数据模型
    private CommentModel model;
    CommentCallback view;

    public ContentPresenter(CommentCallback view) {
        this.view = view;
        model = new CommentModelImpl();

    }

    /**
     * This posts the name and id through postComment.
     */
    public void queryByPair(String name, String id) {
        this.model.postComment(name, id, new CommentActionCallback(this));
    }

    public void queryByName(String name) {
        this.model.getLatestComments(name, new CommentListCallback(this));
    }

    public void queryPaged(String name, int pageSize, int timeStamp, long commentId) {
        this.model.getComments(name, pageSize, timeStamp, commentId, new CommentPageCallback(this));
    }
}
