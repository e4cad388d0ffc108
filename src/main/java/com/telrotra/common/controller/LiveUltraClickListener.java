/*
 * Switches a live panel to ultra quality unless that button is already selected. It makes ultra
 * the only selected button, closes the quality popup, stores 2 in the shared static quality,
 * relabels the ratio text and passes the ultra stream path to the listener.
 */
package com.telrotra.common.controller;

import android.view.View;

class LiveUltraClickListener implements View.OnClickListener{
    final LiveMediaController_v1 controller;

    LiveUltraClickListener(LiveMediaController_v1 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (!controller.ultraButton.isSelected()) {
            controller.standardButton.setSelected(false);
            controller.highButton.setSelected(false);
            controller.ultraButton.setSelected(true);

            controller.ratioPopup.dismiss();
            controller.ratioPopupShowing = false;

            // quality is static, so every panel instance sees the new value.
            LiveMediaController_v1.quality = 2;
            controller.ratioText.setText("超清");
            controller.controlListener.onQualitySelected(controller.mediaControlBean.getUltraPath());
        }
    }
}
