package com.telrotra.common.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtil2 {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * The text with the icon above it, white on a dark panel.
	 */
	public static void showIconToast(Context context, String text, int iconRes) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(0xCC000000);
		int padding = AppInfoUtil.dpToPx(context, 16);
		view.setPadding(padding, padding, padding, padding);
		view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
		view.setCompoundDrawablePadding(padding / 2);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
