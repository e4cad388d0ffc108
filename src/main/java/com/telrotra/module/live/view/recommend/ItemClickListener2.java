package com.telrotra.module.live.view.recommend;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.sylelio.liveshow.liveShow.LiveShowActivity;
import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;
import com.sylelio.liveshow.playBack.PlayBackActivity;
import com.sylelio.liveshow.preview.PreviewActivity;
import com.chanven.lib.cptr.b.a_2;

/**
 * Opens a preview, a live show or a playback, depending on the row and its status.
 */
class ItemClickListener2 implements a_2.d_2  {
    private final LiveListFragment owner;

    ItemClickListener2(LiveListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 parent, RecyclerView.s view, int position) {
        // With a header present, row 0 is the header, and each later row is one ahead of its index
        // in beans: row 3 reads beans[2].
        if (owner.adapter.getHeaderView() != null) {
            if (position == 0) {
                Intent intent = new Intent();
                intent.setClass(owner.getActivity(), PreviewActivity.class);
                owner.startActivity(intent);
                return;
            } else {
                position--;
            }
        }
        Intent intent = new Intent();
        LiveListItemBean bean = owner.beans.get(position);
        // Status 1 opens the live player. Every other status opens playback.
        if (bean.getStatus() == 1) {
            intent.setClass(owner.getActivity(), LiveShowActivity.class);
        } else {
            intent.setClass(owner.getActivity(), PlayBackActivity.class);
        }
        intent.putExtra(LiveShowActivity.DATA, bean);
        // User id and JWT are added only for a signed-in user. The extra keys are literal strings
        // that the receiving activity must match exactly.
        if (!TextUtils.isEmpty(owner.getUser().getJwt())) {
            intent.putExtra("用户ID，游客可不传，String 类型", owner.getUser().getId() + "");
            intent.putExtra("用户JWT，游客可不传，String 类型", owner.getUser().getJwt());
        }
        owner.startActivity(intent);
    }
}
