/*
 * Works like the expand listener but is bound to a comment's content area. Tapping the text itself
 * also switches between the full comment and its truncated 80-character form through
 * NewsAdapter.toggleComment.
 */
package com.telrotra.module.main.adapter;

import android.view.View;

import com.telrotra.module.main.adapter.holder.PushNewsHolder;
import com.telrotra.module.main.bean.CommentBean;

class CommentToggleClickListener implements View.OnClickListener {
    final CommentBean commentBean;
    final PushNewsHolder holder;
    final private NewsAdapter adapter;
    final int position;

    /**
     * Only created for comments longer than 80 characters, which toggleComment needs because its
     * collapse branch calls substring(0, 80).
     */
    CommentToggleClickListener(NewsAdapter newsAdapter, PushNewsHolder holder, CommentBean commentBean, int position) {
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
