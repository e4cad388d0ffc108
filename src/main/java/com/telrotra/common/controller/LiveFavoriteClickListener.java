/*
 * Toggles the live panel's favorite state on each click. It flips the shared collected flag, swaps
 * the button drawable to match, copies the new state into the media bean, and reports it through
 * the listener's onLockChanged callback.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;

class LiveFavoriteClickListener implements View.OnClickListener{
    final LiveMediaController_v1 controller;

    LiveFavoriteClickListener(LiveMediaController_v1 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Only the flag decides the next state, so collected must already agree with the drawable
        // that is shown.
        if (controller.collected) {
            controller.favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_nor);
            controller.collected = false;
            controller.mediaControlBean.setCollect(false);
            controller.controlListener.onLockChanged(false);
        } else {
            controller.favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_pre);
            controller.collected = true;
            controller.mediaControlBean.setCollect(true);
            controller.controlListener.onLockChanged(true);
        }
    }
}
