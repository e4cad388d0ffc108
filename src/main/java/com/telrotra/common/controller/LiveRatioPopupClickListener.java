/*
 * Opens the live panel's quality popup against the right edge of the anchor view, centred
 * vertically, and records the change in the panel's flags by clearing showing and setting
 * ratioPopupShowing.
 */
package com.telrotra.common.controller;

import android.view.Gravity;
import android.view.View;

class LiveRatioPopupClickListener implements View.OnClickListener{
    final LiveMediaController_v1 controller;

    LiveRatioPopupClickListener(LiveMediaController_v1 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.showing = false;
        controller.ratioPopupShowing = true;

        controller.ratioPopup.showAtLocation(controller.anchorView, Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0);
    }
}
