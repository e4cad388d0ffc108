package com.telrotra.module.main.view.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.c_2;

/**
 * Both overrides are inert: a does nothing and b always returns false.
 */
class CommentRefreshHandler
  extends c_2
{
  final BaseCommentActivity activity;

  CommentRefreshHandler(BaseCommentActivity paramBaseCommentActivity)
  {
    this.activity = paramBaseCommentActivity;
  }
  
  @Override
  public void a(PtrFrameLayout paramPtrFrameLayout) {}
  
  @Override
  public boolean b(PtrFrameLayout paramPtrFrameLayout, View paramView1, View paramView2)
  {
    return false;
  }
}
