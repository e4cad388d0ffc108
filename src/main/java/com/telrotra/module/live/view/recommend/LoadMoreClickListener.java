/*
 * Copies the next five remind orders from allRemindOrders into the displayed remindOrders, page by
 * page, and hides the load-more layout once the end is reached.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

class LoadMoreClickListener
    implements android.view.View.OnClickListener
{

    final RecommendFragment owner;

    LoadMoreClickListener(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void onClick(View v)
    {
        // With 12 orders and remindPage 2, start is 10 and end is 15, clamped to 12. Items 10 and
        // 11 are added, and the layout hides.
        int start = owner.remindPage * 5;
        int end = start + 5;
        if(end >= owner.allRemindOrders.size())
        {
            end = owner.allRemindOrders.size();
            owner.loadMoreLayout.setVisibility(View.GONE);
        }
        for(int i = start; i < end; i++)
            owner.remindOrders.add(owner.allRemindOrders.get(i));

        owner.remindAdapter.notifyDataSetChanged();
        owner.remindPage++;
    }
}
