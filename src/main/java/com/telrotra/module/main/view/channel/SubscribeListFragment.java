/*
 * Shows followed media for the current account as a list inside a pull-to-refresh frame, or a
 * three-column grid of at most 12 recommendations. refreshData is the reload entry point: it reads
 * the current user, then either hands the cached subscriptions to SubscribePresenter or asks it to
 * fetch the server list with the cache attached. Results come back through onSubscribesLoaded,
 * which merges them into the cache keyed by media sid and saves it, and onRecommendLoaded, which
 * fills the grid. The user field set by refreshData is also read by SubscribeMessageHandler, and
 * listener classes in this package reach the package-private views directly.
 */
package com.telrotra.module.main.view.channel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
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
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.main.adapter.SubscribeAdapter;
import com.telrotra.module.main.adapter.SubscribedListAdapter;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.main.presenter.SubscribePresenter;
import com.telrotra.module.main.view.activity.MediaNODetialActivity;
import com.telrotra.module.main.view.news.callback.SubscribeView;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SubscribeListFragment extends SubscribeFragment implements RecyclerAdapterWithHF.OnItemClickListener, SubscribeView {
    private RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    private LightRefreshHeader refreshHeader;

    private View headView;
    private AutoRelativeLayout webviewLayout;
    private AutoRelativeLayout webviewHeadLayout;
    private List<SubscribeBean> subscribeList;
    private SubscribedListAdapter subscribeAdapter;
    private RecyclerAdapterWithHF wrapperAdapter;
    SubscribePresenter presenter;
    /**
     * Account read at the last refreshData; null or id 0 counts as logged out here and in
     * SubscribeMessageHandler.
     */
    UserBean user;

    AutoRelativeLayout emptyLayout;
    private AutoRelativeLayout emptyClickLayout;
    AutoRelativeLayout dialogLayout;
    /**
     * Recommendation grid panel, one of the four panels with refreshLayout, emptyLayout and
     * dialogLayout that the load callbacks switch between.
     */
    AutoLinearLayout gridLayout;
    private RecyclerView gridRecyclerView;
    private SubscribeAdapter gridAdapter;
    List<SubscribeBean> gridList;
    private RecyclerAdapterWithHF gridWrapperAdapter;

    /**
     * Grid taps open the media detail screen for a result handled in onActivityResult.
     */
    RecyclerAdapterWithHF.OnItemClickListener gridItemClickListener = new SubscribeItemClickListener(this);

    /**
     * Taps on both webview panels are ignored.
     */
    View.OnClickListener clickListener = new NoOpClickListener(this);

    /**
     * initListView must run first: it builds presenter, refreshLayout and the adapters that
     * initRefresh and initGrid use; initGrid then leaves only the dialog panel visible before
     * refreshData starts the load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_subscribelist, container, false);
        initListView();
        initRefresh();
        initGrid();
        refreshData();
        return rootView;
    }

    //初始化presenter
    private void initListView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);

        refreshHeader = new LightRefreshHeader(getActivity());
        presenter = new SubscribePresenter(this, getActivity());

        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Set as the header of subscribeAdapter, which is why onItemClick ignores position 0 and
        // subtracts one from the rest.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.subscribe_head_view, recyclerView, false);
        subscribeList = new ArrayList<>();
        subscribeAdapter = new SubscribedListAdapter(getActivity(), subscribeList);
        subscribeAdapter.setHeaderView(headView);
        wrapperAdapter = new RecyclerAdapterWithHF(subscribeAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.setOnItemClickListener(this);

        dialogLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_dialog);

        webviewLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_webview);
        webviewLayout.setOnClickListener(clickListener);

        webviewHeadLayout = (AutoRelativeLayout) headView.findViewById(R.id.rl_webview_head);
        webviewHeadLayout.setOnClickListener(clickListener);

        emptyLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_emptyview);

        emptyClickLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_empty_click);

        emptyClickLayout.setOnClickListener(new EmptyClickListener(this));
    }

    /**
     * Cached subscriptions are put in the list at once, but the list panel stays hidden until a
     * load callback reveals it, because initGrid runs afterwards.
     */
    private void initRefresh() {
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addPtrUIHandler(refreshHeader);
        refreshLayout.setPtrHandler(new SubscribeRefreshHandler(this));
        refreshLayout.setLoadMoreEnable(false);
        loadCachedSubscribes();  // 首先加载本地历史纪录
    }

    /**
     * No user or user id 0 reads the local cache, anything else fetches from the server. Also
     * called by the refresh handler, the empty-view tap, a subscribe result and a detail screen
     * result.
     */
    final void refreshData() {
        AccountServiceImpl accountService = new AccountServiceImpl();
        user = accountService.getCurrentUser(getActivity());
        if (user == null || user.getId() == 0) {
            loadLocalSubscribes();
        } else {
            loadServerSubscribes();
        }
    }

    private void initGrid() {
        gridLayout = (AutoLinearLayout) rootView.findViewById(R.id.gridview_layout);
        gridRecyclerView = (RecyclerView) rootView.findViewById(R.id.grid_rv);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridRecyclerView.setLayoutManager(linearLayoutManager);
        gridList = new ArrayList<>();
        gridAdapter = new SubscribeAdapter(getActivity(), gridList, messageHandler);
        gridWrapperAdapter = new RecyclerAdapterWithHF(gridAdapter);
        gridRecyclerView.setAdapter(gridWrapperAdapter);
        gridWrapperAdapter.setOnItemClickListener(gridItemClickListener);

        refreshLayout.setVisibility(View.GONE);
        gridLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        dialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the cached map along with the user id.
     */
    private void loadServerSubscribes() {
        presenter.fetchSubscriptions(user.getId(), getSubscribes());
    }

    /**
     * Copies the cached map's values into a list; a non-empty list goes to the presenter, an empty
     * one completes the refresh and falls to showEmptyState.
     */
    private void loadLocalSubscribes() {
        Map<String, SubscribeBean> beanMap = new HashMap<>();
        beanMap.putAll(getSubscribes());
        List<SubscribeBean> beans = new ArrayList<SubscribeBean>();
        Iterator<Map.Entry<String, SubscribeBean>> it = beanMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, SubscribeBean> entry = it.next();
            beans.add(entry.getValue());
        }
        if (beans.size() > 0) {
            presenter.onSubscriptionsLoaded(beans);
        } else {
            refreshLayout.refreshComplete();
            showEmptyState();
        }
    }

    private void showEmptyState() {
        presenter.loadSubscriptions();
    }

    /**
     * Field initializer, so it is already set when initGrid hands it to SubscribeAdapter despite
     * being declared below.
     */
    private Handler messageHandler = new SubscribeMessageHandler(this);

    /**
     * Merges results into the cached map keyed by weMediaSid as a string, stamping each with the
     * current time. Example: cache {5: A} and results [B with sid 5, C with sid 7] give {5: B, 7:
     * C}, which is saved as JSON and becomes the list in the map's iteration order.
     */
    @Override
    public void onSubscribesLoaded(List<SubscribeBean> subscribes) {
        try {
            if (subscribes != null) {
                Map<String, SubscribeBean> beanMap = getSubscribes();
                if (beanMap == null) {
                    beanMap = new HashMap<>();
                }
                for (int i = 0; i < subscribes.size(); i++) {
                    subscribes.get(i).setLastViewTime(System.currentTimeMillis());
                    beanMap.put(subscribes.get(i).getWeMediaSid() + "", subscribes.get(i));
                }
                // 保存
                CacheUtil.saveSubscriptionLocalJson(getActivity(), ApiConfig.gson.toJson(beanMap));
                subscribeList.clear();
                Iterator<Map.Entry<String, SubscribeBean>> it = beanMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, SubscribeBean> entry = it.next();
                    subscribeList.add(entry.getValue());
                }

                wrapperAdapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                gridLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                dialogLayout.setVisibility(View.GONE);
            }
            // Runs for null results too: the refresh is ended, and an empty list falls to
            // showEmptyState while a non-empty one, such as cached entries, reveals the list
            // panel.
            refreshLayout.refreshComplete();
            if (subscribeList.size() == 0) {
                showEmptyState();
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                gridLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                dialogLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // On any exception the list panel is still revealed with whatever subscribeList holds;
            // the null check covers a callback before initListView has built the adapter.
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();

                refreshLayout.setVisibility(View.VISIBLE);
                gridLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                dialogLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSubscribesEmpty(List<SubscribeBean> subscribes) {
    }

    /**
     * Takes at most the first 12: 15 in gives 12, 4 in gives 4. Null shows the empty view instead
     * of the grid.
     */
    @Override
    public void onRecommendLoaded(List<SubscribeBean> recommends) {
        if (recommends != null) {
            List<SubscribeBean> list_ = new ArrayList<SubscribeBean>();
            for (int i = 0; i < 12 && i < recommends.size(); i++) {
                list_.add(recommends.get(i));
            }
            gridList.clear();
            gridList.addAll(list_);
            gridWrapperAdapter.notifyDataSetChanged();

            refreshLayout.setVisibility(View.GONE);
            gridLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            gridLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            dialogLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A confirmed subscription is marked checked, added under the current user's id and followed
     * by a full reload; null shows a failure toast.
     */
    @Override
    public void onSubscribeResult(SubscribeBean subscribeBean) {
        if (subscribeBean != null) {
            subscribeBean.setMediaCheck(true);
            addSubscribeBeanForUser(subscribeBean, getUser().getId());

            refreshData();
        } else {
            ToastUtil2.show(getActivity(), "订阅失败");
        }
    }

    /**
     * Position 0 is the header view and is ignored; position n maps to subscribeList[n - 1]. The
     * item's update count is reset to 0 and redrawn before the detail screen opens for a result.
     */
    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {

        if (position != 0) {
            subscribeList.get(position - 1).setUpdateNewsCount(0);
            wrapperAdapter.notifyItemChanged(position);

            Intent intent = new Intent();
            intent.setClass(getActivity(), MediaNODetialActivity.class);
            intent.putExtra("weMediaSid", subscribeList.get(position - 1).getWeMediaSid());
            startActivityForResult(intent, UrlUtils.PAGE_LIMIT);
        }
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Fills the list from the cached map without changing panel visibility; a null or empty cache
     * leaves the list as it was.
     */
    public void loadCachedSubscribes(){
        Map<String, SubscribeBean> beanMap =getSubscribes();
        if (beanMap != null && beanMap.size() > 0) {
            subscribeList.clear();
            Iterator<Map.Entry<String, SubscribeBean>> it = beanMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, SubscribeBean> entry = it.next();
                subscribeList.add(entry.getValue());
            }
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply from the detail screen, started with request code UrlUtils.PAGE_LIMIT,
        // shows the dialog panel and reloads.
        if (requestCode == UrlUtils.PAGE_LIMIT && resultCode == getActivity().RESULT_OK) {
            refreshLayout.setVisibility(View.GONE);
            gridLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.VISIBLE);
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public RecyclerView getGridRecyclerView() {
        return gridRecyclerView;
    }
}
