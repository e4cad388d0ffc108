package com.telrotra.common.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.module.live.bean.LiveListBean;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 直播列表里的小播放控制器：播放/暂停、进度、静音，展开按钮打开 VideoActivity 播放 videoInfo。
 * 控制栏在一个与锚点视图同大小的弹窗（morePopup）里。
 */
public class MediaSmallController extends FrameLayout implements IMediaController {
    /**
     * Auto-hide delay in ms. setAnchorView(null) sets it to 0, which keeps the bar until hide().
     */
    static int hideDelay = 3000;

    Context hostContext;
    LiveListBean videoInfo;
    private View anchorView;
    private ImageButton pauseButton;
    private SeekBar progressBar;
    /** The current-position label; the seek listener writes the dragged position into it. */
    TextView timeText;
    private TextView durationText;
    ImageButton muteButton;
    PopupWindow morePopup;

    boolean showing;
    boolean dragging;
    boolean muted = false;
    /** Seek while dragging (debounced, sound muted); false seeks once on release. */
    boolean muteOnSeek = true;
    private boolean live;
    long duration;

    @SuppressLint("HandlerLeak")
    Handler handler = new MediaSmallControllerHandler(this);
    Runnable seekRunnable;
    AudioManager audioManager;
    MediaPlayerControl player;
    PLVideoTextureView mediaPlayer;

    /**
     * seekable is not used: the layout has no rewind or forward button, and bean is not needed,
     * as the small bar shows no title. live disables the seek bar.
     */
    public MediaSmallController(Context context, boolean seekable, boolean live, PLVideoTextureView videoView,
                                MediaControlBean bean, LiveListBean videoInfo) {
        super(context);
        this.hostContext = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.live = live;
        this.mediaPlayer = videoView;
        this.videoInfo = videoInfo;

        morePopup = new PopupWindow(this);
        morePopup.setFocusable(false);
        morePopup.setBackgroundDrawable(null);
        morePopup.setOutsideTouchable(true);
    }

    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        if (anchorView == null) {
            hideDelay = 0;
        }
        removeAllViews();
        LayoutInflater.from(hostContext).inflate(R.layout.media_controll_view_small, this);

        OnClickListener pauseClickListener = new MediaSmallControllerActionListener(this);
        pauseButton = (ImageButton) findViewById(R.id.pause);
        pauseButton.setOnClickListener(pauseClickListener);
        findViewById(R.id.pause_ll).setOnClickListener(pauseClickListener);

        progressBar = (SeekBar) findViewById(R.id.progress);
        progressBar.setOnSeekBarChangeListener(new MediaSmallControllerSeekListener(this));
        progressBar.setMax(1000);
        progressBar.setEnabled(!live);
        durationText = (TextView) findViewById(R.id.time);
        timeText = (TextView) findViewById(R.id.time_current);

        OnClickListener expandClickListener = new MediaSmallControllerVideoListener(this);
        findViewById(R.id.expand).setOnClickListener(expandClickListener);
        findViewById(R.id.expand_ll).setOnClickListener(expandClickListener);

        muteButton = (ImageButton) findViewById(R.id.mute);
        muteButton.setOnClickListener(new MediaSmallControllerVolumeListener(this));
        muteButton.setBackgroundResource(muted ? R.drawable.video_btn_volume_off : R.drawable.video_btn_volume_on);

        setOnTouchListener(new MediaSmallControllerTouchListener(this));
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
        duration = player.getDuration();
        if (duration > 0) {
            progressBar.setProgress((int) (1000L * position / duration));
        }
        progressBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        durationText.setText(MediaController.formatTime(duration));
        timeText.setText(MediaController.formatTime(position));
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

    final void togglePlayback() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        refreshProgressBar();
    }
}
