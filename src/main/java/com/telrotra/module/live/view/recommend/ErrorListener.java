/*
 * Player error callback for RecommendFragment2 that only writes diagnostics. It logs a generic
 * line, then one line chosen by the error code, and uses a catch-all message for codes that are
 * not listed. It changes no player or fragment state, so any recovery has to come from somewhere
 * else.
 */
package com.telrotra.module.live.view.recommend;

import android.util.Log;

import com.pili.pldroid.player.PLMediaPlayer;

class ErrorListener implements PLMediaPlayer.OnErrorListener{
final RecommendFragment2 owner;
	ErrorListener(RecommendFragment2 owner){this.owner=owner;}

	@Override
	public boolean onError(PLMediaPlayer mp, int errorCode) {
        Log.d("hhh", "onError");
        // Each listed code maps to exactly one log message, so supporting a new code means adding
        // a case here.
        switch (errorCode) {
            case -2:
                Log.d("hhh", "ERROR_CODE_INVALID_URI");
                break;
            case -111:
                Log.d("hhh", "Connection refused !");
                break;
            case -110:
                Log.d("hhh", "Connection timeout !");
                break;
            case -875574520:
                Log.d("hhh", "404 resource not found !");
                break;
            case -11:
                Log.d("hhh", "Stream disconnected !");
                break;
            case -825242872:
                Log.d("hhh", "Unauthorized Error !");
                break;
            case -2002:
                Log.d("hhh", "Read frame timeout !");
                break;
            case -2001:
                Log.d("hhh", "Prepare timeout !");
                break;
            case -1:
                Log.d("hhh", "MEDIA_ERROR_UNKNOWN");
                break;
            case -541478725:
                Log.d("hhh", "Empty playlist !");
                break;
            case -5:
                Log.d("hhh", "Network IO Error !");
                break;
            default:
                Log.d("hhh", "unknown error !");
                break;
        }
        // true is returned for every code, listed or not, after logging.
        return true;
	}
}
