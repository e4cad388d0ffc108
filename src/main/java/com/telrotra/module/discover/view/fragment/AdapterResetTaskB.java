/*
 * Runnable that removes the header from a DiscoverLiveFragment's adapter by setting the header to
 * null when it runs.
 */
package com.telrotra.module.discover.view.fragment;

class AdapterResetTaskB implements Runnable {

    final DiscoverLiveFragment controller;

    AdapterResetTaskB(final DiscoverLiveFragment controller){
        this.controller = controller;
    }
    @Override
    public void run() {
        controller.adapter.setHeaderView(null);
    }
}
