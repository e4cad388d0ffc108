/*
 * Shows a hot list of at most ten items, starting from the presenter's cached result and otherwise
 * starting an automatic refresh. Every result, cached or fetched, goes through onHotResult. That
 * method puts unseen items (by sid) ahead of the current ones and trims the list to ten. It then
 * sets a toast header with the count and removes it after two seconds, advances or resets the
 * paging pair markDate and pageNo, and saves the result back to the cache. rootView outlives view
 * recreation: a later onCreateView reuses it and reloads only when the list is empty.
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
import com.telrotra.module.discover.adapter.DiscoverHotAdapter;
import com.telrotra.module.discover.bean.DiscoverHotBean;
import com.telrotra.module.discover.bean.DiscoverHotRequestBean;
import com.telrotra.module.discover.presenter.DiscoverHotPresenter;
import com.telrotra.module.discover.view.discoverlist.contract.HotView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiscoverListFragment3 extends SubscribeFragment implements HotView {



    PtrClassicFrameLayout refreshFrame;
    DiscoverHotAdapter adapter;
    ArrayList<DiscoverHotBean> hotBeans = new ArrayList<>();//列表项
    /**
     * Starting value of both mark dates; onHotResult treats it like an unchanged mark date, so the
     * first result advances pageNo.
     */
    private final static String DEFAULT_MARK_DATE = "111";
    private RecyclerView recyclerView;
    private RecyclerAdapterWithHF wrapperAdapter;
    private DarkRefreshHeader headerView;
    Handler handler = new Handler();
    View toastView;

    String markDate = DEFAULT_MARK_DATE;//标记时间
    private String lastMarkDate = DEFAULT_MARK_DATE;//上次请求标记时间

    /**
     * Restored from the cache in setupAdapterAndLoad, and advanced or reset to 1 in onHotResult.
     */
    int pageNo = 1;//下一次请求页码
    DiscoverHotPresenter presenter;

    private Set<Long> seenIds = new HashSet<>();//已经获得过列表项id（用于过滤在热门列表中出现的重复新闻）
    /**
     * Set to the size of each result, then lowered by one for every item whose sid is already
     * listed.
     */
    private int newCount = 0;//热门头条列表中新增数据的数量，默认为0

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A non-null rootView means this instance has already built its views and presenter, so
        // they are reused.
        if (rootView != null) {
            if(hotBeans.isEmpty()) {
                presenter.loadHotLists(markDate, pageNo);
				hideErrorState();
            }
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_discover_list, container, false);
        initViews();
        setupAdapterAndLoad();
        return rootView;
    }


    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        headerView = new DarkRefreshHeader(getActivity());
        refreshFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);
        presenter = new DiscoverHotPresenter(this);

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        toastView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.head_toast_dark_layout, recyclerView, false);
    }

    private void setupAdapterAndLoad() {
        adapter = new DiscoverHotAdapter(hotBeans);
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.setOnItemClickListener(new HotItemClickListener2(this));


        refreshFrame.setHeaderView(headerView);
        refreshFrame.setFooterView(new LoadMoreFooterFactory());
        refreshFrame.addPtrUIHandler(headerView);

        refreshFrame.setPtrHandler(new HotRefreshHandler2(this));
        refreshFrame.setOnLoadMoreListener(new HotLoadMoreListener2(this));
        // Load-more asks for the next page (markDate, pageNo), as a pull-to-refresh does.
        refreshFrame.setLoadMoreEnable(true);


        // A cached result restores lastMarkDate and pageNo and is then handled like a fresh one;
        // parseInt throws NumberFormatException on a non-numeric page number.
        DiscoverHotRequestBean cachedData = presenter.loadCachedHot();
        if (cachedData == null) {
            refreshFrame.autoRefresh(true);
        } else {
            lastMarkDate = cachedData.getLastMarkDate();
            pageNo = Integer.parseInt(cachedData.getPageNo());
            onHotResult(cachedData);
        }
    }


    @Override
    public void onHotResult(DiscoverHotRequestBean result) {
        // The load-more state is completed first, for every result.
        refreshFrame.loadMoreComplete(true);
        if (result.isSuccess()) {
            ArrayList<DiscoverHotBean> news = (ArrayList<DiscoverHotBean>) result.getResultList();
            if (news != null && news.size() != 0) {
                newCount = news.size();
                // seenIds is rebuilt from the current list on each result; parseLong throws on a
                // sid that is not a number.
                seenIds.clear();
                List<DiscoverHotBean> temp = new ArrayList<>();

                for (DiscoverHotBean data : hotBeans) {
                    seenIds.add(Long.parseLong(data.getSid()));
                }
                StringBuilder buffer = new StringBuilder();
                for (DiscoverHotBean data : news) {
                    // Only unseen items count as new: 5 returned with 2 already listed leaves
                    // newCount at 3.
                    if (seenIds.contains(Long.parseLong(data.getSid()))) {
                        newCount--;
                        continue;
                    }
                    seenIds.add(Long.parseLong(data.getSid()));
                    temp.add(data);

                    // Cached results add nothing to the buffer.
                    if (!result.isCache()) {
                        buffer.append(4).append("$").append("").append("$").append(data.getSid()).append("^");
                    }
                }


                // With no new items the toast shows the no-update text; otherwise it shows the
                // count.
                String toastTitle = newCount == 0 ? "暂无数据更新，休息会儿吧" : "小编为您搜索到" + newCount + "条「热门头条」";
                ((TextView) toastView.findViewById(R.id.update_text)).setText(toastTitle);

                // New items go ahead of the old ones, and only the first ten are kept: 3 new and 9
                // old give 12, so the list keeps the 3 new and the first 7 old.
                temp.addAll(hotBeans);
                hotBeans.clear();
                if (temp.size() <= 10) {
                    hotBeans.addAll(temp);
                } else {
                    for (int i = 0; i < 10; i++) {
                        hotBeans.add(temp.get(i));
                    }
                }
                adapter.setHeaderView(toastView);
                wrapperAdapter.notifyDataSetChanged();
                // Posts a LiveAdapterClearTask to run after 2000 ms.
                handler.postDelayed(new LiveAdapterClearTask(this), 2000);

                refreshFrame.refreshComplete();
                markDate = result.getMarkDate();
                // pageNo advances while the mark date is unchanged or this is the first result,
                // e.g. from 1 to 2; when the result brings a different mark date, it goes back to
                // 1.
                if (lastMarkDate.equals(markDate) || lastMarkDate.equals(DEFAULT_MARK_DATE)) {
                    pageNo = pageNo + 1;
                } else {
                    pageNo = 1;
                }

                lastMarkDate = markDate;
                // The trimmed list and the new mark date are saved, so the next cache restore sees
                // the same state.
                result.setLastMarkDate(markDate);
                result.setResultList(hotBeans);
                presenter.saveHotCache(result);
                if (newCount > 0 && !result.isCache() && buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
            } else {//无热门头条,对头部进行提示
                // An empty result still ends the refresh and shows the no-update header, and the
                // paging state stays as it was.
                refreshFrame.refreshComplete();
                ((TextView) toastView.findViewById(R.id.update_text)).setText("暂无数据更新，休息会儿吧");
                adapter.setHeaderView(toastView);
                wrapperAdapter.notifyDataSetChanged();
                handler.postDelayed(new HotAdapterClearTask(this), 2000);
            }
        }else{//请求失败
            ((TextView) toastView.findViewById(R.id.update_text)).setText("暂无数据更新，休息会儿吧");
            adapter.setHeaderView(toastView);
            handler.postDelayed(new MediaAdapterClearTask(this), 2000);
            refreshFrame.refreshComplete();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list and notifies the wrapper so the adapter holds no items, then removes the
        // recycler's child views.
        if (adapter != null) {
            hotBeans.clear();
            wrapperAdapter.notifyDataSetChanged();
        }
        if (recyclerView != null) {
            recyclerView.removeAllViews();
        }
    }


	final void showErrorState() {
		// The layouts switch only when getNetworkType returns 0; the retry listener is attached on
		// every call.
		if(NetworkUtil.getNetworkType(getActivity()) == 0){
			rootView.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.view_frame).setVisibility(View.GONE);
		}
		rootView.findViewById(R.id.ll_error_content).setOnClickListener(new ErrorRetryClickListener2(this));
	}

	final void hideErrorState() {
		rootView.findViewById(R.id.rl_error).setVisibility(View.GONE);
		rootView.findViewById(R.id.view_frame).setVisibility(View.VISIBLE);
	}
}
