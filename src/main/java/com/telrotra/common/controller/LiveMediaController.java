package com.telrotra.common.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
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

/**
 * 直播详情页的播放控制器。控制栏在一个与锚点视图同大小的弹窗（controlsPopup）里，清晰度选择在另一个
 * 弹窗（qualityPopup）里。activity 必须是 LiveDetailActivity：收藏、换清晰度、重试、分享都交给它。
 */
public class LiveMediaController extends FrameLayout implements IMediaController {
    /**
     * Auto-hide delay in ms. setAnchorView(null) sets it to 0, which keeps the bar until hide().
     */
    static int DEFAULT_TIMEOUT = 3000;
    private static final String[] QUALITY_LABELS = {"流畅", "高清", "超清"};

    Context activity;
    Context appContext;
    View anchorView;
    View topView;
    View bottomView;
    View backButton;
    private ImageButton pauseButton;
    private SeekBar progressBar;
    private TextView durationText;
    TextView currentTimeText;
    ImageButton lockButton;
    ImageButton collectButton;
    ImageButton volumeButton;
    Button standardButton, highButton, ultraButton;

    PopupWindow controlsPopup;
    PopupWindow qualityPopup;
    boolean qualityShowing = false;
    // 0: 流畅, 1: 高清, 2: 超清
    int quality = 0;
    TextView qualityText;
    MediaControlBean urlSource;

    boolean showing;
    boolean userSeeking;
    /** Seek while dragging (debounced, sound muted); false seeks once on release. */
    boolean instantSeeking = true;
    boolean locked = false;
    boolean collected = false;
    boolean muted = false;
    boolean fullScreen = false;
    private boolean live;
    long duration;

    @SuppressLint("HandlerLeak")
    Handler handler = new LiveControllerHandler2(this);
    Runnable seekRunnable;
    AudioManager audioManager;
    OrientationEventListener orientationListener;
    private MediaPlayerControl player;
    PLVideoTextureView videoView;

    /**
     * seekable is not used: the layout has no rewind or forward button. live disables the seek
     * bar. The orientation listener starts enabled; setClosing(true) turns it off.
     */
    public LiveMediaController(Context context, boolean seekable, boolean live, PLVideoTextureView videoView, MediaControlBean bean) {
        super(context);
        this.activity = context;
        this.appContext = context.getApplicationContext();
        this.audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        this.live = live;
        this.videoView = videoView;
        this.urlSource = bean;
        this.collected = bean.isCollect();

        controlsPopup = new PopupWindow(this);
        controlsPopup.setFocusable(false);
        controlsPopup.setBackgroundDrawable(null);
        controlsPopup.setOutsideTouchable(true);

        orientationListener = new AutoRotateListener(this, context, context);
        orientationListener.enable();
    }

    /**
     * Inflates the controls into this view again and rebuilds the quality popup, so a second call
     * (the video view makes one in setMediaController) starts from the current flags.
     */
    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        if (anchorView == null) {
            DEFAULT_TIMEOUT = 0;
        }
        removeAllViews();
        LayoutInflater.from(appContext).inflate(R.layout.media_controll_live_view, this);
        bindControls();
        bindQualityControls(LayoutInflater.from(appContext).inflate(R.layout.ratio_select_layout, this, false));
    }

    private void bindControls() {
        OnClickListener pauseClickListener = new LiveShowControlsListener(this);
        pauseButton = (ImageButton) findViewById(R.id.pause);
        pauseButton.setOnClickListener(pauseClickListener);
        findViewById(R.id.pause_ll).setOnClickListener(pauseClickListener);

        progressBar = (SeekBar) findViewById(R.id.progress);
        progressBar.setOnSeekBarChangeListener(new LiveSeekBarListener2(this));
        progressBar.setMax(1000);
        progressBar.setEnabled(!live);
        durationText = (TextView) findViewById(R.id.time);
        currentTimeText = (TextView) findViewById(R.id.time_current);

        OnClickListener expandClickListener = new LiveOrientationToggle(this);
        findViewById(R.id.expand).setOnClickListener(expandClickListener);
        findViewById(R.id.expand_ll).setOnClickListener(expandClickListener);

        volumeButton = (ImageButton) findViewById(R.id.mute);
        volumeButton.setOnClickListener(new LiveVolumeToggleListener(this));
        volumeButton.setBackgroundResource(muted ? R.drawable.video_btn_volume_off : R.drawable.video_btn_volume_on);

        findViewById(R.id.more).setOnClickListener(new LiveMediaControllerActionListener(this));
        findViewById(R.id.refresh_ll).setOnClickListener(new LiveDetailCallbackListener(this));
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new LiveBackClickListener(this));

        lockButton = (ImageButton) findViewById(R.id.lock);
        lockButton.setOnClickListener(new LiveLockClickListener(this));
        lockButton.setBackgroundResource(locked ? R.drawable.fscreen_btn_lock_on : R.drawable.fscreen_btn_lock_off);

        collectButton = (ImageButton) findViewById(R.id.favorite);
        collectButton.setOnClickListener(new LiveCollectClickListener(this));
        collectButton.setBackgroundResource(collected ? R.drawable.fscreen_btn_collect_pre : R.drawable.fscreen_btn_collect_nor);

        topView = findViewById(R.id.top);
        bottomView = findViewById(R.id.bottom);
        qualityText = (TextView) findViewById(R.id.ratio);
        qualityText.setOnClickListener(new LiveQualityPopupShowListener(this));

        // Titles of 16 or more characters keep their first 15 and get "..." appended.
        String title = urlSource.getTitle();
        if (title.length() >= 16) {
            title = title.substring(0, 15) + "...";
        }
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.onlineCnt)).setText("" + urlSource.getOnlineCnt());

        setOnTouchListener(new LiveOverlayTouchListener(this));
    }

    /**
     * Checked in the order ultra, high, standard; each quality with a path overwrites quality, so
     * the one the host plays first (standard, else high, else ultra) starts selected. A quality
     * without a path hides its button.
     */
    private void bindQualityControls(View qualityView) {
        qualityPopup = new PopupWindow(qualityView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ultraButton = bindQualityButton(qualityView, R.id.ultra, urlSource.getUltraPath(), 2, new LiveUltraQualityListener(this));
        highButton = bindQualityButton(qualityView, R.id.high, urlSource.getHighPath(), 1, new LiveHdQualityListener(this));
        standardButton = bindQualityButton(qualityView, R.id.standard, urlSource.getStandardPath(), 0, new LiveSdQualityListener(this));
        new Button[]{standardButton, highButton, ultraButton}[quality].setSelected(true);
        qualityText.setText(QUALITY_LABELS[quality]);
        qualityView.setOnClickListener(new LivePopupDismissListener(this));
    }

    private Button bindQualityButton(View qualityView, int id, String path, int index, OnClickListener listener) {
        Button button = (Button) qualityView.findViewById(id);
        if (path != null) {
            quality = index;
            button.setOnClickListener(listener);
        } else {
            button.setVisibility(GONE);
        }
        return button;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        refreshProgress();
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * The bar popup covers the anchor view exactly. A timeout of 0 shows it with no auto-hide;
     * otherwise the pending hide is replaced, restarting the countdown.
     */
    @Override
    public void show(int timeout) {
        if (!showing) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            controlsPopup.setWidth(anchorView.getWidth());
            controlsPopup.setHeight(anchorView.getHeight());
            controlsPopup.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]);
            showing = true;
        }
        refreshProgress();
        handler.sendEmptyMessage(2);
        handler.removeMessages(1);
        if (timeout != 0) {
            handler.sendMessageDelayed(handler.obtainMessage(1), timeout);
        }
    }

    @Override
    public void hide() {
        if (showing) {
            handler.removeMessages(2);
            controlsPopup.dismiss();
            showing = false;
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (progressBar != null && !live) {
            progressBar.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * Reads position and duration from the player into the bar (per mille) and the labels, and
     * returns the position. While the user drags it returns 0 and leaves the bar alone.
     */
    final long updateProgress() {
        if (player == null || userSeeking) {
            return 0;
        }
        long position = player.getCurrentPosition();
        duration = player.getDuration();
        if (duration > 0) {
            progressBar.setProgress((int) (1000L * position / duration));
        }
        progressBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        durationText.setText(MediaController.formatTime(duration));
        currentTimeText.setText(MediaController.formatTime(position));
        return position;
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    final void refreshProgress() {
        if (pauseButton == null || player == null) {
            return;
        }
        pauseButton.setBackgroundResource(player.isPlaying() ? R.drawable.video_btn_pause_s : R.drawable.video_btn_play_s);
    }

    /**
     * Toggles between playing and paused.
     */
    final void resetState() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        refreshProgress();
    }

    /**
     * true stops the orientation listener (the host does so while it rotates the screen itself
     * and when it is destroyed), false starts it again.
     */
    public void setClosing(boolean closing) {
        if (closing) {
            orientationListener.disable();
        } else {
            orientationListener.enable();
        }
    }

    /**
     * The bar is hidden, since it was sized for the anchor before the rotation.
     */
    public void setFullScrean(boolean isFullScreen) {
        fullScreen = isFullScreen;
        hide();
    }
}
