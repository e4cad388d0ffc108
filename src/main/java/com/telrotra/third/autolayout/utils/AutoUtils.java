package com.telrotra.third.autolayout.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales sizes given in design pixels to the screen. The design is 750x1334 px, the frame the
 * player and watermark arithmetic divides by (x / 750). Widths follow the screen width, heights
 * the screen height.
 */
public class AutoUtils {

    private static final int DESIGN_WIDTH = 750;
    private static final int DESIGN_HEIGHT = 1334;

    /** Scales the view's fixed layout width and height (design px); match/wrap stay as they are. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        if (lp.width > 0) {
            lp.width = Math.max(1, lp.width * metrics.widthPixels / DESIGN_WIDTH);
        }
        if (lp.height > 0) {
            lp.height = Math.max(1, lp.height * metrics.heightPixels / DESIGN_HEIGHT);
        }
    }

    /**
     * For the Auto layouts' children: a layout_width or layout_height written in px in the layout
     * XML is a design size and is scaled; dp and match/wrap values are left alone.
     */
    public static void autoPxSize(ViewGroup.LayoutParams lp, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.layout_width, android.R.attr.layout_height});
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Float width = designPx(a.peekValue(0));
        Float height = designPx(a.peekValue(1));
        a.recycle();
        if (width != null) {
            lp.width = Math.max(1, (int) (width * metrics.widthPixels / DESIGN_WIDTH));
        }
        if (height != null) {
            lp.height = Math.max(1, (int) (height * metrics.heightPixels / DESIGN_HEIGHT));
        }
    }

    private static Float designPx(TypedValue value) {
        if (value == null || value.type != TypedValue.TYPE_DIMENSION
                || value.getComplexUnit() != TypedValue.COMPLEX_UNIT_PX) {
            return null;
        }
        return TypedValue.complexToFloat(value.data);
    }
}
