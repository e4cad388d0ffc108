/*
 * Shows a list of RemindOrderBean reminders in a RecyclerView, one row per list entry with the
 * programme's start day, month and time, its name and its channel. Each row's cancel view gets a
 * CancelClickListener, which posts the bean and its position to the handler given at construction.
 * Whoever owns that handler does the actual cancellation. The list is held by reference, so the
 * owner must notify the adapter after changing it.
 */
package com.telrotra.module.mine.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.live.bean.RemindOrderBean;

import java.util.List;

/**
 * 预约提醒适配器。
 *
 */
public class AppointmentAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the same list the caller passed in, not a copy; row count and binding read it
     * directly.
     */
    private List<RemindOrderBean> reminders;
    /**
     * Package-visible so CancelClickListener can send its cancel message through it.
     */
    Handler handler;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppointmentHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppointmentViewHolder)holder, position);
    }

    public AppointmentAdapter(Context context, List<RemindOrderBean> reminders, Handler handler) {
        this.reminders = reminders;
        this.handler = handler;
    }

    public AppointmentViewHolder createAppointmentHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getInstance()).
                inflate(R.layout.mineappointment_item, null);
        return new AppointmentViewHolder(view);
    }

    public void bindItem(AppointmentViewHolder holder, final int position){
        final RemindOrderBean bean = reminders.get(position);
        // getProgBegin is parsed as a long and split into date fields; a non-numeric string throws
        // NumberFormatException here.
        TimeUtils.DateFields fields = TimeUtils.toDateFields(Long.parseLong(bean.getProgBegin()));
        // Shows the day before the month: day 5 of month 3 becomes "05/03月".
        holder.monthView.setText(formatTwoDigits(fields.getDay()) + "/" + formatTwoDigits(fields.getMonth()) + "月");
        holder.timeView.setText(formatTwoDigits(fields.getHour()) + ":" + formatTwoDigits(fields.getMinute()));
        holder.nameView.setText(bean.getName());
        holder.channelView.setText(bean.getChannel());
        // A new listener is created on each bind with this row's bean and position, so a recycled
        // holder never keeps the previous row's values.
        holder.cancelView.setOnClickListener(new CancelClickListener(this, bean, position));
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    public class AppointmentViewHolder extends RecyclerView.ViewHolder{

        TextView monthView, timeView, nameView, channelView, cancelView;

        public AppointmentViewHolder(View itemView) {
            super(itemView);
            monthView = (TextView)itemView.findViewById(R.id.tv_mouth);
            timeView = (TextView)itemView.findViewById(R.id.tv_time);
            nameView = (TextView)itemView.findViewById(R.id.tv_name);
            channelView = (TextView)itemView.findViewById(R.id.tv_channel);
            cancelView = (TextView)itemView.findViewById(R.id.tv_cancel);
        }
    }

    /**
     * Pads single digits with a leading zero: 7 gives "07", while 12 gives "12".
     */
    private String formatTwoDigits(int val) {
        return val < 10 ? String.format("0%d", val) : ""+val;
    }
}
