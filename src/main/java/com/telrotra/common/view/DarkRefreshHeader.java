/*
 * Header view for a pull-to-refresh frame that inflates a dark icon layout and reacts to the
 * frame's UI callbacks. A reset shows the pull prompt, the start of a refresh starts the frame
 * animation and switches the text, and completion stops the animation and shows the done text. The
 * animation is taken from the image background once in initView, so start and stop in the
 * callbacks act on that same drawable.
 */
package com.telrotra.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.example.touchtv.R;

/**
 * 自定义下拉刷新的头部view 动画式的下拉刷新（深色图标的下拉动画）
 */
public class DarkRefreshHeader extends LinearLayout implements com.chanven.lib.cptr.PtrUIHandler {
    private ImageView headerImage;// 旋转的图片view
    private AnimationDrawable headerAnimation;// 动画，需要实现AnimationDrawable
    private TextView headerText;

    public DarkRefreshHeader(Context context) {
        super(context);
        initView();
    }

    // 初始化view
    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View header = mInflater.inflate(R.layout.head_dark_layout, this);
        headerImage = (ImageView) header.findViewById(R.id.img);
        headerText = (TextView) header.findViewById(R.id.text);
        headerImage.setBackgroundResource(R.drawable.head_dark_anim);
        // The cast holds only if head_dark_anim is an animation-list drawable; otherwise
        // construction ends with a ClassCastException.
        headerAnimation = (AnimationDrawable) headerImage.getBackground();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        headerText.setText("下拉刷新");
    }

    /**
     * Preparing to refresh and position changes need no visual change here, so these callbacks do
     * nothing.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        headerAnimation.start();
        headerText.setText("推荐中...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        headerAnimation.stop();
        headerText.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, com.chanven.lib.cptr.indicator.PtrIndicator ptrIndicator) {
    }
}
