package com.telrotra.module.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of the channels not on the home tabs. Unlike ChannelDragGrid it does not drag; a tap moves
 * the channel to the user grid. Like ChannelDragGrid it measures every row instead of scrolling.
 */
public class ChannelOtherGridView extends GridView {

    public ChannelOtherGridView(Context context) {
        super(context);
    }

    public ChannelOtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelOtherGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
