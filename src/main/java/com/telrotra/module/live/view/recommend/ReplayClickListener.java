/*
 * Retries loading: shows the loading layout, hides the empty view, then asks the owner's presenter
 * to load the live lists again.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

class ReplayClickListener
    implements android.view.View.OnClickListener
{

    final RecommendFragment owner;

    ReplayClickListener(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.emptyView.setVisibility(View.GONE);
        owner.presenter.loadLiveLists();
    }
}
