/*
 * Runnable that removes the temporary notice header from the live fragment's adapter. It reaches
 * the fragment through the RefreshHandler that posted it.
 */
package com.telrotra.module.discover.view.fragment;

class ReloadAdapterTask implements Runnable {

    final RefreshHandler refreshHandler;

    ReloadAdapterTask(final RefreshHandler refreshHandler){
        this.refreshHandler = refreshHandler;
    }


    @Override
    public void run() {
        refreshHandler.controller.adapter.setHeaderView(null);
    }
}
