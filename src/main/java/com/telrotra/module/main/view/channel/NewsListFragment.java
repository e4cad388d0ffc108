/*
 * Shows one channel's news list with pull-to-refresh and load-more, driven by NewsPagePresenter,
 * which reports back through the NewsView methods. When the page becomes visible with an empty
 * list, a DelayedLoadTask is posted. onCachedNewsLoaded fills the list from cache or triggers a
 * refresh, onNewsLoaded replaces the list with a fresh page, and onMoreNewsLoaded appends items
 * not shown before. newsList is shared with the adapter, and loadedIds collects every shown sid
 * for the duplicate check. After each load a status text appears in the adapter header, and
 * handler message 1 is queued two seconds later.
 */
package com.telrotra.module.main.view.channel;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.telrotra.module.main.presenter.NewsPagePresenter;
import com.telrotra.module.main.view.news.callback.NewsView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsListFragment extends SubscribeFragment implements NewsView {

    public static final String ARGS_CHANNEL_ID = "args_channel_id";

    PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    NewsListAdapter2 newsAdapter;

    NewsPagePresenter presenter;
    private LightRefreshHeader headerView;

    /**
     * This is the same list instance the adapter was given, so it is changed in place and the
     * adapter notified; it is never reassigned.
     */
    List<NewBean> newsList = new ArrayList<>();

    // 记录已经加载的条目id，防止重复
    private Set loadedIds = new HashSet();

    /**
     * Passed unchanged to presenter.saveNews.
     */
    int loadCursor = -4;
    /**
     * Time value of the last accepted response; an equal value in onNewsLoaded means nothing new
     * arrived.
     */
    long requestTime;
    // 当前页是第几页
    int page = 1;
    private boolean hasMoreData = false;

    /**
     * Mirrors setUserVisibleHint so delayed work can check whether the page is still shown.
     */
    boolean userVisible = false;

    Handler handler = new RefreshCompleteHandler(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        if (isVisibleToUser && newsList.size() == 0) {
            // Each time the page becomes visible with no items, a DelayedLoadTask is posted 500 ms
            // later.
            handler.postDelayed(new DelayedLoadTask(this), 500);
        }
    }

    private String channelType;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        channelType = args != null ? args.getString("type") : "";
    }

    private RecyclerAdapterWithHF loadMoreWrapper;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (newsAdapter != null) {
            // onCreateView may reuse the root view, so the header is hidden and the child views
            // are removed when the view is torn down.
            newsAdapter.setHeaderVisible(false);
        }
        if (recyclerView != null) {
            recyclerView.removeAllViews();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // An existing rootView is returned as is. Only refreshLayout.refreshComplete() is called; views and
        // adapter are not rebuilt.
        if (rootView != null) {
            refreshLayout.refreshComplete();
        } else {
            rootView = inflater.inflate(R.layout.fragment_main_list, container, false);
            initViews();
            initRefreshLayout();
        }

        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        headerView = new LightRefreshHeader(getActivity());

        // The presenter is created here, so it exists only after onCreateView has inflated the
        // root.
        presenter = new NewsPagePresenter(this);

        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initRefreshLayout() {
        refreshLayout.setHeaderView(headerView);
        refreshLayout.disableWhenHorizontalMove(true);
        CommentFooterView headerFooterView = new CommentFooterView();
        refreshLayout.setFooterView(headerFooterView);
        // The header is also registered as a UI handler so it receives the pull and refresh state
        // changes it draws.
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setPtrHandler(new NetworkRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new DelayedLoadMoreListener(this));

        // Adapter setup needs recyclerView from initViews, which is why onCreateView calls
        // initViews first.
        initAdapter();
    }

    private void initAdapter() {
        newsAdapter = new NewsListAdapter2(getActivity(), newsList, false, null);
        // The wrapper adds header and footer rows around NewsListAdapter2; the RecyclerView and
        // the click listener both see wrapper positions.
        loadMoreWrapper = new RecyclerAdapterWithHF(newsAdapter);
        loadMoreWrapper.setOnItemClickListener(new ChannelItemClickListener(this));
        recyclerView.setAdapter(loadMoreWrapper);
    }

    @Override
    public void onNewsLoaded(List<NewBean> newBeanList, long requestTimeVal) {
        // A response with the same request time means nothing new, so the list is left as it is
        // and only the status text, the handler message and the refresh and load-more state are
        // updated.
        if (this.requestTime == requestTimeVal) {
            // 无更新数据
            newsAdapter.setHeaderVisible(true);
            newsAdapter.setUpdateText("暂无数据更新，休息会儿吧");
            newsAdapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(1, 2000);
            refreshLayout.refreshComplete();
            refreshLayout.setLoadMoreEnable(true);
            refreshLayout.loadMoreComplete(true);
            return;
        }

        // After a fresh first page, the next load-more asks for page 2; requestTime is recorded
        // even if the list turns out empty.
        page = 2;
        requestTime = requestTimeVal;

        if (newBeanList.size() == 0) {
            refreshLayout.refreshComplete();
            //显示无数据更新
            newsAdapter.setHeaderVisible(true);
            newsAdapter.setUpdateText("暂无数据更新，休息会儿吧");
            newsAdapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(1, 2000);
            refreshLayout.refreshComplete();
            refreshLayout.setLoadMoreEnable(true);
            refreshLayout.loadMoreComplete(true);
            return;
        }

        // A fresh page replaces the list and restarts the set of shown sids.
        newsList.clear();
        newsList.addAll(newBeanList);
        loadedIds.clear();
        StringBuilder itemListS = new StringBuilder();
        for (int index = 0; index < newsList.size(); index++) {
            loadedIds.add(newsList.get(index).getSid());
            // Builds the view log: for sids a and b the final string is "1$-1$a^1$-1$b" once the
            // trailing ^ is removed below.
            itemListS.append(1).append("$").append("-1").append("$").append(newBeanList.get(index).getSid()).append("^");
        }

        newsAdapter.setHeaderVisible(true);
        // The header text includes the number of items received.
        newsAdapter.setUpdateText("星河引擎为您推荐" + newBeanList.size() + "条更新");
        newsAdapter.notifyDataSetChanged();
        handler.sendEmptyMessageDelayed(1, 2000);

        if (itemListS.length() > 0) {
            itemListS.deleteCharAt(itemListS.length() - 1);
        }

        LogUploader.upload(LogUploader.LogAction.viewNews, itemListS.toString(), ApiConfig.getApiVersion(LogUploader.LogAction.hotNews));

        refreshLayout.refreshComplete();
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.loadMoreComplete(true);
    }

    @Override
    public void onMoreNewsLoaded(List<NewBean> newBeanList, long requestTimeVal) {
        // page is incremented even when the response is empty.
        page++;
        requestTime = requestTimeVal;
        refreshLayout.loadMoreComplete(true);
        // In the non-empty branch the new refresh time comes from the last entry of newsList; when
        // newsList is empty the new items keep their own refresh times.
        if (newBeanList.size() == 0) {
            //没有更多数据
            refreshLayout.loadMoreComplete(false);
        } else {
            // 新条目的刷新时间取最后一条的刷新时间减去30分钟
            boolean hasLastItem = !newsList.isEmpty();
            // Example: a last item with refreshTime 10,000,000 gives 8,200,000 to every new item
            // in this batch.
            long initRefreshTime = hasLastItem ? newsList.get(newsList.size() - 1).getRefreshTime() - 1800000L : 0L;
            List<NewBean> newItems = new ArrayList<>();
            StringBuilder moreLog = new StringBuilder();
            for (int i = 0; i < newBeanList.size(); i++) {
                // Items whose sid was already shown are dropped from both the list and the log.
                if (!loadedIds.contains(newBeanList.get(i).getSid())) {
                    loadedIds.add(newBeanList.get(i).getSid());
                    if (hasLastItem) {
                        newBeanList.get(i).setRefreshTime(initRefreshTime);
                    }
                    newsList.add(newBeanList.get(i));
                    newItems.add(newBeanList.get(i));
                    moreLog.append(1).append("$")
                            .append("-1").append("$")
                            .append(newBeanList.get(i).getSid()).append("^");
                }
            }
            if (newItems.size() != 0) {
                // New items are saved only while the list holds fewer than 150 entries.
                if (newsList.size() < 3 * 50) {
                    presenter.saveNews(newItems, loadCursor);
                }
                if (moreLog.length() > 0) {
                    moreLog.deleteCharAt(moreLog.length() - 1);
                }

                LogUploader.upload(LogUploader.LogAction.viewNews, moreLog.toString(),
                        ApiConfig.getApiVersion(LogUploader.LogAction.hotNews));
            }

            // The wrapper is notified rather than the inner adapter, so positions include its
            // header and footer rows.
            loadMoreWrapper.notifyDataSetChanged();

            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Restores pull and load-more and ends whichever of the two is still running.
        refreshLayout.setPullToRefresh(true);
        refreshLayout.setLoadMoreEnable(true);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.loadMoreComplete(true);
        }
    }


    @Override
    public void onCachedNewsLoaded(List<NewBean> newBeanList) {
        // An empty or null cache triggers an automatic refresh, which runs the PtrHandler set in
        // initRefreshLayout.
        if (newBeanList == null || newBeanList.size() == 0) {
            hasMoreData = false;
            refreshLayout.autoRefresh(true);
        } else {
            hasMoreData = true;
            newsList.addAll(newBeanList);
            // Adds every sid in the list, including those already present.
            for (int i = 0; i < newsList.size(); i++) {
                loadedIds.add(newsList.get(i).getSid());
            }
            loadMoreWrapper.notifyDataSetChanged();

            newsAdapter.setHeaderVisible(false);
            refreshLayout.setLoadMoreEnable(true);
        }
    }

    @Override
    public void setRequestTime(long time) {
        requestTime = time;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Jumps to the first row without animation, then starts a refresh.
     */
    public void scrollToTop() {
        LinearLayoutManager llm2 = (LinearLayoutManager) recyclerView.getLayoutManager();
        llm2.scrollToPositionWithOffset(0, 0);
        refreshLayout.autoRefresh(true);
    }

    final void showErrorView() {
        // The error view is shown only when the network type is 0, but the retry listener is set
        // on every call.
        if (NetworkUtil.getNetworkType(getActivity()) == 0) {
            View errorView = rootView.findViewById(R.id.rl_error);
            errorView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_frame).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.ll_error_content).setOnClickListener(new RetryClickListener3(this));
    }

    final void hideErrorView() {
        // Swaps the error view back for the refresh frame, undoing showErrorView.
        rootView.findViewById(R.id.rl_error).setVisibility(View.GONE);
        rootView.findViewById(R.id.view_frame).setVisibility(View.VISIBLE);
    }
}
