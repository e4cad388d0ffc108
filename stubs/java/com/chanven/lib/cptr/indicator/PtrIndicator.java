// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr): the pull position type passed to PtrUIHandler.onUIPositionChange (no member is read).
package com.chanven.lib.cptr.indicator;

public class PtrIndicator {
}
