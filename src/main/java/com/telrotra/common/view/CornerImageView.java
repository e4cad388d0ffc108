/*
 * An ImageView that draws its bitmap with corners rounded at a radius of 5 px. onDraw first makes
 * a rounded copy of the current bitmap with roundBitmap, then draws that copy into the view's
 * bounds. roundBitmap paints an opaque rounded rectangle and then the source with SRC_IN, so only
 * source pixels inside the shape survive. Both methods share one Paint and set or reset its
 * xfermode before each use.
 */
package com.telrotra.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telrotra.common.application.MyApplication;

public class CornerImageView extends ImageView {
	private Paint paint;

	public CornerImageView(Context context){
		super(context);
		paint = new Paint();
	}

	public CornerImageView(Context context,AttributeSet attrs){
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	}

	public CornerImageView(Context context,AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
		paint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (null != drawable) {
			// The drawable is cast without a check, so it must be a BitmapDrawable.
			Bitmap b = ((BitmapDrawable) drawable).getBitmap();
			// A new rounded bitmap is allocated on every draw.
			Bitmap bitmap= roundBitmap(b,5);
			int sourceWidth=MyApplication.getInstance().getState()*690/750;
			int sourceHeight=MyApplication.getInstance().getState()*280/750;

			// Source and destination are the same view-sized rectangle, so the bitmap is copied
			// 1:1 with no scaling. For example, a 1000x400 bitmap in a 690x280 view shows only its
			// top-left 690x280 region.
			Rect rect = new Rect(0, 0, this.getWidth(), this.getHeight());
			Rect rect2 = new Rect(0, 0, this.getWidth(), this.getHeight());
			// Clears the SRC_IN mode that roundBitmap leaves on the shared paint, so the copy is
			// drawn normally.
			paint.reset();
			canvas.drawBitmap(bitmap, rect, rect2, paint);
		} else {
			super.onDraw(canvas);
		}
	}

	private Bitmap roundBitmap(Bitmap bitmap, int r) {
		Bitmap sbmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(sbmp);

		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); //原始图像
		RectF reF = new RectF(rect);


		paint.setAntiAlias(true);
		paint.setXfermode(null);
		// Starts from fully transparent pixels so that everything outside the rounded rectangle
		// stays clear.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		bitmap.getWidth();

		// 只画圆角
		canvas.drawRoundRect(reF, r, r, paint);
		// SRC_IN keeps source pixels only where the rounded rectangle just drawn is opaque, and
		// its grey colour is replaced by the image.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return sbmp;
	}
}
