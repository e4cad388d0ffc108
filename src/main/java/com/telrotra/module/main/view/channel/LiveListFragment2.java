/*
 * Shows a live-stream list for a search keyword, with pull-to-refresh and load-more. The presenter
 * fetches the data and calls back showLiveList for a first page or showMoreLiveList for each later
 * page. Both callbacks change items in place, which is the same list the adapter was given, and
 * then notify the wrapping RecyclerAdapterWithHF. search resets the state and starts a fresh load,
 * while LiveRefreshHandler2 and LiveLoadMoreListener2 start loads from gestures, using keyword and
 * page.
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
import com.example.touchtv.R;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.HeadLightHeaderView;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.live.adapter.LiveListAdapter;
import com.telrotra.module.live.bean.LiveListItemBean;
import com.telrotra.module.main.presenter.LivePresenter2;
import com.telrotra.module.main.view.news.callback.LiveListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiveListFragment2 extends SubscribeFragment implements LiveListView {

    private RecyclerView recyclerView;
    LiveListAdapter adapter;
    /**
     * Shared with LiveListAdapter, so it is only changed in place with clear, addAll and add, and
     * never replaced.
     */
    List<LiveListItemBean> items = new ArrayList<>();

    /**
     * Holds the sids of the last nonempty first page and is rebuilt on each such refresh.
     */
    private Set loadedIds = new HashSet();


    LivePresenter2 presenter;


    private PtrClassicFrameLayout refreshLayout;
    /**
     * 加载更多包装器
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF loadMoreAdapter;
    /**
     * 下拉刷新头部View
     */
    private HeadLightHeaderView headerView;
    /**
     * 头部View
     */
    private View headView;


    Handler handler = new Handler();


    /**
     * Empty until search runs. A non-empty keyword makes initRefresh call refreshLayout.autoRefresh(true).
     */
    String keyword = "";


    /**
     * 0 before any data; each first-page result sets it to 1 and each nonempty extra page raises
     * it by one. LiveLoadMoreListener2 sends it with each load-more request.
     */
    int page = 0;


    private int pageSize = 0;


    public LiveListFragment2() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A surviving rootView means the views and presenter already exist, so the only step left
        // is to reload page 0 when the list is empty.
        if (rootView != null) {
            if (items.size() == 0) {
                presenter.loadLiveList(keyword,0);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_live_list, container, false);
            // initViews must run before initRefresh, because initRefresh uses the refreshLayout
            // and headerView created there.
            initViews();
            initRefresh();
        }
        return rootView;
    }


    private void initViews() {
        headerView = new HeadLightHeaderView(getActivity());
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.live_list);
        presenter = new LivePresenter2(this, getActivity());


        LinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        // 1 is the vertical orientation.
        manager.setOrientation(1);
        recyclerView.setLayoutManager(manager);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_toast_light_layout, recyclerView, false);


        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.search_empty_view, recyclerView, false);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new LiveListAdapter(getActivity(), items);
        // Header, footer and click handling live in this wrapper, so notifications and the click
        // listener go to it and not to the inner adapter.
        loadMoreAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF((RecyclerView.Adapter) adapter);
        recyclerView.setAdapter(loadMoreAdapter);
        loadMoreAdapter.setOnItemClickListener(new LiveItemClickListener2(this));
    }

    /**
     * 初始化刷新组件
     */
    private void initRefresh() {
        refreshLayout.setHeaderView(headerView);
        CommentFooterView commentFooterView = new CommentFooterView();
        commentFooterView.setNoMoreText("以显示全部数据");
        refreshLayout.setFooterView(commentFooterView);
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setPtrHandler(new LiveRefreshHandler2(this));
        refreshLayout.setOnLoadMoreListener(new LiveLoadMoreListener2(this));

        if(!keyword.equals("")){
            refreshLayout.autoRefresh(true);
        }
    }


    @Override
    public void showLiveList(List<LiveListItemBean> list, int i) {
        //下拉刷新完成的回调
        page = 1;
        pageSize = i;

            // An empty result keeps the previous items, adds emptyView as a header if none is set
            // yet, and turns load-more off.
            if(list.size() == 0){
                if(adapter.getHeaderView() == null){
                    adapter.setHeaderView(emptyView);
                }
                refreshLayout.setLoadMoreEnable(false);
                refreshLayout.refreshComplete();
            }else{
                items.clear();
                items.addAll(list);
                loadedIds.clear();

                loadMoreAdapter.notifyDataSetChanged();
                for(int n=0;n<list.size();n++){
                    loadedIds.add(list.get(n).getSid());
                }
                // Removing the header lets LiveItemClickListener2 handle taps again.
                adapter.setHeaderView(null);
                refreshLayout.refreshComplete();

            // 15 counts as a full page: 12 results turn load-more off, while 15 leave it on.
            if(list.size() < 15){
                refreshLayout.setLoadMoreEnable(false);
            }else {
                refreshLayout.setLoadMoreEnable(true);
            }
            }


    }

    @Override
    public void showMoreLiveList(List<LiveListItemBean> list, int i) {
        //上拉加载的回调
        if(list.size() == 0){
            // An empty page ends load-more with false, which is the only place that passes false.
            refreshLayout.loadMoreComplete(false);
        }else {
            // After a refresh page is 1, so the first appended page makes it 2.
            page = page + 1;
            pageSize = i;
            // Appended rows are added as received, without a check against loadedIds.
            for (int n = 0; n < list.size(); n++) {
                items.add(list.get(n));
            }

            loadMoreAdapter.notifyDataSetChanged();

            refreshLayout.loadMoreComplete(true);
            if(list.size() < 15){
                refreshLayout.setLoadMoreEnable(false);
            }else{
                refreshLayout.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void finishLoading() {
        // Ends whichever of refresh or load-more is still running; load-more is closed with true,
        // just as after a nonempty page.
        if(refreshLayout.isRefreshing()){
            refreshLayout.refreshComplete();
        }
        if(refreshLayout.isLoadingMore()){
            refreshLayout.loadMoreComplete(true);
        }
    }

    private View emptyView;

    public void search(String keyword){
        this.keyword = keyword;
        page = 0;
        items.clear();
        // Both null checks allow search to run before onCreateView; the keyword is then kept, and
        // initRefresh later starts an automatic refresh with it.
        if(loadMoreAdapter != null){
            loadMoreAdapter.notifyDataSetChanged();
        }
        if(presenter != null){
            presenter.loadLiveList(keyword,page);
        }
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }
}
