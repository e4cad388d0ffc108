/*
 * Page transformer that shrinks each ViewPager page vertically by the square of its distance from
 * center, times 1e-6.
 */
package com.telrotra.module.live.view.recommend;

import android.support.v4.view.ViewPager;
import android.view.View;

class DepthPageTransformer
    implements ViewPager.PageTransformer
{

    final RecommendFragment owner;

    DepthPageTransformer(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void transformPage(View view, float position)
    {
        float absPosition = Math.abs(position);
        // At position 0 the scale is 1, and one page away (position ±1) it is 0.999999, so the
        // change is barely visible.
        float scaleY = 1.0F - (float)(absPosition * absPosition * 1e-06);

        view.setScaleY(scaleY);
    }
}
