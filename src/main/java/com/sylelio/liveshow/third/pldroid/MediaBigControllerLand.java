package com.sylelio.liveshow.third.pldroid;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.touchtv.R;
import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;

/**
 * The full-screen control bar of a recorded show: the playback bar plus a top bar with close, the
 * show's name and more; its screen button goes back to portrait. The host acts on the taps through
 * PlayerListener. seekable and live are not used: the bar has no rewind or forward button, and a
 * recording is never live.
 */
public class MediaBigControllerLand extends MediaController {

    public interface PlayerListener {
        void onClickClose();

        void onClickPortScreen();

        void onClickMore();
    }

    public MediaBigControllerLand(Context context, boolean seekable, boolean live, LiveListItemBean videoData,
                                  final PlayerListener listener) {
        super(context);
        ((TextView) findViewById(R.id.title)).setText(videoData.getName());
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickClose();
            }
        });
        findViewById(R.id.more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickMore();
            }
        });
        findViewById(R.id.expand).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickPortScreen();
            }
        });
    }
}
