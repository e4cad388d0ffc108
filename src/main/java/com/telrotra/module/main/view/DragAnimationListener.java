/*
 * Listens to the tile shift animations started by ChannelDragGrid.shiftItems and commits the move
 * in the adapter once the hover cell's animation has finished.
 */
package com.telrotra.module.main.view;

import android.view.animation.Animation;

import com.telrotra.module.main.adapter.ChannelCallback;

class DragAnimationListener implements Animation.AnimationListener {

    final ChannelDragGrid grid;

    DragAnimationListener(ChannelDragGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        grid.isAnimating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Other tiles' animations end with no effect. The tagged one swaps lastPosition with
        // hoverPosition in the adapter and makes the hover cell the drag slot; for example, a drag
        // from 2 to 5 leaves both positions at 5. It also clears isAnimating so the next move can
        // shift again.
        if (animation.toString().equalsIgnoreCase(grid.animationTag)) {
            ChannelCallback adapter = (ChannelCallback) grid.getAdapter();
            adapter.swapItems(grid.lastPosition, grid.hoverPosition);
            grid.lastPosition = grid.hoverPosition;
            grid.dragPosition = grid.hoverPosition;
            grid.isAnimating = false;
        }
    }
}
