package com.telrotra.module.main.view.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

/**
 * Both overrides are inert: a does nothing and b always returns false.
 */
class CommentRefreshHandler
  extends PtrDefaultHandler
{
  final BaseCommentActivity activity;

  CommentRefreshHandler(BaseCommentActivity paramBaseCommentActivity)
  {
    this.activity = paramBaseCommentActivity;
  }
  
  @Override
  public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {}
  
  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout, View paramView1, View paramView2)
  {
    return false;
  }
}
