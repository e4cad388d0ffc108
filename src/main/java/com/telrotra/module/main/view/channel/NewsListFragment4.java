/*
 * Shows one channel's news in a pull-to-refresh RecyclerView and merges each presenter result into
 * one list, news, deduplicated by sid through seenSids. Channel id, kind, type and city flag are
 * read from the arguments in onCreate. When the page becomes visible with an empty list, a
 * LoadDataRunnable 500 ms later loads cached news; an empty cache starts an auto-refresh, whose
 * RefreshHandler2 asks for the first page or shows the offline state. Fresh results are prepended
 * in showNewNews, further pages appended in showMoreNews, and the root view is kept across view
 * re-creation so the list survives paging away.
 */
package com.telrotra.module.main.view.channel;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.example.touchtv.R;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.main.adapter.NewsListAdapter2;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.presenter.NewsListPresenter;
import com.telrotra.module.main.view.news.callback.NewsListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 频道新闻列表
 */
public class NewsListFragment4 extends SubscribeFragment implements NewsListView{

    /**
     * Same literal keys HomeFragment writes into channel arguments; the two must stay equal.
     */
    public static final String ARG_IS_CITY = "ARGS_ISCITY";
    public static final String ARG_CHANNEL_ID = "args_channel_id";
    public static final String ARG_KIND = "ARGS_KIND";

    private RecyclerView recyclerView;
    NewsListAdapter2 adapter;
    private RecyclerAdapterWithHF wrapperAdapter;
    NewsListPresenter presenter;
    int channelId;//自定义频道id
    PtrClassicFrameLayout refreshLayout;
    private LightRefreshHeader headerView;
    List<NewBean> news = new ArrayList<>();
    /**
     * Sids of every item already in news, shared by the cached, fresh and next-page paths so that
     * no item appears twice.
     */
    private Set seenSids = new HashSet();
    Handler handler = new Handler();
    /**
     * Advanced by every showMoreNews call, including empty ones.
     */
    private int page = 1;
    private boolean hasMore = false;
    private String type;
    private long lastUpdate;
    boolean isCity = false;
    private String kind;
    /**
     * Handed to the list adapter; WeatherHandler acts on the messages posted to it.
     */
    private Handler messageHandler = new WeatherHandler(this);

    /**
     * Read by LoadDataRunnable so a delayed cache load is dropped if the page was swiped away
     * within the 500 ms.
     */
    boolean isVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Only an empty list triggers loading, so coming back to a page that already has items
        // does not reload it.
        if (isVisibleToUser && news.size() == 0) {
            handler.postDelayed(new LoadDataRunnable(this), 500);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        type = bundle != null ? bundle.getString("type") : "";
        channelId = bundle.getInt(ARG_CHANNEL_ID,-1);
        kind=bundle.getString(ARG_KIND,"0");
        isCity = bundle.getBoolean(ARG_IS_CITY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter!=null) {
            adapter.setHeaderVisible(false);
        }
        if (recyclerView!=null) {
            recyclerView.removeAllViews();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is kept across onDestroyView; on re-creation the same views are returned
        // and only a pending refresh is ended.
        if (rootView!=null){
            refreshLayout.refreshComplete();
        }else {
            rootView = inflater.inflate(R.layout.fragment_main_list, container, false);
            initViews();
            initListeners();
        }
        return rootView;
    }

    private void initViews() {
        recyclerView= (RecyclerView) rootView.findViewById(R.id.list);
        headerView = new LightRefreshHeader(getActivity());
        presenter=new NewsListPresenter(this);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);

        LinearLayoutManager linearLayoutManager=new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }
    private void initListeners() {
        refreshLayout.setHeaderView(headerView);
        // Pull-to-refresh is disabled during horizontal moves, so swiping between pager pages does
        // not start a refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        CommentFooterView footerView=new CommentFooterView();
        refreshLayout.setFooterView(footerView);
        refreshLayout.addPtrUIHandler(headerView);

        refreshLayout.setPtrHandler(new RefreshHandler2(this));

        // 加载更多
        refreshLayout.setOnLoadMoreListener(new LoadMoreHandler(this));

        initAdapter();
    }

    private void initAdapter(){
        adapter=new NewsListAdapter2(getActivity(), news,isCity,messageHandler);
        wrapperAdapter=new RecyclerAdapterWithHF(adapter);
        wrapperAdapter.setOnItemClickListener(new NewsItemClickListener4(this));
        recyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    public void showNewNews(List<NewBean> news, long lastUpdate) {
        // An empty fresh result shows the no-update header text, posts a RefreshStopRunnable for 2
        // s later, and re-enables load-more only when the list already has items.
        if (news.size()==0){
            refreshLayout.refreshComplete();
            adapter.setHeaderVisible(true);
            adapter.setUpdateText("暂无数据更新，休息会儿吧");
            handler.postDelayed(new RefreshStopRunnable(this), 2000);
            refreshLayout.refreshComplete();
            if (this.news.size()!=0){
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(true);
            }
        }else {
            StringBuilder builder = new StringBuilder();
            int adcount = news.size();
            List<NewBean> actual = new ArrayList<>();
            // Walking the batch backwards and inserting at index 0 keeps its order on top: batch
            // A, B, C over existing X becomes A, B, C, X.
            for (int i=news.size()-1; i>=0; i--) {
                if (!seenSids.contains(news.get(i).getSid())) {
                    seenSids.add(news.get(i).getSid());
                    this.news.add(0, news.get(i));
                    actual.add(0, news.get(i));
                    // One log entry per new item, 1$channelId$sid, joined by ^ with the trailing ^
                    // removed below; channel 7 with sids 10 then 11 gives 1$7$11^1$7$10 because of
                    // the backward walk.
                    builder.append(1)
                            .append("$").append(channelId)
                            .append("$").append(news.get(i).getSid())
                            .append("^");
                } else {
                    // adcount ends as the number of truly new items; a batch made only of
                    // duplicates reports no update.
                    adcount--;
                }
            }
            wrapperAdapter.notifyDataSetChanged();
            if (adcount == 0) {
                adapter.setUpdateText("暂无数据更新，休息会儿吧");
            } else {
                adapter.setUpdateText("触电引擎为您推荐"+adcount+"条更新");
                // Only the new items are cached, not the whole batch.
                presenter.cacheNews(actual, channelId);
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                LogUploader.upload(LogUploader.LogAction.viewNews,
                        builder.toString(), ApiConfig.getApiVersion(LogUploader.LogAction.channelNews));
            }
            adapter.setHeaderVisible(true);
            handler.postDelayed(new DelayedStopRunnable(this), 2000);
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void showRefreshNews(List<NewBean> news) {

    }

    @Override
    public void showMoreNews(List<NewBean> news, long lastUpdate){
        page++;
        this.lastUpdate = lastUpdate;
        refreshLayout.loadMoreComplete(true);
        if (news.size() == 0 ) {
            refreshLayout.loadMoreComplete(false);
        } else {
            List<NewBean> actual = new ArrayList<>();
            for (int i = 0; i < news.size(); i++) {
                if (!seenSids.contains(news.get(i).getSid())) {
                    seenSids.add(news.get(i).getSid());
                    this.news.add(news.get(i));
                    actual.add(news.get(i));
                }
            }
            // New items are cached only while the in-memory list holds fewer than 150 entries.
            if (actual.size() != 0 && this.news.size() < 150) {
                presenter.cacheNews(actual, channelId);
            }
            wrapperAdapter.notifyDataSetChanged();
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void stopLoading() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void showCachedNews(List<NewBean> news) {
        // Nothing cached: the list stays empty and an auto-refresh goes through the
        // pull-to-refresh handler instead.
        if (news == null || news.size() == 0) {
            hasMore = false;
            refreshLayout.autoRefresh(true);
        } else {
            hasMore = true;
            this.news.addAll(news);
            // Cached sids go into seenSids so a later fresh batch skips items already shown from
            // the cache.
            for(int i = 0; i < this.news.size(); ++i) {
                seenSids.add(this.news.get(i).getSid());
            }
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    final void showError() {
        // The error layer replaces the list only when the network type is 0, yet the retry
        // listener is attached in every case.
        if (NetworkUtil.getNetworkType(getActivity())==0) {
            rootView.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_frame).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.ll_error_content).setOnClickListener(new ErrorRetryClickListener(this));
    }

    final void hideError() {
        rootView.findViewById(R.id.rl_error).setVisibility(View.GONE);
        rootView.findViewById(R.id.view_frame).setVisibility(View.VISIBLE);
    }
}
