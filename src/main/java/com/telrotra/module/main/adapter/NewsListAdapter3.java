/*
 * Feeds a RecyclerView of news entries, with an optional header view at the top and, when
 * footerShown is set, a live item in the slot right after it. getItemCount and getItemViewType
 * decide what each adapter position holds. createItemViewHolder inflates the layout for that type,
 * and bindItemView fills a RichMediaHolder from the matching NewBean, shifting the position back
 * by the count of non-data slots. Images load through the application's shared Volley ImageLoader.
 * A nested WebViewClient and a settings helper switch a cover view's background while a page
 * loads.
 */
package com.telrotra.module.main.adapter;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.module.main.adapter.holder.RichMediaHolder;
import com.telrotra.module.main.bean.NewBean;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsListAdapter3 extends RecyclerView.Adapter
{
	/**
	 * Held by reference, so changes made by the owner show up after the matching notify call; a
	 * null list yields zero positions.
	 */
	private List<NewBean> beans;
	private View headerView;
	private View footerView;

	private Handler handler;
	RequestQueue requestQueue;
	private ImageLoader imageLoader;

	private boolean footerShown = false;
	private int offset = 0;
	private boolean isLoading = false;
	private View loadingView;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindItemView((RichMediaHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
	{
		return createItemViewHolder(parent, type);
	}

	public NewsListAdapter3(List<NewBean> beans)
	{
		this.beans = beans;
		// Both come from the application singleton, so every instance of this adapter shares one
		// request queue and one image loader.
		requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
	}

	public View getHeaderView()
	{
		return headerView;
	}

	/**
	 * Only a change between having and not having a header is announced, as an insert or a removal
	 * at position 0; passing a new view while one is already set is ignored and the old view
	 * stays.
	 */
	public void setHeaderView(View headerView)
	{
		if (headerView != null)
		{
			if (this.headerView == null)
			{
				this.headerView = headerView;
				notifyItemInserted(0);
			}
		}
		else
		{
			if (this.headerView != null)
			{
				this.headerView = null;
				notifyItemRemoved(0);
			}
		}
	}

	@Override
	public int getItemCount()
	{
		if (beans == null)
		{
			return 0;
		}

		// Example: 10 beans with a header and footerShown give 10 + 1 + 1 = 12 positions.
		if (beans != null && headerView != null)
		{
			// List with headerView
			return beans.size() + 1 + (footerShown ? 1 : 0);
		}

		// List without headerView
		return beans.size() + (footerShown ? 1 : 0);
	}

	public void bindItemView(RichMediaHolder holder, final int position)
	{
		// Number of leading items that are not backed by the data list
		int headerViewNum = 0;
		// The header and the live slot both sit before the data, so with both present the data
		// index is position minus 2; e.g. position 5 reads beans.get(3).
		if (headerView != null && footerShown)
		{
			headerViewNum = 2;
		}
		else if (headerView != null || footerShown)
		{
			headerViewNum = 1;
		}
		int type = getItemViewType(position);
		if (type == 1)
		{
			NewBean bean = beans.get(position - headerViewNum);
			// The time view is made visible first because holders are recycled; without this, a
			// row that once hid it for a non-video bean would keep it hidden.
			holder.time.setVisibility(View.VISIBLE);
			if (bean.getVideoSourceBean() == null)
			{
				holder.time.setVisibility(View.GONE);
				// Beans without a video source get the read-count suffix, the others get the
				// play-count suffix.
				holder.playCount.setText(bean.getReadCount() + "阅读");
			}
			else
			{
				holder.playCount.setText(bean.getReadCount() + "播放");
			}
			// The single-image layout shows the large thumbnail of the first S image.
			holder.image1.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(bean.getImageUrl().getS().get(0)),
					imageLoader);
			holder.image1.setDefaultImageResId(R.drawable.default_pic_big);
			holder.title.setText(bean.getTitle());
			holder.publisher.setText(bean.getMediaName());
			holder.time.setText(formatDuration(bean.getVideoTimeLength()));
			holder.publishTime.setText(formatRelativeTime(bean.getRefreshTime()));
			if (bean.isTop())
			{
				holder.tag.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.tag.setVisibility(View.GONE);
			}
		}
		else if (type == 2)
		{
			holder.time.setVisibility(View.VISIBLE);
			NewBean bean = beans.get(position - headerViewNum);
			if (bean.getVideoSourceBean() == null)
			{
				holder.time.setVisibility(View.GONE);
				holder.playCount.setText(bean.getReadCount() + "阅读");
			}
			else
			{
				holder.playCount.setText(bean.getReadCount() + "播放");
			}
			holder.title.setText(bean.getTitle());
			holder.publisher.setText(bean.getMediaName());
			holder.image1.setImageUrl(ImageUrlUtil.getSmallThumbnailUrl(bean.getImageUrl().getS().get(0)),
					imageLoader);
			holder.image1.setDefaultImageResId(R.drawable.default_pic_big);
			// The three-image layout reads S entries 0 to 2, so the bean's S list must hold at
			// least three URLs or List.get throws.
			holder.image2.setImageUrl(ImageUrlUtil.getSmallThumbnailUrl(bean.getImageUrl().getS().get(1)),
					imageLoader);
			holder.image2.setDefaultImageResId(R.drawable.default_pic_big);
			holder.image3.setImageUrl(ImageUrlUtil.getSmallThumbnailUrl(bean.getImageUrl().getS().get(2)),
					imageLoader);
			holder.image3.setDefaultImageResId(R.drawable.default_pic_big);
			holder.time.setText(formatDuration(bean.getVideoTimeLength()));
			holder.publishTime.setText(formatRelativeTime(bean.getRefreshTime()));
			if (bean.isTop())
			{
				holder.tag.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.tag.setVisibility(View.GONE);
			}
		}
		else if (type == 3)
		{
			holder.time.setVisibility(View.VISIBLE);
			NewBean bean = beans.get(position - headerViewNum);
			if (bean.getVideoSourceBean() == null)
			{
				holder.time.setVisibility(View.GONE);
				holder.playCount.setText(bean.getReadCount() + "阅读");
			}
			else
			{
				holder.playCount.setText(bean.getReadCount() + "播放");
			}
			holder.publisher.setText(bean.getMediaName());
			holder.time.setText(formatDuration(bean.getVideoTimeLength()));
			holder.title.setText(bean.getTitle());
			// Any exception while building the L image URL is caught, and binding continues with a
			// null URL rather than failing.
			try
			{
				holder.image1.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(bean.getImageUrl().getL().get(0)),
						imageLoader);
			}
			catch (Exception e)
			{
				holder.image1.setImageUrl(null, imageLoader);
			}
			holder.image1.setDefaultImageResId(R.drawable.default_pic_big);
			holder.publishTime.setText(formatRelativeTime(bean.getRefreshTime()));
			if (bean.isTop())
			{
				holder.tag.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.tag.setVisibility(View.GONE);
			}
		}
		else if (type == 4)
		{
			// Text-only type: there is no image, and the time view is not touched.
			NewBean bean = beans.get(position - headerViewNum);
			if (bean.getVideoSourceBean() == null)
			{
				holder.playCount.setText(bean.getReadCount() + "阅读");
			}
			else
			{
				holder.playCount.setText(bean.getReadCount() + "播放");
			}
			holder.publisher.setText(bean.getMediaName());
			holder.title.setText(bean.getTitle());
			holder.publishTime.setText(formatRelativeTime(bean.getRefreshTime()));
			if (bean.isTop())
			{
				holder.tag.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.tag.setVisibility(View.GONE);
			}
		}
		else if (type == 6)
		{
			NewBean bean = beans.get(position - headerViewNum);
			if (bean.getVideoSourceBean() == null)
			{
				holder.time.setVisibility(View.GONE);
			}
			// Live rows show the online count instead of a read or play count, and the duration is
			// always hidden.
			holder.playCount.setText(bean.getOnlineCnt() + "人在看");
			holder.publisher.setText(bean.getMediaName());
			holder.time.setVisibility(View.GONE);
			holder.title.setText(bean.getTitle());
			holder.image1.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(bean.getImageUrl().getL().get(0)),
					imageLoader);
			holder.image1.setDefaultImageResId(R.drawable.default_pic_big);
		}
		// When a header exists, the holder bound at position 0 gets the header view as its
		// rootView.
		if (position == 0 && headerView != null)
		{
			holder.rootView = headerView;
		}
	}

	public RichMediaHolder createItemViewHolder(ViewGroup parent, int type)
	{
		View view = null;

		// Types 1–4 and 6 each inflate their own layout; type 5 uses the header view itself as the
		// item view rather than inflating one.
		if (type == 1)
		{
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_simple_list_item1, parent, false);
		}
		else if (type == 2)
		{
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_simple_list_item2, parent, false);
		}
		else if (type == 3)
		{
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_simple_list_item3, parent, false);
		}
		else if (type == 4)
		{
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_simple_list_item4, parent, false);
		}
		else if (type == 5)
		{
			if (headerView != null)
			{
				return new RichMediaHolder(headerView);
			}
		}
		else if (type == 6)
		{
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_simple_list_item, parent, false);

		}

		return new RichMediaHolder(view);
	}

	@Override
	public int getItemViewType(int position)
	{
		int headerViewNum = 0;
		if (headerView != null && footerShown)
		{
			headerViewNum = 2;
		}
		else if (headerView != null || footerShown)
		{
			headerViewNum = 1;
		}

		// 5 is the header, 6 the live item
		if (headerView != null && position == 0)
		{
			return 5;
		}
		else if ((headerView == null && position == 0 && footerShown)
				|| (headerView != null && position == 1 && footerShown))
		{
			// Reached when footerShown puts the live slot first after the header: position 0
			// without a header, position 1 with one.
			return 6;
		}
		else
		{
			// Every other position takes the type stored in its bean, found at the position minus
			// the count of leading non-data slots.
			return beans.get(position - headerViewNum).getType();
		}
	}

	/**
	 * Splits whole seconds into hours, minutes and seconds; e.g. 3725 gives 01:02:05, while 125
	 * gives 02:05 because the hour part is left out when it is zero.
	 */
	private static String formatDuration(long duration)
	{
		int s = (int) duration;
		int second = s % 60;
		s /= 60;
		int minute = s % 60;
		s /= 60;
		int hour = s;

		if (hour > 0)
		{
			return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second).toString();
		}
		else
		{
			return String.format(Locale.US, "%02d:%02d", minute, second).toString();
		}
	}

	/**
	 * Picks the largest whole unit in the gap between now and targetTime in milliseconds; e.g. a
	 * gap of 90,000,000 ms is 1 full day (86,400,000 ms per day), so it yields 1 with the day
	 * suffix. Gaps under a minute, and times in the future, fall through to the fixed one-minute
	 * text.
	 */
	public static String formatRelativeTime(long targetTime)
	{
		Date targetDate = new Date(targetTime);
		Date nowDate = new Date(System.currentTimeMillis());
		if ((nowDate.getTime() - targetDate.getTime()) / (1000 * 60 * 60 * 24) > 0)
		{
			return (nowDate.getTime() - targetDate.getTime()) / (1000 * 60 * 60 * 24) + "天前";
		}
		else if ((nowDate.getTime() - targetDate.getTime()) / (1000 * 60 * 60) > 0)
		{
			return (nowDate.getTime() - targetDate.getTime()) / (1000 * 60 * 60) + "小时前";
		}
		else if ((nowDate.getTime() - targetDate.getTime()) / (1000 * 60) > 0)
		{
			return (nowDate.getTime() - targetDate.getTime()) / (1000 * 60) + "分钟前";
		}
		else
		{
			return "1分钟前";
		}
	}

	/**
	 * WebView加载页面设置
	 */
	protected void configureWebView(WebView webView, WebSettings settings)
	{
		// A wide viewport with overview mode scales the page to fit the view's width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		settings.setJavaScriptEnabled(true);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setAllowFileAccess(true);
		settings.setSavePassword(false);
		// Plugin state and the zoom-control setting are applied only on API 11 and above.
		if (Build.VERSION.SDK_INT >= 11)
		{
			settings.setPluginState(WebSettings.PluginState.ON);
			settings.setDisplayZoomControls(false);
		}

		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setTextSize(WebSettings.TextSize.NORMAL);
	}

	/**
	 * Tracks page loading for one WebView through coverView's background: the placeholder drawable
	 * while a page loads, and another drawable once loading finishes or fails.
	 */
	class PageLoadClient extends WebViewClient
	{
		private WebView webView;

		private View coverView;

		public PageLoadClient(WebView webView, View coverView)
		{
			this.webView = webView;
			this.coverView = coverView;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			coverView.setBackgroundResource(R.drawable.default_pic_big);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			coverView.setBackgroundResource(R.drawable.shape_bg_weather);
		}

	    /**
	     * Each navigation reapplies the settings and loads the URL in the stored webView;
	     * returning true keeps the WebView from handling the URL itself.
	     */
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url)
	    {
	    	 configureWebView(webView, webView.getSettings());
	    	 webView.loadUrl(url);
	         return true;
	    }
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
			coverView.setBackgroundResource(R.drawable.shape_bg_weather);
		}
	}

}
