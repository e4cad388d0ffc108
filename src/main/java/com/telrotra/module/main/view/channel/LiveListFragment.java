/*
 * Shows a searchable, pull-to-refresh list of media accounts and marks the ones the user already
 * subscribes to. For a logged-in user, a refresh, a new search or a re-created view first asks the
 * presenter for the subscription list, and onSubscribedLoaded then runs the search. Without a
 * login it searches at once, and markChecked reads the local database instead. onRefreshData
 * replaces the list and onLoadMoreData appends pages; the helper classes in this package read and
 * change beans, page, keyword and the adapters directly. Subscribe taps arrive through
 * subscribeHandler, and onActivityResult updates the matching row when the detail screen returns.
 */
package com.telrotra.module.main.view.channel;

import android.content.Intent;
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
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.HeadLightHeaderView;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.main.adapter.SubscribeListAdapter;
import com.telrotra.module.main.presenter.DiscoverSubscribePresenter;
import com.telrotra.module.main.view.news.callback.SubscribeLocalView;
import com.telrotra.third.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiveListFragment extends SubscribeFragment implements SubscribeLocalView {
    DiscoverSubscribePresenter presenter;
    /**
     * Shared by reference with SubscribeListAdapter, so it is cleared and refilled in place and
     * never reassigned; LiveItemClickListener indexes it by click position.
     */
    List<SubscribeLocalDBBean> beans = new ArrayList<>();
    SubscribeListAdapter adapter;
    RecyclerAdapterWithHF wrapperAdapter;
    /**
     * Runs the one-second delayed load-more task posted by LiveLoadMoreListener.
     */
    Handler handler = new Handler();
    /**
     * While the keyword is empty, setupRefresh does not start an automatic refresh.
     */
    String keyword = "";
    /**
     * Next page index passed to searchMore. search resets it to 0, a refresh sets it to 1, and
     * each non-empty extra page adds 1.
     */
    int page = 0;
    AutoRelativeLayout dialogLayout;
    private RecyclerView recyclerView;
    private PtrClassicFrameLayout ptrFrame;
    private HeadLightHeaderView headerView;
    private int totalCount = 0;
    private View emptyView;
    private List<SubscribeLocalDBBean> subscribedList;
    private Set subscribedIds = new HashSet();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is kept when the view is re-created. The list reloads only if it is empty,
        // using the same login split as a pull-to-refresh.
        if (rootView != null) {
            if (beans.size() == 0) {
                if (isLoggedIn()) {
                    presenter.loadSubscriptionIds(getUserId());
                } else {
                    presenter.search(keyword, 0);
                }
            }
            return rootView;
        }
        // First creation: initViews must run before setupRefresh, because setupRefresh wires the
        // frame and builds the adapter from these views.
        rootView = inflater.inflate(R.layout.fragment_live_list, container, false);
        initViews();
        setupRefresh();
        return rootView;
    }

    private void initViews() {
        dialogLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_dialog);
        headerView = new HeadLightHeaderView(getActivity());
        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.live_list);
        // The presenter exists only from here on, which is why search checks it for null before
        // querying.
        presenter = new DiscoverSubscribePresenter(this, getActivity());
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Inflated once and reused as the adapter header each time a refresh returns no results.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.search_empty_view, recyclerView, false);
    }

    private void setupRefresh() {
        ptrFrame.setHeaderView(headerView);
        CommentFooterView footerView = new CommentFooterView();
        footerView.setNoMoreText("以显示全部数据");
        ptrFrame.setFooterView(footerView);
        ptrFrame.addPtrUIHandler(headerView);
        ptrFrame.setPtrHandler(new LiveRefreshHandler(this));
        ptrFrame.setOnLoadMoreListener(new LiveLoadMoreListener(this));
        setupAdapter();
        // A keyword stored by search before the view existed starts a refresh as soon as the frame
        // is wired.
        if (!keyword.equals("")) {
            ptrFrame.autoRefresh(true);
        }
    }


    private void setupAdapter() {
        // subscribeHandler is set by its field initializer, so it is already non-null when the
        // adapter receives it.
        adapter = new SubscribeListAdapter(getActivity(), beans, subscribeHandler);
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.setOnItemClickListener(new LiveItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen started by LiveItemClickListener are handled. The
        // first row with the returned sid takes the new subscription state, and the whole list is
        // redrawn.
        if (requestCode == UrlUtils.PAGE_LIMIT) {
            if (getActivity().RESULT_OK == resultCode && beans != null && wrapperAdapter != null) {
                long weMediaSid = data.getLongExtra("weMediaSid", -1);
                boolean isSubscribed = data.getBooleanExtra("isSubscribed", false);
                for (SubscribeLocalDBBean bean : beans) {
                    if (bean.getWeMediaSid() == weMediaSid) {
                        bean.setMediaCheck(isSubscribed);
                        wrapperAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handed to SubscribeListAdapter in setupAdapter; SubscribeHandler acts on messages whose what
     * is 1000.
     */
    Handler subscribeHandler = new SubscribeHandler(this);

    @Override
    public void onRefreshData(ArrayList<SubscribeLocalDBBean> beans, int totalCount) {
        // Page 0 has just been loaded, so the next load-more asks for page 1.
        page = 1;
        this.totalCount = totalCount;
        // An empty result keeps the old rows. It only adds the empty header, which also stops
        // LiveItemClickListener from reacting, and turns load-more off.
        if (beans.size() == 0) {
            if (adapter.getHeaderView() == null) {
                adapter.setHeaderView(emptyView);
            }
            ptrFrame.setLoadMoreEnable(false);
            ptrFrame.refreshComplete();
            return;
        }

        this.beans.clear();
        // Flags are set before the rows are copied in, so the adapter draws them at once. When
        // subscribedList is null, a logged-in user gets no marks and a logged-out user is checked
        // against the local database.
        markChecked(beans, subscribedList);
        this.beans.addAll(beans);
        // Clearing the header lets LiveItemClickListener handle clicks again.
        adapter.setHeaderView(null);
        wrapperAdapter.notifyDataSetChanged();
        ptrFrame.refreshComplete();
        // A page shorter than 15 rows counts as the last one: 12 rows turn load-more off, while 15
        // leave it on.
        if (beans.size() < 15) {
            ptrFrame.setLoadMoreEnable(false);
        } else {
            ptrFrame.setLoadMoreEnable(true);
        }
    }

    @Override
    public void onLoadMoreData(ArrayList<SubscribeLocalDBBean> beans, int totalCount) {
        // An empty page leaves page unchanged, so the next attempt asks for the same page again.
        if (beans.size() == 0) {
            ptrFrame.loadMoreComplete(false);
        } else {
            page++;
            this.totalCount = totalCount;
            // Reuses the subscribedList from the last refresh for marking.
            markChecked(beans, subscribedList);
            this.beans.addAll(beans);
            wrapperAdapter.notifyDataSetChanged();
            ptrFrame.loadMoreComplete(true);
            if (beans.size() < 15) {
                ptrFrame.setLoadMoreEnable(false);
            } else {
                ptrFrame.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void finishRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
        if (ptrFrame.isLoadingMore()) {
            ptrFrame.loadMoreComplete(true);
        }
    }

    /**
     * Clears the list and restarts from page 0. Before onCreateView has run, presenter is null, so
     * only the keyword is stored and setupRefresh later starts the refresh.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        page = 0;
        beans.clear();
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            if (isLoggedIn()) {
                presenter.loadSubscriptionIds(getUserId());
            } else {
                presenter.search(keyword, page);
            }
        }
    }

    @Override
    public void onSubscribeResult(SubscribeLocalDBBean bean, int position) {
        // A null bean means the subscribe failed. On success the row is marked and redrawn, and
        // ACTION_REFRESH_SUBSCRIBED is broadcast. The progress layout that SubscribeHandler shows
        // is hidden in both cases.
        if (bean != null) {
            bean.setMediaCheck(true);
            wrapperAdapter.notifyItemChanged(position);
            Intent intent = new Intent();
            intent.setAction("ACTION_REFRESH_SUBSCRIBED");
            getActivity().sendBroadcast(intent);
            ToastUtil2.show(getActivity(), "已订阅");
        } else {
            ToastUtil2.show(getActivity(), "订阅失败");
        }
        dialogLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSubscribedLoaded(List<SubscribeLocalDBBean> subscribedList) {
        // This is the second step of the logged-in flow. It stores the list that markChecked
        // compares against and searches from page 0; a null list ends the flow without a search.
        this.subscribedList = subscribedList;
        if (subscribedList != null) {
            presenter.search(keyword, 0);
        }
    }

    // Marks the search results that are already subscribed (online list when logged in, local DB otherwise)
    private void markChecked(List<SubscribeLocalDBBean> searchBeans, List<SubscribeLocalDBBean> subscribedBeans) {
        // Logged in, each result's weMediaSid is compared with a subscribed item's getMediaId;
        // otherwise it is compared with the local rows' weMediaSid. The nested loops only ever set
        // the flag to true and never clear a flag that is already set.
        if (isLoggedIn()) {
            if (searchBeans != null && subscribedBeans != null) {
                for (int i = 0; i < searchBeans.size(); i++) {
                    for (int n = 0; n < subscribedBeans.size(); n++) {
                        if (searchBeans.get(i).getWeMediaSid() == subscribedBeans.get(n).getMediaId()) {
                            searchBeans.get(i).setMediaCheck(true);
                        }
                    }
                }
            }
        } else {
            if (searchBeans != null) {
                // Each call creates a DAO and reads every local row.
                SubscribeLocalDao subscribeLocalDao = new SubscribeLocalDao(MyApplication.getInstance());
                List<SubscribeLocalDBBean> list = subscribeLocalDao.queryAll();
                for (int i = 0; i < searchBeans.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (searchBeans.get(i).getWeMediaSid() == list.get(j).getWeMediaSid()) {
                            searchBeans.get(i).setMediaCheck(true);
                        }
                    }
                }
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
