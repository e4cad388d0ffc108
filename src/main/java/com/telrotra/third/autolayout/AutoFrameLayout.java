package com.telrotra.third.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telrotra.third.autolayout.utils.AutoUtils;

/**
 * A FrameLayout whose children's px sizes in the layout XML are design sizes, scaled to the
 * screen (AutoUtils).
 */
public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams lp = super.generateLayoutParams(attrs);
        AutoUtils.autoPxSize(lp, getContext(), attrs);
        return lp;
    }
}
