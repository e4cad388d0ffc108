/*
 * Consumes clicks on its view without acting on them; registering it makes the view clickable, so
 * taps stop there.
 */
package com.telrotra.common.controller;

import android.view.View;

class LiveNoOpClickListener implements View.OnClickListener{
    final LiveMediaController_v1 controller;

    LiveNoOpClickListener(LiveMediaController_v1 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {

    }
}
