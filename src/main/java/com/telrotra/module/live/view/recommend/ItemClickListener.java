/*
 * Opens the live detail screen for the clicked entry of the owning RecommendFragment's liveList,
 * converting the LiveListBean into a video bean with NewsConverter.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.live.bean.LiveListBean;
import com.telrotra.module.main.view.activity.LiveDetailActivity_v1;

class ItemClickListener
    implements android.view.View.OnClickListener
{

    final RecommendFragment owner;

    ItemClickListener(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void onClick(View v)
    {
        // The view's tag must be an Integer index into liveList. Another tag type throws
        // ClassCastException, and an index out of range throws IndexOutOfBoundsException.
        int postion = ((Integer)v.getTag()).intValue();
        if(((LiveListBean)owner.liveList.get(postion)).getUrl() != null)
        {
            LiveListBean bean = (LiveListBean)owner.liveList.get(postion);
            LiveDetailActivity_v1.start(owner.getActivity(), NewsConverter.liveListToVideo(bean));
        } else
        {
            // Entries without a URL show a fixed toast instead of navigating.
            ToastUtil2.show(owner.getActivity(), "\u540E\u53F0\u65E0\u8FD4\u56DE\u89C6\u9891");
        }
    }
}
