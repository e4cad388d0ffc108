/*
 * Turns a click on the live panel's close control into a back request on the panel's control
 * listener.
 */
package com.telrotra.common.controller;

import android.view.View;

class LiveCloseClickListener implements View.OnClickListener{
    final LiveMediaController_v1 controller;

    LiveCloseClickListener(LiveMediaController_v1 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.controlListener.onBack();
    }
}
