// Stand-in for zcw ToggleButton (com.zcw.togglebutton): a switch view; a click flips it and tells the OnToggleChanged listener.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    private boolean toggleOn;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOn = !toggleOn;
                invalidate();
                if (listener != null) {
                    listener.onToggle(toggleOn);
                }
            }
        });
    }

    /** Shows the on state without telling the listener. */
    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    /** Shows the off state without telling the listener. */
    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(toggleOn ? 0xff4ebb7f : 0xffdadbda);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xffffffff);
        canvas.drawCircle(toggleOn ? getWidth() - r : r, r, r - 2, paint);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
