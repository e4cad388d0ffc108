package com.telrotra.common.tint;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态栏着色：with a translucent status bar, a view of the bar's height at the top of the window
 * gives the bar its colour; while it shows, the content starts below it.
 */
public class SystemBarTintManager {
	private final View statusBarTintView;
	private final View content;

	public SystemBarTintManager(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		int height = 0;
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			height = activity.getResources().getDimensionPixelSize(resourceId);
		}
		statusBarTintView = new View(activity);
		statusBarTintView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
		statusBarTintView.setVisibility(View.GONE);
		decorView.addView(statusBarTintView);
		content = decorView.findViewById(android.R.id.content);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		content.setPadding(0, enabled ? statusBarTintView.getLayoutParams().height : 0, 0, 0);
	}

	public void setStatusBarTintResource(int colorRes) {
		statusBarTintView.setBackgroundResource(colorRes);
	}
}
