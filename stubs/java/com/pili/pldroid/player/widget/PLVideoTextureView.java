// Stand-in for PLDroid player widget.PLVideoTextureView: keeps path, play state and position, reports prepared/completion/error to its listeners; no decoding.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.File;

/**
 * start() with a path set prepares it (posted on the main looper): prepared, then buffering 100%.
 * A blank path reports ERROR_CODE_INVALID_URI and a missing local file ERROR_CODE_IO_ERROR, a
 * second later, as an open takes a while. The position advances with play time. The duration
 * is the system property "pldroid.duration" in ms, read when prepared; 0 (the default) is a
 * live stream with no end, otherwise completion is reported when the position reaches it.
 */
public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {

    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private static final long OPEN_FAILURE_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PLMediaPlayer player = new PLMediaPlayer(this);

    private PLMediaPlayer.OnPreparedListener onPreparedListener;
    private PLMediaPlayer.OnCompletionListener onCompletionListener;
    private PLMediaPlayer.OnErrorListener onErrorListener;
    private PLMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private IMediaController mediaController;
    private View bufferingIndicator;
    private AVOptions avOptions;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;

    private String path;
    private boolean startRequested;
    private boolean preparing;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long playStartedAt;
    private long duration;
    private int bufferPercentage;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            startRequested = false;
            if (mediaController != null) {
                mediaController.hide();
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        }
    };

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        handler.removeCallbacksAndMessages(null);
        this.path = path;
        startRequested = false;
        preparing = false;
        prepared = false;
        playing = false;
        position = 0;
        bufferPercentage = 0;
        attachMediaController();
    }

    public void setAVOptions(AVOptions options) {
        avOptions = options;
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    /** Shown while the path is prepared, hidden once it is prepared or failed. */
    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    /** As a video view does: the controller is attached once a path is open (here or on setVideoPath). */
    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (path != null) {
            attachMediaController();
        }
    }

    /** The controller gets this view as its player and its parent as anchor. */
    private void attachMediaController() {
        if (mediaController != null) {
            mediaController.setMediaPlayer(this);
            mediaController.setAnchorView(getParent() instanceof View ? (View) getParent() : this);
            mediaController.setEnabled(prepared);
        }
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    /** Nothing is rendered, so there is nothing to rotate. */
    public void setDisplayOrientation(int degree) {
    }

    /** Nothing is played aloud. */
    public void setVolume(float left, float right) {
    }

    @Override
    public void start() {
        startRequested = true;
        if (prepared) {
            if (!playing) {
                if (duration > 0 && position >= duration) {
                    position = 0;
                }
                play();
            }
        } else if (path != null && !preparing) {
            prepare();
        }
    }

    @Override
    public void pause() {
        startRequested = false;
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    /** Releases the stream; start() does nothing until a path is set again. */
    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        path = null;
        startRequested = false;
        preparing = false;
        prepared = false;
        playing = false;
        position = 0;
        bufferPercentage = 0;
    }

    @Override
    public void seekTo(long position) {
        this.position = position;
        if (playing) {
            handler.removeCallbacks(completion);
            play();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long current = position + SystemClock.uptimeMillis() - playStartedAt;
        return duration > 0 ? Math.min(current, duration) : current;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (prepared && mediaController != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return false;
    }

    private void prepare() {
        preparing = true;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        final int errorCode = openError(path);
        if (errorCode != 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fail(errorCode);
                }
            }, OPEN_FAILURE_DELAY_MS);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onOpened();
            }
        });
    }

    private void onOpened() {
        preparing = false;
        prepared = true;
        duration = Long.getLong("pldroid.duration", 0);
        bufferPercentage = 100;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (startRequested) {
            play();
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(player);
        }
        if (!prepared) {
            return; // the listener stopped or replaced the stream
        }
        if (mediaController != null) {
            mediaController.setEnabled(true);
            if (playing) {
                mediaController.show();
            }
        }
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(player, bufferPercentage);
        }
    }

    private void fail(int errorCode) {
        preparing = false;
        playing = false;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (mediaController != null) {
            mediaController.hide();
        }
        if (onErrorListener != null) {
            onErrorListener.onError(player, errorCode);
        }
    }

    private void play() {
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        if (duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - position));
        }
    }

    private static int openError(String path) {
        if (TextUtils.isEmpty(path)) {
            return PLMediaPlayer.ERROR_CODE_INVALID_URI;
        }
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new File(uri.getPath()).exists() ? 0 : PLMediaPlayer.ERROR_CODE_IO_ERROR;
        }
        return 0;
    }
}
