/*
 * Handles subscribe taps posted to SubscribeListFragment.subscribeHandler as what 1000, with the
 * bean in obj and the adapter position in arg1. Rows already marked are ignored silently. A
 * logged-in user's request goes to the presenter with the overlay shown until onSubscribed. A
 * guest is handled locally: the bean is saved to SubscribeLocalDao, marked, its row redrawn,
 * ACTION_REFRESH_SUBSCRIBED broadcast and a mediaSubscribe log uploaded.
 */
package com.telrotra.module.discover.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;

class SubscribeMessageHandler extends Handler {

	final SubscribeListFragment fragment;

	SubscribeMessageHandler(SubscribeListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage( msg );
		if( msg.what == 1000 ) {
            SubscribeLocalDBBean bean = (SubscribeLocalDBBean) msg.obj;
            if (!bean.isMediaCheck()) {
                if(fragment.isLoggedIn()){
                    fragment.dialogLayout.setVisibility(View.VISIBLE);
                    // The user id is passed as a string, alongside the bean's sid and the row
                    // position.
                    fragment.presenter.subscribe( msg.arg1, bean, bean.getWeMediaSid(), ""+fragment.getUser().getId() );
                }else{
                    // The bean is saved to the local table before mediaCheck is set on it.
                    new SubscribeLocalDao( MyApplication.getInstance()).saveOrUpdate( bean );
                    bean.setMediaCheck( true );
                    // arg1 is used directly as the row position in the wrapping adapter.
                    fragment.loadMoreAdapter.notifyItemChanged( msg.arg1);

                    Intent intent=new Intent();
                    intent.setAction("ACTION_REFRESH_SUBSCRIBED");
                    fragment.getActivity().sendBroadcast( intent);

					LogUploader.upload(LogUploader.LogAction.mediaSubscribe, "" + bean.getWeMediaSid(), ApiConfig.getApiVersion(LogUploader.LogAction.mediaSubscribe));
                }
            }
        } 
	}
}
