/*
 * Fills the head image of MediaNODetialActivity_v1 from a Volley image response and derives the
 * large background from the same bitmap with BitmapUtil.createBackground. When the response has no
 * bitmap, or the request fails, both views fall back to the R.drawable.head resource, which is
 * converted to a bitmap for the background.
 */
package com.telrotra.module.main.view.activity;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.BitmapUtil;

class MediaNODetailV1ImageListener implements ImageLoader.ImageListener {
    final MediaNODetialActivity_v1 activity;

    MediaNODetailV1ImageListener(MediaNODetialActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley can call onResponse with a null bitmap, for example on an immediate cache miss,
        // so that case shows the fallback until a later response brings the image.
        if (response.getBitmap() != null) {
            this.activity.headImage.setImageBitmap(response.getBitmap());
            this.activity.headBigImage.setImageBitmap(BitmapUtil.createBackground(response.getBitmap()));
            return;
        }
        this.activity.headImage.setImageResource(R.drawable.head);
        this.activity.headBigImage.setImageBitmap(BitmapUtil.createBackground(MediaNODetialActivity_v1.drawableToBitmap(MyApplication.getInstance().getResources().getDrawable(R.drawable.head))));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.headImage.setImageResource(R.drawable.head);
        this.activity.headBigImage.setImageBitmap(BitmapUtil.createBackground(MediaNODetialActivity_v1.drawableToBitmap(MyApplication.getInstance().getResources().getDrawable(R.drawable.head))));
    }
}
