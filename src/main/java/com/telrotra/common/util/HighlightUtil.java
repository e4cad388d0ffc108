package com.telrotra.common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 关键字高亮
 */
public class HighlightUtil {

	/**
	 * Every occurrence of keyword in text is drawn in color.
	 */
	public static SpannableString highlight(int color, String text, String keyword) {
		SpannableString spannable = new SpannableString(text);
		int start = keyword.length() > 0 ? text.indexOf(keyword) : -1;
		while (start >= 0) {
			spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			start = text.indexOf(keyword, start + keyword.length());
		}
		return spannable;
	}
}
