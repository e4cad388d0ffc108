/*
 * Feeds a news RecyclerView from NewBean entries. Row 0 is a header view inflated once per
 * adapter; when the adapter is built with hasHeader, a weather row shown in a WebView follows it.
 * getItemViewType moves the position past these rows and takes the layout type from the entry
 * itself, and createHolder and bindItem then inflate and fill that layout. The weather page
 * reloads at most once an hour, unless it is blank or failed, as tracked by the webError flag that
 * WeatherWebViewClient keeps. A click on the weather row sends the city code to the handler
 * through WeatherClickListener.
 */
package com.telrotra.module.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.LocationUtil;
import com.telrotra.common.util.LogUtil;
import com.telrotra.module.main.adapter.holder.RichMediaHolder;
import com.telrotra.module.main.bean.LocationBean;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private RichMediaHolder lastHolder;
	private View footerView;
	private View loadingView;
	private List<NewBean> newsList;
	RequestQueue requestQueue;
	private ImageLoader imageLoader;
	/**
	 * Receives weather-row clicks. Only the four-argument constructor sets it, so
	 * WeatherClickListener checks it for null.
	 */
	Handler handler;

	/**
	 * Inflated without a parent when the adapter is created and not reassigned in this class. It
	 * is the single view behind row 0, and setUpdateText and setHeaderVisible change it in place.
	 */
	private View headerView = LayoutInflater.from(MyApplication.getInstance()).inflate(
			R.layout.head_toast_light_layout, null, false);

	private boolean hasHeader = false; // 是否要头部天气栏目
	/**
	 * City code sent with the weather request. It stays 0 when hasHeader is false or no saved
	 * location is found.
	 */
	int cityCode = 0;
	private boolean locationEnabled = false;
	/**
	 * Shared by every weather load. It is cleared when a page starts and set on a load error.
	 * bindItem reads it to force a reload, and onPageFinished reads it to pick the background.
	 */
	private boolean webError = false;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// This cast holds because createHolder returns a RichMediaHolder for every type.
		bindItem((RichMediaHolder) viewHolder, i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	public NewsListAdapter2(Context context, List<NewBean> list) {
		this.newsList = list;
		requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
	}

	/**
	 * 构造号带天气的adapter
	 */
	public NewsListAdapter2(Context context, List<NewBean> list, boolean hasHeader, Handler handler) {
		this.newsList = list;
		requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
		this.hasHeader = hasHeader;
		this.handler = handler;
		// The saved location is read only when the weather row is wanted.
		if (hasHeader) {
			LocationBean location = LocationUtil.loadSavedLocation(context);
			if (location != null) {
				this.cityCode = location.getCityCode();
			}
		}
		locationEnabled = hasHeader;
	}

	public void setHeaderVisible(boolean visible) {
		try {
			// The header is inflated without a parent, so its layout params are null until the
			// RecyclerView attaches it. The empty catch turns an early call into a no-op.
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) headerView.getLayoutParams();
			if (visible == false) {
				// A hidden header is kept as a 1-pixel row rather than removed, so the item count
				// and all positions stay the same.
				lp.height = 1;
				lp.width = ViewGroup.LayoutParams.FILL_PARENT;
				headerView.setVisibility(View.GONE);
			} else {
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				lp.width = ViewGroup.LayoutParams.FILL_PARENT;
				headerView.setVisibility(View.VISIBLE);
			}
			headerView.setLayoutParams(lp);
		} catch (Exception e) {

		}
	}

	public void setUpdateText(String text) {
		((TextView) (headerView.findViewById(R.id.update_text))).setText(text);
	}

	@Override
	public int getItemCount() {
		int k = 0;
		if(hasHeader){
			k = 1;
		}else{
			k = 0;
		}
		if (newsList == null) {
			return 0;
		}
		// For example, 20 news entries with the header present and weather on give 22 rows.
		if (newsList != null && headerView != null) {
			return newsList.size() + 1 + k;
		} else {
			return newsList.size() + k;
		}
	}

	public void bindItem(RichMediaHolder holder, int position) {
		int k = 0;
		// k is the offset from adapter position to list index: one for the header row, plus one
		// for the weather row. For example, with weather on, position 2 binds newsList.get(0).
		if (headerView != null && hasHeader) {
			k = 2;
		} else if (headerView != null && hasHeader == false) {
			k = 1;
		} else if (headerView == null && hasHeader == false) {
			k = 0;
		} else if (headerView == null && hasHeader) {
			k = 1;
		}		
		int type = getItemViewType(position);
		if (type == 1) {
			// The duration is made visible again first because holders are recycled, and an
			// earlier non-video entry may have hidden it.
			holder.time.setVisibility(View.VISIBLE);
			NewBean bean = newsList.get(position - k);
			if (bean.getVideoSourceBean() == null) {
				holder.time.setVisibility(View.GONE);// 如果不是视频的就要将图片下面也遮住
				holder.playCount.setText(bean.getReadCount() + "阅读");
			} else {
				holder.playCount.setText(bean.getReadCount() + "播放");
			}			
			// Type 1 takes the first small image but asks for its large thumbnail URL.
			holder.image1.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(
					bean.getImageUrl().getS().get(0)), imageLoader);
			holder.image1
			.setDefaultImageResId(R.drawable.default_pic_big);		
			holder.title.setText(bean.getTitle());
			holder.publisher.setText(bean.getMediaName());
			holder.time.setText(formatDuration(bean.getVideoTimeLength()));
			holder.publishTime.setText(formatTimeAgo(bean.getRefreshTime()));	
		} else if (type == 2) {
			holder.time.setVisibility(View.VISIBLE);
			NewBean bean = newsList.get(position - k);
			if (bean.getVideoSourceBean() == null) {
				holder.time.setVisibility(View.GONE);// 如果不是视频的就要将图片下面也遮住
				holder.playCount.setText(bean.getReadCount() + "阅读");
			} else {
				holder.playCount.setText(bean.getReadCount() + "播放");
			}		
			holder.title.setText(bean.getTitle());
			holder.publisher.setText(bean.getMediaName());	
			// Type 2 reads three small images, so the entry's getS list must hold at least three.
			holder.image1.setImageUrl(ImageUrlUtil.getSmallThumbnailUrl(
					bean.getImageUrl().getS().get(0)), imageLoader);
			holder.image1
			.setDefaultImageResId(R.drawable.default_pic_big);
			holder.image2.setImageUrl(ImageUrlUtil.getSmallThumbnailUrl(
					bean.getImageUrl().getS().get(1)), imageLoader);
			holder.image2
			.setDefaultImageResId(R.drawable.default_pic_big);
			holder.image3.setImageUrl(ImageUrlUtil.getSmallThumbnailUrl(
					bean.getImageUrl().getS().get(2)), imageLoader);
			holder.image3
			.setDefaultImageResId(R.drawable.default_pic_big);
			holder.time.setText(formatDuration(bean.getVideoTimeLength()));
			holder.publishTime.setText(formatTimeAgo(bean.getRefreshTime()));		
		} else if (type == 3) {
			holder.time.setVisibility(View.VISIBLE);
			NewBean bean = newsList.get(position - k);
			if (bean.getVideoSourceBean() == null) {
				holder.time.setVisibility(View.GONE);// 如果不是视频的就要将图片下面也遮住
				holder.playCount.setText(bean.getReadCount() + "阅读");
			} else {
				holder.playCount.setText(bean.getReadCount() + "播放");
			}			
			holder.publisher.setText(bean.getMediaName());
			holder.time.setText(formatDuration(bean.getVideoTimeLength()));
			holder.title.setText(bean.getTitle());
			// Type 3 shows the first entry of the large image list.
			holder.image1.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(
					bean.getImageUrl().getL().get(0)), imageLoader);
			holder.image1
					.setDefaultImageResId(R.drawable.default_pic_big);
			holder.publishTime.setText(formatTimeAgo(bean.getRefreshTime()));	
		} else if (type == 4) {
			NewBean bean = newsList.get(position - k);
			if (bean.getVideoSourceBean() == null) {
				holder.playCount.setText(bean.getReadCount() + "阅读");
			} else {
				holder.playCount.setText(bean.getReadCount() + "播放");
			}
			holder.publisher.setText(bean.getMediaName());
			holder.title.setText(bean.getTitle());		
			holder.publishTime.setText(formatTimeAgo(bean.getRefreshTime()));
		} else if (type == 6) {
			long time = CacheUtil.getWeatherTime(MyApplication.getInstance());
			long now = System.currentTimeMillis();
			// 超过一小时、页面未加载或加载出错时重新加载天气
			if (now - time >= 60 * 60 * 1000 || TextUtils.isEmpty(holder.webView.getTitle()) || this.webError) {
				// For a signed-out user the query is cCode=0&userId=0&deviveId=IMEI_ followed by
				// the device id. It is Base64-encoded and appended to the weather URL after "?".
				String weatherSmallUrl = ApiConfig.weatherSmallUrl;
				String base = "cCode=" + this.cityCode;
				UserBean userBean = new AccountServiceImpl().getCurrentUser(MyApplication
						.getInstance());
				if (userBean != null) {
					base += "&userId=" + userBean.getUserid() + "&deviveId=IMEI_"
							+ MyApplication.getInstance().getDeviceId2();
				} else {
					base += "&userId=0&deviveId=IMEI_" + MyApplication.getInstance().getDeviceId2();
				}
				String encoded = Base64.encodeToString(base.getBytes(), Base64.DEFAULT);
				String url = weatherSmallUrl + "?" + encoded;
				LogUtil.logVerbose("mxs", "mxs weatherSmallUrl=" + url);
				holder.webView.loadUrl(url);
				// Settings and the client are applied to the same WebView. The client's page
				// callbacks drive webError and the row background.
				configureWebView(holder.webView, holder.webView.getSettings());
				holder.webView.setWebViewClient(new WeatherWebViewClient(holder.webView,
						holder.webLayout));
				// The load time is stored so that a rebind within the hour skips the reload,
				// unless the page has no title or the last load failed.
				CacheUtil.saveWeatherTime(MyApplication.getInstance(), System.currentTimeMillis());
			}
			// The click listener is attached on every bind, including binds that skip the reload.
			holder.webLayout.setOnClickListener(new WeatherClickListener(this));
		}
		if (position == 0 && headerView != null) {
			holder.rootView = headerView;
		}
	}

	public RichMediaHolder createHolder(ViewGroup parent, int viewType) {
		View itemView = null;
		if (viewType == 1) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.main_simple_list_item1, parent, false);
		} else if (viewType == 2) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.main_simple_list_item2, parent, false);
		} else if (viewType == 3) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.main_simple_list_item3, parent, false);
		} else if (viewType == 4) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.main_simple_list_item4, parent, false);
		} else if (viewType == 5) {
			// The header starts hidden, and setHeaderVisible(true) shows it. Every type-5 holder
			// wraps this same view instance.
			if (headerView != null) {
				headerView.setVisibility(View.GONE);
				return new RichMediaHolder(headerView);
			}
		} else if (viewType == 6) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.weather_layout, parent, false);
		}
		return new RichMediaHolder(itemView);
	}

	@Override
	public int getItemViewType(int position) {
		int k = 0;
		if(hasHeader){
			k = 1;
		}else{
			k = 0;
		}
		int s = 0;
		if (headerView != null) {
			s = 1;
		} else {
			s = 0;
		}
		// With weather on, position 0 gives 5, position 1 gives 6, and position 2 gives
		// newsList.get(0).getType(). Without weather, position 1 maps to index 0.
		if (headerView != null && position == 0) {
			return 5;
		} else if (headerView == null && position == 0 && hasHeader){
			return 6;
		} else if (headerView != null && position == 1 && hasHeader){
			return 6;
		} else {
			return newsList.get(position - k - s).getType();
		}
	}

	/**
	 * The duration is in seconds and is cast to int first. For example, 3725 splits into 1 hour, 2
	 * minutes and 5 seconds, giving "01:02:05", while 125 gives "02:05".
	 */
	private static String formatDuration(long duration) {
		int hour = (int) duration;
		int second = hour % 60;
		// 分钟数：
		int minute = hour / 60 % 60;
		hour = hour / 3600;
		if (hour > 0) {
			return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second).toString();
		} else {
			return String.format(Locale.US, "%02d:%02d", minute, second).toString();
		}
	}

	/**
	 * Picks the largest whole unit of the gap: a 90-minute gap gives 1 hour, and a 26-hour gap
	 * gives 1 day. Gaps under a minute, and times in the future, fall through to the one-minute
	 * text.
	 */
	public static String formatTimeAgo(long time) {//转化后时间
		Date now = new Date(time);
		Date currentTime = new Date(System.currentTimeMillis());//系统当前时间
		if ((currentTime.getTime() - now.getTime()) / (24 * 60 * 60 * 1000) > 0) {
			return ((currentTime.getTime() - now.getTime()) / (24 * 60 * 60 * 1000) + "天前");
		} else if ((currentTime.getTime() - now.getTime()) / (60 * 60 * 1000) > 0) {//大于一个小时
			return ((currentTime.getTime() - now.getTime()) / (60 * 60 * 1000) + "小时前");
		} else if ((currentTime.getTime() - now.getTime()) / (60 * 1000) > 0) {//大于一分钟
			return ((currentTime.getTime() - now.getTime()) / (60 * 1000) + "分钟前");
		}
		return "1分钟前";
	}

	/**
	 * Updates the weather row's background and the adapter's webError flag as the page loads.
	 */
	class WeatherWebViewClient extends WebViewClient {
		private View backgroundView;
		private WebView webView;

		public WeatherWebViewClient(WebView webView, View backgroundView) {
			this.webView = webView;
			this.backgroundView = backgroundView;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The flag is cleared at each page start so an earlier failure does not stick. The
			// placeholder background stays until the page finishes.
			webError = false;
			backgroundView.setBackgroundResource(R.drawable.default_pic_big);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// A failed load keeps the placeholder background, and a successful one switches to the
			// weather background.
			if (webError) {
				backgroundView.setBackgroundResource(R.drawable.default_pic_big);
			} else {
				backgroundView.setBackgroundResource(R.drawable.shape_bg_weather);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the default handling. The link is loaded in this same WebView
			// with the same settings.
			configureWebView(webView, webView.getSettings());
			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			webError = true;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书校验失败时不加载页面
			handler.cancel();
		}
	}

	/**
	 * Applied on each weather reload and each followed link. A wide viewport with overview mode
	 * fits the page to the row, caching is off so each load fetches fresh data, and JavaScript and
	 * DOM storage are enabled.
	 */
	protected void configureWebView(WebView webView, WebSettings webSettings) {
		// config webview
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);// 支持js
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setSavePassword(false);
		// These calls are only made on API levels where they exist: 11 and up for the plugin and
		// zoom settings, and 21 and up for the mixed-content mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setDisplayZoomControls(false); // disable zoom
		}
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// 启动应用缓存
		webSettings.setAppCacheEnabled(true);
		// 开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
	}
}
