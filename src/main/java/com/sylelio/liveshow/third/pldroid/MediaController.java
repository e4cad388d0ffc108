package com.sylelio.liveshow.third.pldroid;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.touchtv.R;
import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * The control bar of a recorded show's player: play/pause, position, seek bar, duration and the
 * full-screen button. It sits inside the anchor view (the video's frame), shows when playback
 * starts or the video is tapped, and hides again after 3 s. The top bar of the layout is for the
 * landscape controller; here the screen has its own title bar.
 */
public class MediaController extends FrameLayout implements IMediaController, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, Runnable {

    private static final int HIDE_DELAY = 3000;

    final Handler handler = new Handler();
    MediaPlayerControl player;
    ImageButton pauseButton;
    SeekBar progressBar;
    TextView currentTimeText;
    TextView durationText;
    boolean showing;
    boolean dragging;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public MediaController(Context context, View.OnClickListener fullScreenClick) {
        this(context);
        findViewById(R.id.top).setVisibility(GONE);
        findViewById(R.id.expand).setOnClickListener(fullScreenClick);
    }

    MediaController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.media_control_play_back_land, this);
        pauseButton = (ImageButton) findViewById(R.id.pause);
        pauseButton.setOnClickListener(this);
        progressBar = (SeekBar) findViewById(R.id.progress);
        progressBar.setMax(1000);
        progressBar.setOnSeekBarChangeListener(this);
        currentTimeText = (TextView) findViewById(R.id.time_current);
        durationText = (TextView) findViewById(R.id.time);
        setVisibility(GONE);
    }

    /** Moves this bar into the anchor, which the video view passes again when it takes the bar. */
    @Override
    public void setAnchorView(View view) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) view).addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    @Override
    public void show() {
        show(HIDE_DELAY);
    }

    /** A timeout of 0 keeps the bar until hide(). */
    @Override
    public void show(int timeout) {
        setVisibility(VISIBLE);
        showing = true;
        handler.removeCallbacks(this);
        run();
        handler.removeCallbacks(hideTask);
        if (timeout != 0) {
            handler.postDelayed(hideTask, timeout);
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        showing = false;
        handler.removeCallbacks(this);
        handler.removeCallbacks(hideTask);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setEnabled(boolean enabled) {
        pauseButton.setEnabled(enabled);
        progressBar.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /** Refreshes the icon, bar and times every second while shown. */
    @Override
    public void run() {
        if (player == null) {
            return;
        }
        pauseButton.setBackgroundResource(player.isPlaying() ? R.drawable.video_btn_pause_s : R.drawable.video_btn_play_s);
        long duration = player.getDuration();
        if (!dragging) {
            long position = player.getCurrentPosition();
            if (duration > 0) {
                progressBar.setProgress((int) (1000L * position / duration));
            }
            currentTimeText.setText(formatTime(position));
        }
        progressBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        durationText.setText(formatTime(duration));
        if (showing) {
            handler.postDelayed(this, 1000);
        }
    }

    /** The play/pause button. */
    @Override
    public void onClick(View v) {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        show();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        dragging = true;
        show(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            currentTimeText.setText(formatTime(player.getDuration() * progress / 1000));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        player.seekTo(player.getDuration() * seekBar.getProgress() / 1000);
        dragging = false;
        show();
    }

    /** 3725000 ms gives "01:02:05", 65000 ms gives "01:05". */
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
}
