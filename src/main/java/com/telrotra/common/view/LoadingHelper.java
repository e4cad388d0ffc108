/*
 * Wraps a content layout in a FrameLayout that also holds loading, empty and error pages, and
 * switches which one is visible. The constructor inflates both layouts, optionally pulls a top bar
 * out of the content layout, and puts the content into the root; bindCallback hands the root to
 * the caller and stores the RetryCallback that the error page's click listeners call. Each show
 * method hides every root child, shows one page, and moves the shared top bar into that page's bar
 * container, so the same bar stays visible across states.
 */
package com.telrotra.common.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.RetryCallback;
import com.telrotra.common.application.MyApplication;

/**
 * 列表空页面(Empty/Error/Content..)切换辅助
 */
public class LoadingHelper {
	private FrameLayout rootView;
	private RelativeLayout errorView;
	private RelativeLayout emptyView;
	private LinearLayout contentView;
	private RelativeLayout loadingView;
	private ImageView errorImage;
	private TextView errorText;
	private LinearLayout emptyTopBar;
	private LinearLayout errorTopBar;
	private LinearLayout loadingTopBar;
	private LinearLayout contentTopBar;
	private View customView;
	/**
	 * Package-private so the retry listeners can read it; while null, taps on the error page do
	 * nothing.
	 */
	RetryCallback callback;
	private LinearLayout contentContentView;
	private View contentChild;

	/**
	 * @param childResId  内容布局
	 * @param topBarResId 内容布局中标题栏的id，为0时不使用标题栏
	 */
	public LoadingHelper(int childResId, int topBarResId) {
		// Inflated with a null parent, so the root gets no layout params here; the caller attaches
		// the view returned by bindCallback.
		this.rootView = (FrameLayout) LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_loading_helper, null);

		this.errorView = (RelativeLayout) rootView.findViewById(R.id.errorView);
		this.emptyView = (RelativeLayout) rootView.findViewById(R.id.emptyView);
		this.contentView = (LinearLayout) rootView.findViewById(R.id.contentView);
		this.loadingView = (RelativeLayout) rootView.findViewById(R.id.loadingView);
		this.emptyTopBar = (LinearLayout) rootView.findViewById(R.id.empty_topbar);
		this.errorTopBar = (LinearLayout) rootView.findViewById(R.id.error_topbar);
		this.loadingTopBar = (LinearLayout) rootView.findViewById(R.id.loading_topbar);
		this.contentTopBar = (LinearLayout) rootView.findViewById(R.id.content_topbar);
		this.contentContentView = (LinearLayout) rootView.findViewById(R.id.content_contentView);
		// The error image and text are looked up only when the layout has an error page;
		// showErrorWithText writes to them.
		if (errorView != null) {
			errorImage = (ImageView) rootView.findViewById(R.id.iv_error);
			errorText = (TextView) rootView.findViewById(R.id.tv_error);
		}
		contentChild = LayoutInflater.from(MyApplication.getInstance()).inflate(childResId, null);
		// A non-zero id names a view in the content layout to use as the top bar; it is taken out
		// of the content root when that root is a LinearLayout, RelativeLayout or FrameLayout,
		// then placed in the content page's bar container, since a view can have only one parent.
		if (topBarResId != 0) {
			customView = contentChild.findViewById(topBarResId);
			if (contentChild instanceof LinearLayout) {
				((LinearLayout) contentChild).removeView(customView);
			} else if (contentChild instanceof RelativeLayout) {
				((RelativeLayout) contentChild).removeView(customView);
			} else if (contentChild instanceof FrameLayout) {
				((FrameLayout) contentChild).removeView(customView);
			}
			contentTopBar.addView(customView);
		} else {
			// With no top bar all four bar containers are hidden and customView stays null, so the
			// show methods skip moving a bar.
			loadingTopBar.setVisibility(View.GONE);
			emptyTopBar.setVisibility(View.GONE);
			errorTopBar.setVisibility(View.GONE);
			contentTopBar.setVisibility(View.GONE);
		}
		// The content is added after the bar has been taken out of it, so the bar appears only in
		// its container.
		contentContentView.addView(contentChild, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 绑定接口回调方法
	 *
	 * @param callback 点击重试的回调
	 */
	public View bindCallback(RetryCallback callback) {
		// Returns the same root built in the constructor; calling again only replaces the
		// callback.
		this.callback = callback;
		return rootView;
	}

	/**
	 * 加载中
	 * void
	 */
	public void showLoading() {
		// Hides every root child, not only the four known pages, so just loadingView is visible
		// afterwards.
		int childCount = rootView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			rootView.getChildAt(i).setVisibility(View.GONE);
		}
		loadingView.setVisibility(View.VISIBLE);
		if (customView != null) {
			// All four containers are cleared before the add because addView throws
			// IllegalStateException for a view that already has a parent, and the bar may sit in
			// any of them from the previous state.
			loadingTopBar.removeAllViews();
			emptyTopBar.removeAllViews();
			errorTopBar.removeAllViews();
			contentTopBar.removeAllViews();
			loadingTopBar.addView(customView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}


	}

	/**
	 * 数据加载完成
	 *
	 * @param flag 是否显示内容
	 *             void
	 */
	public void showContent(boolean flag) {
		int childCount = rootView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			rootView.getChildAt(i).setVisibility(View.GONE);
		}
		// With flag false every page stays hidden and the bar is not moved, leaving the root
		// blank.
		if (flag) {
			contentView.setVisibility(View.VISIBLE);
			if (customView != null) {
				loadingTopBar.removeAllViews();
				emptyTopBar.removeAllViews();
				errorTopBar.removeAllViews();
				contentTopBar.removeAllViews();
				contentTopBar.addView(customView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		}
	}

	/**
	 * 数据为空
	 * void
	 */
	public void showEmpty() {
		int childCount = rootView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			rootView.getChildAt(i).setVisibility(View.GONE);
		}
		// Same bar move as in showLoading, this time into the empty page's container.
		if (customView != null) {
			loadingTopBar.removeAllViews();
			emptyTopBar.removeAllViews();
			errorTopBar.removeAllViews();
			contentTopBar.removeAllViews();
			emptyTopBar.addView(customView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * 数据异常
	 * //默认显示topBar void
	 */
	public void showError() {
		int childCount = rootView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			rootView.getChildAt(i).setVisibility(View.GONE);
		}
		// The retry listener is attached again on each call; a tap on the error content calls
		// callback.onRetry when a callback is bound.
		rootView.findViewById(R.id.ll_error_content).setOnClickListener(new ErrorRetryListener(this));
		if (customView != null) {
			loadingTopBar.removeAllViews();
			emptyTopBar.removeAllViews();
			errorTopBar.removeAllViews();
			contentTopBar.removeAllViews();
			errorTopBar.addView(customView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载失败
	 *
	 * @param callBackStr   显示字符串
	 * @param calleBackIcon 显示图片
	 *                      void
	 */
	public void showErrorWithText(String callBackStr, int calleBackIcon) {
		int childCount = rootView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			rootView.getChildAt(i).setVisibility(View.GONE);
		}
		// Retry works as in showError, here through EmptyRetryListener.
		rootView.findViewById(R.id.ll_error_content).setOnClickListener(new EmptyRetryListener(this));
		// A null or empty string and a zero icon keep whatever text and image the error page
		// showed before, for example from an earlier call.
		if (!TextUtils.isEmpty(callBackStr)) {
			errorText.setText(callBackStr);
		}
		if (calleBackIcon != 0) {
			errorImage.setImageResource(calleBackIcon);
		}
		if (customView != null) {
			// Removing just customView from each container frees it before the add, while other
			// children of those containers stay in place.
			loadingTopBar.removeView(customView);
			emptyTopBar.removeView(customView);
			errorTopBar.removeView(customView);
			contentTopBar.removeView(customView);
			errorTopBar.addView(customView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		errorView.setVisibility(View.VISIBLE);
	}

}
