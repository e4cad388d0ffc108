/*
 * A tab-bar entry that inflates main_tab_item into itself and shows a label and an icon taken from
 * its Main_tab_item XML attributes. Only the two-argument constructor builds the views; the
 * one-argument form leaves them unset.
 */
package com.telrotra.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.touchtv.R;

/**
 * 标签栏布局
 */
@SuppressLint("Recycle") public class Main_tab_item extends LinearLayout {
	
	private TextView textView;
	
	private ImageView imageView;
	
	public Main_tab_item(Context context) {
		super(context);
	}

	public Main_tab_item(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.main_tab_item, this,
				true);
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.Main_tab_item);
		textView = (TextView) findViewById(R.id.tab_text);
		imageView = (ImageView) findViewById(R.id.tab_img);
		// Index 0 is the text and index 1 the icon, by their order in the styleable declaration.
		String text = attributes.getString(0);
		textView.setText(text);
		Drawable img = attributes.getDrawable(1);
		// The drawable is read out before recycle, so the released array is never touched
		// afterwards.
		attributes.recycle();
		imageView.setImageDrawable(img);
	}
	
}
