/*
 * Loads the data of the live screen and reports it to one LiveDataView. Each load method creates a
 * new callback that holds this presenter and reaches the view through its package-private field.
 * List and programme loads go through ChannelRequest, and the rest through LiveServiceImpl. Calls
 * do not wait for each other, so results can arrive in any order.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.module.live.bean.LiveListBean;
import com.telrotra.module.live.bean.RemindOrderBean;
import com.telrotra.module.live.network.ChannelRequest;
import com.telrotra.module.live.network.LiveService;
import com.telrotra.module.live.network.LiveServiceImpl;

import java.util.List;

/*
* 直播view
* */
public class LiveDataPresenter {

    public interface LiveDataView {

        void onListLoaded(List<LiveListBean> recommendList, List<LiveListBean> otherList);

        void onListError(ErrorResponeBean state);

        void onVideoUrl(String videoUrl, long videoValidTime, int position);

        void onVideoFailed(int position);

        void onRemindLoaded(List<RemindOrderBean> list);

        void onRemindError(ErrorResponeBean state);

    }

    /**
     * Package-private so that the callback classes in this package can call the view.
     */
    LiveDataView view;

    /**
     * One ChannelRequest per presenter; its programme-list cancel reaches the whole shared queue.
     */
    private final ChannelRequest channelRequest;
    private LiveService liveService;

    public LiveDataPresenter(LiveDataView view) {
        this.view = view;
        channelRequest = new ChannelRequest();
        liveService = new LiveServiceImpl();
    }

    public void loadLiveLists() {
        channelRequest.loadChannels(new LiveDataCallback(this));
    }

    /**
     * Goes through ChannelRequest.loadChannel, which first cancels the pending programme-list
     * requests.
     */
    public void loadRemindOrders(String channel) {
        channelRequest.loadChannel(channel, new RemindCallback(this));
    }

    public void loadLiveDetail(int sid) {
        // The detail callback takes no action on either outcome, so the view is not told.
        liveService.loadLiveDetail(new LiveDetailCallback(this), sid);
    }

    public void loadSidInfo(int sid) {
        liveService.loadSidInfo(new SidInfoCallback(this), sid);
    }

    /**
     * The position is carried by the callback and handed back with the result, so the view can
     * match the reply to its row.
     */
    public void loadVideoUrl(int sid, int position) {
        // The sid becomes a decimal string, for example 42 gives "42".
        String ID = "" + sid;
        liveService.loadChannelById(new VideoUrlCallback(this, position), ID);
    }

}
