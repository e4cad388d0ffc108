/*
 * A live-video controller that keeps one shared set of static views (video surface, loading
 * indicator, big and small control layouts, error and watermark views) and moves them between host
 * FrameLayouts with attachToLayout, attachToLayoutAt and detachFromLayout. configurePlayer sets
 * player options on the shared video view. An instance picks the big or small layout as the static
 * activeView in setAnchorView and wires its widgets in bindControls. It then shows and hides that
 * view through a Handler that gets MSG_PROGRESS and a delayed MSG_HIDE. Click and seek handling is
 * delegated to listener objects built with this controller. changeScreenMode switches window
 * flags, resizes the anchor and swaps the layout. Static state such as activeView, parentLayout,
 * muted, quality and showTimeout is shared by every instance.
 */
package com.telrotra.common.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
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
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Locale;

/**
 * 直播媒体控制器：支持全屏锁定、收藏、刷新、在线人数显示。
 */
public class LiveMediaController_v1 extends FrameLayout implements IMediaController
{

	private static final String TAG = "PLMediaController";
	private Context appContext;
	/**
	 * Static view that show, hide and bindControls act on. The XML constructor sets it to this
	 * controller, while setAnchorView and changeScreenMode set it to the big or small layout.
	 */
	public static View activeView;
	/**
	 * True only for the XML-built controller, which keeps setAnchorView from replacing activeView
	 * with an inflated layout.
	 */
	private boolean initialized = false;
	PopupWindow ratioPopup;
	private OrientationEventListener orientationListener;
	boolean onlyLandscape = false;

	private int animationStyle;
	View topView;
	View bottomView;
	View anchorView;
	private View ratioView;
	TextView ratioText;
	AudioManager audioManager;

	private final static int PROGRESS_INTERVAL_MS = 200;

	/**
	 * Chooses the big or small layout in setAnchorView, and when false makes bindControls hide the
	 * back view.
	 */
	private boolean fullScreen = false;
	boolean locked = false;
	boolean collected = false;

	// ===== 播放时长统计 =====
	private long watchTime = 0;
	/**
	 * Last duration read in refreshProgress, in milliseconds; getVideoLength turns it into whole
	 * seconds.
	 */
	private long videoDurationMs = 0;
	private long onlineCount = 0;

	/**
	 * When false, bindControls makes the more view INVISIBLE, which keeps its space in the layout.
	 */
	private boolean moreVisible = true;

	/**
	 * Sets up the application context, the audio manager and the animation style, but leaves
	 * activeView unset, so setAnchorView must run before show or hide. initialized is still false
	 * here, so the check always passes.
	 */
	public LiveMediaController_v1(Context context)
	{
		super(context);
		if (!initialized)
		{
			if (initContext(context))
			{
				initAnimation();
			}
		}
	}

	/**
	 * Inflated from XML: registers itself as the shared activeView and marks itself initialized,
	 * so onFinishInflate binds controls against this view.
	 */
	public LiveMediaController_v1(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		activeView = this;
		initialized = true;
		initContext(context);
	}

	/**
	 * Current host of the shared views; it is null before the first attach and after
	 * detachFromLayout.
	 */
	public static FrameLayout parentLayout;
	/**
	 * Default auto-hide delay in milliseconds. It is static, so when setAnchorView sets it to 0
	 * for a null anchor, auto-hide is turned off for every instance.
	 */
	static int showTimeout = 3000;
	private static final int MSG_HIDE = 1;
	private static final int MSG_PROGRESS = 2;

	/**
	 * The shared views are created once, at class load, from the application instance, so
	 * MyApplication must exist before this class is first used. A view can have only one parent,
	 * which is why each attach removes them from the old host first.
	 */
	public static PLVideoTextureView videoView = new PLVideoTextureView(MyApplication.getInstance());// 视频view

	public static View loadingView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.loading_view,
	        null, false);

	public static View bigControlView = LayoutInflater.from(MyApplication.getInstance())
	        .inflate(R.layout.media_controll_view_live_big_v1, null, false);// 大的控制界面view
	public static View smallControlView = LayoutInflater.from(MyApplication.getInstance())
	        .inflate(R.layout.media_controll_view_live_small, null, false);// 小的控制界面view
	public static View errorView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.live_error_layout,
	        null, false);// 错误界面
	public static View waterMarkView = LayoutInflater.from(MyApplication.getInstance()).inflate(
	        R.layout.live_water_mark_layout, null, false);// 水印界面

	/**
	 * Read only by the watermark sizing methods, for the video's pixel size.
	 */
	public static PLMediaPlayer mediaPlayer;// 播放器
	public static boolean muted = false;// 静音
	/**
	 * Selected stream quality: 0 is standard, 1 is high and 2 is ultra, matching the button
	 * selection and labels in bindControls and bindRatioMenu.
	 */
	public static int quality = 0;
	private static int viewIndex = -1;

	/**
	 * Adding a view that still has a parent throws, so the views are first removed from the
	 * previous host. They are then stacked from bottom to top: video, loading, watermark, error
	 * and activeView on top, with everything except the video and loading view hidden.
	 * forVideoView decides whether the loading indicator starts visible.
	 */
	public static void attachToLayout(FrameLayout layout, boolean forVideoView)
	{
		if (forVideoView)
		{
			loadingView.setVisibility(View.VISIBLE);
		}
		else
		{
			loadingView.setVisibility(View.GONE);
		}
		if (parentLayout != null)
		{
			parentLayout.removeView(videoView);
			parentLayout.removeView(loadingView);
			parentLayout.removeView(bigControlView);
			parentLayout.removeView(smallControlView);
			parentLayout.removeView(waterMarkView);
			parentLayout.removeView(errorView);
		}
		parentLayout = layout;
		parentLayout.addView(videoView);
		parentLayout.addView(loadingView);
		parentLayout.addView(waterMarkView);
		parentLayout.addView(errorView);
		parentLayout.addView(activeView);
		activeView.setVisibility(View.GONE);
		waterMarkView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Each view inserted at index+1 pushes the earlier ones up. With index 0 and one existing
	 * child A, the result is video, A, loading, watermark, error, activeView. index+1 must not
	 * exceed the child count at the time of the first add. Unlike attachToLayout, a false
	 * forVideoView leaves the loading view's visibility unchanged.
	 */
	public static void attachToLayoutAt(FrameLayout layout, boolean forVideoView, int index)
	{
		viewIndex = index;
		if (forVideoView)
		{
			loadingView.setVisibility(View.VISIBLE);
		}
		if (parentLayout != null)
		{
			parentLayout.removeView(videoView);
			parentLayout.removeView(loadingView);
			parentLayout.removeView(bigControlView);
			parentLayout.removeView(smallControlView);
			parentLayout.removeView(waterMarkView);
			parentLayout.removeView(errorView);
		}
		parentLayout = layout;
		parentLayout.addView(activeView, index + 1);
		parentLayout.addView(errorView, index + 1);
		parentLayout.addView(waterMarkView, index + 1);
		parentLayout.addView(loadingView, index + 1);
		parentLayout.addView(videoView, index);// 视频view添加到指定位置
		activeView.setVisibility(View.GONE);
		waterMarkView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Also resets muted and quality, so the next attach starts unmuted at standard quality.
	 * activeView is not removed from the host here.
	 */
	public static void detachFromLayout()
	{
		if (parentLayout != null)
		{
			parentLayout.removeView(videoView);
			parentLayout.removeView(loadingView);
			parentLayout.removeView(bigControlView);
			parentLayout.removeView(smallControlView);
			parentLayout.removeView(waterMarkView);
			parentLayout.removeView(errorView);
		}
		parentLayout = null;
		muted = false;
		quality = 0;
	}

	/**
	 * Called after activeView has been reassigned: both control layouts are pulled out and the
	 * current activeView is added on top, hidden until show runs.
	 */
	public static void swapToAnchorView()
	{
		if (parentLayout != null)
		{
			parentLayout.removeView(bigControlView);
			parentLayout.removeView(smallControlView);
			parentLayout.addView(activeView);
			activeView.setVisibility(View.GONE);
		}
	}

	public static void setPLMediaPlayer(PLMediaPlayer player)
	{
		mediaPlayer = player;
	}

	/**
	 * width and height are on a 750-unit design scale and are turned into pixels with
	 * screenWidth/750. Example: a 1280x720 video, width 750, height 300 and screenWidth 1080 give
	 * videoWidth 768 and container 1080, so viewWidth is 1080-(312/2)=924, the right edge of the
	 * centered video. It needs a nonzero video height, since it divides by it.
	 */
	public static void layoutWaterMark(int width, int height)
	{
		if (mediaPlayer != null)
		{
			int videoWidth = mediaPlayer.getVideoWidth() * height * MyApplication.screenWidth
			        / mediaPlayer.getVideoHeight() / 750;
			int containerWidth = MyApplication.screenWidth * width / 750;
			int viewWidth = containerWidth - (containerWidth - videoWidth) / 2;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
			waterMarkView.setLayoutParams(params);
			waterMarkView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Landscape variant: screenWidth serves as the video's displayed height and screenHeight as
	 * the container width. Example: 640x480 video, screenWidth 1080, screenHeight 1920 give 1440,
	 * then 1920-240=1680. setPLMediaPlayer must have been called first.
	 */
	public static void layoutWaterMarkFullWidth()
	{
		int viewWidth = mediaPlayer.getVideoWidth() * MyApplication.screenWidth / mediaPlayer.getVideoHeight();
		int height = MyApplication.screenHeight;
		viewWidth = height - (height - viewWidth) / 2;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		waterMarkView.setLayoutParams(params);
		waterMarkView.setVisibility(View.VISIBLE);
	}

	public static View getLoadingView()
	{
		return loadingView;
	}

	/**
	 * Sets AVOptions on the shared video view and makes it fill its parent, with loadingView as
	 * its buffering indicator. Run it before playback starts so the options are in place.
	 */
	public static void configurePlayer()
	{
		AVOptions options = new AVOptions();
		options.setInteger("timeout", 10 * 1000);
		options.setInteger("get-av-frame-timeout", 10 * 1000);
		options.setInteger("live-streaming", 0);
		options.setInteger("delay-optimization", 1);// 延时优化
		options.setInteger("mediacodec", 0);// 软解
		options.setInteger("start-on-prepared", 0);// 关闭预准备后就播放
		videoView.setAVOptions(options);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
		        ViewGroup.LayoutParams.MATCH_PARENT);
		videoView.setLayoutParams(layoutParams);
		videoView.setBufferingIndicator(loadingView);
		videoView.setBackgroundColor(0xFF282828);
		videoView.setDisplayAspectRatio(1);
	}

	/**
	 * The context is stored as activity and later cast to Activity and MyBaseActivity in
	 * changeScreenMode, so it must be such an activity. bean must not be null; its collect flag
	 * and online count seed the initial state. The orientation listener is enabled right away.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public LiveMediaController_v1(Context context, boolean fullScreen, boolean seekDisabled, MediaControlBean bean)
	{
		this(context);
		this.fullScreen = fullScreen;
		activity = context;
		collected = bean.isCollect();
		mediaControlBean = bean;
		onlineCount = bean.getOnlineCnt();
		this.seekDisabled = seekDisabled;
		orientationListener = new LiveOrientationListener(this, context, context);
		orientationListener.enable();
	}

	@SuppressLint("NewApi")
	private boolean initContext(Context context)
	{
		appContext = context.getApplicationContext();
		audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
		return true;
	}

	/**
	 * Binds widgets against activeView when the XML constructor has set it, before the superclass
	 * finishes inflation.
	 */
	@Override
	public void onFinishInflate()
	{
		if (activeView != null)
		{
			bindControls(activeView);
		}
		super.onFinishInflate();
	}

	private void initAnimation()
	{
		animationStyle = android.R.style.Animation;
	}

	protected View getSmallLayout()
	{
		return smallControlView;
	}

	protected View getBigLayout()
	{
		return bigControlView;
	}

	private ImageButton pauseButton;
	private ImageButton expandButton;
	SeekBar progressBar;
	TextView currentTimeText;
	private TextView durationText;
	private TextView titleText;

	private View moreView;
	private View backView;
	private View pauseView;
	private View expandView;

	ImageButton muteButton;
	ImageButton lockButton;
	ImageButton favoriteButton;
	private View refreshView;
	private View ratioSelectView;
	private TextView onlineText;

	Button ultraButton;
	Button highButton;
	Button standardButton;

	long duration;
	boolean instantSeeking = true;
	private boolean seekDisabled = false;
	boolean userSeeking;
	boolean showing;
	// 开关的标识
	boolean ratioPopupShowing = false;

	private OnClickListener pauseClickListener = new LiveShowOnClick(this);

	/**
	 * Looks widgets up by id in the given layout. Most are optional and checked for null, but the
	 * mute button must exist. It reapplies the current mute, lock, collect, quality, online-count
	 * and title state, so swapping layouts keeps the display consistent. If the layout has the
	 * ratio text, bindRatioMenu must already have run, because the quality branch uses the popup
	 * buttons.
	 */
	private void bindControls(View v)
	{

		pauseButton = (ImageButton) v.findViewById(R.id.pause);
		pauseView = v.findViewById(R.id.pause_ll);

		if (pauseButton != null)
		{
			pauseButton.requestFocus();
			pauseView.setOnClickListener(pauseClickListener);
			pauseButton.setOnClickListener(pauseClickListener);

		}

		progressBar = (SeekBar) v.findViewById(R.id.progress);

		if (progressBar != null)
		{
			if (progressBar instanceof SeekBar)
			{
				SeekBar seeker = progressBar;
				seeker.setOnSeekBarChangeListener(seekBarListener);
				seeker.setThumbOffset(1);
			}
			// A range of 1000 gives tenths of a percent; refreshProgress scales position and
			// buffer percentage to it.
			progressBar.setMax(1000);
			progressBar.setEnabled(!seekDisabled);
		}
		durationText = (TextView) v.findViewById(R.id.time);
		currentTimeText = (TextView) v.findViewById(R.id.time_current);

		expandButton = (ImageButton) v.findViewById(R.id.expand);
		expandView = v.findViewById(R.id.expand_ll);
		if (expandButton != null)
		{
			expandView.setOnClickListener(expandClickListener);
			expandButton.setOnClickListener(expandClickListener);
		}

		muteButton = (ImageButton) v.findViewById(R.id.mute);
		muteButton.setOnClickListener(volumeClickListener);

		// Mute is static, so the volume of the shared video view follows it on every bind.
		if (muted)
		{
			videoView.setVolume(0, 0);
			muteButton.setBackgroundResource(R.drawable.video_btn_volume_off);
		}
		else
		{
			videoView.setVolume(1, 1);
			muteButton.setBackgroundResource(R.drawable.video_btn_volume_on);
		}

		moreView = v.findViewById(R.id.more_ll);
		if (moreView != null)
		{
			if (moreVisible)
			{
				moreView.setVisibility(View.VISIBLE);
			}
			else
			{
				moreView.setVisibility(View.INVISIBLE);
			}
			moreView.setOnClickListener(moreClickListener);
		}

		backView = v.findViewById(R.id.back);
		if (backView != null)
		{
			if (!fullScreen)
			{
				backView.setVisibility(View.INVISIBLE);
			}
			backView.setOnClickListener(backClickListener);
		}

		lockButton = (ImageButton) v.findViewById(R.id.lock);
		if (lockButton != null)
		{
			if (locked)
			{
				lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_on);
			}
			else
			{
				lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_off);
			}
			lockButton.setOnClickListener(lockClickListener);
		}

		favoriteButton = (ImageButton) v.findViewById(R.id.favorite);
		if (favoriteButton != null)
		{
			if (collected)
			{
				favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_pre);
			}
			else
			{
				favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_nor);
			}
			favoriteButton.setOnClickListener(favoriteClickListener);
		}

		topView = v.findViewById(R.id.top);
		bottomView = v.findViewById(R.id.bottom);

		ratioText = (TextView) v.findViewById(R.id.ratio);
		ratioView = v.findViewById(R.id.ratio_ll);
		if (ratioText != null)
		{

			if (quality == 0)
			{
				standardButton.setSelected(true);
				highButton.setSelected(false);
				ultraButton.setSelected(false);
				ratioText.setText("流畅");
			}
			else if (quality == 1)
			{
				standardButton.setSelected(false);
				highButton.setSelected(true);
				ultraButton.setSelected(false);
				ratioText.setText("高清");
			}
			else if (quality == 2)
			{
				standardButton.setSelected(false);
				highButton.setSelected(false);
				ultraButton.setSelected(true);
				ratioText.setText("超清");
			}
			ratioView.setOnClickListener(ratioClickListener);
		}

		onlineText = (TextView) v.findViewById(R.id.onlineCnt);
		if (onlineText != null)
		{
			onlineText.setText("" + onlineCount);
		}
		titleText = (TextView) v.findViewById(R.id.title);
		if (titleText != null)
		{
			String title = mediaControlBean.getTitle();
			// Titles of 16 or more characters are cut to the first 15 plus "...", so a
			// 20-character title becomes 15 characters and the ellipsis, while a 15-character
			// title is left as is. The bean and its title must not be null.
			if (title.length() >= 16)
			{
				title = title.substring(0, 15) + "...";
			}
			titleText.setText(title);
		}

		refreshView = v.findViewById(R.id.refresh_ll);
		if (refreshView != null)
		{
			refreshView.setOnClickListener(refreshClickListener);
		}
	}

	public void setInstantSeeking(boolean seekWhenDragging)
	{
		instantSeeking = seekWhenDragging;
	}

	/**
	 * Only ever disables the button. An IncompatibleClassChangeError from a control without
	 * canPause is swallowed and leaves the button as it was.
	 */
	private void updatePauseEnabled()
	{
		try
		{
			if (pauseButton != null && !mediaControl.canPause())
			{
				pauseButton.setEnabled(false);
			}
		}
		catch (IncompatibleClassChangeError ex)
		{
		}
	}

	public void setAnimationStyle(int animationStyle)
	{
		this.animationStyle = animationStyle;
	}

	private ShownListener shownListener;
	private HiddenListener hiddenListener;

	public void setOnShownListener(ShownListener l)
	{
		shownListener = l;
	}

	public void setOnHiddenListener(HiddenListener l)
	{
		hiddenListener = l;
	}

	/**
	 * Truncates to whole seconds and shows hours only when there is at least one. Example: 3725000
	 * ms becomes "01:02:05" and 125000 ms becomes "02:05".
	 */
	static String formatTime(long timeMs)
	{
		int totalSeconds = (int) (timeMs / 1000);

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		if (hours > 0)
		{
			return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
		}
		else
		{
			return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
		}

	}

	/**
	 * Does nothing while the user drags the seek bar, so their thumb position isn't overwritten,
	 * and then returns 0. Example: position 30000 and duration 120000 set the bar to 250. A
	 * duration of 0 leaves the main progress unchanged, and a buffer of 0-100 percent is
	 * multiplied by 10 to fit the 1000 scale.
	 */
	final long refreshProgress()
	{
		long position = 0;

		if (mediaControl != null && !userSeeking)
		{
			position = mediaControl.getCurrentPosition();

			watchTime = position;
			long newDuration = mediaControl.getDuration();
			videoDurationMs = newDuration;
			if (progressBar != null)
			{
				if (newDuration > 0)
				{
					long pos = 1000L * position / newDuration;
					progressBar.setProgress((int) pos);
				}
				int percent = mediaControl.getBufferPercentage();
				progressBar.setSecondaryProgress(percent * 10);

			}

			duration = newDuration;

			if (durationText != null)
			{
				durationText.setText(formatTime(duration));
			}
			if (currentTimeText != null)
			{
				currentTimeText.setText(formatTime(position));
			}
		}
		return position;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new LiveControllerHandler(this);

	/**
	 * Any touch shows the controls, restarts the hide timer and consumes the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		show(showTimeout);

		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev)
	{
		show(showTimeout);
		return false;
	}

	/**
	 * Only the first down event of a play/pause, headset or space key toggles playback, so a held
	 * key doesn't flip it again and again. Stop only pauses. Back and menu hide the controls and
	 * are consumed, so they never reach the superclass; every other key shows the controls and is
	 * dispatched normally.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
		if (uniqueDown && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
		        || keyCode == KeyEvent.KEYCODE_SPACE))
		{
			togglePlayback();
			show(showTimeout);
			if (pauseButton != null)
			{
				pauseButton.requestFocus();
			}
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP)
		{
			if (mediaControl.isPlaying())
			{
				mediaControl.pause();
				updatePlayButton();
			}
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
		{
			hide();
			return true;
		}
		else
		{
			show(showTimeout);
		}
		return super.dispatchKeyEvent(event);
	}

	Runnable pendingAction = null;

	/**
	 * mediaControl must be set whenever the pause button exists; setMediaPlayer calls this right
	 * after setting it.
	 */
	final void updatePlayButton()
	{
		if (activeView == null || pauseButton == null)
		{
			return;
		}
		if (mediaControl.isPlaying())
		{
			pauseButton.setBackgroundResource(R.drawable.video_btn_pause_s);
		}
		else
		{
			pauseButton.setBackgroundResource(R.drawable.video_btn_play_s);
		}
	}

	final void togglePlayback()
	{
		if (mediaControl.isPlaying())
		{
			mediaControl.pause();
		}
		else
		{
			mediaControl.start();
		}
		updatePlayButton();
	}

	/**
	 * Builds a new full-size quality popup on each call, which needs mediaControlBean set
	 * beforehand. It saves the anchor's original layout params once, unless setLayoutParams
	 * already supplied them, so changeScreenMode can restore the size. A null anchor sets
	 * showTimeout to 0, which keeps the controls up until hide is called.
	 */
	@Override
	public void setAnchorView(View view)
	{
		ratioPopup = new PopupWindow();
		LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ratioSelectView = inflater.inflate(R.layout.ratio_select_layout, this, false);
		ratioPopup.setContentView(ratioSelectView);
		ratioPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		ratioPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		bindRatioMenu(ratioSelectView);

		anchorView = view;
		if (defaultLayoutParams == null && anchorView != null)
		{
			defaultLayoutParams = anchorView.getLayoutParams();
		}
		if (anchorView == null)
		{
			showTimeout = 0;
		}

		if (!initialized)
		{
			removeAllViews();

			if (fullScreen)
			{
				activeView = getBigLayout();
			}
			else
			{
				activeView = getSmallLayout();
			}

		}

		bindControls(activeView);

	}

	private ViewGroup.LayoutParams defaultLayoutParams;

	/**
	 * Order matters: fullScreen is updated before bindControls, which reads it for the back view,
	 * and activeView is reassigned before swapToAnchorView, which attaches it. Leaving full screen
	 * restores the saved width and height and closes the quality popup if it is open.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public void changeScreenMode(boolean full)
	{
		Log.d("xxx", "changeToFullScreen");
		if (full)
		{
			WindowManager.LayoutParams attrs = ((Activity) activity).getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			((Activity) activity).getWindow().setAttributes(attrs);
			((Activity) activity).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			((MyBaseActivity) activity).setStatusBarTintEnabled(false);
			// This LayoutParams is FrameLayout's inner class, taken from the superclass.
			LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			anchorView.setLayoutParams(p);
			fullScreen = true;
			removeAllViews();
			activeView = getBigLayout();
			swapToAnchorView();
			bindControls(activeView);
		}
		else
		{
			WindowManager.LayoutParams attrs = ((Activity) activity).getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			((Activity) activity).getWindow().setAttributes(attrs);
			((Activity) activity).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			((MyBaseActivity) activity).setStatusBarTintEnabled(true);
			LayoutParams p = new LayoutParams(defaultLayoutParams.width, defaultLayoutParams.height);
			anchorView.setLayoutParams(p);
			fullScreen = false;
			removeAllViews();
			activeView = getSmallLayout();
			swapToAnchorView();
			bindControls(activeView);
			if (ratioPopupShowing)
			{
				ratioPopup.dismiss();
				ratioPopupShowing = false;
			}
		}
	}

	private OnClickListener lockedClickListener = new LiveRewindClick(this);

	MediaControlBean mediaControlBean;
	public MediaPlayerControl mediaControl;

	private OnClickListener retryClickListener = new LiveNoOpClickListener(this);

	/**
	 * A quality button whose path is empty is hidden with GONE, so only available streams can be
	 * picked. The button matching the static quality is marked selected.
	 */
	private void bindRatioMenu(View popupView)
	{

		ultraButton = (Button) popupView.findViewById(R.id.ultra);
		if (ultraButton != null)
		{

			if (!TextUtils.isEmpty(mediaControlBean.getUltraPath()))
			{
				ultraButton.setOnClickListener(ultraClickListener);
			}
			else
			{
				ultraButton.setVisibility(View.GONE);
			}
		}
		highButton = (Button) popupView.findViewById(R.id.high);
		if (highButton != null)
		{
			if (!TextUtils.isEmpty(mediaControlBean.getHighPath()))
			{
				highButton.setOnClickListener(highClickListener);
			}
			else
			{
				highButton.setVisibility(View.GONE);
			}
		}
		standardButton = (Button) popupView.findViewById(R.id.standard);
		if (standardButton != null)
		{
			if (!TextUtils.isEmpty(mediaControlBean.getStandardPath()))
			{
				standardButton.setOnClickListener(standardClickListener);
			}
			else
			{
				standardButton.setVisibility(View.GONE);
			}
		}
		if (quality == 0)
		{
			standardButton.setSelected(true);
		}
		else if (quality == 1)
		{
			highButton.setSelected(true);
		}
		else if (quality == 2)
		{
			ultraButton.setSelected(true);
		}

		popupView.setOnClickListener(new LivePopupDismissClick(this));

	}

	private OnClickListener moreClickListener = new VideoPlayClickListener(this);
	// 返回按键
	private OnClickListener backClickListener = new VideoPauseClickListener(this);

	private OnClickListener lockClickListener = new VideoLockClickListener(this);

	private Context activity;

	@Override
	public void setMediaPlayer(MediaPlayerControl player)
	{
		mediaControl = player;
		updatePlayButton();
	}

	@Override
	public void show()
	{
		show(showTimeout);
	}

	/**
	 * With timeout 0 the controls stay until hide. Otherwise any pending MSG_HIDE is removed first
	 * so the timer restarts: show(3000) at 0s and again at 2s hides at 5s. Progress is refreshed
	 * on every call.
	 */
	@Override
	public void show(int timeout)
	{
		if (!showing)
		{
			showing = true;
			activeView.setVisibility(View.VISIBLE);
		}
		updatePlayButton();
		handler.sendEmptyMessage(MSG_PROGRESS);
		if (timeout != 0)
		{
			handler.removeMessages(MSG_HIDE);
			Message msg = handler.obtainMessage(MSG_HIDE);
			handler.sendMessageDelayed(msg, timeout);
		}
	}

	@Override
	public boolean isShowing()
	{
		return showing;
	}

	// 界面消失
	@Override
	public void hide()
	{
		if (showing)
		{
			showing = false;
			activeView.setVisibility(View.GONE);
		}
	}

	/**
	 * The progress bar stays disabled while seeking is disabled, whatever the flag.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		if (pauseButton != null)
		{
			pauseButton.setEnabled(enabled);
		}
		if (progressBar != null && !seekDisabled)
		{
			progressBar.setEnabled(enabled);
		}
		updatePauseEnabled();
		super.setEnabled(enabled);
	}

	public interface ShownListener
	{
		public void onShown();
	}

	public interface HiddenListener
	{
		public void onHidden();
	}

	/**
	 * A true flag disables the orientation listener and false enables it; nothing happens if it
	 * was never created.
	 */
	public void setOrientationEnabled(boolean flag)
	{
		if (flag)
		{
			if (orientationListener != null)
			{
				orientationListener.disable();
			}
		}
		else
		{
			if (orientationListener != null)
			{
				orientationListener.enable();
			}
		}

	}

	public void setIsCollect(boolean isCollect)
	{
		collected = isCollect;
	}

	public long getWatchTime()
	{
		return watchTime;
	}

	/**
	 * Truncates to whole seconds, so 125900 ms gives 125.
	 */
	public int getVideoLength()
	{
		return (int) (videoDurationMs / 1000);
	}

	public interface ControlListener
	{
		public void onMediaControlChanged(MediaControlBean bean);

		public void onPause2();

		public void onPlay();

		public void onQualitySelected(String quality);

		public void onBack();

		public void onLockChanged(boolean lock);
	}

	ControlListener controlListener;

	public void setControllBean(MediaControlBean bean)
	{
		mediaControlBean = bean;
	}

	public void setControlListenerListener(ControlListener listener)
	{
		controlListener = listener;
	}

	public void setFullScrean(boolean full)
	{
		fullScreen = full;
	}

	public void setOnlyLandscape(boolean flag)
	{
		onlyLandscape = flag;
	}

	public void playAndShow()
	{
		if (pauseButton != null)
		{
			pauseButton.requestFocus();
			togglePlayback();
			show(showTimeout);
		}
	}

	public void setMoreVisiable(boolean visiable)
	{
		moreVisible = visiable;
	}

	public void setCollect(boolean isCollect)
	{
		collected = isCollect;
		if (favoriteButton != null)
		{
			if (collected)
			{
				favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_pre);
			}
			else
			{
				favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_nor);
			}
		}

	}

	/**
	 * Stores the params as the size that changeScreenMode restores and does not call the
	 * superclass, so this view's own layout params are not changed here.
	 */
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams layoutParams)
	{
		this.defaultLayoutParams = layoutParams;
	}

	private OnClickListener standardClickListener = new LiveStandardClickListener(this);
	private OnClickListener ultraClickListener = new LiveUltraClickListener(this);

	private OnClickListener highClickListener = new LiveHighClickListener(this);

	private OnClickListener expandClickListener = new LiveActionClick(this);

	private OnClickListener refreshClickListener = new LiveCloseClickListener(this);

	private OnClickListener favoriteClickListener = new LiveFavoriteClickListener(this);

	private OnClickListener ratioClickListener = new LiveRatioPopupClickListener(this);

	private OnClickListener extraClickListener = new LiveForwardClick(this);

	// ================= 音量 =================

	private OnClickListener volumeClickListener = new LiveVolumeToggle(this);

	private SeekBar.OnSeekBarChangeListener seekBarListener = new LiveSeekBarListener(this);

}
