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

import java.util.Locale;

/**
 * 视频详情页的播放控制器。控制栏在一个与锚点视图同大小的弹窗（morePopup）里，清晰度选择在另一个
 * 弹窗（ratioPopup）里。context 必须是 VideoDetailActivity：收藏、换清晰度、分享都交给它。
 */
public class MediaController extends FrameLayout implements IMediaController {
    /**
     * Auto-hide delay in ms. setAnchorView(null) sets it to 0, which keeps the bar until hide().
     */
    static int hideDelay = 3000;
    private static final String[] RATIO_LABELS = {"流畅", "高清", "超清"};

    Context context;
    Context appContext;
    View anchorView;
    View topView;
    View bottomView;
    private ImageButton pauseButton;
    private SeekBar progressBar;
    /** The current-position label; the seek listener writes the dragged position into it. */
    TextView timeText;
    private TextView durationText;
    ImageButton lockButton;
    ImageButton muteButton;
    ImageButton favoriteButton;
    Button standardButton, highButton, ultraButton;

    PopupWindow morePopup;
    PopupWindow ratioPopup;
    boolean ratioPopupShowing = false;
    // 0: 流畅, 1: 高清, 2: 超清
    int ratioIndex = 0;
    TextView ratioText;
    MediaControlBean videoBean;

    boolean showing;
    boolean dragging;
    boolean locked = false;
    boolean favorited = false;
    boolean muted = false;
    boolean landscape = false;
    /** Seek while dragging (debounced, sound muted); false seeks once on release. */
    boolean muteOnSeek = true;
    private boolean live;
    long duration;
    private long watchTime;

    @SuppressLint("HandlerLeak")
    Handler handler = new MediaControllerHandler(this);
    Runnable seekRunnable;
    AudioManager audioManager;
    OrientationEventListener orientationListener;
    MediaPlayerControl player;
    PLVideoTextureView mediaPlayer;

    /**
     * seekable is not used: the layout has no rewind or forward button. live disables the seek
     * bar. The orientation listener starts enabled; setLocked(true) turns it off.
     */
    public MediaController(Context context, boolean seekable, boolean live, PLVideoTextureView videoView, MediaControlBean bean) {
        super(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        this.live = live;
        this.mediaPlayer = videoView;
        this.videoBean = bean;
        this.favorited = bean.isCollect();

        morePopup = new PopupWindow(this);
        morePopup.setFocusable(false);
        morePopup.setBackgroundDrawable(null);
        morePopup.setOutsideTouchable(true);

        orientationListener = new MediaOrientationListener(this, context, context);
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
            hideDelay = 0;
        }
        removeAllViews();
        LayoutInflater.from(appContext).inflate(R.layout.media_control_play_back, this);
        bindControls();
        bindRatioControls(LayoutInflater.from(appContext).inflate(R.layout.ratio_select_layout, this, false));
    }

    private void bindControls() {
        OnClickListener pauseClickListener = new MediaControllerActionListener(this);
        pauseButton = (ImageButton) findViewById(R.id.pause);
        pauseButton.setOnClickListener(pauseClickListener);
        findViewById(R.id.pause_ll).setOnClickListener(pauseClickListener);

        progressBar = (SeekBar) findViewById(R.id.progress);
        progressBar.setOnSeekBarChangeListener(new MediaControllerSeekListener(this));
        progressBar.setMax(1000);
        progressBar.setEnabled(!live);
        durationText = (TextView) findViewById(R.id.time);
        timeText = (TextView) findViewById(R.id.time_current);

        OnClickListener expandClickListener = new MediaOrientationToggle(this);
        findViewById(R.id.expand).setOnClickListener(expandClickListener);
        findViewById(R.id.expand_ll).setOnClickListener(expandClickListener);

        muteButton = (ImageButton) findViewById(R.id.mute);
        muteButton.setOnClickListener(new MediaVolumeToggle(this));
        muteButton.setBackgroundResource(muted ? R.drawable.video_btn_volume_off : R.drawable.video_btn_volume_on);

        findViewById(R.id.more).setOnClickListener(new MediaShareClick(this));
        findViewById(R.id.back).setOnClickListener(new MediaBackClick(this));

        lockButton = (ImageButton) findViewById(R.id.lock);
        lockButton.setOnClickListener(new MediaLockToggle(this));
        lockButton.setBackgroundResource(locked ? R.drawable.fscreen_btn_lock_on : R.drawable.fscreen_btn_lock_off);

        favoriteButton = (ImageButton) findViewById(R.id.favorite);
        favoriteButton.setOnClickListener(new MediaFavoriteToggle(this));
        setIsCollect(favorited);

        topView = findViewById(R.id.top);
        bottomView = findViewById(R.id.bottom);
        ratioText = (TextView) findViewById(R.id.ratio);
        ratioText.setOnClickListener(new MediaQualityPopupClick(this));

        // Titles of 16 or more characters keep their first 15 and get "..." appended.
        String title = videoBean.getTitle();
        if (title.length() >= 16) {
            title = title.substring(0, 15) + "...";
        }
        ((TextView) findViewById(R.id.title)).setText(title);

        setOnTouchListener(new MediaPopupTouchListener(this));
    }

    /**
     * Checked in the order ultra, high, standard; each quality with a path overwrites ratioIndex,
     * so the one the host plays first (standard, else high, else ultra) starts selected. A quality
     * without a path hides its button.
     */
    private void bindRatioControls(View ratioView) {
        ratioPopup = new PopupWindow(ratioView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ultraButton = bindRatioButton(ratioView, R.id.ultra, videoBean.getUltraPath(), 2, new UltraQualityClickListener(this));
        highButton = bindRatioButton(ratioView, R.id.high, videoBean.getHighPath(), 1, new MediaHighQualityClick(this));
        standardButton = bindRatioButton(ratioView, R.id.standard, videoBean.getStandardPath(), 0, new MediaStandardQualityClick(this));
        new Button[]{standardButton, highButton, ultraButton}[ratioIndex].setSelected(true);
        ratioText.setText(RATIO_LABELS[ratioIndex]);
        ratioView.setOnClickListener(new MediaControllerPopupDismissListener(this));
    }

    private Button bindRatioButton(View ratioView, int id, String path, int index, OnClickListener listener) {
        Button button = (Button) ratioView.findViewById(id);
        if (path != null) {
            ratioIndex = index;
            button.setOnClickListener(listener);
        } else {
            button.setVisibility(GONE);
        }
        return button;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        refreshProgressBar();
    }

    @Override
    public void show() {
        show(hideDelay);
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
            morePopup.setWidth(anchorView.getWidth());
            morePopup.setHeight(anchorView.getHeight());
            morePopup.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]);
            showing = true;
        }
        refreshProgressBar();
        handler.sendEmptyMessage(2);
        if (timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1), timeout);
        }
    }

    @Override
    public void hide() {
        if (showing) {
            handler.removeMessages(2);
            morePopup.dismiss();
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
     * returns the position. While dragging it returns 0 and leaves the bar under the finger.
     */
    final long setProgress() {
        if (player == null || dragging) {
            return 0;
        }
        long position = player.getCurrentPosition();
        watchTime = position;
        duration = player.getDuration();
        if (duration > 0) {
            progressBar.setProgress((int) (1000L * position / duration));
        }
        progressBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        durationText.setText(formatTime(duration));
        timeText.setText(formatTime(position));
        return position;
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    final void refreshProgressBar() {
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
        refreshProgressBar();
    }

    /**
     * Starts the finished video again and shows the bar.
     */
    public void replay() {
        player.start();
        show(hideDelay);
    }

    /**
     * 3725000 ms gives "01:02:05", 65000 ms gives "01:05".
     */
    static String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public void setIsCollect(boolean collected) {
        favorited = collected;
        if (favoriteButton != null) {
            favoriteButton.setBackgroundResource(collected ? R.drawable.fscreen_btn_collect_pre : R.drawable.fscreen_btn_collect_nor);
        }
    }

    /**
     * true stops the orientation listener (the host does so while it rotates the screen itself
     * and when it is destroyed), false starts it again.
     */
    public void setLocked(boolean locked) {
        if (locked) {
            orientationListener.disable();
        } else {
            orientationListener.enable();
        }
    }

    /**
     * The bar is hidden, since it was sized for the anchor before the rotation.
     */
    public void setFullScrean(boolean isFullScreen) {
        landscape = isFullScreen;
        hide();
    }

    /**
     * Milliseconds, as last read by setProgress.
     */
    public long getWatchTime() {
        return watchTime;
    }

    /**
     * Whole seconds, truncated.
     */
    public int getVideoLength() {
        return (int) (duration / 1000);
    }
}
