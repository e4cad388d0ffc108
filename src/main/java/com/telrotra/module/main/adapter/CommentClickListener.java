/*
 * Forwards a click on a comment's report view to the adapter's shared Handler. It sends a Message
 * whose obj is the comment id and whose what is left at its default 0, so the receiver sees code
 * 0.
 */
package com.telrotra.module.main.adapter;

import android.os.Message;
import android.view.View;

import com.telrotra.module.main.bean.CommentBean;

class CommentClickListener implements View.OnClickListener {
    final CommentBean commentBean;
    final private NewsAdapter adapter;

    CommentClickListener(NewsAdapter newsAdapter, CommentBean commentBean) {
        this.adapter = newsAdapter;
        this.commentBean = commentBean;
    }

    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.obj = commentBean.getCommentId();
        this.adapter.handler.sendMessage(msg);
    }
}
