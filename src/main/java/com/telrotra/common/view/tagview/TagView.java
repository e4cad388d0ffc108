/*
 * ToggleButton used as a selectable tag, with a tag background and no on/off labels, so toggling
 * keeps whatever text is set. setCheckEnable(false) forces it unchecked and makes setChecked do
 * nothing until it is enabled again. Clicks, which reach setChecked through toggle, are ignored
 * during that time too.
 */
package com.telrotra.common.view.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.example.touchtv.R;

public class TagView extends ToggleButton {

    /**
     * Field initialisers run after the superclass constructor, so a setChecked call made from
     * there sees false and is ignored.
     */
    private boolean checkEnabled = true;

    public TagView(Context context) {
        super(context);
        initView();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setTextOn(null);
        setTextOff(null);
        setText("");
        setBackgroundResource(R.drawable.tag_bg);
    }

    public void setCheckEnable(boolean enabled) {
        checkEnabled = enabled;
        if (!checkEnabled) {
            super.setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkEnabled) {
            super.setChecked(checked);
        }
    }

}
