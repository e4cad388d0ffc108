/*
 * Sends a Message with what = 3 and the comment id as obj to the adapter's Handler when clicked.
 * It is the last listener bindCommentItem sets on a comment's report view, so it is the one that
 * runs.
 */
package com.telrotra.module.main.adapter;

import android.os.Message;
import android.view.View;

import com.telrotra.module.main.bean.CommentBean;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentBean commentBean;
    final private NewsAdapter adapter;

    CommentReplyClickListener(NewsAdapter newsAdapter, CommentBean commentBean) {
        this.adapter = newsAdapter;
        this.commentBean = commentBean;
    }

    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = commentBean.getCommentId();
        this.adapter.handler.sendMessage(msg);
    }
}
