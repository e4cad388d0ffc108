/*
 * Shows the live list in a pull-to-refresh RecyclerView and takes presenter results through
 * LiveView. onCreateView builds the views only once: initViews runs first, then initList, which
 * either shows a cached result or starts an automatic refresh. When the fragment's view is
 * recreated, rootView is reused and a reload is requested only if liveList is empty. onLiveResult
 * replaces liveList, shows a toast header counting items whose sid was not already listed, and
 * posts a task to run 2 seconds later, while onLiveMoreResult appends a further page. liveList is
 * shared with the adapter and with LiveItemClickListener, which indexes it by the clicked
 * position.
 */
package com.telrotra.module.discover.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.view.DarkRefreshHeader;
import com.telrotra.common.view.LoadMoreFooterFactory;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.discover.adapter.DiscoverLiveAdapter;
import com.telrotra.module.discover.bean.DiscoverLiveBean;
import com.telrotra.module.discover.bean.DiscoverLiveRequestBean;
import com.telrotra.module.discover.presenter.DiscoverLivePresenter;
import com.telrotra.module.discover.view.discoverlist.contract.LiveView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 发现-直播
 */
public class DiscoverLiveFragment extends SubscribeFragment implements LiveView {
    PtrClassicFrameLayout refreshLayout;
    DiscoverLiveAdapter adapter;
    RecyclerView recyclerView;
    private RecyclerAdapterWithHF wrapperAdapter;
    DiscoverLivePresenter presenter;

    /**
     * Handed to DiscoverLiveAdapter in initList and only cleared or added to, never reassigned;
     * LiveItemClickListener reads items from it by position.
     */
    ArrayList<DiscoverLiveBean> liveList = new ArrayList<>();

    private DarkRefreshHeader headerView;

    Handler handler = new Handler();

    /**
     * Header row inflated once; its update_text is rewritten before each result and then set as
     * the adapter's header.
     */
    View toastView;

    /**
     * Scratch set of sids, rebuilt in each non-empty successful onLiveResult to count new items.
     */
    private Set<Long> sidSet = new HashSet<>();
    /**
     * Count of sids in the latest result that were neither in the previous list nor earlier in the
     * same result.
     */
    private int newCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView survives view recreation, so inflating and wiring are skipped and the existing
        // tree is returned.
        if (rootView != null) {
            if (liveList.isEmpty()) {
                presenter.loadLiveLists("");
                hideErrorView();
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_discover_list, container, false);
        initViews();
        initList();
        return rootView;
    }

    /**
     * Must run before initList, which uses recyclerView, refreshLayout, headerView and presenter;
     * orientation 1 is LinearLayoutManager.VERTICAL.
     */
    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        headerView = new DarkRefreshHeader(getActivity());
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);
        presenter = new DiscoverLivePresenter(this);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Inflated against recyclerView without attaching, so it gets that parent's layout params
        // but is added only later, as the header.
        toastView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.head_toast_dark_layout, recyclerView, false);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        adapter = new DiscoverLiveAdapter(liveList);
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.setOnItemClickListener(new LiveItemClickListener(this));
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFooterView(new LoadMoreFooterFactory());
        refreshLayout.addPtrUIHandler(headerView);

        refreshLayout.setPtrHandler(new RefreshHandler(this));

        refreshLayout.setOnLoadMoreListener(new LoadMoreTrigger(this));

        // Load-more starts disabled. A cached result is shown at once, and refreshLayout.autoRefresh(true)
        // is called only when there is no cache.
        refreshLayout.setLoadMoreEnable(false);
        // A cached replay goes through onLiveResult with liveList still empty, so every cached
        // item counts as new and the cache is saved again.
        DiscoverLiveRequestBean requestBean = presenter.loadCachedLive();
        if (requestBean == null) {
            refreshLayout.autoRefresh(true);
        } else {
            onLiveResult(requestBean);
        }
    }

    @Override
    public void onLiveResult(DiscoverLiveRequestBean requestBean) {
        // liveList changes only in the non-empty success branch; on failure or an empty result the
        // old items stay and only the toast header is shown.
        if (requestBean.isSuccess()) {
            // The cast requires getResultList to return an ArrayList or null; any other List type
            // throws ClassCastException.
            ArrayList<DiscoverLiveBean> liveBean = (ArrayList<DiscoverLiveBean>) requestBean.getResultList();
            if (liveBean != null && liveBean.size() != 0) {
                // videoValidTime is already absolute here (DiscoverLiveCallback), also in a cached replay.
                int i1;
                // Start by counting every item as new, then subtract one for each sid already
                // seen. Example: old sids {1,2}, new {2,3,3}: 3, then 2 for sid 2, sid 3 is added,
                // the second 3 gives 1. Each sid must be a decimal long, or Long.parseLong throws
                // NumberFormatException.
                this.newCount = liveBean.size();
                this.sidSet.clear();
                i1 = 0;
                while (i1 < liveList.size()) {
                    this.sidSet.add(Long.parseLong(liveList.get(i1).getSid()));
                    i1++;
                }
                i1 = 0;
                while (i1 < liveBean.size()) {
                    if (this.sidSet.contains(Long.parseLong(liveBean.get(i1).getSid()))) {
                        this.newCount--;
                    } else {
                        this.sidSet.add(Long.parseLong(liveBean.get(i1).getSid()));
                    }
                    i1++;
                }
                if (this.newCount == 0) {
                    ((TextView) this.toastView.findViewById(R.id.update_text)).setText("暂无数据更新，休息会儿吧");
                } else {
                    String str = "小编为您搜索到" + this.newCount + "条「精彩直播」";
                    ((TextView) this.toastView.findViewById(R.id.update_text)).setText(str);
                }
                // Replacing the list must come after the count, which needs the old sids.
                liveList.clear();
                liveList.addAll(liveBean);
                adapter.setHeaderView(toastView);
                wrapperAdapter.notifyDataSetChanged();
                handler.postDelayed(new AdapterResetTaskB(this), 2000L);
                refreshLayout.refreshComplete();
                // The cache is written only for a successful, non-empty result.
                presenter.saveLiveCache(requestBean);
            } else {
                refreshLayout.refreshComplete();
                ((TextView) this.toastView.findViewById(R.id.update_text)).setText("暂无数据更新，休息会儿吧");
                adapter.setHeaderView(toastView);
                wrapperAdapter.notifyDataSetChanged();
                handler.postDelayed(new AdapterResetTaskA(this), 2000L);
            }
        } else {
            ((TextView) this.toastView.findViewById(R.id.update_text)).setText("暂无数据更新，休息会儿吧");
            adapter.setHeaderView(toastView);
            adapter.notifyDataSetChanged();
            handler.postDelayed(new AdapterResetTaskC(this), 2000L);
            refreshLayout.refreshComplete();
        }

    }

    @Override
    public void onLiveMoreResult(ArrayList<DiscoverLiveBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            liveList.add(beans.get(i));
        }
        wrapperAdapter.notifyDataSetChanged();
        refreshLayout.loadMoreComplete(true);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if initList never ran, so there is no list to clear.
        if (adapter != null) {
            liveList.clear();
            wrapperAdapter.notifyDataSetChanged();
        }
        if (recyclerView != null) {
            recyclerView.removeAllViews();
        }
    }

    final void showErrorView() {
        // The error panel replaces the list only when the network type is 0; the retry listener is
        // attached in every case.
        if (NetworkUtil.getNetworkType(getActivity()) == 0) {
            rootView.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_frame).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.ll_error_content).setOnClickListener(new RetryClickListener(this));
    }

    final void hideErrorView() {
        rootView.findViewById(R.id.rl_error).setVisibility(View.GONE);
        rootView.findViewById(R.id.view_frame).setVisibility(View.VISIBLE);
    }
}
