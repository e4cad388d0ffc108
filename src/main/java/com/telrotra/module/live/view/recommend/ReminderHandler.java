/*
 * Toggles a programme reminder when it receives message 1000 carrying a RemindOrderBean in obj;
 * other message codes are ignored. A set reminder is cleared, removed through removeRemindOrder
 * and has its alarm cancelled. An unset one is saved, scheduled and logged, unless its start time
 * has already passed. The remind adapter is refreshed after either branch.
 */
package com.telrotra.module.live.view.recommend;

import android.os.Handler;
import android.os.Message;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.AlarmManager.AlarmHelper;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.live.bean.RemindOrderBean;

class ReminderHandler extends Handler
{

    final RecommendFragment owner;

    ReminderHandler(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch(msg.what)
        {
        default:
            break;

        case 1000:
            RemindOrderBean order = (RemindOrderBean)msg.obj;
            if(order.isRemind())
            {
                order.setRemind(false);
                // Appending to a StringBuilder turns the user id into a String, whatever type
                // getUserId returns.
                owner.removeRemindOrder(order, (new StringBuilder()).append(owner.getUserId()).append("").toString());
                // The alarm request code is the order pk parsed as an int. A non-numeric pk throws
                // NumberFormatException on the handler's thread after the order was already
                // removed.
                AlarmHelper.cancelAlarm(owner.getActivity(), "com.example.alarm.clock", Integer.parseInt(order.getPk()));
            } else
            {
                long currentTimestamp = System.currentTimeMillis();
                // progBegin is compared with System.currentTimeMillis, so it must be epoch
                // milliseconds. For example, a begin of 5000 against a current time of 6000 counts
                // as already started, and only a toast is shown.
                long startTimestamp = Long.parseLong(order.getProgBegin());
                if(startTimestamp < currentTimestamp)
                {
                    ToastUtil2.show(owner.getActivity(), "\u8BE5\u8282\u76EE\u6B63\u5728\u64AD\u653E\uFF0C\u4E0D\u80FD\u9884\u7EA6");
                } else
                {
                    order.setRemind(true);
                    owner.saveRemindOrder(order, (new StringBuilder()).append(owner.getUserId()).append("").toString());
                    // Scheduling receives the whole message, not just the order.
                    owner.scheduleRemindFromMessage(msg);
                    LogUploader.upload(LogUploader.LogAction.tvAppoint, (new StringBuilder()).append(order.getTvChannelPk()).append("$").append(order.getPk()).toString(), ApiConfig.getApiVersion(LogUploader.LogAction.tvAppoint));
                }
            }
            // Runs after both branches, including the toast-only case, so the list reflects the
            // order's current remind flag.
            owner.remindAdapter.notifyDataSetChanged();
            break;
        }
    }
}
