/*
 * Activity that shows the page named by the EXTRA_URL extra in a WebView inside a ProgressWebView,
 * swapping in an error layout when loading fails. start builds the launching intent. onCreate
 * reads the extras, sets up the progress bar, configures the WebView and loads the URL.
 * WeatherWebViewClient sets a loadError flag between page start and finish and switches between
 * webView and errorLayout from it. Retry and back clicks go to separate listener classes that
 * receive this activity and use its package-visible fields.
 */
package com.telrotra.common.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;

public class WeatherWebViewActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE_REFRESH = "title_refresh"; // 是否是刷新标题
    public static final String EXTRA_IS_WEATHER = "key_isweather";

    WebView webView;
    String url;
    private String title;
    ProgressWebView progressWebView;
    private View goBackView;
    AutoRelativeLayout errorLayout;
    private AutoLinearLayout clickLayout;

    //true为显示水平滚动条进度条样式，false为显示圆形进度条样式
    private boolean useHorizontalProgress= true;

    /**
     * onCreate overwrites this from the intent with a default of true, so a missing extra means
     * the title is refreshed.
     */
    boolean refreshTitle = false;

    private boolean loadError=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_weather);

        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        refreshTitle = getIntent().getBooleanExtra(EXTRA_TITLE_REFRESH, true);
        goBackView=findViewById(R.id.ll_goback);
        progressWebView=(ProgressWebView)findViewById(R.id.pwv_contain);
        errorLayout=(AutoRelativeLayout)findViewById(R.id.rl_error);
        clickLayout=(AutoLinearLayout)findViewById(R.id.ll_click);

        //如果使用了水平滚动条进度条，需要设置进度条高度和延迟隐藏时间
        if (useHorizontalProgress) {
            progressWebView.setProgressStyle(ProgressWebView.STYLE_HORIZONTAL);
            // Integer arithmetic scales the bar with getState(); for example, 1080 gives
            // 3*1080/750 = 4 px, and any value below 250 gives 0.
            progressWebView.setBarHeight((3* ((MyApplication) getApplicationContext()).getState())/750);
            progressWebView.setHideDelay(1000);
            // Called after the setters because it reads the style and bar height once to build the
            // bar.
            progressWebView.setupProgressBar();
        } else {
            progressWebView.setProgressStyle(ProgressWebView.STYLE_CIRCLE);
            progressWebView.setupProgressBar();
        }

        // The WebView is looked up by its own id rather than taken from progressWebView.
        webView=(WebView)findViewById(R.id.wv_client);
        initWebView();

        clickLayout.setOnClickListener(new WeatherRetryClickListener(WeatherWebViewActivity.this));
        // The error layout starts hidden and the WebView visible before the first load.
        errorLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        goBackView.setOnClickListener(new WeatherBackClickListener(WeatherWebViewActivity.this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_URL, url);
        outState.putString(EXTRA_TITLE, title);
        outState.putBoolean(EXTRA_TITLE_REFRESH, refreshTitle);
    }

    /**
     * 初始化
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        configureWebSettings(webView,settings);


        webView.setWebViewClient(new WeatherWebViewClient());
        webView.setWebChromeClient(new WeatherWebChromeClient(WeatherWebViewActivity.this));
    }

    /**
     * Also called again for every followed link, so any change here applies to each page loaded.
     */
    protected void configureWebSettings(WebView webView,WebSettings settings) {
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);//允许使用js

        // Pages are always fetched from the network rather than from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setDisplayZoomControls(false);

        }
        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setDefaultTextEncodingName("UTF-8");
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        // MIXED_CONTENT_COMPATIBILITY_MODE exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {//仅允许图片等被动混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
    }
    @TargetApi(11)
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();

    }

    @TargetApi(11)
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy comes last because the WebView cannot be used after it.
        webView.removeAllViews();
        webView.clearCache(true);
        webView.destroy();

    }


    /**
     * 打开天气网页
     */
    public static void start(Context context, String title, String url, boolean refreshTitle) {
        Intent intent = new Intent(context, WeatherWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE_REFRESH, refreshTitle);
        // Every launch through start marks the page as not weather.
        intent.putExtra(EXTRA_IS_WEATHER, false);
        context.startActivity(intent);
    }

    class WeatherWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url,Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared at each page start so that an earlier failure does not stick to a later
            // page.
            loadError=false;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished also runs after a failed load, so the flag decides which of the two
            // views stays visible.
            if(loadError){
                errorLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
            else{
                errorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            // Every link is loaded inside this WebView with the settings reapplied; returning true
            // tells the WebView the app has handled the navigation itself.
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebSettings settings=webView.getSettings();
            configureWebSettings(webView, settings);
            webView.loadUrl(url);
            return true;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The flag is set as well as the views, because onPageFinished would otherwise switch
            // them back.
            loadError=true;
            errorLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }



        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
            // Any certificate error aborts the load with no prompt, and the page is not shown.
            handler.cancel();    //证书无效时停止加载
        }
    }



}
