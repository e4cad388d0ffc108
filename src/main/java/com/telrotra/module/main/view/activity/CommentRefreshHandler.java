/*
 * Pull-to-refresh handler that keeps any pull gesture from starting a refresh, with an empty
 * refresh callback.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class CommentRefreshHandler
  extends PtrDefaultHandler
{
  final BaseCommentActivity activity;

  CommentRefreshHandler(BaseCommentActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {}
  
  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
  {
    // Returns false whatever the frame, content and header are, so no pull can begin a refresh.
    return false;
  }
}
