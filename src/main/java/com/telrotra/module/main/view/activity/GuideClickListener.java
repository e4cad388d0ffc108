/*
 * Records through GuideActivity.markGuideShown that the guide was seen, then sends the activity on
 * to the home screen.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
  final GuideActivity activity;

  GuideClickListener(GuideActivity guideActivity) {
    this.activity = guideActivity;
  }

  @Override
  public void onClick(View view) {
    GuideActivity.markGuideShown(this.activity);
    this.activity.goToHome();
  }
}
