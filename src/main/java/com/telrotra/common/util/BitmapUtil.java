package com.telrotra.common.util;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class BitmapUtil {

	/**
	 * A blurred copy of the bitmap, for a header background: shrunk to a tenth and scaled back up.
	 */
	public static Bitmap createBackground(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / 10), Math.max(1, height / 10), true);
		return Bitmap.createScaledBitmap(small, width, height, true);
	}
}
