package com.telrotra.module.live.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.live.adapter.LiveListAdapter;
import com.telrotra.module.live.bean.LiveListItemBean;
import com.telrotra.module.live.presenter.LiveListPresenter;
import com.telrotra.module.live.view.activity.contract.LiveActivityView;
import com.telrotra.module.main.view.activity.LiveDetailActivity_v1;

import java.util.ArrayList;

/**
 * 全部电视频道列表（爱电视 "更多"）。Pages are read against the snapshot number of the first
 * page; a row opens the channel's live detail.
 */
public class LiveListActivity extends MyBaseActivity implements LiveActivityView {

    private PtrClassicFrameLayout refreshLayout;
    private RecyclerAdapterWithHF loadMoreAdapter;
    LiveListPresenter presenter;
    ArrayList<LiveListItemBean> channels = new ArrayList<>();
    private int channelsSnapShotNumber;
    /** 已加载的页码，从1开始 */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        presenter = new LiveListPresenter(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.live_list);
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        loadMoreAdapter = new RecyclerAdapterWithHF(new LiveListAdapter(this, channels));
        recyclerView.setAdapter(loadMoreAdapter);
        loadMoreAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                LiveDetailActivity_v1.start(LiveListActivity.this, NewsConverter.liveItemToVideo(channels.get(position)));
            }
        });

        LightRefreshHeader header = new LightRefreshHeader(this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.view_frame);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setFooterView(new CommentFooterView());
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadChannels();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                presenter.loadChannelPage(channelsSnapShotNumber, page + 1);
            }
        });
        refreshLayout.autoRefresh(true);
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void setChannelsSnapShotNumber(int channelsSnapShotNumber) {
        this.channelsSnapShotNumber = channelsSnapShotNumber;
    }

    @Override
    public void onChannelsLoaded(ArrayList<LiveListItemBean> list) {
        page = 1;
        channels.clear();
        channels.addAll(list);
        loadMoreAdapter.notifyDataSetChanged();
        refreshLayout.refreshComplete();
        refreshLayout.setLoadMoreEnable(list.size() > 0);
    }

    @Override
    public void onMoreChannelsLoaded(ArrayList<LiveListItemBean> list) {
        if (list.size() > 0) {
            page++;
            channels.addAll(list);
            loadMoreAdapter.notifyDataSetChanged();
        }
        refreshLayout.loadMoreComplete(list.size() > 0);
    }

    @Override
    public void onLoadFailed() {
        refreshLayout.refreshComplete();
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.loadMoreComplete(true);
        }
    }
}
