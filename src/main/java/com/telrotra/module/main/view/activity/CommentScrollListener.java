/*
 * Tracks the comment list as it scrolls. It records the first visible position, switches the sort
 * title when the visible section changes, and carries out a one-shot scroll that the activity
 * requests through scrollPending and scrollTarget. Every result is written back into fields of the
 * activity.
 */
package com.telrotra.module.main.view.activity;

import android.support.v7.widget.RecyclerView;

class CommentScrollListener
  extends RecyclerView.OnScrollListener
{
  final BaseCommentActivity activity;

  CommentScrollListener(BaseCommentActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState)
  {
    super.onScrollStateChanged(recyclerView, newState);
    // Each scroll state change stores the head layout's current height in sortMode.
    this.activity.sortMode = this.activity.commentHeadLayout.getHeight();
  }
  
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    super.onScrolled(recyclerView, dx, dy);
    this.activity.hotCount = this.activity.layoutManager.findFirstVisibleItemPosition();
    int viewType = this.activity.newsCommentAdapter.getItemViewType(this.activity.hotCount);
    // Collapse related item view types into a single section marker (100 or 200)
    if ((viewType == 6) || (viewType == 5)) {
      viewType = 100;
    } else if ((viewType == 8) || (viewType == 4)) {
      viewType = 200;
    }
    // showSortTitle runs only when the marker changes, so scrolling within one section does not
    // call it again; latestCount keeps the last marker or raw view type.
    if (this.activity.latestCount != viewType)
    {
      this.activity.latestCount = viewType;
      this.activity.showSortTitle(this.activity.latestCount);
    }
    if (this.activity.scrollPending)
    {
      // The flag is cleared before the bounds check, so a target that is not among the visible
      // children is dropped, not retried.
      this.activity.scrollPending = false;
      // The child index is the offset from findFirstVisibleItemPosition(). For example, scrollTarget 12 with it at 10 gives
      // child 2.
      int childIndex = this.activity.scrollTarget - this.activity.layoutManager.findFirstVisibleItemPosition();
      if ((childIndex >= 0) && (childIndex < this.activity.commentRecyclerView.getChildCount()))
      {
        int top = this.activity.commentRecyclerView.getChildAt(childIndex).getTop();
        // Scrolling by the child's top offset brings that item's top edge to the top of the list.
        this.activity.commentRecyclerView.scrollBy(0, top);
      }
    }
  }
}
