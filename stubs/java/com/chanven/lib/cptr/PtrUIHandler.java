// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr): the header's view of the refresh states, called by PtrFrameLayout.
package com.chanven.lib.cptr;

import com.chanven.lib.cptr.indicator.PtrIndicator;

public interface PtrUIHandler {
    /** Back at the top after a refresh, or a pull given up. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has started. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** The refresh is running. */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** The refresh is complete. */
    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
