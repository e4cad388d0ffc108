/*
 * Toggles the video description between its short and full text on each click, swapping the arrow
 * image to match.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.example.touchtv.R;

/**
 * 展开收起内容
 */
class SingleVideoExpandClickListener implements View.OnClickListener {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoExpandClickListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The branch follows the state before the click, and the flag flips only afterwards.
        // Starting from false, the first click shows contentMoreText with the second arrow and
        // sets the flag to true.
        if (activity.contentExpanded) {
            activity.contentText.setVisibility(View.VISIBLE);
            activity.contentMoreText.setVisibility(View.GONE);
            activity.arrowText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_spxiangqing_xiala));
        } else {
            activity.contentText.setVisibility(View.GONE);
            activity.contentMoreText.setVisibility(View.VISIBLE);
            activity.arrowText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_spxiangqing_xiala2));
        }
        activity.contentExpanded = !activity.contentExpanded;
    }
}
