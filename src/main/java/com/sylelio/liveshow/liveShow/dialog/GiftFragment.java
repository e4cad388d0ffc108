/*
 * Shows a gift picker dialog where the user picks one of four gift kinds and a quantity from 1 to
 * 5. Sending passes a GiftMessage to LiveKit and deducts the quantity from a daily allowance. The
 * allowance is a GiftBean stored as JSON in shared preferences under a key that ends in the
 * current user id. initGiftRemain loads it and resets every count to 5 when nothing is stored,
 * when parsing fails, or when the stored edit time falls on another day. onCreateDialog must bind
 * the views and load the bean before setGiftRemain runs, because setGiftRemain reads the
 * checkboxes, the label and giftBean.
 */
package com.sylelio.liveshow.liveShow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telrotra.common.util.ToastUtil2;
import com.sylelio.liveshow.liveShow.LiveShowActivity;
import com.sylelio.liveshow.liveShow.bean.GiftBean;
import com.sylelio.liveshow.third.rongyunim.LiveKit;
import com.sylelio.liveshow.third.rongyunim.ui.message.GiftMessage;
import com.example.touchtv.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GiftFragment extends DialogFragment {

    /**
     * Quantity to send, kept between 1 and 5 by updateGiftCount. The count label is written only
     * when plus or minus is clicked.
     */
    int giftCount = 1;
    ImageButton ibGiftAdd;
    /**
     * The four gift checkboxes, used to clear every check before the clicked one is checked.
     */
    List<CheckBox> giftList;
    private ImageButton ibGiftCut;
    private TextView tvGiftHas;
    private CheckBox cbGiftBread;
    private CheckBox cbGiftCoffee;
    private CheckBox cbGiftMedal;
    private CheckBox cbGiftThumb;
    private ImageButton ibGiftSubmit;
    private TextView tvGiftCount;

    /**
     * Remaining counts for the current user. initGiftRemain replaces it, and sendListener changes
     * it in place before writing it back.
     */
    GiftBean giftBean;
    /**
     * Used both as the preferences file name and as the prefix of the per-user key. For example,
     * user id 42 gives the key SP_GIFT_REMAIN42.
     */
    private static final String SP_GIFT_REMAIN = "SP_GIFT_REMAIN";
    SharedPreferences preferences;

    /**
     * Makes the checkboxes act as a single-choice group. Because all are cleared and the clicked
     * one is rechecked, clicking an already checked box leaves it checked instead of toggling it
     * off.
     */
    private View.OnClickListener chooseGiftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            for (CheckBox cb : giftList) {
                cb.setChecked(false);
            }
            checkBox.setChecked(true);
            setGiftRemain();
        }
    };

    private View.OnClickListener changeCountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Keeps minus from going below 1. Plus has no cap here; updateGiftCount caps it, so 5
            // plus one becomes 6 and is then clamped to 5.
            if (giftCount < 1) {
                giftCount = 1;
            }
            if (v.getId() == ibGiftAdd.getId()) {
                giftCount++;
            } else {
                if (giftCount <= 1) {
                    giftCount = 1;
                } else {
                    giftCount--;
                }
            }
            updateGiftCount();
        }
    };
    private View.OnClickListener sendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int giftId = getCheckedGiftId();
            // 没有选中礼物：不发送
            if (giftId == 0) return;
            GiftMessage giftMessage = null;
            // After a branch runs, this holds the count left after deducting. It goes negative on
            // a shortage: 2 left minus 3 chosen gives -1, and the bean is left unchanged.
            int giftCountUsed = 0;
            if (giftId == R.id.cbGiftBread) {
                giftCountUsed = giftBean.getBreadCount() - giftCount;
                if (giftCountUsed >= 0) {
                    giftBean.setBreadCount(giftCountUsed);
                }
                // Each branch passes its own fixed first argument (bread 3, coffee 2, medal 4,
                // thumb 5) with the chosen quantity as the second.
                giftMessage = GiftMessage.newInstance(3, giftCount);
            } else if (giftId == R.id.cbGiftCoffee) {
                giftCountUsed = giftBean.getCoffeeCount() - giftCount;
                if (giftCountUsed >= 0) {
                    giftBean.setCoffeeCount(giftCountUsed);
                }
                giftMessage = GiftMessage.newInstance(2, giftCount);
            } else if (giftId == R.id.cbGiftMedal) {
                giftCountUsed = giftBean.getMedalCount() - giftCount;
                if (giftCountUsed >= 0) {
                    giftBean.setMedalCount(giftCountUsed);
                }
                giftMessage = GiftMessage.newInstance(4, giftCount);
            } else if (giftId == R.id.cbGiftThumb) {
                giftCountUsed = giftBean.getThumbCount() - giftCount;
                if (giftCountUsed >= 0) {
                    giftBean.setThumbCount(giftCountUsed);
                }
                giftMessage = GiftMessage.newInstance(5, giftCount);
            }
            // Saves the deducted counts, then sends. editTime is not changed, so the allowance
            // still resets on the first day after the defaults were created.
            if (giftCountUsed >= 0) {
                String s = new Gson().toJson(giftBean);
                preferences.edit().putString(SP_GIFT_REMAIN + getUserId(), s).apply();
                LiveKit.sendMessage(giftMessage);
                dismissAllowingStateLoss();
            } else {
                // On a shortage nothing is saved or sent, and the dialog stays open so the user
                // can lower the quantity or pick another gift.
                ToastUtil2.show(getContext(), "礼物数量不足");
            }
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window;
        dialog.setContentView(R.layout.pop_gift);
        dialog.setCanceledOnTouchOutside(true);
        window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        // Landscape places the dialog on the right edge at full height; portrait places it along
        // the bottom at full width.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            wl.gravity = Gravity.RIGHT;
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            wl.gravity = Gravity.BOTTOM;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(wl);
        // Order matters: bind the views, then load the stored counts, then fill the label, which
        // reads both.
        initGiftView(dialog);
        initGiftRemain();
        setGiftRemain();
        return dialog;
    }

    /**
     * With nothing checked it falls back to the bread count. That is what the label shows on open
     * unless the layout checks a box.
     */
    final void setGiftRemain() {
        int checkedGiftId = getCheckedGiftId();
        int giftRemainCount;
        if (checkedGiftId == R.id.cbGiftBread) {
            giftRemainCount = giftBean.getBreadCount();
        } else if (checkedGiftId == R.id.cbGiftCoffee) {
            giftRemainCount = giftBean.getCoffeeCount();
        } else if (checkedGiftId == R.id.cbGiftMedal) {
            giftRemainCount = giftBean.getMedalCount();
        } else if (checkedGiftId == R.id.cbGiftThumb) {
            giftRemainCount = giftBean.getThumbCount();
        } else {
            giftRemainCount = giftBean.getBreadCount();
        }
        // gift_has is a format string that receives the remaining count as its argument.
        String s = getString(R.string.gift_has, giftRemainCount);
        tvGiftHas.setText(s);
    }

    private void initGiftView(Dialog dialog) {
        cbGiftBread = (CheckBox) dialog.findViewById(R.id.cbGiftBread);
        cbGiftCoffee = (CheckBox) dialog.findViewById(R.id.cbGiftCoffee);
        cbGiftMedal = (CheckBox) dialog.findViewById(R.id.cbGiftMedal);
        cbGiftThumb = (CheckBox) dialog.findViewById(R.id.cbGiftThumb);
        giftList = new ArrayList<>();
        giftList.add(cbGiftBread);
        giftList.add(cbGiftCoffee);
        giftList.add(cbGiftMedal);
        giftList.add(cbGiftThumb);
        for (CheckBox checkBox : giftList) {
            checkBox.setOnClickListener(chooseGiftListener);
        }
        tvGiftCount = (TextView) dialog.findViewById(R.id.tvGiftCount);
        tvGiftHas = (TextView) dialog.findViewById(R.id.tvGiftHas);
        ibGiftCut = (ImageButton) dialog.findViewById(R.id.ibGiftCut);
        ibGiftAdd = (ImageButton) dialog.findViewById(R.id.ibGiftAdd);
        ibGiftCut.setOnClickListener(changeCountListener);
        ibGiftAdd.setOnClickListener(changeCountListener);
        ibGiftSubmit = (ImageButton) dialog.findViewById(R.id.ibGiftSubmit);
        ibGiftSubmit.setOnClickListener(sendListener);
    }

    /**
     * Clamps giftCount to 1..5 and writes it to the count label.
     */
    final void updateGiftCount() {
        if (giftCount < 1) {
            giftCount = 1;
        }
        if (giftCount > 5) {
            giftCount = 5;
        }
        tvGiftCount.setText(giftCount + "");
    }

    /**
     * Returns the view id of the first checked box, in the order bread, coffee, medal, thumb, or 0
     * when none is checked. Callers compare the result with the same R.id constants.
     */
    final int getCheckedGiftId() {
        return cbGiftBread.isChecked() ? cbGiftBread.getId() : cbGiftCoffee.isChecked() ? cbGiftCoffee.getId() : cbGiftMedal.isChecked() ? cbGiftMedal.getId() : cbGiftThumb.isChecked() ? cbGiftThumb.getId() : 0;
    }


    /**
     * Also opens the preferences that sendListener later writes to, so this must run before any
     * send.
     */
    public void initGiftRemain() {
        giftBean = new GiftBean();
        preferences = getContext().getSharedPreferences(SP_GIFT_REMAIN, Context.MODE_PRIVATE);
        String s = preferences.getString(SP_GIFT_REMAIN + getUserId(), "");
        // An empty string means no allowance is saved for this user, so it starts with five of
        // each.
        if (TextUtils.isEmpty(s)) {
            giftBean = getDefaultGiftBean();
        } else {
            try {
                giftBean = new Gson().fromJson(s, GiftBean.class);
            } catch (Exception e) {
                giftBean = getDefaultGiftBean();
            }
            // Only a restored bean goes through the day check. A bean edited at 23:59 and reopened
            // at 00:01 the next day is replaced by fresh defaults.
            giftBean = updateGiftRemain(giftBean);
        }
    }

    /**
     * Returns the given bean if its edit time falls on today, and fresh defaults otherwise.
     */
    private GiftBean updateGiftRemain(GiftBean giftBean) {
        //判断是否是同一天
        Date currentDate = new Date(System.currentTimeMillis());
        Date editDate = new Date(giftBean.getEditTime());
        boolean sameDate = isSameDate(currentDate, editDate);
        if (!sameDate) {
            giftBean = getDefaultGiftBean();
        }
        return giftBean;
    }

    /**
     * 判断两个日期是否为同一天
     */
    private static boolean isSameDate(Date date1, Date date2) {
        // Compares year, month and day of month using the default time zone; the time of day is
        // ignored.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2
                .get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH);

        return isSameDate;
    }

    /**
     * Five of each gift, stamped with the current time so the day check keeps it until the date
     * changes.
     */
    private GiftBean getDefaultGiftBean() {
        GiftBean defaultGiftBean = new GiftBean();
        defaultGiftBean.setEditTime(System.currentTimeMillis());
        defaultGiftBean.setBreadCount(5);
        defaultGiftBean.setCoffeeCount(5);
        defaultGiftBean.setMedalCount(5);
        defaultGiftBean.setThumbCount(5);
        return defaultGiftBean;
    }

    /**
     * Falls back to "0" when the host is not LiveShowActivity or its id is null or empty, so all
     * such users share one stored allowance.
     */
    final String getUserId() {
        String userId = null;
        if (getActivity() instanceof LiveShowActivity) {
            userId = ((LiveShowActivity) getActivity()).getCurrentUserId();
        }
        return TextUtils.isEmpty(userId) ? "0" : userId;
    }
}
