/*
 * Click listener that only shows a short "点赞" toast on the live detail activity it holds; it sends
 * no like request itself.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.util.ToastUtil2;

class LiveLikeClickListener implements View.OnClickListener
{
    final LiveDetailActivity activity;

    LiveLikeClickListener(LiveDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ToastUtil2.show(activity, "点赞");
    }
}
