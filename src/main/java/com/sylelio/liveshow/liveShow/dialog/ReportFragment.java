/*
 * Shows a bottom sheet of complaint reasons fetched from the server and sends the chosen one as a
 * complaint against the current live show. newInstance stores a type argument, which is sent with
 * the request for the reason list. Each returned ReportBean becomes a row whose tag carries the
 * bean, and tapping a row posts its reason and type along with the live id and user id. If the
 * list request fails, the dialog shows a toast and closes. The complaint request's result is
 * ignored, and the dialog thanks the user and closes at once; cancel simply dismisses.
 */
package com.sylelio.liveshow.liveShow.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sylelio.liveshow.liveShow.LiveShowActivity;
import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;
import com.sylelio.liveshow.liveShow.bean.ReportBean;
import com.example.touchtv.R;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ReportFragment extends DialogFragment {

    private Button btReportCancel;
    /**
     * Argument key for the complaint type. The string serves only as a bundle key.
     */
    private static final String TYPE = "举报类型";
    AutoLinearLayout container;

    /**
     * Create the fragment through this method: initView reads the type from the arguments, and
     * getArguments would return null otherwise.
     */
    public static ReportFragment newInstance(int type) {
        ReportFragment f = new ReportFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        f.setArguments(args);
        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a style with a dark background, unlike the gift and message dialogs.
        final Dialog dialog = new Dialog(getActivity(), R.style.bottomDialogWithBlackBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window;
        dialog.setContentView(R.layout.pop_report);
        dialog.setCanceledOnTouchOutside(true);
        window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        btReportCancel = (Button) dialog.findViewById(R.id.btReportCancel);
        container = (AutoLinearLayout) dialog.findViewById(R.id.container);
        btReportCancel.setOnClickListener(cancelReport);

        // Clears any rows from the layout before the asynchronous response fills it.
        container.removeAllViews();
        // The list URL ends in a fixed 0, while the complaint post ends in the user id.
        String url = ApiConfig.getComplaintUrl + "0";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + getArguments().getInt(TYPE));
        VolleyRequests.sendJsonRequest(1, url, params, null, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The response may arrive after the fragment has left its activity; returning
                // early avoids inflating rows without one.
                if (getActivity() == null) {
                    return;
                }
                // complaintList is a JSON array string, decoded with a TypeToken so Gson builds a
                // typed list of ReportBean.
                String complaintList = response.optString("complaintList");
                Type type = new TypeToken<List<ReportBean>>() {
                }.getType();
                List<ReportBean> reportBeanList = new Gson().fromJson(complaintList, type);
                for (ReportBean bean : reportBeanList) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.pop_report_item, container, false);
                    // The bean is stored in the row's tag so the shared reportListener knows which
                    // reason was tapped.
                    view.setTag(bean);
                    view.setOnClickListener(reportListener);
                    TextView textView = (TextView) view.findViewById(R.id.tvReason);
                    textView.setText(bean.getReason());
                    container.addView(view);
                }
            }

            @Override
            public void onFailure(ErrorResponeBean error) {
                if (getActivity() == null) {
                    return;
                }
                // Without reasons there is nothing to pick, so the dialog closes.
                ToastUtil2.show(getContext(), "获取举报理由失败");
                dismiss();
            }
        });
    }

    /**
     * Posts to a URL ending in the user id ("0" when unknown), with the live id sent as itemId.
     */
    View.OnClickListener reportListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String userId = getUserId();
            String itemId = getLiveId();
            ReportBean bean = (ReportBean) v.getTag();
            String url = ApiConfig.addComplaintUrl + userId;
            HashMap<String, String> params = new HashMap<>();
            params.put("itemId", "" + itemId);
            params.put("reason", bean.getReason());
            params.put("type", bean.getType() + "");
            // Both callbacks are empty. The thank-you toast and dismissal below run right after
            // the request is queued and do not wait for its result.
            VolleyRequests.sendJsonRequest(1, url, params, null, new ResponseCallback() {
                @Override
                public void onSuccess(JSONObject response) {

                }

                @Override
                public void onFailure(ErrorResponeBean error) {

                }
            });
            ToastUtil2.show(getContext(), "感谢您的反馈，我们会认真努力做到更好");
            // dismissAllowingStateLoss lets the dialog close even if the activity has already
            // saved its state.
            dismissAllowingStateLoss();
        }
    };

    /**
     * The playback screens, like the live room, are started with the show under DATA.
     */
    final String getLiveId() {
        if (getActivity() instanceof LiveShowActivity) {
            return ((LiveShowActivity) getActivity()).getLiveId();
        }
        // For other hosts, the id comes from the LiveListItemBean extra in the host's launch
        // intent.
        return ((LiveListItemBean) getActivity().getIntent().getSerializableExtra(LiveShowActivity.DATA)).getId();
    }
    /**
     * Same fallback as in GiftFragment: returns "0" when the host is not LiveShowActivity or has
     * no user id.
     */
    final String getUserId() {
        String userId = null;
        if (getActivity() instanceof LiveShowActivity) {
            userId = ((LiveShowActivity) getActivity()).getCurrentUserId();
        }
        return TextUtils.isEmpty(userId) ? "0" : userId;
    }

    /**
     * Closes the sheet without sending anything.
     */
    private View.OnClickListener cancelReport = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissAllowingStateLoss();
        }
    };
}
