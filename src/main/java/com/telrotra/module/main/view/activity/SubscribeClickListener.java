/*
 * Handles a subscribe-related click on the live video screen and first hides the error layout.
 * When not logged in, it decides the subscribed state from the local subscription table and loads
 * the live URL with that flag. When logged in, it asks the presenter for the user's subscriptions
 * by user id instead.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;

import java.util.Iterator;
import java.util.List;

class SubscribeClickListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  SubscribeClickListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.errorLayout.setVisibility(8);
    if (!this.activity.isLogin())
    {
      List<SubscribeLocalDBBean> subscriptions = new SubscribeLocalDao(MyApplication.getInstance()).queryAll();
      // Long.parseLong throws NumberFormatException if the sid string is not a number, and nothing
      // here catches it.
      long mediaSid = Long.parseLong(this.activity.liveVideo.getWeMediaSid());
      Iterator<SubscribeLocalDBBean> iterator = subscriptions.iterator();
      boolean subscribed;
      // Look up the subscription state in the local database when not logged in
      for (;;)
      {
        if (!iterator.hasNext())
        {
          subscribed = false;
          break;
        }
        // The scan stops at the first matching sid; an empty table leaves subscribed false.
        if (mediaSid == iterator.next().getWeMediaSid())
        {
          subscribed = true;
          break;
        }
      }
      this.activity.loadLiveUrl(subscribed);
      return;
    }
    this.activity.presenter.fetchSubscriptions(this.activity.getUserBean().getId());
  }
}
