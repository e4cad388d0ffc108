/*
 * Lists reservable programs for one channel in a ListView, one row per RemindOrderBean, grouped by
 * day. getView turns each program's start timestamp into date fields, shows a day header only
 * where the day changes from the previous row, and shows a reserve button for programs not yet
 * started. Button clicks go through OnRemindClickListener to the handler passed in here, which
 * receives the order and row position.
 */
package com.telrotra.module.live.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.live.bean.RemindOrderBean;

import java.util.List;

/**
 * 
 * 详细说明： 预约适配器
 */
public class RemindOrderAdapter extends BaseAdapter {

    private List<RemindOrderBean> orders;// 节目列表

    private Context context;// 上下文

    /**
     * One channel name shown on every row; null until setChannelName is called.
     */
    private String channelName;// 频道名称

	/**
	 * Package-private so OnRemindClickListener can post click messages to it.
	 */
	Handler handler;

    public RemindOrderAdapter(Context context, List<RemindOrderBean> data, Handler handler) {
        this.context = context;
        this.orders = data;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.remindorder_item, null);
        RemindOrderHolder holder = new RemindOrderHolder(v);

        final RemindOrderBean order = orders.get(position);

        // progBegin holds a millisecond timestamp as a string; a non-numeric value makes parseLong
        // throw.
        long date = Long.parseLong(order.getProgBegin());// 开始播放时间戳
        TimeUtils.DateFields currentDate = TimeUtils.toDateFields(date);

        // 判断是否显示月份标题
        if (position == 0) {// 第一项

            // The first row always gets a day header formatted day/month, so day 5, month 3 gives
            // 05/03月.
            holder.monthView.setText(formatTwoDigits(currentDate.getDay()) + "/"
                    + formatTwoDigits(currentDate.getMonth()) + "月");
            holder.monthView.setVisibility(View.VISIBLE);
        } else {

            TimeUtils.DateFields preDate = TimeUtils.toDateFields(
                    Long.parseLong(orders.get(position - 1).getProgBegin()));
            // Only day and month are compared, so consecutive rows on the same day share the
            // header of the first of them.
            if (currentDate.getDay() == preDate.getDay()
                    && currentDate.getMonth() == preDate.getMonth()) {
                holder.monthView.setVisibility(View.GONE);
            } else {
                holder.monthView.setText(formatTwoDigits(currentDate.getDay()) + "/"
                        + formatTwoDigits(currentDate.getMonth()) + "月");
                holder.monthView.setVisibility(View.VISIBLE);
            }
        }

        // Start time as HH:mm, e.g. hour 9 and minute 5 give 09:05.
        holder.timeView.setText(formatTwoDigits(currentDate.getHour()) + ":"
                + formatTwoDigits(currentDate.getMinute()));
        holder.nameView.setText(channelName);
        holder.contentView.setText(order.getName());

        // 判断是否显示预约按钮和状态
        if (date < System.currentTimeMillis()) {
            // Programs whose start time has passed lose the reserve button; future ones show
            // reserved in grey or reservable in red, chosen by isRemind.
            holder.orderView.setVisibility(View.GONE);
        } else {
            holder.orderView.setVisibility(View.VISIBLE);
            if (order.isRemind()) {
                holder.orderView.setText("已预约");
                holder.orderView
                        .setTextColor(this.context.getResources().getColor(R.color.grey_8A8A8A));
            } else {
                holder.orderView.setText("预约");
                holder.orderView
                        .setTextColor(this.context.getResources().getColor(R.color.red_FF4B4B));
            }
        }

        // The listener is attached even when the button is hidden; it carries this row's order and
        // position to the handler.
        holder.orderView.setOnClickListener(new OnRemindClickListener(this, order, position));

        return v;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    private class RemindOrderHolder {
        public RemindOrderHolder(View v) {
            monthView = (TextView) v.findViewById(R.id.tv_mouth);
            timeView = (TextView) v.findViewById(R.id.tv_time);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            contentView = (TextView) v.findViewById(R.id.tv_content);
            orderView = (TextView) v.findViewById(R.id.tv_order);
        }

        TextView monthView;

        TextView timeView;

        TextView nameView;

        TextView contentView;

        TextView orderView;
    }

    private String formatTwoDigits(int value) {
        // Pads values below 10 with a leading zero: 7 gives 07, 12 stays 12.
        if (value < 10) {
            return String.format("0%d", value);
        }
        return value + "";
    }

}
