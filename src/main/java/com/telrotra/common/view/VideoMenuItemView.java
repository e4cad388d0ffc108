/*
 * Menu item sized from the application's getState value: the constructor gives this view and its
 * two inner layouts the same pixel size, 165/750 by 125/750 of that value. It holds a network
 * image view and a text label; selection marks the label selected and switches its size between
 * two values, the same way the tab items do.
 */
package com.telrotra.common.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;

public class VideoMenuItemView extends LinearLayout{
	private LinearLayout ll; 
	
	private NetworkImageView img;
	private LinearLayout layout;
	TextView textView;
	
	public VideoMenuItemView(Context context) {
		super(context);
		// Inflating with attachToRoot true returns this view, so these params size the item
		// itself; with getState() of 1080 that is 237 by 180 px after integer division.
		LayoutInflater.from(context).inflate(R.layout.vediomenu_item, this,true).setLayoutParams(
				new LinearLayout.LayoutParams((((MyApplication)(context.getApplicationContext())). getState()*165)/750,
				(((MyApplication)(context.getApplicationContext())). getState()*125)/750)
		);
		
		ll = (LinearLayout) findViewById(R.id.ll);
		ll.setLayoutParams(new LinearLayout.LayoutParams((((MyApplication)(context.getApplicationContext())). getState()*165)/750,
				(((MyApplication)(context.getApplicationContext())). getState()*125)/750));
		layout = (LinearLayout) findViewById(R.id.layout);
		layout.setLayoutParams(new LinearLayout.LayoutParams((((MyApplication)(context.getApplicationContext())). getState()*165)/750,
				(((MyApplication)(context.getApplicationContext())). getState()*125)/750));
		textView = (TextView) findViewById(R.id.textview);
		img = (NetworkImageView) findViewById(R.id.imageview);
	}

	public void setText(String text){
		textView.setText(text); 
	}
	
	public String getText(){
		return textView.getText().toString();
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		textView.setSelected(selected);
		
		if (selected){
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(42 * ((MyApplication)getContext().getApplicationContext()).getState())/750);
			textView.invalidate();
		}else{
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(38 * ((MyApplication)getContext().getApplicationContext()).getState())/750);
			textView.invalidate();
		}
	}

	public NetworkImageView getImg() {
		return img;
	}

	/**
	 * Only replaces the field that getImg returns; the image view in the layout is not swapped.
	 */
	public void setImg(NetworkImageView img) {
		this.img = img;
	}
}
