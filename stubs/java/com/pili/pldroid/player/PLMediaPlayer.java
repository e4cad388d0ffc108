// Stand-in for PLDroid player PLMediaPlayer: the player handed to the listeners; no decoding, a fixed 1280x720 frame.
package com.pili.pldroid.player;

public class PLMediaPlayer {

    public static final int MEDIA_ERROR_UNKNOWN = -1;
    public static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002;
    public static final int ERROR_CODE_INVALID_URI = -2;
    public static final int ERROR_CODE_IO_ERROR = -5;
    public static final int ERROR_CODE_STREAM_DISCONNECTED = -11;
    public static final int ERROR_CODE_EMPTY_PLAYLIST = -541478725;
    public static final int ERROR_CODE_UNAUTHORIZED = -825242872;
    public static final int ERROR_CODE_PREPARE_TIMEOUT = -2001;
    public static final int ERROR_CODE_READ_FRAME_TIMEOUT = -2002;
    public static final int ERROR_CODE_HW_DECODE_FAILURE = -2003;
    public static final int ERROR_CODE_OPEN_FAILED = -2004;
    public static final int ERROR_CODE_SEEK_FAILED = -2005;

    private final IMediaController.MediaPlayerControl control;

    /** control is the view that drives this player and keeps its play state. */
    public PLMediaPlayer(IMediaController.MediaPlayerControl control) {
        this.control = control;
    }

    public boolean isPlaying() {
        return control.isPlaying();
    }

    public int getVideoWidth() {
        return 1280;
    }

    public int getVideoHeight() {
        return 720;
    }

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }
}
