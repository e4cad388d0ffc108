/*
 * Handler for MineAppointmentActivity that deletes one reminder when it receives message code
 * 1000, with the list index in arg1 and the RemindOrderBean in obj. It updates the activity's
 * list, adapter, per-user cache, alarm and broadcast for that one reminder. Other message codes
 * are ignored.
 */
package com.telrotra.module.mine.view.activity;

import android.os.Handler;
import android.os.Message;

import com.telrotra.common.util.AlarmManager.AlarmHelper;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.module.live.bean.RemindOrderBean;
import com.google.gson.Gson;

class MineAppointmentHandler extends Handler {
    final MineAppointmentActivity activity;

    MineAppointmentHandler(MineAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1000:
            // Drops the reminder at arg1, stores the remaining list and cancels its alarm
            RemindOrderBean reminder = (RemindOrderBean) msg.obj;
            activity.orders.remove(msg.arg1);
            activity.adapter.notifyDataSetChanged();
            String json = new Gson().toJson(activity.orders);
            // The whole remaining list is rewritten as JSON under the user id, so each user's
            // reminders are cached separately.
            CacheUtil.putCache(activity, json, activity.getUserBean().getId()+"");
            // Integer.parseInt throws NumberFormatException for a non-numeric pk, so the alarm id
            // must equal the parsed pk.
            AlarmHelper.cancelAlarm(activity, "com.example.alarm.clock", Integer.parseInt(reminder.getPk()));
            activity.sendUpdateBroadcast(activity, reminder.getPk());
            break;
        default:
            break;
        }
    }
}
