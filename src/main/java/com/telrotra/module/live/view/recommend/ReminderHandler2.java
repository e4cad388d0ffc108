/*
 * Toggles a program reminder when message 1000 arrives carrying a RemindOrderBean. A reminder that
 * is set gets cleared, removed through the owner and has its alarm cancelled. One that is not set
 * is booked only if the program has not yet begun; it is then saved, scheduled and logged. In
 * every case the remind list is redrawn.
 */
package com.telrotra.module.live.view.recommend;

import android.os.Handler;
import android.os.Message;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.AlarmManager.AlarmHelper;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.live.bean.RemindOrderBean;

class ReminderHandler2 extends Handler {
    private final RecommendFragment2 owner;

    ReminderHandler2(RecommendFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                // msg.obj must be a RemindOrderBean; other message codes get only the default
                // handling.
                RemindOrderBean remindOrderBean = (RemindOrderBean) msg.obj;
                if (remindOrderBean.isRemind()) {
                    remindOrderBean.setRemind(false);
                    owner.removeRemindOrder(remindOrderBean, owner.getUserId() + "");
                    // The alarm is identified by the order's pk parsed as an int, so the pk must
                    // be numeric.
                    AlarmHelper.cancelAlarm(owner.getActivity(), "com.example.alarm.clock", Integer.parseInt(remindOrderBean.getPk()));
                } else {
                    long now = System.currentTimeMillis();
                    // progBegin is a millisecond timestamp string; a begin time earlier than now
                    // shows a toast and leaves the reminder off.
                    if (Long.parseLong(remindOrderBean.getProgBegin()) < now) {
                        ToastUtil2.show(owner.getActivity(), "该节目正在播放，不能预约");
                    } else {
                        remindOrderBean.setRemind(true);
                        owner.saveRemindOrder(remindOrderBean, owner.getUserId() + "");
                        owner.scheduleRemindFromMessage(msg);
                        // The logged payload is the channel pk and the program pk joined by "$".
                        LogUploader.upload(LogUploader.LogAction.tvAppoint, remindOrderBean.getTvChannelPk() + "$" + remindOrderBean.getPk(), ApiConfig.getApiVersion(LogUploader.LogAction.tvAppoint));
                    }
                }
                owner.remindAdapter.notifyDataSetChanged();
                break;
        }
    }
}
