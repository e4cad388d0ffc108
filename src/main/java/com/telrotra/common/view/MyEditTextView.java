/*
 * An EditText that passes each key event seen before the input method handles it to an optional
 * KeyImeChangeListener, set through setKeyImeChangeListener.
 */
package com.telrotra.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class MyEditTextView extends EditText {

	private KeyImeChangeListener keyImeListener;

	public MyEditTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MyEditTextView(Context context) {
		super(context);
	}



	public interface KeyImeChangeListener {
		public void onKeyEvent(int keyCode, KeyEvent event);
	}

	public void setKeyImeChangeListener(KeyImeChangeListener listener) {
		keyImeListener = listener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if(keyImeListener != null){           
           keyImeListener.onKeyEvent(keyCode, event);
       }
		// Returning false leaves the event unconsumed, so the input method and normal key handling
		// still receive it after the listener has been told.
		return false;
	}


}
