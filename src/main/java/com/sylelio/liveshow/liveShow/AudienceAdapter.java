/*
 * Feeds a RecyclerView of circular audience avatars for a live chat room. Portrait URIs of users
 * who join are kept in a set. Every add, remove or count reset rebuilds two display lists: one
 * holds at most six entries and one at most eight, and each is trimmed or padded to the current
 * audience count. The orientation picks which list is counted and bound.
 */
package com.sylelio.liveshow.liveShow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylelio.liveshow.common.util.ImgUtil;
import com.example.touchtv.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.AudienceHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds distinct portrait URI strings, so two users with the same portrait URI share one
     * entry, and removing either one drops it.
     */
    private Set<String> avatarSet;
    private List<String> sixUserList;
    private List<String> eightUserList;
    public static final int ORE_PORT = 1;
    public static final int ORE_LAND = 2;
    private int screenOriental;
    /**
     * Starts at 0, so both lists come out empty and nothing is shown until resetAudienceCount
     * supplies a positive count.
     */
    private int currentAudienceCount;


    public AudienceAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        avatarSet = new HashSet<>();
        sixUserList = new ArrayList<>();
        eightUserList = new ArrayList<>();
        screenOriental = ORE_PORT;
    }

    /**
     * 用传入的观众人数矫正观众人数，负数忽略
     */
    public void resetAudienceCount(int audienceCount) {
        if (audienceCount < 0) {
            return;
        }
        // Zero is accepted and empties both display lists.
        currentAudienceCount = audienceCount;
        updateList();
    }

    /**
     * Returns exactly maxCount entries. A longer list keeps its last maxCount items in a new list
     * copied from originList. A shorter one gets numeric strings inserted at the front. Example: 3
     * avatars and maxCount 6 give "2","1","0", then the three avatars.
     */
    private List<String> getCutList(List<String> originList, int maxCount) {
        int difference = originList.size() - maxCount;
        if (difference > 0) {
            return new ArrayList<>(originList.subList(difference, originList.size()));
        } else {
            difference = Math.abs(difference);
            for (int i = 0; i < difference; i++) {
                // In this branch originList itself is modified and returned rather than copied.
                originList.add(0, i + "");
            }
            return originList;
        }
    }

    /**
     * Sizes the list to the audience count, capped at maxCount. Example: a count of 4 with 2
     * avatars and maxCount 6 calls getCutList(list, 4), which gives "1", "0" and the two avatars.
     * A count of 10 with maxCount 8 gives 8 entries.
     */
    private List<String> getFixList(List<String> originList, int audienceCount, int maxCount) {
        if (audienceCount >= maxCount) {
            return getCutList(originList, maxCount);
        }else {
            return getCutList(originList, audienceCount);
        }
    }

    private void updateList() {
        sixUserList.clear();
        eightUserList.clear();
        // Because avatarSet is a HashSet, which avatars survive a trim follows hash order, not the
        // order users joined.
        sixUserList.addAll(avatarSet);
        eightUserList.addAll(avatarSet);

        // The result is reassigned because getCutList returns a new list when it trims.
        sixUserList = getFixList(sixUserList, currentAudienceCount, 6);

        eightUserList = getFixList(eightUserList, currentAudienceCount, 8);
        notifyDataSetChanged();
    }

    /**
     * 添加进入聊天室的人，不足6，8的由自增id补齐
     */
    public void addOldItem(UserInfo userInfo) {
        // Has the same effect as addItem: the display lists are rebuilt, but the audience count is
        // left unchanged.
        if (userInfo != null) {
            avatarSet.add(userInfo.getPortraitUri().toString());
            updateList();
        }
    }

    public void removeOldItem(UserInfo userInfo) {
        if (userInfo != null) {
            avatarSet.remove(userInfo.getPortraitUri().toString());
            updateList();
        }
    }

    /**
     * Any value other than ORE_PORT selects the eight-entry list.
     */
    public void setOriental(int oriental) {
        this.screenOriental = oriental;
        notifyDataSetChanged();
    }

    public void addItem(UserInfo userInfo) {
        if (userInfo != null) {
            avatarSet.add(userInfo.getPortraitUri().toString());
            updateList();
        }
    }

    public void removeItem(UserInfo userInfo) {
        if (userInfo != null) {
            avatarSet.remove(userInfo.getPortraitUri().toString());
            updateList();
        }
    }

    @Override
    public AudienceAdapter.AudienceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_im_audience, parent, false);
        AudienceHolder audienceHolder = new AudienceHolder(view);
        audienceHolder.civAudience = (CircleImageView) view.findViewById(R.id.civAudience);

        return audienceHolder;
    }

    @Override
    public void onBindViewHolder(AudienceAdapter.AudienceHolder holder, int position) {
        // Uses the same orientation test as getItemCount, so position indexes the list whose size
        // was reported.
        String imageUrl = screenOriental == ORE_PORT ? sixUserList.get(position): eightUserList.get(position);

        // Padding entries are numeric strings, and they are passed here as the image URL just like
        // real portraits.
        ImgUtil.with(mContext, imageUrl, holder.civAudience);
    }

    @Override
    public int getItemCount() {
        return screenOriental == ORE_PORT ? sixUserList.size() : eightUserList.size();
    }

    public class AudienceHolder extends RecyclerView.ViewHolder {
        CircleImageView civAudience;

        public AudienceHolder(View itemView) {
            super(itemView);
        }
    }
}
