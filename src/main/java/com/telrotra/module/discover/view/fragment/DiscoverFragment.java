/*
 * Shows the discover news list in a pull-to-refresh RecyclerView and chooses which feed to load
 * based on the user's subscriptions. initAdapter merges the locally stored subscriptions with the
 * current user's and picks a header layout. It seeds the list from one supplied by the base class,
 * then asks NewsPresenter for either hot news (when there are no subscriptions) or news from the
 * subscribed media. The presenter answers through the NewsView callbacks, which replace or extend
 * the shared newsList, end the refresh or load-more state, store the list under a cache key and
 * hide the loading dialog. Network-state callbacks toggle the header's offline notice.
 */
package com.telrotra.module.discover.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.example.touchtv.R;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.discover.adapter.MainNewsAdapter;
import com.telrotra.module.discover.presenter.NewsPresenter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.third.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现页fragment
 * 封装的内容:
 * 1.采用媒快报单种格式类型展示refreshView\view_frame
 */
public class DiscoverFragment extends SubscribeFragment implements View.OnClickListener,NewsPresenter.NewsView {

    private PtrClassicFrameLayout  refreshLayout;//外部刷新框
    /**
     * Wraps newsAdapter to add header and footer support. The NewsView callbacks notify this
     * wrapper, while initAdapter notifies newsAdapter directly.
     */
    private RecyclerAdapterWithHF wrappedAdapter;
    private MainNewsAdapter newsAdapter;//列表数据适配器    ；

    private View discoverButton;

    LayoutInflater inflater;//本页lay获取方式；

    private AutoRelativeLayout dialogLayout;
    private TextView updateText;

    private TextView subscribeButton;
    private LightRefreshHeader headerView;
    NewsPresenter presenter;
    private RecyclerView recyclerView;
    /**
     * Backs newsAdapter and is changed in place by the callbacks. Only initAdapter replaces it,
     * and it creates a new adapter at the same time.
     */
    List<NewBean> newsList;
    List<SubscribeBean> subscribeList;

    private View backButton;
    /**
     * Starts at 0. initAdapter sets it to 1 when it picks the hot feed and to 2 when it picks the
     * subscribed feed.
     */
    int loadState = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("xxx", "onDestroyView");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.d("xxx", "onCreateView");
        // The inflater is kept because initAdapter inflates header layouts later, including when
        // it runs again from onActivityResult.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_discover, container, false);

        // The order matters: initRefreshLayout uses the views and headerView created by initViews,
        // and initAdapter needs recyclerView and presenter.
        initViews();
        initRefreshLayout();
        initAdapter();

        return rootView;
    }

    /**
     * 初始化控件；
     */
    private void initViews() {

        dialogLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_dialog);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        discoverButton = rootView.findViewById(R.id.discover);
        backButton = rootView.findViewById(R.id.imv_back);
        headerView = new LightRefreshHeader(getActivity());
        // The presenter holds this fragment as its view, and its results come back through the
        // NewsView methods below.
        presenter = new NewsPresenter(this);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);

    }

    /**
     * 初始化刷新布局，头尾布局及点击事件；
     */
    private void initRefreshLayout() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        // 1: 竖直方向
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);

        // The header is both set as the view and registered as a UI handler so it receives the
        // layout's pull-state events.
        refreshLayout.setHeaderView(headerView);
        refreshLayout.addPtrUIHandler(headerView);
        CommentFooterView footerView = new CommentFooterView();
        refreshLayout.setFooterView(footerView);
        // A pull-down goes to PagedRefreshHandler and the end-of-list trigger goes to
        // LoadMoreListener, and both hold this fragment.
        refreshLayout.setPtrHandler(new PagedRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        discoverButton.setOnClickListener(new OpenDiscoverClickListener(this));
        backButton.setOnClickListener(this);
    }

    /**
     * 初始化Adapter数据,设置数据管理顺序
     */
    private void initAdapter() {
        newsList = new ArrayList<>();
        newsAdapter = new MainNewsAdapter(newsList);

        wrappedAdapter = new RecyclerAdapterWithHF(newsAdapter);
        recyclerView.setAdapter(wrappedAdapter);

        wrappedAdapter.setOnItemClickListener(new NewsItemClickListener(this));

        // Local subscriptions go in first, so when a key appears in both maps, the user's entry
        // wins.
        Map<String, SubscribeBean> new1Map = new HashMap<>();
        Map<String, SubscribeBean> localMap = getSubscribes();
        // getUser() is dereferenced here, so it must return a user when this runs.
        Map<String, SubscribeBean> userMap = getSubscribesForUser(getUser().getId());
        new1Map.putAll(localMap);
        new1Map.putAll(userMap);

        subscribeList = new ArrayList<>();
        for (Map.Entry<String, SubscribeBean> entry : new1Map.entrySet()) {
            subscribeList.add(entry.getValue());
        }
        // With no subscriptions, the empty-state header with a subscribe button is shown and the
        // hot feed is loaded. Otherwise the plain header is shown and the subscribed news is
        // loaded.
        if (subscribeList.size() == 0) {
            View headView = inflater.inflate(R.layout.head_discover_fragment_empty, recyclerView, false);
            subscribeButton = (TextView) headView.findViewById(R.id.tv_dingyue);
            subscribeButton.setOnClickListener(this);

            updateText = (TextView) headView.findViewById(R.id.update_text);

            newsAdapter.setHeaderView(headView);

            List<NewBean> list = getCachedNewBeanList();
            newsList.addAll(list);

            // The seeded items show at once while the request runs. onNewsRefreshed later clears
            // them and puts in the fresh ones.
            newsAdapter.notifyDataSetChanged();

            loadState = 1;
            presenter.refresh();

        } else {
            View headView = inflater.inflate(R.layout.head_discover_fragment, recyclerView, false);

            updateText = (TextView) headView.findViewById(R.id.update_text);

            newsAdapter.setHeaderView(headView);
            List<NewBean> list = getNewBeanList();
            newsList.addAll(list);

            newsAdapter.notifyDataSetChanged();

            loadState = 2;
            // Results arrive in onSubscribedNewsLoaded, which replaces the seeded items.
            presenter.loadSubscribedNews(subscribeList);
        }
    }

    @Override
    public void onSubscribedNewsLoaded(List<NewBean> data) {
        // This is a refresh, so the old items are dropped before the new page goes in. The
        // load-more callbacks append instead.
        newsList.clear();
        newsList.addAll(data);
        wrappedAdapter.notifyDataSetChanged();
        refreshLayout.refreshComplete();
        // Load-more is enabled only once a first page has arrived through a refresh callback.
        refreshLayout.setLoadMoreEnable(true);
        try {
            // Failures to write the cache are swallowed so the list still updates. The whole
            // accumulated list is stored, under its own key (the Today tab's cache holds another shape).
            CacheUtil.putCache(getActivity(), ApiConfig.gson.toJson(newsList), "discover_subscribed_news");
        } catch (Exception e) {
        }
        // The dialog shown by onActivityResult is hidden after every outcome, success or error.
        dialogLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSubscribedNewsPageLoaded(List<NewBean> data) {
        // This appends, so the cached JSON grows with each page that is loaded.
        newsList.addAll(data);
        wrappedAdapter.notifyDataSetChanged();
        // true is passed so that load-more stays available for the next page.
        refreshLayout.loadMoreComplete(true);
        try {
            CacheUtil.putCache(getActivity(), ApiConfig.gson.toJson(newsList), "discover_subscribed_news");
        } catch (Exception e) {
        }
        dialogLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNewsRefreshed(List<NewBean> data) {
        newsList.clear();
        newsList.addAll(data);
        wrappedAdapter.notifyDataSetChanged();
        refreshLayout.refreshComplete();
        refreshLayout.setLoadMoreEnable(true);
        try {
            // Hot news and subscribed news are stored under separate keys.
            CacheUtil.putCache(getActivity(), ApiConfig.gson.toJson(newsList), "discover_hot_news");
        } catch (Exception e) {
        }
        dialogLayout.setVisibility(View.GONE);
    }

    @Override
    public void onMoreNewsLoaded(List<NewBean> list) {
        newsList.addAll(list);
        wrappedAdapter.notifyDataSetChanged();
        refreshLayout.loadMoreComplete(true);
        try {
            CacheUtil.putCache(getActivity(), ApiConfig.gson.toJson(newsList), "discover_hot_news");
        } catch (Exception e) {
        }
        dialogLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNewsError(List<NewBean> list) {
        // Both end calls are made because the error may follow either a refresh or a load-more.
        // Exceptions from them are ignored so the dialog below is still hidden.
        try {
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
        } catch (Exception e) {
        }
        dialogLayout.setVisibility(View.GONE);
    }

    @Override
    public void onMoreNewsError(List<NewBean> list) {
        // Unlike onNewsError, this hides the dialog before ending the refresh state.
        dialogLayout.setVisibility(View.GONE);
        try {
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A full rebuild happens only on a successful return for the PAGE_LIMIT request. The
        // dialog is shown and initAdapter creates a new list and adapter from the possibly changed
        // subscriptions.
        if (resultCode == Activity.RESULT_OK && requestCode == UrlUtils.PAGE_LIMIT) {
            dialogLayout.setVisibility(View.VISIBLE);
            initAdapter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 注册网络变化监听广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on every resume and unregistered in onPause, so each registration has a
        // matching removal. connectivityReceiver comes from the base class.
        getActivity().registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    public void onWifiConnected() {
        // updateText exists only after initAdapter has inflated a header. Any reported connection
        // type hides it.
        updateText.setVisibility(View.GONE);
    }

    @Override
    public void onEthernetConnected() {
        updateText.setVisibility(View.GONE);
    }

    @Override
    public void onMobileConnected() {
        updateText.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkUnavailable() {
        // The notice stays visible until one of the connected callbacks hides it again.
        updateText.setVisibility(View.VISIBLE);

    }
}
