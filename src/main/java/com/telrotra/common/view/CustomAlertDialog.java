/*
 * Builds and immediately shows an AlertDialog, swaps its window content for a custom layout, then
 * offers setters that fill in the title, message and two clickable button areas of the dialog
 * already on screen. The constructor looks up every view once, all setters rely on those lookups,
 * and the caller closes the dialog through dismiss().
 */
package com.telrotra.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.touchtv.R;

/**
 * 自定义的AlertDialog
 */
public class CustomAlertDialog {
	Context context;
	AlertDialog dialog;
	TextView titleView;
	TextView messageView;
	TextView positiveView;
	TextView negativeView;
	View positiveLayout;
	View negativeLayout;

	public CustomAlertDialog(Context context) {
		this.context = context;
		dialog = new AlertDialog.Builder(context).create();
		// show() runs before setContentView so that the custom layout replaces the content
		// AlertDialog installs when first shown; the setters below therefore change a dialog the
		// user already sees.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alert_dialog_layout);
		titleView = (TextView) window.findViewById(R.id.title);
		messageView = (TextView) window.findViewById(R.id.message);
		positiveView = (TextView) window.findViewById(R.id.positive);
		negativeView = (TextView) window.findViewById(R.id.negative);
		positiveLayout = window.findViewById(R.id.positive_ll);
		negativeLayout = window.findViewById(R.id.negative_ll);
	}

	public void setTitleResId(int textResId) {
		titleView.setText(textResId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
		// Only the String variant turns on fake bold; setTitleResId leaves the paint as it is.
		titleView.getPaint().setFakeBoldText(true);
	}

	public void setMessageResId(int textResId) {
		messageView.setText(textResId);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		positiveView.setText(text);
		// The listener goes on the surrounding layout rather than the text, so the whole area
		// takes taps; nothing here dismisses the dialog, so a listener that should close it must
		// call dismiss().
		positiveLayout.setOnClickListener(listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		negativeView.setText(text);
		negativeLayout.setOnClickListener(listener);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
