/*
 * Shows the user's followed media as a list inside a pull-to-refresh frame, or a three-column grid
 * of at most 12 recommended media. loadSubscribes is the reload entry point: a logged-in user's
 * list is fetched through LocalSubscribePresenter, otherwise rows are read from the local database
 * and handed to the presenter to sync. The presenter answers through onSynced, onMediaLoaded and
 * onSubscribed, which refill localList or gridList in place and switch between four panels: the
 * refresh list, the grid, the empty view and the dialog panel shown while a load is pending. The
 * listener classes in this package reach the package-private fields directly.
 */
package com.telrotra.module.main.view.channel;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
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
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.main.adapter.LocalSubscribeAdapter;
import com.telrotra.module.main.adapter.LocalSubscribedListAdapter;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.main.presenter.LocalSubscribePresenter;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class LocalSubscribeFragment extends SubscribeFragment implements LocalSubscribePresenter.LocalSubscribeView {

    private RecyclerView recyclerView;
    /**
     * Pull-to-refresh frame around the list; package-private so the empty-view and refresh
     * listeners can reach it.
     */
    PtrClassicFrameLayout refreshLayout;
    private LightRefreshHeader refreshHeader;

    private View headView;

    /**
     * Backing list of localAdapter, cleared and refilled in place so the adapter keeps seeing the
     * same list.
     */
    List<SubscribeLocalDBBean> localList;
    private LocalSubscribedListAdapter localAdapter;
    RecyclerAdapterWithHF wrapperAdapter;

    AutoRelativeLayout emptyLayout;
    private AutoRelativeLayout emptyClickLayout;
    /**
     * Shown before each reload and hidden once a result arrives; onResume uses its visibility to
     * restart a pending load.
     */
    AutoRelativeLayout dialogLayout;

    private AutoRelativeLayout webviewLayout;
    private AutoRelativeLayout webviewHeadLayout;
    AutoLinearLayout gridLayout;
    private RecyclerView gridRecyclerView;
    private LocalSubscribeAdapter gridAdapter;
    /**
     * Backing list of the recommendation grid, holding at most 12 entries after onMediaLoaded.
     */
    List<SubscribeLocalDBBean> gridList;
    private RecyclerAdapterWithHF gridWrapperAdapter;

    private TextView recommendCountView;

    private RecyclerAdapterWithHF.OnItemClickListener localItemClickListener = new UpdatedItemClickListener(this);
    RecyclerAdapterWithHF.OnItemClickListener gridItemClickListener = new MediaItemClickListener(this);
    LocalSubscribePresenter presenter;
    /**
     * One listener shared by the webview panel and the header's webview panel.
     */
    View.OnClickListener clickListener = new SubscribedIdsClickListener(this);

    /**
     * Order matters: initViews must create headView and the panels before initRefresh attaches
     * adapters, and presenter must exist before loadSubscribes calls it. A failing first load is
     * only printed and the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_subscribelist, container, false);

        registerLoginReceiver();
        initViews();

        presenter = new LocalSubscribePresenter(this, getActivity());
        initRefresh();
        initGrid();
        try {
            loadSubscribes();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        headView = LayoutInflater.from(getActivity()).inflate(R.layout.subscribe_head_view, recyclerView, false);
        dialogLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_dialog);

        webviewLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_webview);
        webviewLayout.setOnClickListener(clickListener);

        webviewHeadLayout = (AutoRelativeLayout) headView.findViewById(R.id.rl_webview_head);
        webviewHeadLayout.setOnClickListener(clickListener);

        emptyLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_emptyview);

        emptyClickLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_empty_click);
        emptyClickLayout.setOnClickListener(new LocalEmptyClickListener(this));

        gridLayout = (AutoLinearLayout) rootView.findViewById(R.id.gridview_layout);
        gridRecyclerView = (RecyclerView) rootView.findViewById(R.id.grid_rv);

        recommendCountView = (TextView) rootView.findViewById(R.id.tv_recommd_count);
    }


    /**
     * LightRefreshHeader serves as both header view and UI handler so it follows the pull;
     * load-more is off because the list is loaded whole.
     */
    private void initRefresh() {
        refreshHeader = new LightRefreshHeader(getActivity());
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);

        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addPtrUIHandler(refreshHeader);
        refreshLayout.setPtrHandler(new LocalRefreshHandler(this));
        refreshLayout.setLoadMoreEnable(false);

        localList = new ArrayList<>();
        localAdapter = new LocalSubscribedListAdapter(getActivity(), localList);
        localAdapter.setHeaderView(headView);
        wrapperAdapter = new RecyclerAdapterWithHF(localAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.setOnItemClickListener(localItemClickListener);
    }

    private void initGrid() {
        // Three columns, so the 12-item cap fills at most four rows.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridRecyclerView.setLayoutManager(linearLayoutManager);
        gridList = new ArrayList<>();
        // messageHandler is a field initializer, so it is already set here even though it is
        // declared further down the class.
        gridAdapter = new LocalSubscribeAdapter(getActivity(), gridList, messageHandler);
        gridWrapperAdapter = new RecyclerAdapterWithHF(gridAdapter);
        gridRecyclerView.setAdapter(gridWrapperAdapter);
        gridWrapperAdapter.setOnItemClickListener(gridItemClickListener);
    }

    /**
     * Picks the source by login state: server fetch through the presenter when logged in, local
     * database otherwise. Every caller shown wraps it in a try block.
     */
    final void loadSubscribes() throws Exception {
        if (isLoggedIn()) {
            loadServerSubscribes();
        } else {
            loadLocalSubscribes();
        }
    }

    private void loadServerSubscribes() {
        presenter.fetchSubscriptions(getUserId());
    }

    /**
     * With at least one saved row the presenter is asked to sync them; with none the refresh is
     * completed here and showEmptyState takes over.
     */
    private void loadLocalSubscribes() {
        SubscribeLocalDao beanMap = new SubscribeLocalDao(MyApplication.getInstance());
        List<SubscribeLocalDBBean> beans = beanMap.queryAll();
        if (beans.size() > 0) {
            presenter.syncSubscriptions(beans);
        } else {
            refreshLayout.refreshComplete();
            showEmptyState();
        }
    }

    private void showEmptyState() {
        presenter.loadSubscriptions();
    }

    /**
     * Handed to LocalSubscribeAdapter in initGrid; built with this fragment as its argument.
     */
    private Handler messageHandler = new SubscribeHandler2(this);

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Null input skips the data update but still reveals the list panel and ends the refresh.
     * Logged-in results replace localList as they are; if that leaves it empty, the dialog panel
     * is shown, showEmptyState runs and the method returns before the list is revealed.
     */
    @Override
    public void onSynced(List<SubscribeLocalDBBean> subscribes) {
        if (subscribes != null) {
            if (isLoggedIn()) {
                localList.clear();
                localList.addAll(subscribes);
                if (localList.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    gridLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    dialogLayout.setVisibility(View.VISIBLE);
                    showEmptyState();
                    return;
                }
            } else {
                // Logged out: each bean is stamped with the current time as its last view time and
                // upserted into the local database, then the list is replaced with the same beans.
                SubscribeLocalDao localDao = new SubscribeLocalDao(MyApplication.getInstance());
                for (int i = 0; i < subscribes.size(); i++) {
                    SubscribeLocalDBBean dbBean = subscribes.get(i);
                    dbBean.setLastViewTime(System.currentTimeMillis());
                    localDao.upsert(dbBean);
                }
                localList.clear();
                localList.addAll(subscribes);
            }
            wrapperAdapter.notifyDataSetChanged();
        }
        refreshLayout.setVisibility(View.VISIBLE);
        gridLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        dialogLayout.setVisibility(View.GONE);
        refreshLayout.refreshComplete();
    }

    /**
     * Keeps only the first 12 recommendations: 20 in gives items 0 to 11, 5 in gives all 5. The
     * count label shows the kept number, e.g. 12 with its unit character. Null input shows the
     * empty view instead of the grid.
     */
    @Override
    public void onMediaLoaded(List<SubscribeLocalDBBean> recommends) {
        if (recommends != null) {
            List<SubscribeLocalDBBean> list_ = new ArrayList<>();
            if (recommends.size() > 12) {
                for (int i = 0; i < 12; i++) {
                    list_.add(recommends.get(i));
                }
            } else {
                list_.addAll(recommends);
            }
            gridList.clear();
            gridList.addAll(list_);
            gridWrapperAdapter.notifyDataSetChanged();
            recommendCountView.setText(gridList.size() + "个");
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
     * A non-null result refetches the server list for the current user and broadcasts
     * ACTION_REFRESH_SUBSCRIBED, the action registerLoginReceiver listens for; the dialog panel is
     * hidden either way.
     */
    @Override
    public void onSubscribed(SubscribeBean subscribeBean) {
        if (subscribeBean != null) {
            presenter.fetchSubscriptions(getUserId());
            Intent intent = new Intent();
            intent.setAction("ACTION_REFRESH_SUBSCRIBED");
            getActivity().sendBroadcast(intent);
        }
        dialogLayout.setVisibility(View.GONE);
    }

    /**
     * Only a RESULT_OK reply to request code UrlUtils.PAGE_LIMIT reloads, showing the dialog panel
     * first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UrlUtils.PAGE_LIMIT && resultCode == getActivity().RESULT_OK) {
            refreshLayout.setVisibility(View.GONE);
            gridLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.VISIBLE);
            try {
                loadSubscribes();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so the receiver follows the
     * view's lifetime.
     */
    private void registerLoginReceiver() {
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("ACTION_REFRESH_SUBSCRIBED");
        getActivity().registerReceiver(connectivityReceiver, loginFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
        }
    }

    /**
     * Same reload sequence as the empty-view tap: dialog panel first, then loadSubscribes; any
     * exception is dropped.
     */
    @Override
    public void onSubscribeRefresh() {
        try {
            refreshLayout.setVisibility(View.GONE);
            gridLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.VISIBLE);
            loadSubscribes();
        } catch (Exception ex) {
        }
    }

    /**
     * A still-visible dialog panel means a load was pending when the fragment paused, so it is
     * started again on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (dialogLayout != null && dialogLayout.getVisibility() == View.VISIBLE) {
                loadSubscribes();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
