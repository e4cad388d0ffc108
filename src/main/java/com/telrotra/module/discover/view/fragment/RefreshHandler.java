/*
 * Pull-to-refresh handler for DiscoverLiveFragment. With a network, it asks the presenter to
 * reload the live list with an empty date. Without one, it ends the refresh at once; if the live
 * list exists, it shows the error view when the list is empty, puts a notice header on the adapter
 * and removes that header later through ReloadAdapterTask.
 */
package com.telrotra.module.discover.view.fragment;

import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.example.touchtv.R;
import com.telrotra.common.util.NetworkUtil;

class RefreshHandler extends PtrDefaultHandler {

    final DiscoverLiveFragment controller;

    RefreshHandler(final DiscoverLiveFragment controller){
        this.controller = controller;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //绑定之前需要把ErrorView隐藏
        controller.hideErrorView();
        if (NetworkUtil.getNetworkType(controller.getContext()) == 0) {
            //网络未连接，刷新事件终止
            controller.refreshLayout.refreshComplete();
            //列表已初始化时显示提示
            if(controller.liveList!=null){
                // Only reached when liveList is not null, so in practice this tests just for an
                // empty list.
                if(controller.liveList==null||controller.liveList.size()==0){
                    controller.showErrorView();
                }
                //显示网络未连接的提示
                ((TextView)controller.toastView.findViewById(R.id.update_text)).setText("\u8bf7\u8fde\u4e0a\u7f51\u7edc\u540e\uff0c\u518d\u91cd\u8bd5");
                controller.adapter.setHeaderView(controller.toastView);
                controller.adapter.notifyDataSetChanged();
                // The notice header is cleared after 2000 ms, so the message is only temporary.
                controller.recyclerView.postDelayed(new ReloadAdapterTask(this), 2000L);
            }
            return;
        }
        controller.presenter.loadLiveLists("");
    }
}
