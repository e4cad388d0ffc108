/*
 * Shows a bottom-anchored comment dialog that sends the typed text as a TextMessage through
 * LiveKit and then closes. The send button and the back or enter key in the text field all go
 * through askSave, which rejects blank input with a toast and keeps the keyboard up. The soft
 * keyboard is requested 200 ms after the dialog is built, and it is hidden on send and again on
 * every dismissal.
 */
package com.sylelio.liveshow.liveShow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.telrotra.common.util.ToastUtil2;
import com.sylelio.liveshow.third.rongyunim.LiveKit;
import com.example.touchtv.R;

import io.rong.message.TextMessage;

public class MessageFragment extends DialogFragment {


    /**
     * Bundle key under which onSaveInstanceState stores the typed text.
     */
    private static final String TEXT_INPUT = "tempText";
    private EditText etMessage;
    private Button btSend;
    private View.OnClickListener sendMessage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            askSave();
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window;
        dialog.setContentView(R.layout.pop_message);
        dialog.setCanceledOnTouchOutside(true);
        window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        initView(dialog, "");
        // Waits 200 ms so the dialog window is showing before the keyboard is requested for
        // etMessage.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 200);
        return dialog;
    }

    private void initView(Dialog dialog, String tempInput) {
        btSend = (Button) dialog.findViewById(R.id.btSend);
        btSend.setOnClickListener(sendMessage);
        etMessage = (EditText) dialog.findViewById(R.id.etMessage);
        etMessage.setText(tempInput);
        // Back and enter are both routed to askSave and consumed, so back does not close the
        // dialog directly. Blank text keeps the dialog open with a toast; other text is sent.
        etMessage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handle = false;
                if ((keyCode == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    askSave();
                    handle = true;
                }
                return handle;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TEXT_INPUT, etMessage.getText().toString());
    }

    /**
     * Trimming is used only for the blank check. The untrimmed text is what gets sent, so "  hi "
     * keeps its spaces.
     */
    final void askSave() {
        String message = etMessage.getText().toString();
        if (TextUtils.isEmpty(message.trim())) {
            etMessage.requestFocus();
            ToastUtil2.show(getContext(), "请输入评论内容");
            showKeyboard();
        } else {
            sendMessage(message);
        }
    }

    /**
     * Clears the field and hides the keyboard before dismissing; onDismiss hides the keyboard
     * again.
     */
    private void sendMessage(String message) {
        TextMessage textMessage = TextMessage.obtain(message);
        LiveKit.sendMessage(textMessage);
        etMessage.setText("");
        hideKeyboard();
        dismiss();
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which is why hideKeyboard
     * runs on send and on dismissal.
     */
    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etMessage, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard on every dismissal path, including a touch outside the dialog, before the
     * base class finishes dismissing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        hideKeyboard();
        super.onDismiss(dialog);
    }
}
