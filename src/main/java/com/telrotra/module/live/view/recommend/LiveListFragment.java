/*
 * Paged channel list screen. onCreateView builds the views, the pull-to-refresh frame and the
 * adapter, and its last step requests page 1 from ChannelListPresenter. Pull-to-refresh and
 * refresh() reset to page 1, while load-more advances the page. The presenter answers through
 * onChannelsLoaded, which replaces the rows, and onMoreChannelsLoaded, which appends them; both
 * show or hide the header according to the live count.
 */
package com.telrotra.module.live.view.recommend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.live.adapter.LiveShowListAdapter;
import com.telrotra.module.live.presenter.ChannelListPresenter;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends SubscribeFragment implements ChannelListPresenter.ChannelListView {
	PtrClassicFrameLayout frameLayout;
	private RecyclerView recyclerView;
	ChannelListPresenter presenter;
	/**
	 * Current page number, shared with RefreshHandler and LoadMoreListener; 1 is the first page.
	 */
	int page;
	LightRefreshHeader loadingHeader;
	/**
	 * Backing list handed to LiveShowListAdapter; it is cleared and refilled in place rather than
	 * reassigned, so the adapter keeps seeing it.
	 */
	List<LiveListItemBean> beans;
	LiveShowListAdapter adapter;
	private View headerView;
	private TextView countText;
	private RecyclerAdapterWithHF wrapAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_live_list, container, false);
		// initViews must run first, because initAdapter uses the presenter, headerView and
		// recyclerView that it creates.
		initViews();
		initPtrFrame();
		initAdapter();
		return rootView;
	}

	private void initViews() {
		loadingHeader = new LightRefreshHeader(MyApplication.getInstance());
		frameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.live_list);
		presenter = new ChannelListPresenter(this);
		LinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
		// 1 is LinearLayoutManager's vertical orientation.
		manager.setOrientation(1);
		recyclerView.setLayoutManager(manager);
		headerView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.livelistfragment_header, recyclerView, false);
		countText = (TextView) headerView.findViewById(R.id.tv_liveCount);
		headerView.setOnClickListener(new HeaderClickListener(this));
	}

	private void initPtrFrame() {
		CommentFooterView footerView=new CommentFooterView();
		frameLayout.setHeaderView(loadingHeader);
		frameLayout.setFooterView(footerView);
		// The loading header is both the visible header and a UI handler, so it follows the pull
		// state.
		frameLayout.addPtrUIHandler(loadingHeader);
		frameLayout.setPtrHandler(new RefreshHandler(this));
		frameLayout.setOnLoadMoreListener(new LoadMoreListener(this));
	}

	private void initAdapter() {
		beans = new ArrayList<>();
		adapter = new LiveShowListAdapter(getActivity(),beans);
		adapter.setHeaderView(headerView);
		wrapAdapter = new RecyclerAdapterWithHF(adapter);
		recyclerView.setAdapter(wrapAdapter);
		wrapAdapter.setOnItemClickListener(new ItemClickListener2(this));
		page = 1;
		// Loading starts as soon as the view is built; the result arrives in onChannelsLoaded.
		presenter.loadChannelList(page);
	}
	/**
	 * Resets to page 1 and reloads. It does nothing until onCreateView has created the presenter,
	 * and any exception thrown by the reload is caught and dropped.
	 */
	public void refresh() {
		try {
			if (presenter != null) {
				page=1;
				presenter.loadChannelList(page);
			}
		}catch (Exception e){}
	}
	@Override
	public void onChannelsLoaded(List<LiveListItemBean> channels ,int liveCount) {
		// Example: a liveCount of 3 shows "3" in the header, while 0 or less detaches the header,
		// which also changes how ItemClickListener2 maps positions.
		if (liveCount>0){
			countText.setText(""+liveCount);
			adapter.setHeaderView(headerView);
		}else {
			adapter.setHeaderView(null);
		}
		// A null list keeps the previous rows instead of clearing them.
		if (channels != null) {
			beans.clear();
			beans.addAll(channels);
		}
		wrapAdapter.notifyDataSetChanged();
		frameLayout.refreshComplete();
		// Load-more is enabled only after a first-page result has arrived.
		frameLayout.setLoadMoreEnable(true);
		// An empty result leads to showError, which hides the list only when there is no network.
		if (beans!=null&&beans.size()!=0){
			showContent();
		}else {
			showError();
		}
	}

	@Override
	public void onMoreChannelsLoaded(List<LiveListItemBean> channels,int liveCount) {
		if (channels == null) {
			// 加载失败：头部不变，下次仍请求这一页
			page--;
		} else if (liveCount>0){
			countText.setText(""+liveCount);
			adapter.setHeaderView(headerView);
		}else {
			adapter.setHeaderView(null);
		}
		// On success the new rows are appended after the existing ones.
		if (channels != null) {
			beans.addAll(channels);
		}
		wrapAdapter.notifyDataSetChanged();
		frameLayout.refreshComplete();
		frameLayout.loadMoreComplete(true);
		frameLayout.setLoadMoreEnable(true);

	}
	public RecyclerView getRecyclerView(){
		return recyclerView;
	}
	private void showError() {
		// A network type of 0 means offline; only then is the error layout shown and the list
		// frame hidden, but the retry listener is attached either way.
		if (NetworkUtil.getNetworkType(getActivity()) == 0) {
			rootView.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.view_frame).setVisibility(View.GONE);
		}
		rootView.findViewById(R.id.ll_error_content).setOnClickListener(new RetryClickListener(this));
	}
	/**
	 * Hides the error layout and shows the list frame again; RetryClickListener calls this before
	 * auto-refreshing.
	 */
	final void showContent(){
		rootView.findViewById(R.id.rl_error).setVisibility(View.GONE);
		rootView.findViewById(R.id.view_frame).setVisibility(View.VISIBLE);
	}
}
