/*
 * Switches a live panel to standard quality unless that button is already selected. It makes
 * standard the only selected button, closes the quality popup, stores 0 in the shared static
 * quality, relabels the ratio text and passes the standard stream path to the listener.
 */
package com.telrotra.common.controller;

import android.view.View;

class LiveStandardClickListener implements View.OnClickListener{
    final LiveMediaController_v1 controller;

    LiveStandardClickListener(LiveMediaController_v1 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (!controller.standardButton.isSelected()) {
            controller.standardButton.setSelected(true);
            controller.highButton.setSelected(false);
            controller.ultraButton.setSelected(false);

            controller.ratioPopup.dismiss();
            controller.ratioPopupShowing = false;

            // quality is static, so every panel instance sees the new value.
            LiveMediaController_v1.quality = 0;
            controller.ratioText.setText("标清");
            controller.controlListener.onQualitySelected(controller.mediaControlBean.getStandardPath());
        }
    }
}
