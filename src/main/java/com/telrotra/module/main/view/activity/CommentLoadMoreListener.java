/*
 * Requests the next page of comments for the current video when the list asks to load more, using
 * the activity's page number and page size.
 */
package com.telrotra.module.main.view.activity;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class CommentLoadMoreListener
  implements OnLoadMoreListener
{
  final BaseCommentActivity activity;

  CommentLoadMoreListener(BaseCommentActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void loadMore()
  {
    // latestComments must not be empty: on an empty list get(-1) throws, the catch prints the
    // trace, and no request is sent.
    try
    {
      // Page further comments from the update time of the last loaded one
      this.activity.commentPresenter.loadComments(this.activity.newVideo.getSid()+ "", this.activity.pageNumber, this.activity.pageSize, this.activity.latestComments.get(this.activity.latestComments.size() - 1).getUpdateTime());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
