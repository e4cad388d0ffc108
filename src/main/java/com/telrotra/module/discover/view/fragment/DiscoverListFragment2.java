/*
 * Shows a refreshable list of today's highlights, capped at 10 items with the newest first. A
 * pull-to-refresh goes through RefreshHandler2 to TodayPresenter, and the answer arrives in
 * onTodayLoaded. That method merges new items ahead of the shown ones without duplicate sids,
 * shows a count in a header toast that a posted runnable clears after 2 seconds, advances markDate
 * and pageNo for the next request, and saves the result as the cache that initList reads on the
 * next creation. The helper classes in this package reach directly into its package-private
 * fields.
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
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.view.DarkRefreshHeader;
import com.telrotra.common.view.LoadMoreFooterFactory;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.discover.adapter.TodayAdapter;
import com.telrotra.module.discover.bean.DiscoverTodayBean;
import com.telrotra.module.discover.bean.DiscoverTodayRequestBean;
import com.telrotra.module.discover.presenter.TodayPresenter;
import com.telrotra.module.discover.view.discoverlist.contract.TodayView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiscoverListFragment2 extends SubscribeFragment implements TodayView {
    /**
     * Sentinel meaning no mark date has been received yet; while lastMarkDate still equals it, the
     * next successful response always advances pageNo.
     */
    private static final String DEFAULT_MARK_DATE = "111";

    PtrClassicFrameLayout refreshLayout;
    View updateToastView;

    ArrayList<DiscoverTodayBean> todayList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared list and tells the wrapper, so the adapter holds no items once the
        // fragment is destroyed.
        if (adapter != null) {
            todayList.clear();
            wrapAdapter.notifyDataSetChanged();
        }
        if (recyclerView != null) {
            recyclerView.removeAllViews();
        }
    }
    //重新加载时
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // When the view is recreated, the already inflated rootView is reused; if the list is
        // empty it reloads page 1 for the current markDate and hides the error panel.
        if (rootView != null) {
            if (todayList.isEmpty()) {
                presenter.loadTodayLists(markDate, 1); //加载今日列表
                showList();
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_discover_list, container, false);
        initViews();
        initList();
        return rootView;
    }

    Handler handler = new Handler();
    TodayAdapter adapter;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapAdapter;
    TodayPresenter presenter;

    String markDate = DEFAULT_MARK_DATE;
    private String lastMarkDate = DEFAULT_MARK_DATE;
    int pageNo = 1;
    /**
     * Scratch set of sids, rebuilt on every successful load and used only to filter duplicates.
     */
    private Set<Long> sidSet = new HashSet<Long>();

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        headerView = new DarkRefreshHeader(getActivity());
        refreshLayout = (PtrClassicFrameLayout) rootView
                .findViewById(R.id.view_frame);
        presenter = new TodayPresenter(this);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
                getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        updateToastView = LayoutInflater.from(MyApplication.getInstance()).inflate(
                R.layout.head_toast_dark_layout, recyclerView, false);
    }

    private void initList() { //适配器
        adapter = new TodayAdapter(todayList);
        wrapAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapAdapter);
        wrapAdapter.setOnItemClickListener(new TodayItemClickListener(this));

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
                getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //设置接口
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFooterView(new LoadMoreFooterFactory());
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setPtrHandler(new RefreshHandler2(this));
        // Only the refresh header is active; load-more stays disabled for this list.
        refreshLayout.setLoadMoreEnable(false);
        // A saved response is shown at once instead of refreshing. Its lastMarkDate and pageNo
        // restore the paging state, and a non-numeric pageNo throws NumberFormatException. The
        // cache flag keeps onTodayLoaded from building log entries for it. Without a cache, the
        // layout starts a refresh itself.
        DiscoverTodayRequestBean cache = presenter.getCachedToday();
        if (cache == null) {
            refreshLayout.autoRefresh(true);
        } else {
            lastMarkDate = cache.getLastMarkDate();
            pageNo = Integer.parseInt(cache.getPageNo());
            cache.setCache(true);
            onTodayLoaded(cache);
        }
    }
    @Override
    public void onTodayLoaded(DiscoverTodayRequestBean todayRequestBean) {
        // A failed response only ends the refresh and shows the no-update toast; the list, the
        // paging state and the cache stay unchanged.
        if (!todayRequestBean.isSuccess()) {
            refreshLayout.refreshComplete();
            ((TextView) updateToastView.findViewById(R.id.update_text))
                    .setText("暂无数据更新，休息会儿吧");
            adapter.setHeaderView(updateToastView);
            adapter.notifyDataSetChanged();
            handler.postDelayed(new FailToastHideRunnable(this), 2000);
            return;
        }
        ArrayList<DiscoverTodayBean> list = (ArrayList<DiscoverTodayBean>) todayRequestBean.getResultList();
        if (list == null || list.size() == 0) {
            refreshLayout.refreshComplete();
            ((TextView) updateToastView.findViewById(R.id.update_text))
                    .setText("暂无数据更新，休息会儿吧");
            adapter.setHeaderView(updateToastView);
            this.wrapAdapter.notifyDataSetChanged();
            handler.postDelayed(new EmptyToastHideRunnable(this), 2000);
            return;
        }
        // Starts at the response size and drops by one for each sid already in the list or
        // repeated within the response.
        newCount = list.size();
        sidSet.clear();
        List<DiscoverTodayBean> cacheData = new ArrayList<DiscoverTodayBean>();
        StringBuilder sidList = new StringBuilder();
        // Seeds the set with the sids already shown; each sid must parse as a long, or this throws
        // NumberFormatException.
        for (DiscoverTodayBean newBean : todayList) {
            sidSet.add(Long.parseLong(newBean.getSid()));
        }
        for (DiscoverTodayBean newBean : list) {
            if (!sidSet.contains(Long.parseLong(newBean.getSid()))) {
                sidSet.add(Long.parseLong(newBean.getSid()));
                cacheData.add(newBean);
                if (!todayRequestBean.isCache()) {
                    sidList.append(3).append("$").
                            append("").append("$").
                            append(newBean.getSid()).append("^");
                }
            } else {
                newCount --;
            }
        }
        String content;
        if (newCount == 0) {
            content = "暂无数据更新，休息会儿吧";
        } else {
            content = "小编为您搜索到" + newCount + "条「今日看点」";
        }
        ((TextView) updateToastView.findViewById(R.id.update_text))
                .setText(content);

        // New items go first, then the old ones, and only the first 10 are kept. Example: 9 shown
        // items and a response of 4 with one known sid give newCount 3 and 12 merged items, so the
        // two oldest are dropped.
        cacheData.addAll(todayList);
        todayList.clear();
        if (cacheData.size() <= 10) {
            todayList.addAll(cacheData);
        } else {
            for (int i=0; i<10; i++) {
                todayList.add(cacheData.get(i));
            }
        }

        adapter.setHeaderView(updateToastView);
        this.wrapAdapter.notifyDataSetChanged();
        handler.postDelayed(new TodayToastHideRunnable(this), 2000);
        refreshLayout.refreshComplete();
        // Paging: the same markDate as before, or the first response, moves to the next page; a
        // new markDate restarts at 1. Example: lastMarkDate at the default and markDate A give
        // pageNo 2, another A gives 3, then B resets it to 1.
        markDate = todayRequestBean.getMarkDate();
        if (lastMarkDate.equals(markDate) || lastMarkDate.equals(DEFAULT_MARK_DATE)) {
            pageNo++;
        } else {
            pageNo = 1;
        }
        lastMarkDate = markDate;
        // The saved response carries the trimmed list and the new mark date, so the next initList
        // shows these same items.
        todayRequestBean.setLastMarkDate(lastMarkDate);
        todayRequestBean.setResultList(todayList);
        presenter.saveTodayCache(todayRequestBean);
        if (newCount > 0 && !todayRequestBean.isCache() && sidList.length() > 0) {
            sidList.deleteCharAt(sidList.length() - 1);
        }
    }

    private int newCount = 0;
    private RecyclerView recyclerView;
    private DarkRefreshHeader headerView;

    @Override
    public void onTodayMore(DiscoverTodayRequestBean todayRequestBean) {

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Switches to the error panel only when the network type is 0, but attaches the retry listener
     * on every call.
     */
    final void showNetworkError() {
        //0：无网络连接
        if (NetworkUtil.getNetworkType(this.getActivity()) == 0) {
            rootView.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_frame).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.ll_error_content).setOnClickListener(new ErrorRetryClickListener(this));
    }

    /**
     * Inverse of the error panel: hides rl_error and shows the refresh frame.
     */
    final void showList() {
        rootView.findViewById(R.id.rl_error).setVisibility(View.GONE);
        rootView.findViewById(R.id.view_frame).setVisibility(View.VISIBLE);
    }
}
