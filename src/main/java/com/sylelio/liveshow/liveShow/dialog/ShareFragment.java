/*
 * Shows a share sheet for the current live show: a bottom panel in portrait and a right-side panel
 * in landscape. It holds five share buttons and one report button. Every share button runs the
 * same handler, which reads the show's data from the host activity and hands a plain-text message
 * to the system share chooser. The report button replaces this dialog with a ReportFragment.
 * Sharing works only when the host is a LiveShowActivity; any other host gets an error toast.
 */
package com.sylelio.liveshow.liveShow.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.telrotra.common.util.ToastUtil2;
import com.sylelio.liveshow.liveShow.LiveShowActivity;
import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;
import com.example.touchtv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 各种第三方 share
 */

public class ShareFragment extends DialogFragment {

    private Button btWeixinCircle;
    private Button btWeixinFriend;
    private Button btWeibo;
    private Button btQQFriend;
    private Button btQzone;
    private Button btReport;

    /**
     * Lets one listener be attached to the share buttons in a loop. The report button is left out
     * because it gets its own listener.
     */
    private List<Button> buttons;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is set straight on the Dialog instead of returned from onCreateView, so
        // initView has to find its views through dialog.findViewById.
        Dialog dialog = new Dialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_share);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Landscape docks the panel to the right edge at full height, and portrait docks it to the
        // bottom at full width. Any other orientation value leaves the window's default
        // attributes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(layoutParams);
        // This has to run after setContentView above; before that the dialog has no views, and the
        // findViewById calls would return null.
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        btWeixinCircle = (Button) dialog.findViewById(R.id.btWeixinCircle);
        btWeixinFriend = (Button) dialog.findViewById(R.id.btWeixinFriend);
        btWeibo = (Button) dialog.findViewById(R.id.btWeibo);
        btQQFriend = (Button) dialog.findViewById(R.id.btQQFriend);
        btQzone = (Button) dialog.findViewById(R.id.btQzone);

        buttons = new ArrayList<>();
        buttons.add(btWeixinCircle);
        buttons.add(btWeixinFriend);
        buttons.add(btWeibo);
        buttons.add(btQQFriend);
        buttons.add(btQzone);
        for (Button button : buttons) {
            button.setOnClickListener(shareListener);
        }
        btReport = (Button) dialog.findViewById(R.id.btReport);
        btReport.setOnClickListener(openReportDialog);
    }


    /**
     * Shows the report dialog with argument 1 before closing this sheet. dismissAllowingStateLoss
     * does not throw if the activity state was already saved.
     */
    private View.OnClickListener openReportDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ReportFragment reportFragment = ReportFragment.newInstance(1);
            reportFragment.show(getFragmentManager(), "report");
            dismissAllowingStateLoss();
        }
    };

    /**
     * Every share button does the same thing, since the platform is picked later in the system
     * chooser. The message is a fixed prefix, the anchor's nickname, a fixed suffix and the share
     * URL, sent as text/plain.
     */
    private View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LiveListItemBean liveInfo = getLiveInfo();
            // Null here means the host is not a LiveShowActivity, the fragment is detached, or the
            // activity had no live info.
            if (liveInfo == null) {
                ToastUtil2.show(getContext(), "获取分享信息失败");
                return;
            }
            String shareContent = "@你来捧捧场啦~" + liveInfo.getNickName() + "在触电直播等你来~ " +
                    liveInfo.getShareUrl();
            String shareImgUrl = liveInfo.getCoverUrl();
            v.getId();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "来自触电新闻的分享"));
            // Closes the sheet once the chooser has started, so it is gone when the user returns.
            dismissAllowingStateLoss();
        }
    };

    @Nullable
    final LiveListItemBean getLiveInfo() {
        // instanceof is also false when getActivity() returns null, so a detached fragment gets
        // null rather than an exception.
        if (getActivity() instanceof LiveShowActivity) {
            return ((LiveShowActivity) getActivity()).
                    getLiveInfo();
        }
        return null;
    }
}
