/*
 * Reacts to guide page changes. The new position goes to the activity's updateButtonVisibility,
 * then every indicator image is redrawn so the selected page's image differs from the rest. Scroll
 * callbacks are ignored.
 */
package com.telrotra.module.main.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.example.touchtv.R;

class GuidePageListener implements ViewPager.OnPageChangeListener {
  final GuideActivity activity;

  GuidePageListener(GuideActivity guideActivity) {
    this.activity = guideActivity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    this.activity.updateButtonVisibility(position);
    // Index i lines up with the page position. With three indicators and position 1, index 1 gets
    // guide_indicators_small and indices 0 and 2 get guide_indicators_big.
    int i = 0;
    while (i < this.activity.indicators.size()) {
      ((ImageView) this.activity.indicators.get(i)).setImageResource(i == position ? R.drawable.guide_indicators_small : R.drawable.guide_indicators_big);
      i++;
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
