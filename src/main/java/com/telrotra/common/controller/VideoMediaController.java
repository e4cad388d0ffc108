/*
 * Playback controls for one process-wide video surface. The video view, loading view and both
 * control layouts are static and inflated from the application context, and attachToLayout or
 * attachToLayoutAt moves them from one host FrameLayout to another. currentView selects the layout
 * in use. bindViews wires the controls in currentView; setAnchorView builds the quality popup
 * before binding, because binding reads the popup's buttons. show posts a progress message and a
 * delayed hide message to the handler, and toggleFullScreen swaps window flags and layouts.
 * quality and muted are static, so they carry across instances until detachFromLayout resets them.
 */
package com.telrotra.common.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.bean.MediaControlBean;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Locale;

/**
 * 播放器控制视图： 主要有 暂停播放按钮、 播放时间显示、播放进度、总时间, 占满整个屏幕的视图
 */
public class VideoMediaController extends FrameLayout implements IMediaController {
    private static final String TAG = "PLMediaController";

    /**
     * Set by setMediaPlayer. updatePlayIcon, togglePlayback and dispatchKeyEvent call it without a
     * null check, so it must be set before the controls are shown or receive keys.
     */
    public MediaPlayerControl player;
    /**
     * Application context from initContext, used for the audio service and for inflating the
     * quality popup.
     */
    private Context appContext;
    /**
     * Set only by the four-argument constructor; toggleFullScreen casts it to Activity and
     * MyBaseActivity.
     */
    private Context hostContext;
    /**
     * Set by setAnchorView; the popup is shown against it and toggleFullScreen resizes it.
     */
    View anchorView;
    private View ratioView;
    /**
     * Rebuilt on every setAnchorView call, filling the screen in both dimensions.
     */
    PopupWindow ratioPopup;

    /**
     * Current host of the shared views, or null after detachFromLayout; every controller instance
     * shares it.
     */
    public static FrameLayout parentLayout;
    /**
     * -1 means the shared views were appended by attachToLayout; otherwise it holds the index
     * passed to attachToLayoutAt, which restoreController uses to re-insert the controls.
     */
    private static int anchorIndex = -1;

    /**
     * Auto-hide delay in milliseconds. It is static, so when setAnchorView receives null and sets
     * it to 0, show stops scheduling hides for every instance.
     */
    static int hideDelay = 3000;
    private static final int PROGRESS_INTERVAL = 200;
    /**
     * Message codes that show posts to handler: MSG_PROGRESS at once and MSG_HIDE after the
     * timeout.
     */
    private static final int MSG_HIDE = 1;
    private static final int MSG_PROGRESS = 2;

    /**
     * Created when the class loads and shared by every controller; the attach methods move it
     * between hosts rather than creating a new one.
     */
    public static PLVideoTextureView videoView = new PLVideoTextureView(MyApplication.getInstance());
    /**
     * initPlayerOptions makes this the buffering indicator of videoView; attach methods only make
     * it visible when asked.
     */
    public static View loadingView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.loading_view, null, false);

    /**
     * The control layout in use: the large or small layout, or the controller itself when it is
     * built from XML.
     */
    public static View currentView;
    /**
     * Used in full screen, while smallControlView is used otherwise; both are removed on every
     * re-attach, but only currentView is added back.
     */
    public static View largeControlView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.media_controll_view_big, null, false);
    public static View smallControlView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.media_controll_view, null, false);
    private View pauseLayout;
    private ImageButton pauseButton;
    SeekBar progressBar;
    private TextView timeText;
    TextView currentTimeText;
    private View expandLayout;
    private ImageButton expandButton;

    ImageButton muteButton;
    /**
     * Applied to videoView in every bindViews, so swapping layouts keeps the mute state;
     * detachFromLayout resets it to false.
     */
    public static boolean muted = false;
    private ImageButton moreButton;

    private OnHiddenListener hiddenListener;
    private OnShownListener shownListener;

    /**
     * Mirrors whether currentView is visible, so repeated show or hide calls do not toggle
     * visibility twice.
     */
    boolean showing;
    /**
     * True only through the XML constructor; setAnchorView then keeps the controller as
     * currentView instead of picking a layout.
     */
    private boolean initialized = false;
    private View backButton;
    ImageButton lockButton;
    ImageButton favoriteButton;
    TextView ratioText;
    private TextView titleText;
    View topBar, bottomBar;
    Button ultraButton, highButton, standardButton;
    /**
     * Static so the choice survives rebinding and new instances; bindViews and initQualityButtons
     * read it, and detachFromLayout resets it to 0.
     */
    public static int quality = 0;
// 0 : 流畅, 1: 高清， 2： 超清


    private boolean fullScreen = false;
    boolean locked = false;
    boolean dragging;
    private int animationStyle;
    boolean onlyLandscape = false;

    private boolean liveStream = false;
    private boolean moreVisible = true;

    boolean fullScreenLocked = false;

    /**
     * Latest player duration in milliseconds, refreshed by refreshProgress.
     */
    long duration;
    AudioManager audioManager;
    Runnable pendingRunnable;

    boolean instantSeeking = true;
    boolean collected = false;
    /**
     * Captured from the first non-null anchor only; toggleFullScreen(false) reads its width and
     * height, so an anchor must be set before leaving full screen.
     */
    private ViewGroup.LayoutParams originalLayoutParams;
    /**
     * Updated from the player on each refreshProgress, both in milliseconds; getVideoLength
     * converts to seconds.
     */
    private long watchTime = 0, videoLength = 0;
    boolean lockOrientation = false;
    boolean ratioShowing = false;
    /**
     * The portrait listener is enabled in the four-argument constructor; the landscape one is
     * created there but left disabled until setLandscapeListenerEnabled(false).
     */
    private OrientationEventListener portraitListener, landscapeListener;

    long savedPosition = 0;
    long savedDuration = 0;

    MediaControlBean mediaInfo;
    ControlListener controlListener;

    @SuppressLint("HandlerLeak")
    Handler handler = new VideoMediaControllerHandler(this);
    private OnClickListener pauseClickListener = new VideoMediaControllerRefreshListener(this);
    private OnClickListener backClickListener = new VideoMediaControllerCallbackTwoListener(this);
    private OnClickListener ratioClickListener = new VideoMediaControllerPopupShowListener(this);

    private SeekBar.OnSeekBarChangeListener seekListener = new VideoMediaControllerSeekListener(this);
    private OnClickListener surfaceClickListener = new VideoMediaControllerRewindListener(this);
    private OnClickListener screenClickListener = new VideoForwardListener(this);
    private OnClickListener expandClickListener = new VideoActionListener(this);
    private OnClickListener muteClickListener = new VideoMediaControllerVolumeListener(this);
    private OnClickListener moreClickListener = new VideoMediaControllerCallbackOneListener(this);
    private OnClickListener lockClickListener = new VideoMediaControllerLockListener(this);
    private OnClickListener favoriteClickListener = new VideoMediaControllerCollectListener(this);
    private OnClickListener standardClickListener = new VideoMediaControllerStandardQualityListener(this);
    private OnClickListener highClickListener = new VideoMediaControllerHighQualityListener(this);
    private OnClickListener ultraClickListener = new VideoMediaControllerUltraQualityListener(this);
    private OnClickListener popupClickListener = new VideoMediaControllerNoOpListener(this);

    /**
     * Moves the shared views into anchor and appends video, loading and controls in that order, so
     * the controls draw on top. They start GONE until show. currentView must be non-null before
     * the first call.
     */
    public static void attachToLayout(FrameLayout anchor, boolean showLoading) {
        // Resetting to -1 makes restoreController append the controls instead of inserting them at
        // an index.
        anchorIndex = -1;
        // false leaves the loading view's visibility as it was instead of hiding it.
        if (showLoading) loadingView.setVisibility(VISIBLE);

        // Both layouts are removed because either may be current; removing a view the layout does
        // not hold changes nothing.
        if (parentLayout != null) {
            parentLayout.removeView(videoView);
            parentLayout.removeView(loadingView);
            parentLayout.removeView(largeControlView);
            parentLayout.removeView(smallControlView);
        }

        parentLayout = anchor;
        parentLayout.addView(videoView);
        parentLayout.addView(loadingView);
        parentLayout.addView(currentView);

        currentView.setVisibility(GONE);
    }

    /**
     * Inserts the shared views at index in anchor. With index 0 and an anchor holding one child C,
     * the adds produce video, C, loading, controls at positions 0–3. index + 1 must not exceed the
     * child count, or addView throws and the catch swallows it after the old host has already been
     * cleared.
     */
    public static void attachToLayoutAt(FrameLayout anchor, boolean showLoading, int index) {
        try {
            anchorIndex = index;
            if (showLoading) loadingView.setVisibility(VISIBLE);

            if (parentLayout != null) {
                parentLayout.removeView(videoView);
                parentLayout.removeView(loadingView);
                parentLayout.removeView(largeControlView);
                parentLayout.removeView(smallControlView);
            }

            parentLayout = anchor;
            parentLayout.addView(VideoMediaController.currentView, index + 1);
            parentLayout.addView(VideoMediaController.loadingView, index + 1);
            parentLayout.addView(videoView, index);

            VideoMediaController.currentView.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the shared views from their host and resets muted and quality; anchorIndex keeps its
     * last value until the next attach.
     */
    public static void detachFromLayout() {
        if (parentLayout != null) {
            parentLayout.removeView(videoView);
            parentLayout.removeView(loadingView);
            parentLayout.removeView(largeControlView);
            parentLayout.removeView(smallControlView);
        }

        parentLayout = null;
        muted = false;
        quality = 0;
    }

    /**
     * Re-adds currentView after a layout swap, and does nothing while detached. With anchorIndex 0
     * and the layout video, C, loading, the controls go in at position 2, between C and loading.
     */
    public static void restoreController() {
        if (parentLayout != null) {
            parentLayout.removeView(largeControlView);
            parentLayout.removeView(smallControlView);

            if (anchorIndex == -1) {
                parentLayout.addView(currentView);
            } else {
                parentLayout.addView(currentView, anchorIndex + 2);
            }
        }
    }

    public static View getLoadingView() {
        return loadingView;
    }

    /**
     * currentView is this controller when it was built from XML, so its inflated children are
     * bound here.
     */
    @Override
    public void onFinishInflate() {
        if (currentView != null) {
            bindViews(currentView);
        }

        super.onFinishInflate();
    }

    private void setDefaultAnimation() {
        this.animationStyle = android.R.style.Animation;
    }

    protected View getSmallLayout() {
        return smallControlView;
    }

    protected View getLargeLayout() {
        return largeControlView;
    }

    /**
     * Chains to the one-argument constructor first. controlInfo must be non-null, and bindViews
     * and initQualityButtons also read its title and stream paths later. Both orientation
     * listeners receive the same context, which must be an Activity for the listener classes that
     * cast it.
     */
    public VideoMediaController(Context context, boolean useFastForward, boolean isLiveStreaming, MediaControlBean controlInfo) {
        this(context);
        this.hostContext = context;
        this.collected = controlInfo.isCollect();
        this.mediaInfo = controlInfo;
        this.liveStream = isLiveStreaming;

        portraitListener = new VideoOrientationListener(this, context, context);
        portraitListener.enable();

        landscapeListener = new VideoAutoRotateListener(this, context, context);
    }

    /**
     * Makes this inflated view the current control layout and sets initialized, which stops
     * setAnchorView from replacing it.
     */
    public VideoMediaController(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        currentView = this;
        initialized = true;
        initContext(context);
    }

    /**
     * initialized is still false when this runs, and initContext always returns true, so the
     * default animation is always set here.
     */
    public VideoMediaController(Context context) {
        super(context);
        if (!this.initialized && initContext(context)) {
            this.setDefaultAnimation();
        }
    }

    /**
     * Always returns true; the result only gates setDefaultAnimation in the one-argument
     * constructor.
     */
    private boolean initContext(Context context) {
        appContext = context.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

        return true;
    }

    /**
     * Looks up each control in rootView and wires its listener. Most are null-checked, but expand,
     * expand_ll and mute must exist. The quality section reads the popup's buttons, so
     * setAnchorView must have run initQualityButtons first, and the title section needs mediaInfo
     * with a non-null title.
     */
    private void bindViews(View rootView) {
        pauseButton = (ImageButton)rootView.findViewById(R.id.pause);
        pauseLayout = rootView.findViewById(R.id.pause_ll);
        if (pauseButton != null) {
            pauseButton.requestFocus();
            pauseLayout.setOnClickListener(pauseClickListener);
            pauseButton.setOnClickListener(pauseClickListener);
        }

        progressBar = (SeekBar)rootView.findViewById(R.id.progress);
        if (progressBar != null) {
            if (progressBar instanceof SeekBar) {
                SeekBar seeker = progressBar;
                seeker.setOnSeekBarChangeListener(seekListener);
                seeker.setThumbOffset(1);
            }

            // A max of 1000 makes progress a per-mille of duration; see refreshProgress.
            progressBar.setMax(1000);
            // Seeking is disabled for live streams, and setEnabled keeps it that way.
            progressBar.setEnabled(!liveStream);
        }

        timeText = (TextView)rootView.findViewById(R.id.time);
        currentTimeText = (TextView)rootView.findViewById(R.id.time_current);

        //全屏
        expandButton = (ImageButton)rootView.findViewById(R.id.expand);
        expandLayout = rootView.findViewById(R.id.expand_ll);
        expandLayout.setOnClickListener(expandClickListener);
        expandButton.setOnClickListener(expandClickListener);

        //静音
        muteButton = rootView.findViewById(R.id.mute);
        muteButton.setOnClickListener(muteClickListener);
        if (muted) {
            videoView.setVolume(0, 0);
            muteButton.setBackgroundResource(R.drawable.video_btn_volume_off);
        } else {
            videoView.setVolume(1, 1);
            muteButton.setBackgroundResource(R.drawable.video_btn_volume_on);
        }

        //更多
        moreButton = (ImageButton)rootView.findViewById(R.id.more);
        if (moreButton != null) {
            if (moreVisible) {
                moreButton.setVisibility(VISIBLE);
            } else {
                moreButton.setVisibility(INVISIBLE);
            }
            moreButton.setOnClickListener(moreClickListener);
        }

        backButton = rootView.findViewById(R.id.back);
        if (backButton != null) {
            // Hidden in the small layout; in full screen the button keeps the visibility its
            // layout gives it.
            if (!fullScreen) {
                backButton.setVisibility(INVISIBLE);
            }
            backButton.setOnClickListener(backClickListener);
        }

        //锁屏
        lockButton = (ImageButton)rootView.findViewById(R.id.lock);
        if (lockButton != null) {
            if (locked) {
                lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_on);
            } else {
                lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_off);
            }
            lockButton.setOnClickListener(lockClickListener);
        }

        //收藏
        favoriteButton = (ImageButton)rootView.findViewById(R.id.favorite);
        if (favoriteButton != null) {
            if (collected) {
                favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_pre);
            } else {
                favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_nor);
            }

            favoriteButton.setOnClickListener(favoriteClickListener);
        }

        //顶部， 底部条
        topBar = rootView.findViewById(R.id.top);
        bottomBar = rootView.findViewById(R.id.bottom);

        //清晰度
        ratioText = (TextView)rootView.findViewById(R.id.ratio);
        if (ratioText != null) {
            // A quality outside 0–2 leaves both the label and the selection unchanged.
            if (quality == 0) {
                standardButton.setSelected(true);
                highButton.setSelected(false);
                ultraButton.setSelected(false);

                ratioText.setText("流畅");
            } else if (quality == 1) {
                standardButton.setSelected(false);
                highButton.setSelected(true);
                ultraButton.setSelected(false);

                ratioText.setText("高清");
            } else if (quality == 2) {
                standardButton.setSelected(false);
                highButton.setSelected(false);
                ultraButton.setSelected(true);

                ratioText.setText("超清");
            }

            ratioText.setOnClickListener(ratioClickListener);
        }

        //标题
        titleText = rootView.findViewById(R.id.title);
        if (titleText != null) {
            String videoTitle = mediaInfo.getTitle();
            // A title of 16 or more characters keeps its first 15 and gains "...", so 20
            // characters become 18, while a 15-character title is kept whole.
            if (videoTitle.length() >= 16) {
                videoTitle = videoTitle.substring(0, 15) + "...";
            }
            titleText.setText(videoTitle);
        }
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        instantSeeking = seekWhenDragging;
    }

    /**
     * Only ever disables the button. An IncompatibleClassChangeError from canPause is swallowed
     * and the button is left as it is.
     */
    private void disablePauseIfNeeded() {
        try {
            if (pauseButton != null && !player.canPause()) {
                pauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError e) {

        }
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener l) {
        shownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        hiddenListener = l;
    }

    /**
     * Returns 0 without touching the UI when there is no player or dragging is set. Otherwise it
     * stores position and duration and sets progress per-mille: 30000 ms of 120000 gives 250. A
     * buffer of 40 percent becomes secondary progress 400, matching the max of 1000.
     */
    final long refreshProgress() {
        long position = 0;
        if (player == null || dragging) {
            return position;
        }

        position = player.getCurrentPosition();
        watchTime = position;

        duration = player.getDuration();
        videoLength = duration;

        if (progressBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                progressBar.setProgress((int) pos);
            }
            int percent = player.getBufferPercentage();
            progressBar.setSecondaryProgress(percent * 10);
        }

        if (timeText != null) {
            timeText.setText(stringForTime(duration));
        }
        if (currentTimeText != null) {
            currentTimeText.setText(stringForTime(position));
        }

        return position;
    }

    /**
     * Splits milliseconds into h, m and s with Locale.US digits. 3725000 ms gives 3725 s, shown as
     * 01:02:05; 65000 ms gives 01:05, with hours left out when zero.
     */
    static String stringForTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Any touch shows the controls, restarts the hide timer and consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show(hideDelay);
        return true;
    }

    /**
     * Shows the controls but returns false, so the trackball event keeps propagating.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(hideDelay);
        return false;
    }

    /**
     * Play/pause keys act only on the first ACTION_DOWN, with no repeats. Stop pauses only if
     * playing. Back and menu hide the controls and are consumed, on both down and up. Any other
     * key shows the controls and is passed on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
            togglePlayback();
            show(hideDelay);
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (player.isPlaying()) {
                player.pause();
                updatePlayIcon();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else
            show(hideDelay);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns early until a pause button has been bound; player must be set.
     */
    final void updatePlayIcon() {
        if (currentView == null || pauseButton == null)
            return;
        if (player.isPlaying()) {
            pauseButton.setBackgroundResource(R.drawable.video_btn_pause_s);
        } else {
            pauseButton.setBackgroundResource(R.drawable.video_btn_play_s);
        }
    }

    /**
     * Flips the player state, then redraws the icon from the player's new isPlaying value.
     */
    final void togglePlayback() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePlayIcon();
    }

    /**
     * Rebuilds the quality popup and binds its buttons before bindViews, which reads them. A null
     * view sets the shared hideDelay to 0, so controls stay up. Unless built from XML, the layout
     * is chosen from fullScreen.
     */
    @Override
    public void setAnchorView(View view) {
        ratioPopup = new PopupWindow();
        LayoutInflater inflate = (LayoutInflater) appContext .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ratioView = inflate.inflate(R.layout.ratio_select_layout, this, false);

        ratioPopup.setContentView(ratioView);
        ratioPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ratioPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        initQualityButtons(ratioView);

        anchorView = view;

        // Only the first anchor is recorded, so later calls cannot overwrite the size restored
        // when leaving full screen.
        if (originalLayoutParams == null && anchorView != null) {
            originalLayoutParams = anchorView.getLayoutParams();
        }

        if (anchorView == null) {
            hideDelay = 0;
        }

        if (!initialized) {
            removeAllViews();

            if (fullScreen) {
                currentView = getLargeLayout();
            } else {
                currentView = getSmallLayout();
            }
        }

        bindViews(currentView);
    }

    /**
     * hostContext must be a MyBaseActivity. Each branch sets the window flags and the anchor size,
     * updates fullScreen before bindViews so the back button follows it, swaps currentView,
     * re-adds it with restoreController and rebinds. Leaving full screen also closes the popup if
     * ratioShowing is set.
     */
    public void toggleFullScreen(boolean isFullScreen) {
        Log.d("xxx", "changeToFullScreen");
        if (isFullScreen) { // changeToFullScreen
            WindowManager.LayoutParams attrs = ((Activity) hostContext).getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) hostContext).getWindow().setAttributes(attrs);
            ((Activity) hostContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            ((MyBaseActivity)hostContext).setStatusBarTintEnabled(false);

            // The anchor is sized to fill its parent; the params are FrameLayout's, matching a
            // FrameLayout parent.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            anchorView.setLayoutParams(params);
            fullScreen = true;

            removeAllViews();
            currentView = getLargeLayout();

            restoreController();
            bindViews(currentView);
        } else {
            WindowManager.LayoutParams attrs = ((Activity) hostContext).getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) hostContext).getWindow().setAttributes(attrs);
            ((Activity) hostContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            ((MyBaseActivity)hostContext).setStatusBarTintEnabled(true);

            // Only the recorded width and height are restored; other fields of the original params
            // are not carried over.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(originalLayoutParams.width, originalLayoutParams.height);
            anchorView.setLayoutParams(params);
            fullScreen = false;

            removeAllViews();
            currentView = getSmallLayout();

            restoreController();
            bindViews(currentView);

            if (ratioShowing) {
                ratioPopup.dismiss();
                ratioShowing = false;
            }
        }
    }

    /**
     * Hides each quality button whose stream path is empty and wires the rest. It then selects one
     * button from the static quality without a null check, so the popup layout must contain that
     * button. A hidden button can still end up selected.
     */
    private void initQualityButtons(View rootView) {
        ultraButton = rootView.findViewById(R.id.ultra);
        if (ultraButton != null) {
            if (!TextUtils.isEmpty(mediaInfo.getUltraPath())) {
                ultraButton.setOnClickListener(ultraClickListener);
            } else {
                ultraButton.setVisibility(GONE);
            }
        }

        highButton = rootView.findViewById(R.id.high);
        if (highButton != null) {
            if (!TextUtils.isEmpty(mediaInfo.getHighPath())) {
                highButton.setOnClickListener(highClickListener);
            } else {
                highButton.setVisibility(GONE);
            }
        }

        standardButton = rootView.findViewById(R.id.standard);
        if (standardButton != null) {
            if (!TextUtils.isEmpty(mediaInfo.getStandardPath())) {
                standardButton.setOnClickListener(standardClickListener);
            } else {
                standardButton.setVisibility(GONE);
            }
        }

        if (quality == 0) {
            standardButton.setSelected(true);
        } else if (quality == 1) {
            highButton.setSelected(true);
        } else if (quality == 2) {
            ultraButton.setSelected(true);
        }

        // Clicks on the popup's background, outside the three buttons, go to this listener.
        rootView.setOnClickListener(new VideoPopupDismissListener(this));
    }

    /**
     * Updates the play icon at once, which needs currentView and a pause button bound; otherwise
     * it only stores the player.
     */
    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePlayIcon();
    }

    @Override
    public void show() {
        show(hideDelay);
    }

    /**
     * Shows currentView if hidden, refreshes the icon and posts MSG_PROGRESS at once. It then
     * replaces any pending MSG_HIDE with a new one. A timeout of 0 cancels auto-hide; calling
     * show(3000) twice two seconds apart hides 3000 ms after the second call.
     */
    @Override
    public void show(int timeout) {
        if (!showing) {
            showing = true;
            currentView.setVisibility(VISIBLE);

        }

        updatePlayIcon();
        handler.sendEmptyMessage(MSG_PROGRESS);

        handler.removeMessages(MSG_HIDE);
        if (timeout != 0) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * Only changes visibility and the flag; messages already queued on handler stay queued.
     */
    @Override
    public void hide() {
        if (showing) {
            showing = false;

            currentView.setVisibility(GONE);
        }
    }

    /**
     * The progress bar stays disabled for live streams whatever is passed. disablePauseIfNeeded
     * can disable the pause button again even when enabled is true.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }

        if (progressBar != null && !liveStream) {
            progressBar.setEnabled(enabled);
        }

        disablePauseIfNeeded();
        super.setEnabled(enabled);
    }

    /**
     * Passing true disables the portrait listener and false enables it; nothing happens if it was
     * never created.
     */
    public void setOrientationListenerEnabled(boolean enabled) {
        if (enabled) {
            if (portraitListener != null) {
                portraitListener.disable();
            }
        } else {
            if (portraitListener != null) {
                portraitListener.enable();
            }
        }
    }

    /**
     * Passing true disables the landscape listener and clears lockOrientation and
     * fullScreenLocked; false enables it and leaves both flags as they are.
     */
    public void setLandscapeListenerEnabled(boolean enabled) {
        if (enabled) {
            if (landscapeListener != null) {
                landscapeListener.disable();
            }
            lockOrientation = false;
            fullScreenLocked = false;
        } else {
            if (landscapeListener != null) {
                landscapeListener.enable();
            }
        }
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public void onReset(){

    }

    /**
     * Sets only the flag; the drawable follows on the next bindViews, whereas setCollect updates
     * it at once.
     */
    public void setIsCollect(boolean collected) {
        this.collected = collected;
    }

    public long getWatchTime() {
        return watchTime;
    }

    /**
     * Converts to whole seconds by truncating, so 125900 ms gives 125.
     */
    public int getVideoLength() {
        return (int) (videoLength / 1000);
    }

    /**
     * Updates the flag and the favorite drawable together, if a favorite button has been bound.
     */
    public void setCollect(boolean isCollect) {
        this.collected = isCollect;

        if (favoriteButton != null) {
            if (isCollect) {
                favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_pre);
            } else {
                favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_nor);
            }
        }
    }

    public void setControllBean(MediaControlBean controlInfo) {
        this.mediaInfo = controlInfo;
    }

    public void setFullScrean(boolean isFullScreen) {
        this.fullScreen = isFullScreen;
    }

    public void setOnlyLandscape(boolean isLandscape) {
        this.onlyLandscape = isLandscape;
    }

    public void setControlListenerListener(ControlListener callback) {
        this.controlListener = callback;
    }

    public interface ControlListener {
        void onRetry();
        void onShare();

        void onMediaChanged(MediaControlBean mediaInfo);
        void onUrlSelected(String videoUrl);

        void onMediaCollected(MediaControlBean mediaInfo);

        void onPrevious();
        void onNext();

        void onBack();
        void onStateChanged(boolean isCollected);
    }

    /**
     * Does nothing until bindViews has found a pause button.
     */
    public void togglePlayAndShow() {
        if (pauseButton != null) {
            pauseButton.requestFocus();
            togglePlayback();
            show(hideDelay);
        }
    }

    public void setMoreVisiable(boolean isVisiable) {
        this.moreVisible = isVisiable;
    }

    /**
     * Configures the shared videoView with a fixed option set, full-size layout params, the
     * loading view as buffering indicator and an opaque background colour. Because the view is
     * static, this affects every controller and only needs to run before playback.
     */
    public static void initPlayerOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        options.setInteger("live-streaming", 0);
        options.setInteger("delay-optimization", 1);
        options.setInteger("mediacodec", 0);
        options.setInteger("start-on-prepared", 0);

        videoView.setAVOptions(options);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(layoutParams);

        videoView.setBufferingIndicator(loadingView);
        videoView.setBackgroundColor(0xFF282828);
        videoView.setDisplayAspectRatio(1);
    }
}
