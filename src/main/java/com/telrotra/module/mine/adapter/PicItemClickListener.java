/*
 * Click handler for a whole picture-with-text row. It passes the row's check box, bean and adapter
 * position to CollectAdapter.toggleSelection. That method either changes the selection in edit
 * mode or reports an item click.
 */
package com.telrotra.module.mine.adapter;

import android.view.View;

import com.telrotra.module.mine.bean.MineCollectBean;

// 事件监听：图文内容区域点击
class PicItemClickListener implements View.OnClickListener {

    final CollectAdapter.PicTextViewHolder holder;
    final MineCollectBean bean;
    final int position;
    final CollectAdapter adapter;

    PicItemClickListener(CollectAdapter adapter, final CollectAdapter.PicTextViewHolder holder, final MineCollectBean bean, final int position) {
        this.holder = holder;
        this.bean = bean;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.toggleSelection(holder.checkBox, bean, position);
    }
}
