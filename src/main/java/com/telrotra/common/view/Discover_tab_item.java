/*
 * A tab entry that inflates discover_tab_item into itself and shows a label and an icon read from
 * its Discover_tab_item XML attributes. Only the two-argument constructor inflates the layout and
 * finds the views. getText therefore works only on items built from XML.
 */
package com.telrotra.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.touchtv.R;

public class Discover_tab_item extends LinearLayout {
	
	private TextView textView;
	
	private ImageView imageView;
	
	public Discover_tab_item(Context context) {
		super(context);
	}
	public Discover_tab_item(Context context,AttributeSet attrs){
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.discover_tab_item, this, true);
		TypedArray attributes = context.obtainStyledAttributes(attrs,R.styleable.Discover_tab_item);
		textView = (TextView) findViewById(R.id.tab_text);
		imageView = (ImageView) findViewById(R.id.tab_img);
		// Indexes 0 and 1 are positions in the styleable array, so the attribute order in its
		// declaration decides which value is the text and which is the icon.
		String text = attributes.getString(0);
		textView.setText(text);
		Drawable img = attributes.getDrawable(1);
		imageView.setImageDrawable(img);
		// The array is released only after both values have been read.
		attributes.recycle();
	}
	public String getText(){
		return textView.getText().toString();
	}
	
}
