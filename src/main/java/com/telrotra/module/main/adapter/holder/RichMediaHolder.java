/*
 * Looks up the views of one rich-media row once, at holder creation: several text fields, three
 * network image views, and a web view with its enclosing layout. The image slots are Volley
 * NetworkImageView instances, which load their picture from a URL handed to them.
 */
package com.telrotra.module.main.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;

public class RichMediaHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView title;
    public TextView publisher;
    public TextView playCount;
    public TextView publishTime;
    public TextView time;
    public TextView tag;
    public NetworkImageView image1;
    public NetworkImageView image2;
    public NetworkImageView image3;
    public WebView webView;
    public View webLayout;

    public RichMediaHolder(View itemView) {
        super(itemView);
        // rootView is the same object as the inherited itemView.
        rootView = itemView;
        title = (TextView) itemView.findViewById(R.id.title);
        publisher = (TextView) itemView.findViewById(R.id.publisher);
        playCount = (TextView) itemView.findViewById(R.id.numberOfPlaying);
        publishTime = (TextView) itemView.findViewById(R.id.publishTime);
        tag = (TextView) itemView.findViewById(R.id.tag);
        image1 = (NetworkImageView) itemView.findViewById(R.id.img1);
        image2 = (NetworkImageView) itemView.findViewById(R.id.img2);
        image3 = (NetworkImageView) itemView.findViewById(R.id.img3);
        time = (TextView) itemView.findViewById(R.id.time);
        // The cast requires webViewWeather to be a WebView. A layout without that id leaves
        // webView null, and without ll_webview it leaves webLayout null.
        webView = (WebView) itemView.findViewById(R.id.webViewWeather);
        webLayout = itemView.findViewById(R.id.ll_webview);
    }
}
