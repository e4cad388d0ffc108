/*
 * Tab item that inflates a text layout into itself and, when selected, marks the text selected and
 * enlarges it. Both text sizes are computed from getState() on the application object, scaled
 * against 750.
 */
package com.telrotra.common.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;

public class ScrollTabItem extends LinearLayout {

    TextView tabText;

    public ScrollTabItem(Context context){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.scroll_tab_list_item,this,true);
        tabText = (TextView)findViewById(R.id.tab_text);
    }

    public void setText(String text){
        ((TextView)findViewById(R.id.tab_text)).setText(text);
    }

    public String getText(){
        return ((TextView)findViewById(R.id.tab_text)).getText().toString();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        tabText.setSelected(selected);
        if(selected){
            // Selected text is 42 * getState() / 750 px and unselected 38 * getState() / 750 px;
            // with getState() at 750 these come to 42 and 38 px.
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    42 * ((MyApplication) getContext().getApplicationContext()).getState() / 750);
        }else{
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    38 * ((MyApplication) getContext().getApplicationContext()).getState() / 750);
        }
    }

}
