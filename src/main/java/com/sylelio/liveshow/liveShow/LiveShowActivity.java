/*
 * Plays a live stream in a PLVideoTextureView while joining an IM chatroom whose messages feed a
 * chat list and a strip of audience avatars. onCreate reads the LiveListItemBean from the intent
 * extras. initData then sets up the presenter, adapters, speed timer, LiveKit listeners and player
 * options, and initView binds the views and starts playback; initData must run first because
 * initView uses its options and adapters. Incoming IM messages reach handleMessage, which treats
 * them as history while isOldMessage is true; that flag flips 2 s after the chatroom join
 * succeeds. Player errors drive a 5-second reconnect loop budgeted by timeCount. A Timer thread
 * samples received bytes and posts speed text back to the main looper.
 */
package com.sylelio.liveshow.liveShow;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelio.liveshow.common.util.ImgUtil;
import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;
import com.sylelio.liveshow.liveShow.dialog.GiftFragment;
import com.sylelio.liveshow.liveShow.dialog.MessageFragment;
import com.sylelio.liveshow.liveShow.dialog.ReportFragment;
import com.sylelio.liveshow.third.rongyunim.LiveKit;
import com.sylelio.liveshow.third.rongyunim.controller.ChatListAdapter;
import com.sylelio.liveshow.third.rongyunim.ui.animation.HeartLayout;
import com.sylelio.liveshow.third.rongyunim.ui.message.GiftMessage;
import com.sylelio.liveshow.third.rongyunim.ui.widget.ChatListView;
import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseFragmentActivity;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.StatusBarUtil;
import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.ShareOptions;
import com.telrotra.common.util.share.SharePlatform;
import com.telrotra.third.autolayout.AutoFrameLayout;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own Handler.Callback for LiveKit messages, its own click listener, and the
 * Contact.View the presenter reports back to.
 */
public class LiveShowActivity extends MyBaseFragmentActivity implements Handler.Callback, View.OnClickListener, Contact.View {

    private static final String TAG = LiveShowActivity.class.getSimpleName();
    private CircleImageView civPortrait;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvAudience;
    private ChatListView chatListView;
    private ChatListAdapter chatListAdapter;
    private AudienceAdapter mAudienceAdapter;
    private RecyclerView rvAudience;
    private View vPause, vLoad, vError;
    private TextView tvSpeed;
    HeartLayout heartLayout;
    /**
     * Limits the automatic like message to one per entry; initData resets it to false and
     * addHeartAnimation sets it once sent.
     */
    private boolean hasSendLove;

    /**
     * Source of the random pastel colours for the floating hearts.
     */
    Random random = new Random();
    MessageFragment messageFragment;
    private ViewGroup background;

    /***
     * 用户ID，游客可不传，String 类型
     */
    public static final String USER_ID = "用户ID，游客可不传，String 类型";

    /***
     * 用户JWT，游客可不传，String 类型
     */
    public static final String USER_JWT = "用户JWT，游客可不传，String 类型";

    /***
     * 直播数据，LiveListItemBean 类型
     */
    public static final String DATA = "直播数据，" + LiveListItemBean.class.getSimpleName() + "类型";

    /**
     * Read from the extras under DATA in onCreate; most methods dereference it without a null
     * check.
     */
    LiveListItemBean liveInfo;
    private String userId;
    private String userJwt;
    /**
     * Built with this activity as its callback and registered with LiveKit, so chat messages land
     * in handleMessage; the no-looper constructor binds it to the thread that constructs the
     * activity.
     */
    Handler handler = new Handler(this);
    /**
     * Holds the last tip toast so showToastTips can cancel it before showing the next one.
     */
    Toast mToast = null;
    PLVideoTextureView mVideoView;
    private AVOptions options;
    /**
     * Toggled by ibChangeScreen; it starts false, so the first press requests landscape.
     */
    boolean isEncOrientationPort = false;
    private TimerTask updateNetSpeedTask;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //         保持亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_liveshow);
        setBackgroundColor(R.color.black_282828);
        // getExtras() must be non-null and hold DATA, or initData fails on its first use of
        // liveInfo.
        liveInfo = (LiveListItemBean) getIntent().getExtras().getSerializable(DATA);
        // Order matters: initView applies options and attaches the adapters, and initData creates
        // them.
        initData();
        initView();
    }

    private void initData() {
        hasSendLove = false;
        // The presenter receives this view; onStart runs before the live-id-keyed startWatching
        // and getAudienceCount calls.
        mPresenter = new LiveShowPresenter(this);
        mPresenter.onStart();
        mPresenter.startWatching(liveInfo.getId());
        mPresenter.getAudienceCount(liveInfo.getId());

        mAudienceAdapter = new AudienceAdapter(this);
        chatListAdapter = new ChatListAdapter();

        // The Timer thread first runs showNetSpeed after 3 s and then every 1 s, off the main
        // thread; onDestroy cancels it.
        timer = new Timer();
        updateNetSpeedTask = new TimerTask() {
            @Override
            public void run() {
                showNetSpeed();
            }
        };
        timer.schedule(updateNetSpeedTask, 3 * 1000, 1 * 1000);

        /**
         * 添加新消息监听
         */
        LiveKit.addEventHandler(handler);

        /**
         * 连接状态新消息监听
         */
        LiveKit.setConnectionStatusListener(imConnectionStatusListener);
        //进入后设置默认值
        Bundle arg = getIntent().getExtras();
        // Guests may omit both extras, so the ids default to empty strings before being read from
        // the same extras bundle.
        userId = "";
        userJwt = "";
        String roomId = liveInfo.getId();

        if (arg.containsKey(USER_ID)) {
            userId = arg.getString(USER_ID);
        }
        if (arg.containsKey(USER_JWT)) {
            userJwt = arg.getString(USER_JWT);
        }

        // Joins the chat room with the stream id and the live id as room id; the outcome arrives
        // through onJoinChatroomSucceed or onJoinChatroomFailed.
        mPresenter.joinChatroom(liveInfo.getStreamId(), roomId, userId, userJwt);

        // Options are only built here; initView applies them, and each re-run of initView after a
        // rotation reuses the same object.
        options = new AVOptions();

        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        // Both timeouts are in milliseconds, so each is 10 s.
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        options.setInteger("live-streaming", 1);
        options.setInteger("delay-optimization", 1);
        options.setInteger("mediacodec", 0);
        options.setInteger("start-on-prepared", 0);

    }

    @Override
    public void onBackPressed() {
        // The presenter is told the viewer left before the activity finishes; the on-screen back
        // button goes through here as well.
        mPresenter.exitWatching(liveInfo.getId());
        super.onBackPressed();
    }

    private void initView() {
        findViewById(R.id.ibBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(liveInfo.getName());
        civPortrait = (CircleImageView) findViewById(R.id.civPortrait);
        ImgUtil.with(this, liveInfo.getAvatarUrl(), civPortrait);
        tvAudience = (TextView) findViewById(R.id.tvAudience);
        // Stays blank until onAudienceCountUpdate supplies the formatted count.
        tvAudience.setText("");
        tvName = (TextView) findViewById(R.id.tvName);
        tvName.setText(liveInfo.getNickName());
        rvAudience = (RecyclerView) findViewById(R.id.rvAudience);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 0 is LinearLayoutManager.HORIZONTAL; stacking from the end fills avatars from the right.
        layoutManager.setOrientation(0);
        layoutManager.setStackFromEnd(true);
        rvAudience.setLayoutManager(layoutManager);
        rvAudience.setAdapter(mAudienceAdapter);
        rvAudience.scrollToPosition(rvAudience.getChildCount() - 1);
        // 背景点击事件
        background = (ViewGroup) findViewById(R.id.background);
        //展示消息列表
        chatListView = (ChatListView) findViewById(R.id.chat_listview);
        // Each ACTION_DOWN on the chat list adds a heart. Returning false leaves the event
        // unconsumed, so the list still scrolls.
        chatListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        addHeartAnimation();
                        break;

                }
                return false;
            }
        });
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);

        chatListView.setAdapter(chatListAdapter);
        background.setOnClickListener(this);

        vPause = findViewById(R.id.vPause);
        vLoad = findViewById(R.id.vLoad);
        vError = findViewById(R.id.vError);

        tvSpeed = (TextView) findViewById(R.id.tvSpeed);
        mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        mVideoView.setAVOptions(options);
        // Shows the loading overlay before the stream starts; showLoadView also resets the speed
        // baseline, so the first speed reading covers only this load.
        showLoadView();
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setDisplayAspectRatio(2);
        // 监听Prepared
        mVideoView.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer mp) {
                // Playback is confirmed only while the player is playing. That zeroes the
                // reconnect budget and cancels any pending retry, so a later error starts a fresh
                // 60-second cycle.
                if (mp.isPlaying()) {
                    timeCount = 0;
                    showPlayView();
                    reconnectHandler.removeCallbacks(runnable);
                }
            }
        });
        // 监听缓冲事件
        mVideoView.setOnBufferingUpdateListener(new PLMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(PLMediaPlayer mp, int percent) {
                // Same reset as on prepare, because the buffering callback can also be the first
                // sign that playback resumed.
                if (mp.isPlaying()) {
                    timeCount = 0;
                    showPlayView();
                    reconnectHandler.removeCallbacks(runnable);
                }
            }
        });
        mVideoView.setVideoPath(liveInfo.getOriginUrl());
        mVideoView.start();

        ImageButton ibChangeScreen = (ImageButton) findViewById(R.id.ibChangeScreen);
        ImageButton ibMore = (ImageButton) findViewById(R.id.ibMore);
        ImageButton ibGift = (ImageButton) findViewById(R.id.ibGift);
        findViewById(R.id.btMessage).setOnClickListener(this);
        ibChangeScreen.setOnClickListener(this);
        ibMore.setOnClickListener(this);
        ibGift.setOnClickListener(this);

        AutoFrameLayout waterMark = (AutoFrameLayout) findViewById(R.id.waterMark);
        // pushType 0 shows the watermark; any other value hides it.
        if (liveInfo != null) {
            if (liveInfo.getPushType() == 0) {
                waterMark.setVisibility(View.VISIBLE);
            } else {
                waterMark.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isOritationPort = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isOritationPort) {
            StatusBarUtil.showStatusBar(this);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Portrait clears FULLSCREEN and LAYOUT_NO_LIMITS so content sits below a visible
            // status bar; the landscape branch sets both and hides the bar.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            setStatusBarTintEnabled(true);
        } else {
            StatusBarUtil.hideStatusBar(this);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            setStatusBarTintEnabled(false);
        }
        // Stops the old video view before re-inflation replaces it. initView then rebinds every
        // view, listener and option to the new layout and already starts playback; the start below
        // runs on that new view.
        mVideoView.stopPlayback();
        setContentView(R.layout.activity_liveshow);
        initView();
        // Tells the audience adapter the layout mode: 1 for portrait, 2 for landscape.
        mAudienceAdapter.setOriental(isOritationPort ? 1 : 2);
        mVideoView.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvVideoStatus) {
            mVideoView.start();
        } else if (id == R.id.background) {
            addHeartAnimation();
        } else if (id == R.id.chat_listview) {
            addHeartAnimation();
        } else if (id == R.id.btMessage) {
            // The message dialog is created once and reused; the gift dialog below is new on each
            // press.
            if (messageFragment == null) {
                messageFragment = new MessageFragment();
            }
            messageFragment.show(getSupportFragmentManager(), "message");
        } else if (id == R.id.ibChangeScreen) {
            // The flag is read before it is toggled: false requests landscape and becomes true, so
            // the next press requests portrait.
            setRequestedOrientation(isEncOrientationPort ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isEncOrientationPort = isEncOrientationPort ? false : true;
        } else if (id == R.id.ibMore) {
            share(liveInfo);
        } else if (id == R.id.ibGift) {
            GiftFragment giftFragment = new GiftFragment();
            giftFragment.show(getSupportFragmentManager(), "gift");
        }
    }

    void share(LiveListItemBean bean) {
        String shareTitle = bean.getName();
        String shareContent = bean.getDesc();
        // The share link is the configured H5 base URL followed by the live id.
        String shareUrl = ApiConfig.ldsShareH5Url + bean.getId();
        String shareIconUrl = bean.getCoverUrl();
        ShareOptions options = new ShareOptions();
        options.setSubscribable(false);
        options.setCollectable(false);
        options.setShareDisabled(false);
        ShareCallback callback = new ShareCallback() {
            @Override
            public void onResult(SharePlatform platform) {

            }

            @Override
            public void onError(SharePlatform platform, Throwable e) {

            }

            @Override
            public void onCancel(SharePlatform platform) {

            }

            @Override
            public void onCustomButtomClick(SharePlatform platform) {
                // Of the share callbacks, only the report button does anything.
                if (SharePlatform.REPORT.equals(platform)) {
                    // Clearing the flag keeps the next onStop from broadcasting a leaving notice;
                    // onResume sets it back to true.
                    shouldExitFlag = false;
                    ReportFragment fragment = ReportFragment.newInstance(1);
                    fragment.show(getSupportFragmentManager(), "");
                }
            }
        };
        ShareHelper.shareWithOptions(this, shareTitle, shareContent, shareUrl, shareIconUrl, options, callback);
    }

    void addHeartAnimation() {
        heartLayout.post(new Runnable() {
            @Override
            public void run() {
                // nextInt(128) yields 0–127, so each channel lies in 127–254; for example, rolls
                // 0, 64 and 127 give rgb(127, 191, 254), always a light colour.
                int color = Color.rgb(random.nextInt(128) + 127, random.nextInt(128) + 127, random.nextInt(128) + 127);
                // Posted to the heart layout's queue, so the view update runs on the UI thread.
                heartLayout.addHeart(color);
            }
        });
        // At most one like is sent per entry, and only after the history window closes, so taps in
        // the first 2 s after joining don't use it up.
        if (!hasSendLove && !isOldMessage) {
            LiveKit.sendMessage(GiftMessage.newInstance(6, 0));
            hasSendLove = true;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        if (what == 0) { //    旧消息
            MessageContent content = (MessageContent) msg.obj;
            if (isOldMessage) {
                //判断头像地址是否包含主播的头像地址
                if (liveInfo.getAvatarUrl() != null && !content.getUserInfo().getPortraitUri().toString().contains(liveInfo.getAvatarUrl())) {
                    mAudienceAdapter.addOldItem(content.getUserInfo());
                }
                if (content instanceof InformationNotificationMessage) {
                    InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) content;
                    // A historical notice containing "leaving", such as the JSON status that
                    // onStop sends, takes that user off the audience again.
                    if (informationNotificationMessage.getMessage().contains("leaving")) {
                        mAudienceAdapter.removeOldItem(informationNotificationMessage.getUserInfo());
                    }
                }
            } else {
                addMessage(content);
            }
        } else if (what == 1) {     // 新消息
            MessageContent content = (MessageContent) msg.obj;
            //在新获取到消息的时候，将用户加入观众列表
            mAudienceAdapter.addItem(content.getUserInfo());
            chatListAdapter.addMessage(content);
        }
        chatListAdapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Gifts of type "1" are dropped and other gifts are shown. Information notices count only if
     * they are wrapped in braces: a "leaving" status removes the sender, while any other braced
     * text is shown and its sender added. Unbraced notices are ignored, and every other message
     * type is shown.
     */
    private void addMessage(MessageContent content) {
        if (content instanceof GiftMessage) {
            if (!((GiftMessage) content).getType().equals("1")) {
                chatListAdapter.addMessage(content);
            }
        } else if (content instanceof InformationNotificationMessage) {
            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) content;
            String message = informationNotificationMessage.getMessage();
            if (message.startsWith("{") && message.endsWith("}")) {
                JSONObject jsonObject = null;
                try {
                    // If parsing fails, jsonObject stays null and the notice falls through to the
                    // shown-and-added branch; for example, "{x}" ends up in the chat.
                    jsonObject = new JSONObject(((InformationNotificationMessage) content).getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null && jsonObject.optString("status").equals("leaving")) {
                    mAudienceAdapter.removeItem(((InformationNotificationMessage) content).getUserInfo());
                } else {
                    chatListAdapter.addMessage(content);
                    mAudienceAdapter.addItem(content.getUserInfo());
                }
            }
        } else {
            chatListAdapter.addMessage(content);
        }

    }

    private RongIMClient.ConnectionStatusListener imConnectionStatusListener = new RongIMClient.ConnectionStatusListener() {

        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {

            // No connection tips are shown during the history window or while finishing. Only
            // CONNECTING and CONNECTED, compared by their numeric values, produce a toast.
            if (isOldMessage || isFinishing()) return;
            if (status.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING.getValue()) {

                showToastTips("聊天服务器掉线，正在重连");

            } else if (status.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()) {

                showToastTips("聊天服务器连接成功");

            }

        }
    };

    /**
     * 退出登录
     */
    @Override
    protected void onDestroy() {
        // The handler is detached first so late chat messages can't reach torn-down views. Then
        // come the speed timer, the chat room, the IM session and the player.
        LiveKit.removeEventHandler(handler);
        timer.cancel();
        LiveKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        LiveKit.logout();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
        mPresenter.onStop();
        // Cancelling pending retries keeps the reconnect runnable from restarting the player after
        // destruction.
        reconnectHandler.removeCallbacks(runnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the reference means a toast from before the pause is never cancelled by the
        // next tip.
        mToast = null;
        mVideoView.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the leaving notice that the report flow disables.
        shouldExitFlag = true;
        mVideoView.start();
    }

    /**
     * True from construction until 2 s after the chatroom join succeeds. While set, what-0
     * messages are treated as history, connection tips are muted and no like is sent.
     */
    boolean isOldMessage = true;
    /**
     * When true, onStop broadcasts {"status":"leaving"} so other viewers' addMessage removes this
     * user.
     */
    boolean shouldExitFlag = true;

    @Override
    protected void onStop() {
        super.onStop();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "leaving");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (shouldExitFlag) {
            // Sent as an InformationNotificationMessage carrying JSON, which is the braced form
            // that addMessage parses.
            LiveKit.sendMessage(InformationNotificationMessage.obtain(jsonObject.toString()));
        }
    }

    /**
     * Posts to the UI thread so it can be called from IM or player callbacks. The previous toast
     * is cancelled so only the latest tip is visible.
     */
    final void showToastTips(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(LiveShowActivity.this, tips, Toast.LENGTH_LONG);
                mToast.show();

            }
        });
    }

    @Override
    public void setAudienceCount(int count) {
        // Only stores the count on liveInfo; the visible count changes in onAudienceCountUpdate.
        liveInfo.setOnlineCount(count);
    }


    private Contact.Presenter mPresenter;

    @Override
    public void showNetworkError() {
        showToastTips(getString(R.string.error_disconnect));
    }

    @Override
    public void onAudienceCountUpdate(int count) {
        String txt = getString(R.string.audience_count, count);
        tvAudience.setText(txt);
        // Updates the label and passes the same count to the audience adapter.
        mAudienceAdapter.resetAudienceCount(count);
    }

    @Override
    public void onJoinChatroomSucceed() {
        // The no-looper Handler uses the caller's looper. After 2000 ms, what-0 messages stop
        // being treated as history.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isOldMessage = false;
            }
        }, 2000);
        // The notice is added only to the local chat list, not sent.
        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain("我们提倡绿色直播，坚决抵制色情低俗、政治敏感等内容，一经发现，立即封号！");

        chatListAdapter.addMessage(informationNotificationMessage);

    }

    @Override
    public void onJoinChatroomFailed() {
        showToastTips("加入聊天室失败，正在重连");
    }

    /**
     * Baseline for the speed sample, in KB and epoch milliseconds. Both are guarded by the
     * activity lock shared by showLoadView and showNetSpeed.
     */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    public String getCurrentUserId() {
        return userId;
    }

    public String getLiveId() {
        return liveInfo.getId();
    }

    public String getUserJwt() {
        return userJwt;
    }

    public LiveListItemBean getLiveInfo() {
        return liveInfo;
    }

    /**
     * Seconds of reconnect budget used, in steps of 5; it returns to 0 whenever playback is
     * confirmed.
     */
    long timeCount = 0;
    /**
     * Created during construction, so the retries run on that thread's looper.
     */
    Handler reconnectHandler = new Handler();
    /**
     * Reconnect loop that runs every 5 s until timeCount reaches 60. Starting at 0, runs at 0, 5,
     * …, 55 reschedule themselves (12 retries). Then the pause view shows: the last retry's error
     * drops the pending 13th run and shows it, or that run, about 60 s in, shows it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each retry shows the loading overlay, which also resets the speed baseline, then
            // reloads the origin URL.
            showLoadView();
            mVideoView.setVideoPath(liveInfo.getOriginUrl());
            mVideoView.start();
            if (timeCount < 60) {
                reconnectHandler.postDelayed(this, 1000 * 5);
                timeCount += 5;
            } else {
                showPauseView();
            }

        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
            // With no budget used, any queued retry is cancelled and one is posted at once. Once
            // 60 s are spent, retries stop and the pause view shows. In between, the error is left
            // to the retry already scheduled; for example, an error at timeCount 10 adds nothing.
            if (timeCount <= 0) {
                reconnectHandler.removeCallbacks(runnable);
                reconnectHandler.post(runnable);
                return true;
            } else if (timeCount >= 60) {
                reconnectHandler.removeCallbacks(runnable);
                showPauseView();
                return false;
            } else {
                return true;
            }
        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            // A finished stream shows the pause view without starting any retry.
            showPauseView();
        }
    };

    /**
     * Each of these state methods shows at most one of the three overlays and hides the others;
     * the play state hides all three.
     */
    protected void showPlayView() {
        vPause.setVisibility(View.GONE);
        vLoad.setVisibility(View.GONE);
        vError.setVisibility(View.GONE);
    }

    protected void showPauseView() {
        vPause.setVisibility(View.VISIBLE);
        vLoad.setVisibility(View.GONE);
        vError.setVisibility(View.GONE);
    }

    protected void showLoadView() {
        vLoad.setVisibility(View.VISIBLE);
        vPause.setVisibility(View.GONE);
        vError.setVisibility(View.GONE);
        synchronized (this) {
            lastTotalRxBytes = getTotalRxBytes();
            lastTimeStamp = System.currentTimeMillis();
        }
    }

    protected void showErrorView() {
        vError.setVisibility(View.VISIBLE);
        vPause.setVisibility(View.GONE);
        vLoad.setVisibility(View.GONE);
    }

    protected void updateSpeed(String speed) {
        // Speed text is written only while the loading overlay is visible.
        if (vLoad == null || vLoad.getVisibility() != View.VISIBLE || tvSpeed == null) {
            return;
        }
        tvSpeed.setText(speed);
    }

    private long getTotalRxBytes() {
        // Support is tested with this app's own uid counter, but the value returned is the
        // device-wide received total divided by 1024, or 0 if unsupported.
        return TrafficStats.getUidRxBytes(getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    /**
     * Synchronized with showLoadView because the Timer thread calls it. The time guard skips a
     * sample when the clock hasn't advanced, which avoids dividing by zero. For example, 5120 KB
     * now against 4096 KB 1000 ms earlier gives 1024 × 1000 / 1000 = 1024 kb/s.
     */
    final synchronized void showNetSpeed() {
        long total = getTotalRxBytes();
        long time = System.currentTimeMillis();
        if (time <= lastTimeStamp) {
            return;
        }
        long diff = total - lastTotalRxBytes;
        long speed = diff * 1000 / (time - lastTimeStamp);
        lastTimeStamp = time;
        lastTotalRxBytes = total;
        Message msg = updateSpeedHandler.obtainMessage();
        msg.what = 100;
        msg.obj = String.valueOf(speed) + " kb/s";
        updateSpeedHandler.sendMessage(msg);
    }

    /**
     * Bound to the main looper so updateSpeed touches views on the UI thread; only what 100 is
     * handled.
     */
    private Handler updateSpeedHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    updateSpeed(msg.obj.toString());
                    break;
            }
        }
    };

}
