// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr): the handler a PtrFrameLayout asks whether it may refresh and tells when a refresh begins.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
