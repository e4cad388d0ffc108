/*
 * In-memory LRU cache of bitmaps keyed by URL, serving as Volley's ImageLoader cache, with sizes
 * counted in kilobytes. The default capacity is 1/32 of the heap limit: with a 64 MB limit, 65536
 * KB / 32 = 2048 KB.
 */
package com.telrotra.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache  {

	@Override
	protected int sizeOf(String url, Bitmap bitmap){
		return sizeOfBitmap(url, bitmap);
	}

	
	/**
	 * 缓存大小 kb为单位
	 */
	public static int defaultCacheSize(){
		final int maxMemory =(int) (Runtime.getRuntime().maxMemory() / 1024);
		return maxMemory / 32;
	}

	public BitmapCache(Context context) {
		this(context, defaultCacheSize());
	}

	public BitmapCache(Context context, int maxSize) {
		super(maxSize);

	}

	protected int sizeOfBitmap(String url, Bitmap bitmap){
		// Integer division rounds down, so a bitmap under 1 KB counts as 0 and adds nothing to the
		// cache's size.
		return (bitmap.getRowBytes()  * bitmap.getHeight()) / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}


	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}

}
