/*
 * Handles subscribe taps posted to DiscoverListFragment.subscribeHandler as what 1000, with the
 * bean in obj and the adapter position in arg1. Rows already marked only get a toast. Otherwise a
 * guest is subscribed at once, and a logged-in user's request goes to the presenter, which replies
 * through onMediaItemUpdated.
 */
package com.telrotra.module.discover.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.discover.bean.DiscoverMediaBean;
import com.telrotra.module.discover.view.activity.DiscoverActivity;
import com.telrotra.module.mine.bean.UserBean;

class DiscoverMessageHandler extends Handler {

	final DiscoverListFragment fragment;

	DiscoverMessageHandler(DiscoverListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage( msg );
		// Any other what value is ignored.
		if( msg.what == 1000 ) {
			DiscoverMediaBean bean = ((DiscoverMediaBean) msg.obj);
			if (!bean.isMediaCheck()) {
				UserBean user = fragment.getUser();

				// The overlay is shown before branching. The guest path hides it again right away;
				// the presenter path leaves it visible until onMediaItemUpdated.
				fragment.dialogLayout.setVisibility(View.VISIBLE);

				// A missing user or an id of 0 takes the guest path.
				if (user == null || user.getId() == 0) {
					//非登录操作
					bean.setMediaCheck( true );
					fragment.subscribeMedia( bean);
					fragment.dialogLayout.setVisibility(View.GONE);
					// arg1 is used directly as the row position in the wrapping adapter.
					fragment.loadMoreAdapter.notifyItemChanged( msg.arg1);
					ToastUtil2.show( MyApplication.getInstance(), "已订阅" );
				} else {
					//登录操作
					fragment.presenter.subscribeMedia( msg.arg1, bean, "" + user.getId());
				}

				// Set for both paths, before any presenter reply arrives.
				DiscoverActivity.resultOk = true;
			} else {
				ToastUtil2.show( MyApplication.getInstance(), "已订阅" );
			}
		}
	}
}
