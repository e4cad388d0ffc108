/*
 * Expands or collapses a long comment when its push area is clicked. It passes the captured
 * holder, the full comment text and the position to NewsAdapter.toggleComment, which switches the
 * text between the full content and an 80-character preview.
 */
package com.telrotra.module.main.adapter;

import android.view.View;

import com.telrotra.module.main.adapter.holder.PushNewsHolder;
import com.telrotra.module.main.bean.CommentBean;

class CommentExpandClickListener implements View.OnClickListener {
    final CommentBean commentBean;
    final PushNewsHolder holder;
    final private NewsAdapter adapter;
    final int position;

    /**
     * The holder is captured at bind time, and bindCommentItem creates a new listener on every
     * rebind of a long comment, so a reused holder never keeps an older comment's text.
     */
    CommentExpandClickListener(NewsAdapter newsAdapter, PushNewsHolder holder, CommentBean commentBean, int position) {
        this.adapter = newsAdapter;
        this.holder = holder;
        this.commentBean = commentBean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.toggleComment(holder, commentBean.getContent(), position);
    }
}
