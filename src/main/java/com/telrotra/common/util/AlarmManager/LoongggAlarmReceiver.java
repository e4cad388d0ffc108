/*
 * Fires when an alarm broadcast with the action "com.example.alarm.clock" arrives. It reschedules
 * the same intent through AlarmHelper when the intent carries a non-zero interval, then posts a
 * notification that opens HomeActivity when tapped. The alarm's name and channel travel as intent
 * extras and become the notification's text and title.
 */
package com.telrotra.common.util.AlarmManager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;

import com.example.touchtv.R;
import com.telrotra.module.main.view.activity.HomeActivity;

public class LoongggAlarmReceiver extends BroadcastReceiver {

    /**
     * Every alarm posts under this same id, so a newer alarm notification replaces an older one
     * still on screen instead of stacking.
     */
    private static final int NOTIFICATION_ID = 1;
    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.example.alarm.clock")) {
            String alarmName = intent.getStringExtra("name");
            String channelName = intent.getStringExtra("channel");
            // Defaults to 0 when the extra is absent, which marks a one-shot alarm that is not
            // rescheduled.
            long intervalMillis = intent.getLongExtra("intervalMillis", 0);
            // 周期闹钟：重新设置下一次提醒
            if (intervalMillis != 0) {
                // The next trigger is measured from the moment this broadcast is handled, not from
                // the previous trigger time. For example, an interval of 3600000 received at time
                // T schedules the next alarm at T + 3600000, so any delivery delay carries into
                // later runs.
                AlarmHelper.setAlarm(context, intervalMillis + System.currentTimeMillis(), intent);
            }
            // The alarm name becomes the notification body and the channel name its title,
            // following showNotification's (soundName, title) order.
            showNotification(context, alarmName, channelName);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(Context context, String soundName, String title) {
        //点击通知后进入首页
        Intent intentOne = new Intent(context, HomeActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intentOne, 0);
        Notification notification = null;
        String ticker = "你预约的节目时间到了，请注意收看！";
        int smallIcon = R.drawable.ic_launcher;
        // Notification.Builder.build() exists only from API 16, so older devices use
        // getNotification(), the call that build() replaced.
        if (Build.VERSION.SDK_INT < 16) {
            notification = new Notification.Builder(context)
                    .setSmallIcon(smallIcon)
                    .setTicker(ticker)
                    .setContentTitle(title)
                    .setContentText(soundName)
                    .setContentIntent(pIntent)
                    .setNumber(1).getNotification();
        } else {
            notification = new Notification.Builder(context)
                    .setSmallIcon(smallIcon)
                    .setTicker(ticker)
                    .setContentTitle(title)
                    .setContentText(soundName)
                    .setContentIntent(pIntent)
                    .setNumber(1).build(); // need API 16
        }
        // Removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }
}
