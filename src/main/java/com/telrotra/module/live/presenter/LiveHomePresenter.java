/*
 * Loads the channel list of the live home screen into a LiveFragmentView. The first load and each
 * refresh create their own callbacks, which reach the view and the Handler through this
 * presenter's package-private fields.
 */
package com.telrotra.module.live.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.module.live.network.LiveService;
import com.telrotra.module.live.network.LiveServiceImpl;
import com.telrotra.module.live.view.fragment.contract.LiveFragmentView;

public class LiveHomePresenter {

	LiveFragmentView view;
	private Context context;
	private LiveService liveService;

	/**
	 * Bound to the Looper of the thread that constructs the presenter, so fallback tasks run on
	 * that thread; construction needs a thread with a Looper.
	 */
	Handler handler = new Handler();

	public LiveHomePresenter(LiveFragmentView view) {
		this.view = view;
		this.liveService = new LiveServiceImpl();
		context = MyApplication.getInstance();
	}

	public void loadChannels() {
		liveService.loadChannels(new HomeListCallback(this));
	}


	public void refreshChannels(int channelsSnapShotNumber) {
		// A refresh always asks for page 1 under the view's last snapshot number.
		liveService.loadChannelPage(new HomeMoreCallback(this),channelsSnapShotNumber,1);
	}

}
