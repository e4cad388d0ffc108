/*
 * Switches a live panel to high quality unless that button is already selected. It makes high the
 * only selected button, closes the quality popup, stores 1 in the shared static quality, relabels
 * the ratio text and passes the high stream path to the listener.
 */
package com.telrotra.common.controller;

import android.view.View;

class LiveHighClickListener implements View.OnClickListener{
    final LiveMediaController_v1 controller;

    LiveHighClickListener(LiveMediaController_v1 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (!controller.highButton.isSelected()) {
            controller.standardButton.setSelected(false);
            controller.highButton.setSelected(true);
            controller.ultraButton.setSelected(false);

            controller.ratioPopup.dismiss();
            controller.ratioPopupShowing = false;

            // quality is static, so every panel instance sees the new value.
            LiveMediaController_v1.quality = 1;
            controller.ratioText.setText("高清");
            controller.controlListener.onQualitySelected(controller.mediaControlBean.getHighPath());
        }
    }
}
