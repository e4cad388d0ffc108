/*
 * A RelativeLayout around a WebView that lays either a horizontal bar or a full-size circular
 * progress layout over it. Callers set the style, bar height and hide delay, call setupProgressBar
 * once, and then feed page-load progress to setProgress. At 100 the horizontal bar is filled and
 * hidden hideDelay ms later by a HideProgressRunnable, while the circle layout hides at once.
 * Setters called after setupProgressBar do not change views that were already added.
 */
package com.telrotra.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.touchtv.R;

/**
 * 网页下载进度view
 *
 */
public class ProgressWebView extends RelativeLayout {

	private WebView webView = null;
	// 水平进度条
	private ProgressBar progressBar = null;
	// 圆形进度条
	private RelativeLayout circleLayout = null;
	// 进度条高度
	private int barHeight = 1;
	// 进度条样式
	private int progressStyle = STYLE_HORIZONTAL;
	// 进度满了之后，隐藏进度条延迟时间
	private int hideDelay = 500;
	// 是否自动获取view里面的webview
	private boolean autoFindWebView = true;
	// 上下文
	private Context context;



	/**
	 * 水平进度条样式
	 */
	public static final int STYLE_HORIZONTAL = 2;
	/**
	 * 圆形进度条样式
	 */
	public static final int STYLE_CIRCLE = 1;

	public ProgressWebView(Context context) {
		super(context);
		this.context = context;
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * 初始化进度条
	 */
	public void setupProgressBar() {
		if (autoFindWebView) {
			// 自动获取view里面包含的webview，默认情况下认为第一个子view是webview
			webView = (WebView)this.getChildAt(0);
			// getChildAt returns null when the layout has no children; a first child of another
			// type fails at the cast instead.
			if(webView == null){
				throw new RuntimeException("the first child view must be a WebView!");
			}

		}
		if(progressStyle == STYLE_HORIZONTAL){
			//通过layout文件获取进度条布局

			progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.layout_progress_horizontal,null);
			progressBar.setMax(100);
			progressBar.setProgress(0);
			// A width of -1 is MATCH_PARENT and the height is barHeight in pixels. Being added
			// after the WebView, the bar is drawn above it.
			this.addView(progressBar, -1, barHeight);

			progressBar.setVisibility(View.GONE);


		}else if(progressStyle == STYLE_CIRCLE){
			circleLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_progress_circle,null);
			// The circle layout is added at MATCH_PARENT in both directions, covering the whole
			// WebView.
			this.addView(circleLayout, -1, -1);

			circleLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置进度条
	 * @param progress 当前进度
	 */
	public void setProgress(int progress){

		//当下载网页的进度到达100时
		if(progress >= 100){

			// A null bar is tolerated here because hideProgressDelayed checks for it.
			if(progressStyle == STYLE_HORIZONTAL){
				hideProgressDelayed(progressBar, hideDelay);
			}else if(progressStyle == STYLE_CIRCLE && circleLayout != null){
				circleLayout.setVisibility(View.GONE);
			}
			//当下载网页的进度小于100时
		}else{
			if(progressStyle == STYLE_HORIZONTAL){
				//当水平进度条不为空时
				if(progressBar != null){
					//设置进度条为可视状态
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(progress);
				}
			}else if(circleLayout != null){
				circleLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setBarHeight(int barHeight) {
		this.barHeight = barHeight;
	}

	public void setProgressStyle(int progressStyle) {
		this.progressStyle = progressStyle;
	}

	private void hideProgressDelayed(final ProgressBar progress, int delay){
		if(progress != null){
			// The bar is shown full before the delayed hide, so 100% stays visible for the delay,
			// for example 1000 ms in WeatherWebViewActivity.
			progress.setVisibility(View.VISIBLE);
			progress.setProgress(100);
			progress.postDelayed(new HideProgressRunnable(this, progress), delay);
		}
	}

	public void setHideDelay(int hideDelay) {
		this.hideDelay = hideDelay;
	}
}
