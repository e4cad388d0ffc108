/*
 * A full-screen video control overlay that either shows its controls in place (when built from
 * XML) or inside a full-size PopupWindow anchored to a given view. Buttons, the seek bar and the
 * quality panel are bound to listener objects that each receive this controller and work on its
 * package-private state (showing, dragging, muted, locked, ratioIndex, the buttons, the popups and
 * mediaPlayer). show() posts MSG_PROGRESS and a delayed MSG_HIDE to handler, and hide() removes
 * MSG_PROGRESS. Call setMediaPlayer and setAnchorView before show(), because setAnchorView builds
 * the quality popup and binds the controls, and show() then asks mediaPlayer for its play state.
 */
package com.telrotra.common.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.bean.MediaControlBean;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Locale;

public class MediaBigController extends FrameLayout implements IMediaController {
    private static final String TAG = "PLMediaController";
    private static final int PROGRESS_INTERVAL = 200;
    private static final int MSG_HIDE = 1;
    private static final int MSG_PROGRESS = 2;
    /**
     * Static and mutable, so a change applies to every instance; a value of 0 makes show()
     * schedule no MSG_HIDE, leaving the controls up until hide() is called.
     */
    static int DEFAULT_TIMEOUT = 3000;
    /**
     * These ids are resolved by name through the system Resources when the class loads;
     * getIdentifier yields 0 when no such resource exists, so lookups with these ids may find no
     * view, which is why their results are null-checked.
     */
    private static final int PAUSE_ICON_RES_ID = Resources.getSystem().getIdentifier("ic_media_pause", "drawable", "android");
    private static final int PLAY_ICON_RES_ID = Resources.getSystem().getIdentifier("ic_media_play", "drawable", "android");
    private static final int LAYOUT_RES_ID = Resources.getSystem()
            .getIdentifier("media_controll_view", "layout", "com.touchtv.touchtv");
    private static final int PREV_BUTTON_ID = Resources.getSystem().getIdentifier("prev", "id", "android");
    private static final int FFWD_BUTTON_ID = Resources.getSystem().getIdentifier("ffwd", "id", "android");
    private static final int NEXT_BUTTON_ID = Resources.getSystem().getIdentifier("next", "id", "android");
    private static final int REW_BUTTON_ID = Resources.getSystem().getIdentifier("rew", "id", "android");
    private static final int PAUSE_BUTTON_ID = Resources.getSystem().getIdentifier("pause", "id", "android");
    private static final int PROGRESS_ID = Resources.getSystem().getIdentifier("mediacontroller_progress", "id", "android");
    private static final int TIME_ID = Resources.getSystem().getIdentifier("time", "id", "com.example.touchtv");  // 总时长
    private static final int TIME_CURRENT_ID = Resources.getSystem().getIdentifier("time_current", "id", "com.example.touchtv"); // 当前播放时刻
    /**
     * Set true by show() and false by hide(); each of them does its visibility work only when this
     * flag says it is needed.
     */
    boolean showing;
    /**
     * While true, updateProgress leaves the bar and time texts untouched and returns 0.
     */
    boolean dragging;
    boolean instantSeeking = true;
    /**
     * Decides how the controls appear: true means toggling this view's own visibility, false means
     * showing and dismissing popupWindow. The one-argument constructor reads it while it still
     * holds this default, so that path always creates the popup.
     */
    private boolean fromXml = false;
    /**
     * When true the seek bar is disabled at bind time and setEnabled never re-enables it.
     */
    private boolean live = false;
    //是否以静音播放
    boolean muted = false;
    //是否锁屏
    boolean locked = false;
    //是否收藏
    boolean favorited = false;
    //是否为横屏
    boolean landscape = false;
    //清晰度
    int ratioIndex = 0;
    // 直播时观众数量
    private long onlineCount = 0L;

    /**
     * Receives the MSG_PROGRESS and MSG_HIDE messages that show() posts; hide() removes pending
     * MSG_PROGRESS messages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BigControllerHandler(this);

    /**
     * Each listener is built during field initialization, before any constructor body runs, so all
     * of them exist when bindFullControls or bindBasicControls attach them.
     */
    private View.OnClickListener pauseClickListener = new BigShowOnClick(this);
    private SeekBar.OnSeekBarChangeListener seekBarListener = new BigSeekBarListener(this);
    private OnClickListener rewClickListener = new BigRewindClick(this);
    private OnClickListener ffwdClickListener = new BigForwardClick(this);
    private OnClickListener expandClickListener = new BigBackClick(this);
    private OnClickListener muteClickListener = new BigVolumeToggle(this);
    private OnClickListener moreClickListener = new BigShareClick(this);
    private OnClickListener backClickListener = new BigFinishClick(this);
    private OnClickListener lockClickListener = new BigLockToggle(this);
    private OnClickListener favoriteClickListener = new BigFavoriteToggle(this);
    private OnClickListener ratioClickListener = new BigQualityPopupClick(this);
    private OnClickListener refreshClickListener = new BigRetryClick(this);
    private OnClickListener channelClickListener = new BigNoOpClick(this);

    private ImageButton pauseButton;
    private ImageButton ffwdButton;
    private ImageButton rewButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private ImageButton expandButton;
    ImageButton muteButton;
    private ImageButton moreButton;
    private ImageButton refreshButton;
    Button standardButton;
    Button highButton;
    Button ultraButton;
    /**
     * Attached in bindRatioControls only to quality buttons whose path in mediaBean is non-null.
     */
    private View.OnClickListener standardClickListener = new BigStandardQualityClick(this);
    private View.OnClickListener highClickListener = new BigHighQualityClick(this);
    private View.OnClickListener ultraClickListener = new BigUltraQualityClick(this);

    private View pauseLayout;
    private View expandLayout;
    ImageButton lockButton;
    ImageButton favoriteButton;
    private View refreshLayout;
    private TextView timeText;
    TextView currentTimeText;
    private SeekBar progressBar;
    //头尾布局及组件
    private View backView;
    private TextView titleText;
    private TextView onlineCntText;
    private TextView channelText;
    /**
     * Supplies the title, online count and per-quality paths; of the constructors, only the
     * five-argument one sets it, and bindFullControls and bindRatioControls read it without a null
     * check.
     */
    MediaControlBean mediaBean;

    //清晰度相关布局
    PopupWindow ratioPopup;
    private View ratioView;
    TextView ratioText;
    View anchorView;
    View topView;
    View bottomView;
    // 上下文
    Context context;
    Context appContext;
    private boolean seekable;
    // 总时长
    long duration;
    // 当前音量控制器
    AudioManager audioManager;
    private View rootView;
    /**
     * Created in the constructor before any anchor is known, so it starts with no content;
     * setAnchorView later gives it rootView and a full-size width and height.
     */
    PopupWindow popupWindow;
    private int animationStyle;
    private ViewGroup.LayoutParams anchorLayoutParams;
    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;
    private OrientationEventListener orientationListener;
    PLVideoTextureView videoView;
    Runnable pendingRunnable;
    IMediaController.MediaPlayerControl mediaPlayer;

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.mediaPlayer = player;
        updatePlayPauseIcon();
    }

    public void setInstantSeeking(boolean instantSeeking) {
        this.instantSeeking = instantSeeking;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener listener) {
        this.onShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        this.onHiddenListener = listener;
    }

    /**
     * Only the five-argument constructor creates an orientation listener, so this does nothing for
     * controllers built any other way.
     */
    public void disableOrientationListener() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
    }

    // 创建默认的MediaController
    public MediaBigController(Context context) {
        // fromXml is always false at this point and init always returns true, so this constructor
        // always creates the popup.
        super(context);
        if (!this.fromXml && init(context))
            createPopup();
    }

    // 通过xml添加的MediaController
    public MediaBigController(Context context, AttributeSet attrs) {
        // rootView is set to this so onFinishInflate binds the inflated children. No popup is
        // created, so show() and hide() just switch this view's visibility.
        super(context, attrs);
        this.rootView = this;
        this.fromXml = true;
        init(context);
    }

    // 创建默认的MediaController，并监听屏幕方向
    public MediaBigController(Context context, boolean seekable, boolean live,
                              PLVideoTextureView videoView, MediaControlBean mediaBean) {
        // Chains to the one-argument constructor so the popup and audio manager exist first. The
        // seekable value assigned afterwards overrides the true that init stored.
        this(context);
        this.context = context;
        this.mediaBean = mediaBean;
        this.seekable = seekable;
        this.live = live;
        // Dereferences mediaBean, so this constructor needs a non-null bean.
        this.onlineCount = mediaBean.getOnlineCnt();
        this.videoView = videoView;
        this.orientationListener = new BigOrientationListener(this, context, context);
        this.orientationListener.enable();
    }

    // 指定快进、快退按钮是否显示
    public MediaBigController(Context context, boolean seekable) {
        // init set seekable to true; this overrides it, and the value takes effect on the
        // fast-forward and rewind buttons at the next bind.
        this(context);
        this.seekable = seekable;
    }

    @Override
    public void onFinishInflate() {
        // Only the XML constructor has set rootView by this point. The programmatic constructors
        // leave it null, so their controls are bound later by setAnchorView.
        if (rootView != null) {
            bindFullControls(rootView);
        }
        super.onFinishInflate();
    }

    private boolean init(Context context) {
        // Every controller starts seekable; constructors that take a seekable flag overwrite it
        // after this call.
        this.seekable = true;
        // The application context is kept for system services and layout inflation.
        this.appContext = context.getApplicationContext();
        // 获取音量控制器
        this.audioManager = (AudioManager) this.appContext.getSystemService(Context.AUDIO_SERVICE);
        return true;
    }

    /**
     * The popup does not take focus and closes on outside touches; animationStyle gets a default
     * here that setAnimationStyle can replace, because show() applies the current style each time
     * it opens the popup.
     */
    private void createPopup() {
        this.popupWindow = new PopupWindow(anchorView);
        this.popupWindow.setFocusable(false);
        this.popupWindow.setBackgroundDrawable(null);
        this.popupWindow.setOutsideTouchable(true);
        this.animationStyle = android.R.style.Animation;
    }

    /**
     * Inflates with this as the parent and attaches the result, so the value returned is this
     * controller itself, now holding the inflated children; the popup later shows that view.
     */
    protected View inflateLayout() {
        return ((LayoutInflater) this.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.media_controll_view_live_big, this);
    }

    // 播放、拖动、全屏、功能选择 controls
    private void bindFullControls(View parentView) {
        prevButton = (ImageButton) parentView.findViewById(PREV_BUTTON_ID);
        if (prevButton != null) {
            prevButton.setVisibility(GONE);
        }
        nextButton = (ImageButton) parentView.findViewById(NEXT_BUTTON_ID);
        if (nextButton != null) {
            nextButton.setVisibility(GONE);
        }
        //快进
        ffwdButton = (ImageButton) parentView.findViewById(FFWD_BUTTON_ID);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(ffwdClickListener);
            // In XML mode the visibility declared in the layout is left alone; only the
            // programmatic path shows these buttons when the media is seekable.
            if (!fromXml)
                ffwdButton.setVisibility(seekable ? VISIBLE : GONE);
        }
        //快退
        rewButton = (ImageButton) parentView.findViewById(REW_BUTTON_ID);
        if (rewButton != null) {
            rewButton.setOnClickListener(rewClickListener);
            if (!fromXml)
                rewButton.setVisibility(seekable ? VISIBLE : GONE);
        }
        //暂停、播放
        pauseButton = (ImageButton) parentView.findViewById(R.id.pause);
        pauseLayout = parentView.findViewById(R.id.pause_ll);
        if (pauseButton != null) {
            pauseButton.requestFocus();
            // Both the button and its surrounding layout react to clicks, giving a larger touch
            // target.
            pauseLayout.setOnClickListener(pauseClickListener);
            pauseButton.setOnClickListener(pauseClickListener);
        }

        //进度展示或点播
        progressBar = (SeekBar) parentView.findViewById(R.id.progress);
        if (progressBar != null) {
            if ((progressBar instanceof SeekBar)) {
                SeekBar seekBar = progressBar;
                seekBar.setOnSeekBarChangeListener(seekBarListener);
                seekBar.setThumbOffset(1);
            }
            // The bar works in per-mille: updateProgress maps position and buffer percentage onto
            // 0 to 1000.
            progressBar.setMax(1000);
            progressBar.setEnabled(!live);
        }
        //全屏切换按钮
        expandButton = (ImageButton) parentView.findViewById(R.id.expand);
        expandLayout = parentView.findViewById(R.id.expand_ll);
        if (expandButton != null) {
            expandLayout.setOnClickListener(expandClickListener);
            expandButton.setOnClickListener(expandClickListener);
        }

        // The whole root view gets a touch listener, separate from the per-button click listeners.
        parentView.setOnTouchListener(new BigQualityPopupTouch(this));

        // 声音
        muteButton = (ImageButton) parentView.findViewById(R.id.mute);
        muteButton.setOnClickListener(muteClickListener);
        if (muted) {
            muteButton.setBackgroundResource(R.drawable.video_btn_volume_off);
        } else {
            muteButton.setBackgroundResource(R.drawable.video_btn_volume_on);
        }
        moreButton = (ImageButton) parentView.findViewById(R.id.more);
        moreButton.setOnClickListener(moreClickListener);
        //头部返回按钮展示
        backView = parentView.findViewById(R.id.back);
        backView.setOnClickListener(backClickListener);

        // 锁屏
        lockButton = (ImageButton) parentView.findViewById(R.id.lock);
        if (lockButton != null) {
            if (locked) {
                lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_on);
            } else {
                lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_off);
            }
            lockButton.setOnClickListener(lockClickListener);
        }
        // 收藏
        favoriteButton = (ImageButton) parentView.findViewById(R.id.favorite);
        if (favoriteButton != null) {
            // The favorite button is always hidden, but its icon and click listener are still set
            // up.
            favoriteButton.setVisibility(View.GONE);
            if (favorited) {
                favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_pre);
            } else {
                favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_nor);
            }
            favoriteButton.setOnClickListener(favoriteClickListener);
        }

        //上下部操作条
        topView = parentView.findViewById(R.id.top);
        bottomView = parentView.findViewById(R.id.bottom);

        //清晰度设置
        ratioText = (TextView) parentView.findViewById(R.id.ratio);
        if (ratioText != null) {
            // 设置清晰度
            if (ratioIndex == 0) {
                ratioText.setText("流畅");
            } else if (ratioIndex == 1) {
                ratioText.setText("高清");
            } else if (ratioIndex == 2) {
                ratioText.setText("超清");
            }
            ratioText.setOnClickListener(ratioClickListener);
        }

        //刷新按钮
        refreshButton = (ImageButton) parentView.findViewById(R.id.refresh);
        refreshLayout = parentView.findViewById(R.id.refresh_ll);
        if (refreshButton != null) {
            refreshLayout.setOnClickListener(refreshClickListener);
            refreshButton.setOnClickListener(refreshClickListener);
        }
        //直播在线人数
        onlineCntText = (TextView) parentView.findViewById(R.id.onlineCnt);
        if (onlineCntText != null) {
            // The long count is turned into text by concatenating it with an empty string.
            onlineCntText.setText(onlineCount + "");
        }

        channelText = (TextView) parentView.findViewById(R.id.channel);
        if (channelText != null) {
            channelText.setOnClickListener(channelClickListener);
        }

        // 标题过长时截断
        titleText = (TextView) parentView.findViewById(R.id.title);
        if (titleText != null) {
            // Titles of 16 or more characters become their first 15 characters plus "...": a
            // 20-character title becomes 18 characters, while a 15-character title is kept as is.
            // mediaBean must be non-null here.
            String title = mediaBean.getTitle();
            if (title.length() >= 16)
                title = title.substring(0, 15) + "...";
            titleText.setText(title);
        }
    }

    /**
     * Binds a smaller control set than bindFullControls: it does not bind the wrapper layouts,
     * quality text, refresh, online count, channel or title. It is the only binder that sets
     * timeText and currentTimeText, and it installs a different root touch listener. expandButton
     * is not null-checked here.
     */
    private void bindBasicControls(View parentView) {
        prevButton = (ImageButton) parentView.findViewById(PREV_BUTTON_ID);
        if (prevButton != null) {
            prevButton.setVisibility(GONE);
        }
        nextButton = (ImageButton) parentView.findViewById(NEXT_BUTTON_ID);
        if (nextButton != null) {
            nextButton.setVisibility(GONE);
        }
        // 快进按钮
        ffwdButton = (ImageButton) parentView.findViewById(FFWD_BUTTON_ID);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(ffwdClickListener);
            if (!fromXml)
                ffwdButton.setVisibility(seekable ? VISIBLE : GONE);
        }
        // 快退按钮
        rewButton = (ImageButton) parentView.findViewById(REW_BUTTON_ID);
        if (rewButton != null) {
            rewButton.setOnClickListener(rewClickListener);
            if (!fromXml)
                rewButton.setVisibility(seekable ? VISIBLE : GONE);
        }

        // 暂停、播放按钮
        pauseButton = (ImageButton) parentView.findViewById(R.id.pause);
        if (pauseButton != null) {
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseClickListener);
        }

        progressBar = (SeekBar) parentView.findViewById(R.id.progress);
        if (progressBar != null) {
            if ((progressBar instanceof SeekBar)) {
                SeekBar seekBar = progressBar;
                seekBar.setOnSeekBarChangeListener(seekBarListener);
                seekBar.setThumbOffset(1);
            }
            progressBar.setMax(1000);
            progressBar.setEnabled(!live);
        }

        timeText = (TextView) parentView.findViewById(R.id.time);
        currentTimeText = (TextView) parentView.findViewById(R.id.time_current);
        // 全屏、非全屏切换按钮
        expandButton = (ImageButton) parentView.findViewById(R.id.expand);
        expandButton.setOnClickListener(expandClickListener);
        parentView.setOnTouchListener(new BigControlsTouch(this));
        // 声音
        muteButton = (ImageButton) parentView.findViewById(R.id.mute);
        muteButton.setOnClickListener(muteClickListener);
        if (muted) {
            muteButton.setBackgroundResource(R.drawable.video_btn_volume_off);
        } else {
            muteButton.setBackgroundResource(R.drawable.video_btn_volume_on);
        }
        moreButton = (ImageButton) parentView.findViewById(R.id.more);
        moreButton.setOnClickListener(moreClickListener);
        backView = parentView.findViewById(R.id.back);
        backView.setOnClickListener(backClickListener);
        // 锁屏
        lockButton = (ImageButton) parentView.findViewById(R.id.lock);
        if (lockButton != null) {
            if (locked) {
                lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_on);
            } else {
                lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_off);
            }
            lockButton.setOnClickListener(lockClickListener);
        }
        // 收藏
        favoriteButton = (ImageButton) parentView.findViewById(R.id.favorite);
        if (favoriteButton != null) {
            favoriteButton.setVisibility(View.GONE);
            if (favorited) {
                favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_pre);
            } else {
                favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_nor);
            }
            favoriteButton.setOnClickListener(favoriteClickListener);
        }
        //上下部操作条
        topView = parentView.findViewById(R.id.top);
        bottomView = parentView.findViewById(R.id.bottom);
    }

    /**
     * This only ever disables the pause button, never re-enables it. IncompatibleClassChangeError
     * is swallowed, which covers a player implementation that lacks canPause at runtime.
     */
    private void updatePauseButton() {
        try {
            if ((this.pauseButton != null) && (!this.mediaPlayer.canPause()))
                this.pauseButton.setEnabled(false);
        } catch (IncompatibleClassChangeError e) {
        }
    }

    @Override
    public boolean isShowing() {
        return this.showing;
    }

    @Override
    public void setAnchorView(View anchorView) {
        // 初始化清晰度弹出面板
        this.ratioPopup = new PopupWindow();
        this.ratioView = ((LayoutInflater) this.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.ratio_select_layout, this, false);
        // 设置窗口宽高
        this.ratioPopup.setContentView(this.ratioView);
        this.ratioPopup.setWidth(LayoutParams.MATCH_PARENT);
        this.ratioPopup.setHeight(LayoutParams.MATCH_PARENT);
        bindRatioControls(this.ratioView);

        this.anchorLayoutParams = anchorView.getLayoutParams();
        this.anchorView = anchorView;

        // 如果未指定根元素，则不使用默认的自动隐藏
        if (this.anchorView == null) {
            DEFAULT_TIMEOUT = 0;
        }

        // 当前非xml方式添加
        if (!this.fromXml) {
            // 清空所有元素
            removeAllViews();
            // 加载默认布局
            this.rootView = inflateLayout();
            this.popupWindow.setContentView(this.rootView);
            this.popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            this.popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        }
        // 绑定全屏控件
        bindFullControls(this.rootView);
    }

    /**
     * Checks ultra, then high, then standard, and each available path overwrites ratioIndex, so
     * the lowest available quality ends up selected. For example, with ultra and high paths but no
     * standard path, standard is hidden and high (1) is selected. If no path is available,
     * ratioIndex keeps its earlier value. The button for the chosen index is selected without a
     * null check.
     */
    private void bindRatioControls(View layout) {
        // 设置超清
        this.ultraButton = (Button) layout.findViewById(R.id.ultra);
        if (this.ultraButton != null) {
            if (mediaBean.getUltraPath() != null) {
                ratioIndex = 2;
                this.ultraButton.setOnClickListener(ultraClickListener);
            } else {
                this.ultraButton.setVisibility(GONE);
            }
        }
        //设置高清
        this.highButton = (Button) layout.findViewById(R.id.high);
        if (this.highButton != null) {
            if (mediaBean.getHighPath() != null) {
                ratioIndex = 1;
                this.highButton.setOnClickListener(highClickListener);
            } else {
                this.highButton.setVisibility(GONE);
            }
        }
        //设置流畅
        this.standardButton = (Button) layout.findViewById(R.id.standard);
        if (this.standardButton != null) {
            if (mediaBean.getStandardPath() != null) {
                ratioIndex = 0;
                this.standardButton.setOnClickListener(standardClickListener);
            } else {
                this.standardButton.setVisibility(GONE);
            }
        }
        //设置初始化状态
        if (ratioIndex == 0) {
            this.standardButton.setSelected(true);
        } else if (ratioIndex == 1)
            this.highButton.setSelected(true);
        else if (ratioIndex == 2)
            this.ultraButton.setSelected(true);

        // A click listener is set on the whole panel layout as well as on the individual buttons.
        layout.setOnClickListener(new BigPopupDismissClick(this));
    }

    // 显示全屏Controller，开始更新进度条
    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    @Override
    public void show(int timeout) {
        int[] location;
        if (!this.showing) {
            // A null window token means the anchor is not attached to a window yet, so its system
            // UI flags are left alone.
            if ((this.anchorView != null) && (this.anchorView.getWindowToken() != null)) {
                if (Build.VERSION.SDK_INT >= 14)
                    this.anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            updatePauseButton();
            if (this.fromXml) {
                setVisibility(View.VISIBLE);
            } else {
                location = new int[2];
                if (this.anchorView != null) {
                    this.anchorView.getLocationOnScreen(location);
                    new Rect(location[0], location[1], location[0] + this.anchorView.getWidth(), location[1]
                            + this.anchorView.getHeight());
                    this.popupWindow.setAnimationStyle(this.animationStyle);
                    this.popupWindow.showAtLocation(this.anchorView, 21, 0, 0);
                } else {
                    new Rect(location[0], location[1], location[0] + this.rootView.getWidth(), location[1]
                            + this.rootView.getHeight());
                    this.popupWindow.setAnimationStyle(this.animationStyle);
                    this.popupWindow.showAtLocation(this.rootView, Gravity.CENTER, 0, 0);
                }
            }
            // showing is set only after the view or popup is made visible, and before onShown
            // runs, so the listener sees isShowing() as true.
            this.showing = true;
            if (this.onShownListener != null) {
                this.onShownListener.onShown();
            }
        }
        // 设置播放、停止图片
        updatePlayPauseIcon();
        // 当前时间、播放进度更新
        handler.sendEmptyMessage(MSG_PROGRESS);
        if (timeout != 0) {
            handler.removeMessages(MSG_HIDE);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE), timeout);
        }
    }

    @Override
    public void hide() {
        if (this.showing) {
            if ((this.anchorView != null) && (Build.VERSION.SDK_INT >= 14)) {
            }
            try {
                // 停止更新进度条
                handler.removeMessages(MSG_PROGRESS);
                if (this.fromXml)
                    setVisibility(View.GONE);
                else
                    this.popupWindow.dismiss();
            } catch (IllegalArgumentException e) {
                Log.d(TAG, "MediaController already removed");
            }
            this.showing = false;
            if (this.onHiddenListener != null)
                this.onHiddenListener.onHidden();
            return;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (ffwdButton != null) {
            ffwdButton.setEnabled(enabled);
        }
        if (rewButton != null) {
            rewButton.setEnabled(enabled);
        }
        // 直播时进度条始终不可拖动
        if (progressBar != null && !live) {
            progressBar.setEnabled(enabled);
        }
        updatePauseButton();
        super.setEnabled(enabled);
    }

    // 拖动时不更新进度，否则更新进度条、总时长与当前播放时刻
    final long updateProgress() {
        long pos = 0L;
        if ((this.mediaPlayer == null) || (this.dragging)) {
            return pos;
        }
        pos = this.mediaPlayer.getCurrentPosition();
        long realDuration = this.mediaPlayer.getDuration();
        if (this.progressBar != null) {
            if (realDuration > 0L) {
                // use long to avoid overflow
                long percent = 1000L * pos / realDuration;
                this.progressBar.setProgress((int) percent);
            }
            int percent = this.mediaPlayer.getBufferPercentage();
            this.progressBar.setSecondaryProgress(percent * 10);
        }

        // The duration is stored even when it is 0 or negative, and the time texts are written
        // only if bindBasicControls has bound them.
        this.duration = realDuration;
        if (timeText != null) {
            timeText.setText(formatTime(duration));
        }
        if (currentTimeText != null) {
            currentTimeText.setText(formatTime(pos));
        }
        return pos;
    }

    // 视频总时长、当前播放时刻格式转化
    static String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000L);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        String result;
        if (hours > 0) {
            result = String.format(Locale.US, "%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString();
        } else {
            result = String.format(Locale.US, "%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString();
        }
        return result;
    }

    // 手指按在屏幕上
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show(DEFAULT_TIMEOUT);
        return true;
    }

    // 轨迹球事件
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        show(DEFAULT_TIMEOUT);
        return false;
    }

    // 按键事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        int key = event.getKeyCode();
        if ((event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN) && ((key == KeyEvent.KEYCODE_HEADSETHOOK) || (key == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) || (key == KeyEvent.KEYCODE_SPACE))) {
            // 播放暂停键
            togglePlayPause();
            show(DEFAULT_TIMEOUT);
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            return true;
        } else if ((key == KeyEvent.KEYCODE_MEDIA_STOP)) {
            // 停止键
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                updatePlayPauseIcon();
            }
            return true;
        } else if (key == KeyEvent.KEYCODE_BACK || key == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            show(DEFAULT_TIMEOUT);
            handled = super.dispatchKeyEvent(event);
            return handled;
        }
    }

    // 根据状态，更新图标
    final void updatePlayPauseIcon() {
        if ((this.rootView == null) || (pauseButton == null)) {
            return;
        }
        if (this.mediaPlayer.isPlaying())
            pauseButton.setBackgroundResource(R.drawable.video_btn_pause_s);
        else
            pauseButton.setBackgroundResource(R.drawable.video_btn_play_s);
    }

    // 播放、暂停按钮
    final void togglePlayPause() {
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        } else {
            this.mediaPlayer.start();
        }
        updatePlayPauseIcon();
    }

    /**
     * Called from hide() after showing is cleared, even when removing the view threw.
     */
    public interface OnHiddenListener {
        void onHidden();
    }

    /**
     * Called from show() only on the call that makes hidden controls visible, not on repeated
     * calls while they are shown.
     */
    public interface OnShownListener {
        public void onShown();
    }

}
