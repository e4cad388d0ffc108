/*
 * Shows a vertical list of video cards that play inline in one PLVideoTextureView taken from the
 * static field of VideoMediaController. Data arrives through NewsPresenter callbacks into
 * videoList and the sid sets, which the adapter reads; card buttons call back through the
 * ItemActionListener methods. playingHolder is the state shared with the helper listeners in this
 * package. The paths that end playback restore the card's views, call saveWatchHistory while
 * playingHolder is still set, then stop the player and detach the controller. Broadcast receivers
 * registered in onCreate and unregistered in onDestroy keep collect and like state current.
 */
package com.telrotra.module.main.view.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.controller.VideoMediaController;
import com.telrotra.common.db.WatchHistoryDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.ShareOptions;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.module.main.adapter.NewsListAdapter;
import com.telrotra.module.main.adapter.holder.VideoCardHolder;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.presenter.NewsPresenter;
import com.telrotra.module.main.view.activity.MediaNODetialActivity_v1;
import com.telrotra.module.main.view.activity.SingleVideoDetailActivity_v1;
import com.telrotra.module.main.view.activity.VideoBigActivity;
import com.telrotra.module.main.view.news.callback.SubscribeSetView;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoListFragment extends SubscribeFragment implements VideoMediaController.ControlListener, NewsListAdapter.ItemActionListener, SubscribeSetView {
    public static final int PAGE_SIZE = 200;
    private static final int SCROLL_OFFSET = 100;

    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    private LightRefreshHeader headerView;

    private View toastView;
    private long lastUpdateTime;

    /**
     * Backing list passed by reference to NewsListAdapter, so changes show after a notify call;
     * refresh results go to the front, load-more results to the end.
     */
    List<NewBean> videoList = new ArrayList<>();
    NewsListAdapter adapter;
    NewsPresenter presenter;
    /**
     * Sids already in videoList; onRefreshResult uses it to skip items the list already holds.
     */
    private Set loadedSids = new HashSet();
    /**
     * Sids the user has collected, replaced by onCollectIdsUpdated and edited at once by
     * toggleCollect; it sets the collect flag given to the fullscreen player and the share
     * options.
     */
    private Set collectedSids = new HashSet();
    /**
     * Sids shown as liked; the same instance is handed to the adapter, and onPlay adds to it
     * directly.
     */
    private Set likedSids = new HashSet();
    private int page = 1;
    /**
     * Kind from the ARGS_KIND argument, default "3"; RefreshHandler passes it to the presenter.
     */
    String kind;
    /**
     * Card whose container hosts the shared video view, or null when nothing plays inline;
     * package-private so the helper listeners can read and clear it.
     */
    VideoCardHolder playingHolder;
    /**
     * Last value given to setUserVisibleHint; VisibleLoadTask checks it again after its delay.
     */
    boolean visible = false;
    private WatchHistoryDao watchHistoryDb;
    /**
     * Wall-clock milliseconds when the current card started playing, passed along with each saved
     * watch history.
     */
    private long watchStartTime = 0;

    VideoMediaController mediaController;
    /**
     * Read from the static VideoMediaController.videoView when the fragment is constructed, so the
     * fragment drives whatever view that field held then.
     */
    PLVideoTextureView videoView = VideoMediaController.videoView;
    /**
     * Set before handing playback to VideoBigActivity; onPause then keeps playingHolder, and
     * onResume moves the player back into that card and clears the flag.
     */
    private boolean returningFromPlayer = false;
    /**
     * Set by onCollect when the opened card was playing inline; the next onPause resets the card's
     * views without stopping playback, then clears the flag.
     */
    private boolean startedDetail = false;
    private Handler handler = new Handler();
    /**
     * Set by onPrevious and cleared by onRetry; while true, RefreshHandler refuses a
     * pull-to-refresh.
     */
    boolean loadingMore = false;

    private CollectReceiver collectReceiver;
    private LikeReceiver likeReceiver;
    private LikeCountReceiver likeCountReceiver;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("xxx","setUserVisibleHint");
        visible = isVisibleToUser;

        // On hide, inline playback is torn down and onReset also clears the controller. On show
        // with an empty list, a first load is queued 500 ms later through VisibleLoadTask, which
        // checks visibility again before loading.
        if (visible == false) {
            if (playingHolder != null) {
                playingHolder.image.setVisibility(View.VISIBLE);
                playingHolder.title.setVisibility(View.VISIBLE);
                playingHolder.time.setVisibility(View.VISIBLE);
                playingHolder.playButton.setVisibility(View.VISIBLE);
                saveWatchHistory();
                playingHolder = null;

                videoView.stopPlayback();
                mediaController.onReset();
                VideoMediaController.detachFromLayout();
            }
        } else if (videoList.size() == 0) {
            uiHandler.postDelayed(new VisibleLoadTask(this), 500);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments bundle is used without a null check, so the fragment must be created with
        // one.
        Bundle args = getArguments();
        kind = args.getString("ARGS_KIND", "3");

        // Each receiver is registered on the host activity only once, guarded by its null check;
        // onDestroy unregisters each on the same activity.
        if (collectReceiver == null) {
            collectReceiver = new CollectReceiver();
            IntentFilter collectFilter = new IntentFilter();
            collectFilter.addAction("ACTION_UPDATE_COLLECT");
            getActivity().registerReceiver(collectReceiver, collectFilter);
        }

        if (likeReceiver == null) {
            likeReceiver = new LikeReceiver();
            IntentFilter likeFilter = new IntentFilter();
            likeFilter.addAction("ACTION_UPDATE_LIKE");
            getActivity().registerReceiver(likeReceiver,likeFilter);
        }

        if (likeCountReceiver == null)  {
            likeCountReceiver = new LikeCountReceiver();
            IntentFilter likeCountFilter = new IntentFilter();
            likeCountFilter.addAction("ACTION_VIDEO_LIST_UPDATE_LIKE_COUNT");
            getActivity().registerReceiver(likeCountReceiver,likeCountFilter);
        }
    }

    /**
     * On ACTION_UPDATE_COLLECT, asks the presenter to reload the collected ids.
     */
    class CollectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_UPDATE_COLLECT")) {
                Log.d("xxx","ACTION_UPDATE_COLLECT");
                presenter.loadCollectedIds();
            }
        }
    }

    /**
     * On ACTION_UPDATE_LIKE, repeats the presenter's loadLocalCollects call that initListeners
     * makes at startup.
     */
    class LikeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_UPDATE_LIKE")) {
                Log.d("xxx","ACTION_UPDATE_LIKE");
                presenter.loadLocalCollects();
            }
        }
    }

    class LikeCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_VIDEO_LIST_UPDATE_LIKE_COUNT")) {
                Log.d("xxx","ACTION_VIDEO_LIST_UPDATE_LIKE_COUNT");

                int sid = intent.getIntExtra("sid", -1);
                int likeCount = intent.getIntExtra("likeCount", -1);

                // -1 is the default for a missing extra, so a broadcast lacking either value
                // changes nothing.
                if (sid == -1 || likeCount == -1) {
                    return;
                }

                // Only the first item with a matching sid is updated before the whole adapter is
                // redrawn; e.g. sid 42 with likeCount 7 sets that card's count to 7.
                for (int i = 0; i< videoList.size(); i ++) {
                    if (videoList.get(i).getSid() == sid) {
                        videoList.get(i).setLikeCount(likeCount);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in rootView and returned on later calls, so views, listeners
        // and the player are set up once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
            initViews();
            initListeners();
            return rootView;
        }

        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        headerView = new LightRefreshHeader(getActivity());
        presenter = new NewsPresenter(this);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        toastView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.head_toast_light_layout, recyclerView, false);

        watchHistoryDb = new WatchHistoryDao(MyApplication.getInstance());
    }

    private void initListeners() {
        // onCollectIdsUpdated only touches collectedSids, while onLikeIdsUpdated calls into
        // adapter, which initAdapter creates before loadLocalCollects runs below.
        presenter.loadCollectedIds();

        refreshLayout.setHeaderView(headerView);
        refreshLayout.disableWhenHorizontalMove(true);
        CommentFooterView CommentFooterView = new CommentFooterView();
        refreshLayout.setFooterView(CommentFooterView);
        refreshLayout.addPtrUIHandler(headerView);

        // The helper listeners get this fragment and read and write its package-private fields
        // directly.
        refreshLayout.setPtrHandler(new RefreshHandler(this));

        refreshLayout.setOnLoadMoreListener(new LoadMoreListener2(this));
        recyclerView.addOnChildAttachStateChangeListener(new ChildAttachListener(this));

        initAdapter();
        initVideoPlayer();

        presenter.loadLocalCollects();
    }

    private void initVideoPlayer() {
        videoView.setDisplayAspectRatio(1);
        mediaController = new VideoMediaController(getActivity(), true, false, new MediaControlBean());
        mediaController.setOrientationListenerEnabled(true);
        // This fragment receives the controller's ControlListener callbacks, including the
        // fullscreen hand-off in onMediaChanged and onMediaCollected.
        mediaController.setControlListenerListener(this);
        mediaController.setMoreVisiable(false);

        videoView.setMediaController(mediaController);
        // completionListener and preparedListener are field initializers, so they already exist
        // when this runs after construction.
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
    }

    private void initAdapter() {
        // The adapter gets videoList and likedSids by reference, then is wrapped in
        // RecyclerAdapterWithHF, which is what the RecyclerView displays.
        adapter = new NewsListAdapter(videoList, this, likedSids);
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF((RecyclerView.Adapter) adapter);
        recyclerView.setAdapter(wrapperAdapter);

        wrapperAdapter.setOnItemClickListener(new SelectionListener(this));
    }

    @Override
    public void onRefreshResult(List<NewBean> newBeen) {
        // Empty result: shows the no-update header, schedules message 1 after 2000 ms, and turns
        // load-more back on only when the list already holds items.
        if (newBeen.size() == 0) {
            refreshLayout.refreshComplete();
            adapter.setHeaderVisible(true);
            adapter.setHeaderText("暂无数据更新，休息会儿吧");
            uiHandler.sendEmptyMessageDelayed(1, 2000L);
            refreshLayout.refreshComplete();

            if (videoList.size() != 0) {
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(true);
            }
        } else {
            // count starts at the result size and drops once per duplicate; e.g. 5 results with 2
            // sids already loaded give count 3, and only those 3 are prepended and handed to
            // saveNewsList.
            int count = newBeen.size();
            List<NewBean> refreshedList = new ArrayList<>();

            // prepend only items not yet in the list, keeping the server order
            for (int i = newBeen.size() - 1; i >= 0; i --) {
                if (!loadedSids.contains(newBeen.get(i).getSid())) {
                    loadedSids.add(newBeen.get(i).getSid());
                    videoList.add(0, newBeen.get(i));
                    refreshedList.add(0, newBeen.get(i));
                } else {
                    count --;
                }
            }

            // When every item was a duplicate nothing is saved and the no-update text shows;
            // otherwise the header reports how many items were added.
            if (count == 0) {
                adapter.setHeaderText("暂无数据更新，休息会儿吧");
            } else {
                adapter.setHeaderText("触电引擎为您推荐" + count + "条更新");

                presenter.saveNewsList(refreshedList, 3);
            }

            adapter.setHeaderVisible(true);
            adapter.notifyDataSetChanged();
            uiHandler.sendEmptyMessageDelayed(1, 2000L);
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Ends whichever indicator is still running and does nothing when neither refresh nor
        // load-more is active.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }

        if (refreshLayout.isLoadingMore()) {
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void onLoadMoreResult(List<NewBean> newBeen) {
        // A null or empty page triggers an automatic refresh instead of appending anything.
        if (newBeen == null || newBeen.size() == 0) {
            refreshLayout.autoRefresh(true);
            return;
        }

        videoList.addAll(newBeen);
        // Adds the sid of every list item, not just the new ones; the set ignores repeats, so
        // afterwards it covers the whole list.
        for (int i = 0; i < videoList.size(); i ++) {
            loadedSids.add(videoList.get(i).getSid());
        }

        wrapperAdapter.notifyDataSetChanged();
        adapter.setHeaderVisible(false);
    }

    @Override
    public void onCollectIdsUpdated(Set set) {
        // Contents are replaced in place rather than swapping the set object.
        collectedSids.clear();
        collectedSids.addAll(set);
    }

    @Override
    public void onLikeIdsUpdated(Set likedIds) {
        // likedSids is refilled in place, keeping the instance the adapter received at
        // construction, and the adapter is also handed the incoming set.
        likedSids.clear();
        likedSids.addAll(likedIds);
        adapter.setLikedIds(likedIds);
        adapter.notifyDataSetChanged();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void scrollToTop() {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        refreshLayout.autoRefresh(true);
    }

    /**
     * Kept as fields so onResume can put the same completion listener back on the shared view.
     */
    private PLMediaPlayer.OnCompletionListener completionListener = new VideoCompletionListener(this);
    private PLMediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);

    @Override
    public void onResume() {
        super.onResume();

        if (mediaController != null) {
            videoView.setMediaController(mediaController);
            // After VideoBigActivity, the shared view returns to the card that was playing; this
            // needs playingHolder still set, which onPause keeps while returningFromPlayer is
            // true.
            if (returningFromPlayer) {
                mediaController.setAnchorView(playingHolder.videoContainer);
                VideoMediaController.attachToLayout(playingHolder.videoContainer, false);
                videoView.setOnCompletionListener(completionListener);
                returningFromPlayer = false;
            }
        }

        // While a card plays in a visible fragment the landscape listener stays off; onPause and
        // the scroll-out path turn it back on.
        if (visible && playingHolder != null && mediaController != null) {
            mediaController.setLandscapeListenerEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // mediaController is used here without a null check, so onPause expects onCreateView to
        // have run.
        mediaController.setLandscapeListenerEnabled(true);

        // Three cases: coming back from fullscreen keeps everything; after onCollect opened the
        // playing card's detail screen, views reset and startedDetail clears but playback
        // continues; otherwise history is saved, playback stops and the controller detaches.
        // Outside the fullscreen case playingHolder is cleared.
        if (!returningFromPlayer) {
            if (playingHolder != null) {
                playingHolder.image.setVisibility(View.VISIBLE);
                playingHolder.title.setVisibility(View.VISIBLE);
                playingHolder.time.setVisibility(View.VISIBLE);
                playingHolder.playButton.setVisibility(View.VISIBLE);

                if (!startedDetail) {
                    saveWatchHistory();
                    videoView.stopPlayback();
                    VideoMediaController.detachFromLayout();
                } else {
                    startedDetail = false;
                }
            }

            playingHolder = null;
        }
    }

    @Override
    public void onMediaChanged(MediaControlBean mediaControlBean) {
        if (mediaController != null) {
            mediaController.setLandscapeListenerEnabled(true);
        }
        // Set before VideoBigActivity starts so the onPause that follows keeps playingHolder; this
        // method expects playingHolder to be non-null, while onMediaCollected checks for it.
        returningFromPlayer = true;

        if (collectedSids.contains(mediaControlBean.getSid())) {
            mediaControlBean.setCollect(true);
        } else {
            mediaControlBean.setCollect(false);
        }

        VideoBigActivity.start(this, getActivity(), mediaControlBean, (NewBean) playingHolder.rootView.getTag());
    }

    @Override
    public void onUrlSelected(String url) {

    }

    @Override
    public void onStateChanged(boolean renewPlay) {
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onShare() {

    }

    @Override
    public void onNext() {

    }

    @Override
    public void onMediaCollected(MediaControlBean mediaControlBean) {
        Log.d("xxx","gravityLandscape");
        if (mediaController != null) {
            mediaController.setLandscapeListenerEnabled(true);
        }

        // Same fullscreen hand-off as onMediaChanged, skipped when no card is playing.
        if (playingHolder != null) {
            returningFromPlayer = true;

            if (collectedSids.contains(mediaControlBean.getSid())) {
                mediaControlBean.setCollect(true);
            } else {
                mediaControlBean.setCollect(false);
            }

            VideoBigActivity.start(this, getActivity(), mediaControlBean, (NewBean) playingHolder.rootView.getTag());
        }
    }

    @Override
    public void onPlay(VideoCardHolder holder) {
        // Marks the card liked once: for a new sid the presenter runs queryCollectStatus, the sid
        // joins likedSids, the icon switches and the shown count rises by one, e.g. "12" becomes
        // "13". The count text must parse as an integer; a repeat tap does nothing.
        NewBean newBean = (NewBean) holder.rootView.getTag();
        if (!likedSids.contains(newBean.getSid())) {
            presenter.queryCollectStatus(newBean.getSid());
            likedSids.add(newBean.getSid());
            holder.likeIcon.setBackgroundResource(R.drawable.text_btn_like_pre);
            holder.likeCount.setText(Integer.parseInt(holder.likeCount.getText().toString()) + 1 + "");
        }
    }

    @Override
    public void onShare(VideoCardHolder holder) {
        NewBean newBean = (NewBean) holder.rootView.getTag();
        // The share link is ApiConfig.videoShareH5Url plus the sid and a fixed channelId=3
        // parameter; it is stored on the bean because shareVideo reads it from there.
        newBean.setH5Url4Share(ApiConfig.videoShareH5Url + newBean.getSid() + "&channelId=3");
        shareVideo(newBean);
    }

    @Override
    public void onComment(VideoCardHolder holder) {
        if (mediaController != null) {
            mediaController.setLandscapeListenerEnabled(true);
        }

        // Opens MediaNODetialActivity_v1 for the card's weMediaSid, converted to long through its
        // string form, with UrlUtils.PAGE_LIMIT as request code.
        NewBean newBean = (NewBean) holder.rootView.getTag();
        Intent intent = new Intent();
        intent.setClass(getActivity(), MediaNODetialActivity_v1.class);
        intent.putExtra("weMediaSid", Long.parseLong(newBean.getWeMediaSid() + ""));
        startActivityForResult(intent, UrlUtils.PAGE_LIMIT);
    }

    @Override
    public void onDownload(VideoCardHolder holder) {
        // Starts inline playback of the tapped card; returns with a toast when getNetworkType
        // reports 0 or the bean has no video source.
        if (NetworkUtil.getNetworkType(MyApplication.getInstance()) == 0) {
            ToastUtil2.show(getActivity(), "请连接网络");
            return;
        }
        final NewBean newBean = (NewBean) holder.rootView.getTag();

        if (newBean.getVideoSourceBean() == null) {
            ToastUtil2.show(getActivity(), "无url");
            return;
        }

        VideoMediaController.muted = false;
        VideoMediaController.quality = 0;
        mediaController.setLandscapeListenerEnabled(false);

        // Mute, quality and the landscape listener are reset even when the tapped card is already
        // playing; only a different card restores the old one, saves its history and becomes
        // playingHolder.
        if (playingHolder != holder) {
            if (playingHolder != null) {
                playingHolder.image.setVisibility(View.VISIBLE);
                playingHolder.title.setVisibility(View.VISIBLE);
                playingHolder.time.setVisibility(View.VISIBLE);
                playingHolder.playButton.setVisibility(View.VISIBLE);

                saveWatchHistory();
            }

            watchStartTime = System.currentTimeMillis();
            playingHolder = holder;

            playingHolder.title.setVisibility(View.INVISIBLE);
            playingHolder.time.setVisibility(View.INVISIBLE);
            playingHolder.playButton.setVisibility(View.INVISIBLE);

            MediaControlBean controlBean = new MediaControlBean();
            String mVideoPath = "";

            // the last available source wins: sd over hd over ud
            if (newBean.getVideoSourceBean() != null && newBean.getVideoSourceBean().getSource() != null) {
                if (!TextUtils.isEmpty(newBean.getVideoSourceBean().getSource().getUd())) {
                    controlBean.setUltraPath(newBean.getVideoSourceBean().getSource().getUd());
                    mVideoPath = newBean.getVideoSourceBean().getSource().getUd();
                }

                if (!TextUtils.isEmpty(newBean.getVideoSourceBean().getSource().getHd())) {
                    controlBean.setHighPath(newBean.getVideoSourceBean().getSource().getHd());
                    mVideoPath = newBean.getVideoSourceBean().getSource().getHd();
                }

                if (!TextUtils.isEmpty(newBean.getVideoSourceBean().getSource().getSd())) {
                    controlBean.setStandardPath(newBean.getVideoSourceBean().getSource().getSd());
                    mVideoPath = newBean.getVideoSourceBean().getSource().getSd();
                }
            }

            controlBean.setTitle(newBean.getTitle());
            controlBean.setCollect(false);
            controlBean.setSid(newBean.getSid());


            // The controller bean carries each available quality path while the view opens the
            // single path chosen above; collect is always false here, unlike the fullscreen
            // hand-off, which reads collectedSids.
            mediaController.setControllBean(controlBean);
            videoView.setVideoPath(mVideoPath);
            Log.d("xxx","mVideoPath=" + mVideoPath);
            mediaController.setAnchorView(playingHolder.videoContainer);
            VideoMediaController.attachToLayout(playingHolder.videoContainer, true);

            // resume from the saved position unless the video was watched to the end
            MineWatchHistoryBean watchHistoryBean = null;
            watchHistoryBean = watchHistoryDb.getWatchHistoryBySid(newBean.getSid()+"");
            // Dividing the stored watch time by 1000 puts it on the scale of the stored length;
            // only an exact match, e.g. 95000 against a length of 95, skips the seek.
            if (watchHistoryBean != null && watchHistoryBean.getWatchTime()/1000 != watchHistoryBean.getVideoTimeLength()) {
                videoView.seekTo(watchHistoryBean.getWatchTime());
            }

            videoView.start();
            presenter.refreshNews(newBean.getSid());

            // The logged payload is "1$3$" followed by the sid, the same prefix the collect,
            // uncollect and like logs use.
            LogUploader.upload(LogUploader.LogAction.clickVideo,
                    "1$3$" + newBean.getSid(),
                    ApiConfig.getApiVersion(LogUploader.LogAction.channelNews));
        }
    }

    @Override
    public void onCollect(VideoCardHolder holder) {
        Log.d("xxx","goVideoDetail");
        final NewBean newBean = (NewBean) holder.rootView.getTag();
        NewVideoBean videoBean = NewsConverter.newBeanToNewVideo(newBean);
        // a hidden play button means the video is already playing in the list
        if (holder.playButton.getVisibility() == View.INVISIBLE || holder.playButton.getVisibility() == View.GONE) {
            videoBean.setStarted(true);
            startedDetail = true;
        }

        if (newBean.getVideoSourceBean() != null) {
            if (newBean.getAlbumPk() == -1) {
                SingleVideoDetailActivity_v1.startForResult(this, getActivity(), videoBean, 3, 1);
            } else {
                SingleVideoDetailActivity_v1.startForResult(this, getActivity(), videoBean, 3, 1);
            }
        } else {
            ToastUtil2.show(getActivity(), "无url");
            return;
        }
    }

    public void shareVideo(NewBean newBean) {
        String title = newBean.getTitle();
        String text = newBean.getSummary();
        String webUrl = newBean.getH5Url4Share();
        String imageUrl = "";

        // The first small image wins over the first large one; when neither list has entries
        // imageUrl keeps its initial value.
        if (newBean.getImageUrl() != null) {
            if (newBean.getImageUrl().getL() != null && newBean.getImageUrl().getL().size() != 0) {
                imageUrl = newBean.getImageUrl().getL().get(0);
            }

            if (newBean.getImageUrl().getS() != null && newBean.getImageUrl().getS().size() != 0) {
                imageUrl = newBean.getImageUrl().getS().get(0);
            }
        }

        ShareOptions shareOptions = new ShareOptions();
        shareOptions.setCollectable(true);
        shareOptions.setSubscribable(false);
        shareOptions.setCollected(collectedSids.contains(newBean.getSid()));

        // The title stands in for the share text when the summary is empty.
        if (!"".equals(title) && TextUtils.isEmpty(text)) {
            text = title;
        }

        ShareHelper.shareWithOptions(getActivity(), title, text, webUrl, imageUrl, shareOptions, new NewsShareListener(this, newBean));
    }

    void toggleCollect(NewBean newBean) {
        // The presenter call and the local set change happen together, without waiting for a
        // reply.
        if (collectedSids.contains(newBean.getSid())) {
            presenter.cancelCollect(newBean.getSid());
            collectedSids.remove(newBean.getSid());
        } else {
            presenter.collectNews(newBean);
            collectedSids.add(newBean.getSid());
        }
    }

    @Override
    public void onPrevious() {
        // Sets the flag RefreshHandler.checkCanDoRefresh reads, blocking pull-to-refresh until
        // onRetry clears it.
        loadingMore = true;
    }

    @Override
    public void onRetry() {
        loadingMore = false;
    }

    @Override
    public void onCollectChanged(boolean collect, int sid) {
        // Uploads a collect log only for a positive change; onUncollectChanged logs uncollect the
        // same way.
        if (collect && collect) {
            LogUploader.upload(LogUploader.LogAction.collect,
                    "1$3$" + sid,
                    ApiConfig.getApiVersion(LogUploader.LogAction.collect));
        }
    }

    @Override
    public void onUncollectChanged(boolean collect, int sid) {
        if (collect) {
            LogUploader.upload(LogUploader.LogAction.uncollect,
                    "1$3$" + sid,
                    ApiConfig.getApiVersion(LogUploader.LogAction.uncollect));
        }
    }

    final void saveWatchHistory() {
        Log.d("hhh","saveWatchHistory");
        // Reads the card's bean and the current player position; a position of 0 records nothing,
        // so callers run this before clearing playingHolder and before stopPlayback.
        if (playingHolder != null) {
            NewBean newBean = (NewBean)playingHolder.rootView.getTag();
            long halfWatchedPos = videoView.getCurrentPosition();

            if (halfWatchedPos != 0) {
                presenter.saveWatchHistory(NewsConverter.newBeanToNewVideo(newBean), halfWatchedPos, mediaController.getVideoLength(), watchStartTime);
            }
        }
    }

    public void releasePlayer() {
        // Public teardown following the same order as the other paths; it does nothing when no
        // card plays.
        if (playingHolder != null) {
            if (mediaController != null) {
                mediaController.setLandscapeListenerEnabled(true);
            }

            playingHolder.image.setVisibility(View.VISIBLE);
            playingHolder.title.setVisibility(View.VISIBLE);
            playingHolder.time.setVisibility(View.VISIBLE);
            playingHolder.playButton.setVisibility(View.VISIBLE);

            saveWatchHistory();

            videoView.stopPlayback();
            VideoMediaController.detachFromLayout();
            playingHolder = null;
        }
    }

    @Override
    public void onLikeChanged(boolean isLked, int sid) {
        if (isLked) {
            LogUploader.upload(LogUploader.LogAction.like,
                    "1$3$" + sid,
                    ApiConfig.getApiVersion(LogUploader.LogAction.like));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Receivers are unregistered through getActivity(), which must still return the activity
        // they were registered on.
        if (collectReceiver != null) {
            getActivity().unregisterReceiver(collectReceiver);
        }

        if (likeReceiver != null) {
            getActivity().unregisterReceiver(likeReceiver);
        }

        if (likeCountReceiver != null) {
            getActivity().unregisterReceiver(likeCountReceiver);
        }
    }

    /**
     * Initialized during construction like the fields above, so it exists before
     * setUserVisibleHint can post to it; message 1 is sent 2000 ms after each header message and
     * removed when a refresh begins.
     */
    Handler uiHandler = new UiHandler(this);
}
