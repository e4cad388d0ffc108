/*
 * Player error callback for a RecommendFragment that logs one label per known error code under the
 * "hhh" tag and returns true for every code. Only the network IO case touches the UI, through the
 * static errorView of LiveMediaController_v1.
 */
package com.telrotra.module.live.view.recommend;

import android.util.Log;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.controller.LiveMediaController_v1;
import com.pili.pldroid.player.PLMediaPlayer;

class PlayerErrorListener
    implements PLMediaPlayer.OnErrorListener
{

    final RecommendFragment owner;

    PlayerErrorListener(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public boolean onError(PLMediaPlayer plmediaplayer, int errorCode)
    {
        Log.d("hhh", "onError");
        // Codes not listed here fall to the default branch, which only logs. Case order does not
        // matter because every case breaks.
        switch(errorCode)
        {
        default:
            Log.d("hhh", "unknown error !");
            break;

        case -2:
            Log.d("hhh", "ERROR_CODE_INVALID_URI");
            break;

        case -875574520: 
            Log.d("hhh", "404 resource not found !");
            break;

        case -825242872: 
            Log.d("hhh", "Unauthorized Error !");
            break;

        case -541478725: 
            Log.d("hhh", "Empty playlist !");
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

        case -111: 
            Log.d("hhh", "Connection refused !");
            break;

        case -110: 
            Log.d("hhh", "Connection timeout !");
            break;

        case -11: 
            Log.d("hhh", "Stream disconnected !");
            break;

        // Makes the shared error view visible (0 is VISIBLE) and sets its endText to a fixed
        // message. The static errorView must already be set, or this throws NullPointerException.
        case -5: 
            Log.d("hhh", "Network IO Error !");
            LiveMediaController_v1.errorView.setVisibility(0);
            ((TextView)LiveMediaController_v1.errorView.findViewById(R.id.endText)).setText("\u65E0\u7F51\u7EDC");
            break;
        }
        return true;
    }
}
