/*
 * Binds announcement items to rows that show the start time, media name, title and a booking
 * toggle. The adapter keeps the list it is given rather than a copy, so flags changed on the items
 * also show in the activity's list. Turning a toggle sets the item's dated flag and then calls the
 * PreviewListener's onDate when switched on or onCancelData when switched off.
 */
package com.sylelio.liveshow.preview;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sylelio.liveshow.preview.bean.AnnounceList;
import com.example.touchtv.R;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.RemindOrderHolder> {
    private Handler handler;
    PreviewListener mListener;
    private List<AnnounceList> list;
    private Context context;

    public List<AnnounceList> getList() {
        return list;
    }

    public void setList(List<AnnounceList> list) {
        // A null list is replaced by an empty one so getItemCount and onBindViewHolder never read
        // null.
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public PreviewAdapter(Context context, PreviewListener listener) {
        this.context = context;
        mListener = listener;
        this.list = new ArrayList<AnnounceList>();
    }

    @Override
    public RemindOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.activity_preview_item, null);
        return new RemindOrderHolder(inflate);
    }

    /**
     * One listener serves every row; it finds the row's item through the tag set in
     * onBindViewHolder, so the tag must be set before the listener is attached.
     */
    private CompoundButton.OnCheckedChangeListener dateListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            AnnounceList announceList = (AnnounceList) compoundButton.getTag();
            announceList.setDated(b);
            if (b) {
                mListener.onDate(announceList);
            } else {
                mListener.onCancelData(announceList);
            }
        }
    };

    @Override
    public void onBindViewHolder(RemindOrderHolder holder, int position) {
        AnnounceList announceList = list.get(position);
        String timeStr = announceList.getBeginAt();
        // Takes characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" string, the HH:mm part, e.g.
        // "13:30" from a begin time ending "13:30:00"; a shorter string throws.
        String beginStr = timeStr.substring(11, 16);
        holder.tv_mouth.setText(beginStr);
        String mediaName = announceList.getMediaName();
        holder.tv_name.setText(mediaName);
        String liveTitle = announceList.getName();
        holder.tv_channel.setText(liveTitle);
        // 复用的视图不应因设置状态而触发预约或取消
        holder.tb_action.setOnCheckedChangeListener(null);
        holder.tb_action.setChecked(announceList.isDated());
        holder.tb_action.setTag(announceList);
        holder.tb_action.setOnCheckedChangeListener(dateListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RemindOrderHolder extends RecyclerView.ViewHolder {
        TextView tv_channel;
        TextView tv_name;
        TextView tv_mouth;
        ToggleButton tb_action;

        public RemindOrderHolder(View itemView) {
            super(itemView);
            tv_mouth = (TextView) itemView.findViewById(R.id.tv_mouth);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_channel = (TextView) itemView.findViewById(R.id.tv_content);
            tb_action = (ToggleButton) itemView.findViewById(R.id.tb_action);

        }
    }

    /**
     * Implemented by the host screen; each toggle change produces exactly one call.
     */
    public interface PreviewListener {
        void onDate(AnnounceList announceList);

        void onCancelData(AnnounceList announceList);
    }
}
