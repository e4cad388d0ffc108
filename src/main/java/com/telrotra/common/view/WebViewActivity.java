/*
 * Shows a web page in a WebView, taking the URL, the title and a weather flag from the launching
 * intent; the weather flag picks another layout and a white-on-translucent top bar. onCreate sets
 * up the progress bar, the WebView settings and clients, and the retry and back buttons, then
 * loads the URL. PageWebViewClient keeps navigation inside this WebView, flips between page and
 * error layout through the shared pageError flag, and treats links containing "??" as subscription
 * data to parse, store, log and broadcast.
 */
package com.telrotra.common.view;

import android.annotation.TargetApi;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.main.presenter.SubscribePresenter2;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;

import java.net.URLDecoder;

/**
 * H5相关的界面展示
 */
public class WebViewActivity extends MyBaseActivity implements SubscribePresenter2.SubscribeListener {
	/**
	 * Intent extra keys read in onCreate and written by the start methods and by
	 * onSaveInstanceState.
	 */
	public static final String KEY_URL = "url";
	public static final String KEY_TITLE = "title";
	public static final String KEY_TITLE_REFRESH = "title_refresh";
	public static final String KEY_IS_WEATHER = "key_isweather";

	WebView webView;
	ProgressWebView progressWebView;
	TextView titleText;
	private TextView rightButton;
	private View backButton;
	String url;
	private String title;
	boolean useProgressBar = true;
	boolean titleRefresh = false;
	/**
	 * Set by onReceivedError and cleared by onPageStarted and by the retry tap; onPageFinished
	 * reads it to choose between page and error layout.
	 */
	private boolean pageError = false;
	AutoRelativeLayout errorLayout;
	private AutoLinearLayout clickRetryLayout;
	private boolean isWeather = false;
	private View topBar;
	private ImageView backImage;
	private SubscribePresenter2 subscribePresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The weather flag is read before setContentView because it chooses the layout whose views
		// are looked up below.
		isWeather = getIntent().getBooleanExtra(KEY_IS_WEATHER, false);
		if(isWeather){
			setContentView(R.layout.activity_webview_weather);
		}else{
			setContentView(R.layout.activity_webview);
		}
		// 获取传入的参数
		url = getIntent().getStringExtra(KEY_URL);
		title = getIntent().getStringExtra(KEY_TITLE);
		// Defaults to true when the extra is absent.
		titleRefresh = getIntent().getBooleanExtra(KEY_TITLE_REFRESH, true);
		backButton = findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		rightButton = (TextView) findViewById(R.id.btn_rigth);
		topBar = findViewById(R.id.rl_topbar);
		progressWebView = (ProgressWebView) findViewById(R.id.pwv_contain);
		errorLayout = (AutoRelativeLayout) findViewById(R.id.rl_error);
		clickRetryLayout = (AutoLinearLayout) findViewById(R.id.ll_click);
		if (useProgressBar) {
			progressWebView.setProgressStyle(2);
			// Bar height is getState() * 3 / 750 px, for example 3 px when getState() is 750.
			progressWebView.setBarHeight(((MyApplication) getApplicationContext()).getState() * 3 / 750);
			progressWebView.setHideDelay(1000);
			progressWebView.setupProgressBar();
		} else {
			progressWebView.setProgressStyle(1);
			progressWebView.setupProgressBar();
		}
		webView = (WebView)findViewById(R.id.wv_client);
		// initWebView runs before loadUrl so the settings and clients apply to the first load.
		initWebView();
		initTitle();
		clickRetryLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry shows the WebView again and reloads; if that load fails, onReceivedError
				// sets pageError and swaps back to the error layout.
				pageError = false;
				webView.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
				webView.reload();
			}
		});
		// The page starts visible with the error layout hidden; the client callbacks change this
		// as the load goes on.
		errorLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		subscribePresenter = new SubscribePresenter2(this);
		if(isWeather){
			// Weather styling overrides the top bar colours and back icon after the common setup.
			topBar.setBackgroundColor(getResources().getColor(R.color.white_55E8E8E8));
			findViewById(R.id.line_topbar).setVisibility(View.GONE);
			titleText.setTextColor(getResources().getColor(R.color.white));
			findViewById(R.id.ivGoBack).setBackgroundResource(R.drawable.nav_back_white);
		}
	}

	private void initTitle() {
		rightButton.setVisibility(View.GONE);
		titleText.setText(title);
	}

	@Override
	public void onBackPressed() {
		// 后退键后退
		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores URL, title and titleRefresh under the same keys used for the intent extras.
		outState.putString(KEY_URL, url);
		outState.putString(KEY_TITLE, title);
		outState.putBoolean(KEY_TITLE_REFRESH, titleRefresh);
	}

	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		configureWebSettings(webView, webSettings);
		webView.setWebViewClient(new PageWebViewClient());
		webView.setWebChromeClient(new WebViewChromeClient(this));
	}

	/**
	 * 配置WebSettings
	 * 
	 * @param webView
	 *            WebView to be configured settings
	 * @param settings
	 *            WebSettings to be used with the webView
	 */
	protected void configureWebSettings(final WebView webView, final WebSettings settings) {
		// Also reapplied on each link tap in shouldOverrideUrlLoading, so every setting here must
		// give the same result however often it runs.
		settings.setUseWideViewPort(true);// 设置webview推荐使用的窗口，使html界面自适应屏幕
		settings.setLoadWithOverviewMode(true);// 设置webview加载的页面的模式
		settings.setJavaScriptEnabled(true);// 设置支持Js
		// Pages are fetched from the network rather than the HTTP cache, even though app cache and
		// DOM storage are enabled below.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAllowFileAccess(true);
		// From API 16, where these setters exist, file URLs may not read other files or other
		// origins.
		if (Build.VERSION.SDK_INT >= 16) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}
		settings.setSavePassword(false);
		if (Build.VERSION.SDK_INT >= 11) {
			settings.setPluginState(WebSettings.PluginState.ON);
			settings.setDisplayZoomControls(false);
		}
		if (Build.VERSION.SDK_INT >= 21) {
			settings.setMixedContentMode(WebSettings.LOAD_NORMAL);
		}
		//启用H5本地缓存
		settings.setAppCacheEnabled(true);
		//打开H5本地存储
		settings.setDomStorageEnabled(true);
		//支持通过JS打开新窗口
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setTextSize(WebSettings.TextSize.NORMAL);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onResume() {
		super.onResume();
		// The WebView is paused and resumed together with the activity.
		webView.onResume();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Child views are removed and the cache cleared before destroy(), since the WebView cannot
		// be used once destroyed.
		webView.removeAllViews();
		webView.clearCache(true);
		webView.destroy();
	}

	class PageWebViewClient extends WebViewClient{
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each new page starts without an error, so a failure from an earlier page does not
			// show the error layout.
			pageError = false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The error layout wins if onReceivedError fired during this load; otherwise the page
			// is shown.
			if(pageError){
				errorLayout.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}else{
				errorLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url){
			// Any link tap first hides the error layout; returning true below keeps every URL
			// inside this WebView instead of handing it to another app.
			errorLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			// 加强WebView
			configureWebSettings(webView, webView.getSettings());
			// 点击超链接，用本类打开新的网页而不是用其他浏览器
            int index = url.lastIndexOf("??");
            // Without "??" the URL loads here as a normal link; with it, the text starting six
            // characters past the last "??" is prefixed with "{" to rebuild the JSON object.
            if(index == -1){
                webView.loadUrl(url);
            }else{
                // "??"之后带有订阅数据的JSON
                String post = "{"+url.substring(index+6);
                com.lling.photopicker.utils.LogUtils.e("url",post);
                SubscribeLocalDBBean subscribeBean;
                try {
                    // Decoded with the platform default charset, then parsed with Gson; a decoding
                    // or parse failure returns true at once, so nothing is saved, logged or
                    // broadcast.
                    String jsonStr = URLDecoder.decode(post);
                    subscribeBean = ApiConfig.gson.fromJson(jsonStr, SubscribeLocalDBBean.class);
                } catch (RuntimeException e) {
                    return true;
                }
                //未登录时把该数据保存到本地订阅表
                UserBean userBean = getUserBean();
                // A missing user or an id of 0 counts as not logged in, and only then is the
                // subscription stored locally with its view and update times set to now.
                if((userBean == null || userBean.getId()==0) && subscribeBean != null){
                    SubscribeLocalDao dao = new SubscribeLocalDao(MyApplication.getInstance());
                    subscribeBean.setLastViewTime(System.currentTimeMillis());
                    subscribeBean.setUpdateTime(System.currentTimeMillis());
                    dao.saveOrUpdate(subscribeBean);
                }
                // The log upload, the OK result and the ACTION_REFRESH_SUBSCRIBED broadcast run
                // for logged-in and logged-out users alike.
                LogUploader.upload(LogUploader.LogAction.mediaSubscribe,subscribeBean.getWeMediaSid() + "",
                        ApiConfig.getApiVersion(LogUploader.LogAction.mediaSubscribe));
                setResult(RESULT_OK, new Intent());
                Intent intentRefresh = new Intent();
                intentRefresh.setAction("ACTION_REFRESH_SUBSCRIBED");
                sendBroadcast(intentRefresh);
            }
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Switches to the error layout at once; pageError makes onPageFinished keep it shown
			// for this load.
			pageError = true;
			errorLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any SSL error cancels the load, and this path leaves the error layout untouched.
			handler.cancel();
		}
	}

	/**
	 * 启动H5（WebView ）界面
	 * @param context   上下文对象
	 * @param title     标题
	 * @param url       加载的链接
	 * @param titleRefresh 是否需要动态刷新标题
	 */
	public static void startWebView(Context context,String title,String url,boolean titleRefresh){
		Intent intent = new Intent(context,WebViewActivity.class);
		intent.putExtra(WebViewActivity.KEY_TITLE,title);
		intent.putExtra(WebViewActivity.KEY_URL,url);
		intent.putExtra(WebViewActivity.KEY_TITLE_REFRESH,titleRefresh);
		// Puts false for the weather flag, so this launcher opens the normal layout.
		intent.putExtra(WebViewActivity.KEY_IS_WEATHER,false);
		context.startActivity(intent);
	}
	/**
	 * Same as startWebView, except that the caller chooses whether the weather layout is used.
	 */
	public static void startWebViewWeather(Context context, String title, String url, boolean titleRefresh, boolean isWeather){
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(WebViewActivity.KEY_TITLE,title);
		intent.putExtra(WebViewActivity.KEY_URL,url);
		intent.putExtra(WebViewActivity.KEY_TITLE_REFRESH,titleRefresh);
		intent.putExtra(WebViewActivity.KEY_IS_WEATHER,isWeather);
		context.startActivity(intent);
	}

	@Override
	public void onSubscribeSuccess(SubscribeBean subscribeBean) {
        // A non-null result is marked checked, saved under the current user's id and confirmed
        // with a toast; a null result shows a failure toast.
        if(subscribeBean != null){
            subscribeBean.setMediaCheck(true);
            //Gdt api订阅保存到数据库订阅表
            saveSubscriptionNetList(subscribeBean, getUserBean().getId());
            ToastUtil2.show(this, "已订阅");
        }else{
            ToastUtil2.show(this, "订阅失败");
        }
	}

	@Override
	public void onSubscribeFailure(SubscribeBean subscribeBean) {

	}
}
