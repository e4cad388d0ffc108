/*
 * Tab item that inflates a text view layout, reads and writes its text, and passes its selected
 * state down to the text; unlike the large variant, it does not change the text size.
 */
package com.telrotra.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.touchtv.R;

public class ScrollTabItemView extends LinearLayout{
	TextView tabText;
	
	public ScrollTabItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.scroll_tab_list_item2, this,true);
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
	}
}
