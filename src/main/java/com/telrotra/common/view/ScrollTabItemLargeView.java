/*
 * Tab item that inflates a single text view and reads and writes its text. On selection it marks
 * the text selected and resizes it from the application's getState value, larger when selected.
 */
package com.telrotra.common.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;

public class ScrollTabItemLargeView extends LinearLayout{
	TextView tabText;
	
	public ScrollTabItemLargeView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.scroll_tab_list_item3, this,true);
		tabText = (TextView)findViewById(R.id.tab_text);
	}

	public void setText(String text){
		((TextView) findViewById(R.id.tab_text)).setText(text);
	}
	public String getText(){
		return ((TextView) findViewById(R.id.tab_text)).getText().toString();
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		tabText.setSelected(selected);
		// text size scales with the application's reference size, based on a 750 px design
		if (selected){
			// The multiplication comes before the integer division: with getState() of 1080,
			// selected is 42*1080/750 = 60 px and unselected is 38*1080/750 = 54 px.
			tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(42 * ((MyApplication)getContext().getApplicationContext()).getState())/750);
			
		}else{
			tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(38 * ((MyApplication)getContext().getApplicationContext()).getState())/750);
		}
	}
}
