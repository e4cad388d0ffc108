/*
 * View contract for comment requests: the first load with hot comments and a total count, further
 * pages, and the outcome of a comment action, each reported with a success flag.
 */
package com.telrotra.module.main.view.activity.callback;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.module.main.bean.CommentBean;

import java.util.List;

public interface CommentCallback {
  void onCommentsLoaded(boolean success, List<CommentBean> list, List<CommentBean> hotList, int count, ErrorResponeBean errorResponeBean);

  void onCommentPageLoaded(boolean success, List<CommentBean> list, ErrorResponeBean errorResponeBean);

  void onCommentActionResult(boolean success);
}
