/*
 * Captures List<CommentBean> for Gson by subclassing, so getType() returns the full generic list
 * type.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.main.bean.CommentBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommentPageTypeToken extends TypeToken<List<CommentBean>> {
    final CommentPageCallback callback;

    CommentPageTypeToken(CommentPageCallback callback) {
        this.callback = callback;
    }
}
