/*
 * Exposes goComplaint to page JavaScript through @JavascriptInterface. The call opens
 * ComplaintActivity with the context, item id and type captured at construction, plus two fixed
 * -100 arguments.
 */
package com.telrotra.module.main.model;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.telrotra.common.NonProguard;
import com.telrotra.module.main.view.activity.ComplaintActivity;

/**
 * 功    能：视频投诉，JS调用Android本地方法
 */

public class VideoJavaScriptInterface implements NonProguard {

    private String itemId;
    private String type;
    /**
     * The Context is kept for the object's whole lifetime because goComplaint needs it to start
     * the activity.
     */
    private Context ctx;

    public VideoJavaScriptInterface(Context ctx, String itemId, String type) {
        this.itemId = itemId;
        this.type = type;
        this.ctx = ctx;
    }

    @JavascriptInterface
    public void goComplaint() {
        ComplaintActivity.start(ctx, itemId, type, -100, -100);
    }
}
