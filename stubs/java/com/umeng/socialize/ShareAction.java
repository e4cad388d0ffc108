// Stand-in for Umeng social ShareAction: open() shows the share board as a plain list dialog; share() reports success for the chosen platform to the UMShareListener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * No content leaves the device, so title, text, image and link are accepted and dropped. A share
 * with no platform set reports nothing.
 */
public class ShareAction {

    private final Activity activity;
    private final List<SnsPlatform> boardEntries = new ArrayList<>();
    private final List<SHARE_MEDIA> boardMedia = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener shareListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA media : list) {
            addEntry(media.name(), media.name(), media);
        }
        return this;
    }

    /** showWord is the key the board listener receives; keyword is the label shown. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        addEntry(showWord, keyword, null);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void open() {
        String[] labels = new String[boardEntries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = boardEntries.get(i).mKeyword;
        }
        new AlertDialog.Builder(activity).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (boardListener != null) {
                    boardListener.onclick(boardEntries.get(which), boardMedia.get(which));
                }
            }
        }).show();
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        shareListener = listener;
        return this;
    }

    public void share() {
        if (platform == null || shareListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shareListener.onResult(platform);
            }
        });
    }

    private void addEntry(String showWord, String keyword, SHARE_MEDIA media) {
        SnsPlatform entry = new SnsPlatform();
        entry.mShowWord = showWord;
        entry.mKeyword = keyword;
        boardEntries.add(entry);
        boardMedia.add(media);
    }
}
