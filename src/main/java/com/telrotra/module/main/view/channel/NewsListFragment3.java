/*
 * Shows news search results for a keyword, with pull-to-refresh and load-more. The presenter
 * fetches pages and calls back showNews for a first page or showMoreNews for each later one. Both
 * callbacks change items in place, which is the list NewsListAdapter2 was given, and then notify
 * the RecyclerAdapterWithHF wrapper. showMoreNews drops rows whose sid is already in loadedIds.
 * search resets the state and reloads, and NewsRefreshHandler3 and NewsLoadMoreListener2 start
 * loads from gestures, using keyword and page.
 */
package com.telrotra.module.main.view.channel;

import android.os.Bundle;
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
import com.telrotra.module.main.adapter.NewsListAdapter2;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.presenter.NewsListPresenter2;
import com.telrotra.module.main.view.news.callback.NewsTabView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsListFragment3 extends SubscribeFragment implements NewsTabView {

    private RecyclerView recyclerView;
    NewsListAdapter2 adapter;
    /**
     * Shared with NewsListAdapter2, so it is only changed in place and never replaced.
     */
    List<NewBean> items = new ArrayList<>();


    /**
     * Sids of every row currently in items, used by showMoreNews to skip repeats.
     */
    private Set loadedIds = new HashSet();


    NewsListPresenter2 presenter;

    /**下拉刷新头部View*/
    private HeadLightHeaderView headerView;

                             /** 加载更多包装器 */
    com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF loadMoreAdapter;


    private PtrClassicFrameLayout refreshLayout;
    /**头部View*/
    private View headView;

    /**
     * An empty keyword means no search has run. initRefresh calls refreshLayout.autoRefresh(true) only for a
     * non-empty one.
     */
    String keyword = "";

    /**
     * Set to 1 by each first-page result and raised by one for each nonempty extra page;
     * NewsLoadMoreListener2 sends it with each load-more request.
     */
    int page = 0;

    private int pageSize = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // On reuse, any refresh still running is closed before the empty-list check may start
            // a new load.
            refreshLayout.refreshComplete();
            if(items.size() == 0){
                presenter.loadNews(keyword,0);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_main_list, container, false);
            // initViews must run first, because it creates refreshLayout, headerView and the
            // presenter that initRefresh and the adapter rely on.
            initViews();
            initRefresh();

        }

        return rootView;
    }



    private void initViews() {
        recyclerView = (RecyclerView)rootView.findViewById(R.id.list);
        headerView = new HeadLightHeaderView(getActivity());
        presenter = new NewsListPresenter2(this, getActivity());
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);


        LinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        // 1 is the vertical orientation.
        manager.setOrientation(1);
        recyclerView.setLayoutManager(manager);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_toast_light_layout, recyclerView, false);


        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.search_empty_view,recyclerView,false);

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
        refreshLayout.setPtrHandler(new NewsRefreshHandler3(this));
        refreshLayout.setOnLoadMoreListener(new NewsLoadMoreListener2(this));
        // The adapter is built after the refresh handlers are set and before autoRefresh can start
        // a load that fills it.
        initAdapter();

        if(!"".equals(keyword)){
            refreshLayout.autoRefresh(true);
        }
    }



    private void initAdapter() {
        adapter = new NewsListAdapter2(getActivity(),items);
        loadMoreAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF((RecyclerView.Adapter) adapter);
        // NewsItemClickListener3 replaces itself with NewsItemOpener on the first tap.
        loadMoreAdapter.setOnItemClickListener(new NewsItemClickListener3(this));
        recyclerView.setAdapter(loadMoreAdapter);
    }


    @Override
    public void showNews(List<NewBean> list, int i) {
            page = 1;
            pageSize = i;
            // An empty result keeps the old items and turns load-more off.
            if(list.size() == 0){
                adapter.setHeaderVisible(false);
                refreshLayout.setLoadMoreEnable(false);
                refreshLayout.refreshComplete();
            }else{
                items.clear();
                items.addAll(list);
                // loadedIds is reset to the new page's sids, so showMoreNews can skip rows it has
                // already shown.
                loadedIds.clear();

               loadMoreAdapter.notifyDataSetChanged();
                for(int n=0;n<list.size();n++){
                    loadedIds.add(list.get(n).getSid());
                }

                adapter.setHeaderVisible(false);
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
    public void showMoreNews(List<NewBean> list, int i) {
        if(list.size() == 0){
            refreshLayout.loadMoreComplete(false);
        }else {

            // After a refresh page is 1, so the first nonempty extra page makes it 2, even if
            // every row in it is a repeat.
            page = page + 1;
            pageSize = i;

            // Load-more is closed before the rows are merged.
            refreshLayout.loadMoreComplete(true);
            if(list != null){
                for(int n=0;n<list.size();n++){

                    // Rows whose sid is already in loadedIds are dropped; a page of 15 in which 5
                    // are repeats adds 10 rows.
                    if(loadedIds.contains(list.get(n).getSid())){

                    }else{
                        loadedIds.add(list.get(n).getSid());
                        items.add(list.get(n));
                    }
                }

                loadMoreAdapter.notifyDataSetChanged();

                // The test uses the raw page size, so a full page of 15 repeats still leaves
                // load-more on.
                if(list.size() < 15){
                    refreshLayout.setLoadMoreEnable(false);
                }else{
                    refreshLayout.setLoadMoreEnable(true);
                }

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

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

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
            presenter.loadNews(keyword,page);
        }
    }
}
