package com.sylelio.liveshow.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;

/**
 * Loads an avatar URL into an ImageView through the application's Volley image loader, showing
 * the default head while it loads or when it fails.
 */
public class ImgUtil {

    public static void with(Context context, String url, ImageView imageView) {
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.head, R.drawable.head);
        MyApplication.getInstance().imageLoader.get(url, listener);
    }
}
