/*
 * Turns a tap on a LiveListFragment row into an activity launch. When a header is attached,
 * position 0 opens PreviewActivity, and every other position is shifted down by one to index the
 * fragment's beans list. The bean's status then picks the live or the playback screen, and the
 * bean travels with the intent.
 */
package com.telrotra.module.live.view.recommend;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.sylelio.liveshow.liveShow.LiveShowActivity;
import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;
import com.sylelio.liveshow.playBack.PlayBackActivity;
import com.sylelio.liveshow.preview.PreviewActivity;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

class ItemClickListener2 implements RecyclerAdapterWithHF.OnItemClickListener  {
    private final LiveListFragment owner;

    ItemClickListener2(LiveListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder view, int position) {
        // The header is checked at click time because onChannelsLoaded attaches or detaches it
        // according to the live count.
        if (owner.adapter.getHeaderView() != null) {
            if (position == 0) {
                Intent intent = new Intent();
                intent.setClass(owner.getActivity(), PreviewActivity.class);
                owner.startActivity(intent);
                return;
            } else {
                // Example: with a header attached, tapping row 3 reads beans.get(2).
                position--;
            }
        }
        Intent intent = new Intent();
        LiveListItemBean bean = owner.beans.get(position);
        // Status 1 opens LiveShowActivity; any other value opens PlayBackActivity.
        if (bean.getStatus() == 1) {
            intent.setClass(owner.getActivity(), LiveShowActivity.class);
        } else {
            intent.setClass(owner.getActivity(), PlayBackActivity.class);
        }
        // The bean goes under LiveShowActivity.DATA even when PlayBackActivity is the target.
        intent.putExtra(LiveShowActivity.DATA, bean);
        // User id and JWT are added only for a signed-in user, under the receiving activity's keys.
        if (!TextUtils.isEmpty(owner.getUser().getJwt())) {
            intent.putExtra(LiveShowActivity.USER_ID, owner.getUser().getId() + "");
            intent.putExtra(LiveShowActivity.USER_JWT, owner.getUser().getJwt());
        }
        owner.startActivity(intent);
    }
}
