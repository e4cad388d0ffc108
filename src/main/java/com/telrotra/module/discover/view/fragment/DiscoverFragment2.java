/*
 * Shows news from the user's subscribed media, or a hot-news list when there are no subscriptions,
 * in two pull-to-refresh frames of which only one is visible at a time. onCreateView builds both
 * recyclers and adapters, then loadData hides both frames behind a loading dialog and picks a
 * source: subscription ids from the presenter when logged in, otherwise the local subscription
 * table. The presenter answers through the SubscribedNewsView callbacks, which drop repeated sids,
 * fill subscribedNews or hotNews, notify the wrapper adapter and switch which frame is shown.
 * Package-private fields such as presenter, refreshing, subscribedNews, hotNews and
 * localSubscriptions are read and written by the listener classes in this package, which drive
 * refresh, paging and item clicks.
 */
package com.telrotra.module.discover.view.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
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
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.discover.adapter.MainNewsAdapter;
import com.telrotra.module.discover.presenter.SubscribedNewsPresenter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.third.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiscoverFragment2 extends SubscribeFragment implements View.OnClickListener, SubscribedNewsPresenter.SubscribedNewsView {

	private PtrClassicFrameLayout subscribedFrame;
	private PtrClassicFrameLayout hotFrame;
	private View discoverButton;
	private View backButton;  //把discovery界面当成H5页面回退使用
	private RecyclerView subscribedRecycler;
	private RecyclerView hotRecycler;

	private LightRefreshHeader subscribedHeader;
	private MainNewsAdapter subscribedAdapter;
	private RecyclerAdapterWithHF subscribedWrapper;
	private LightRefreshHeader hotHeader;
	private MainNewsAdapter hotAdapter;
	private RecyclerAdapterWithHF hotWrapper;
	private TextView subscribeButton; //订阅按钮
	private AutoRelativeLayout dialogLayout; //dialog界面
	private LayoutInflater inflater;
	private TextView updateText;  //更新提示
	/**
	 * Holds the sids already placed in hotNews: onRefreshed clears and refills it, and
	 * onMoreLoaded only adds to it, so a sid returned again on a later page is skipped.
	 */
	private Set subscribedIds = new HashSet();  //接口返回的当前请求的新闻的sid集合，用于过滤列表中重复出现的数据
	/**
	 * Holds the sids already placed in subscribedNews: onSubscribedNewsLoaded clears and refills
	 * it, and onSubscribedNewsPageLoaded only adds to it.
	 */
	private Set hotIds = new HashSet();  //接口返回的当前请求的新闻的sid集合，用于过滤列表中重复出现的数据
	SubscribedNewsPresenter presenter;

	/**
	 * SubscribedRefreshHandler sets this to true before reloading ids, so that
	 * onSubscriptionIdsLoaded keeps the current header instead of inflating a new one;
	 * onSubscribeRefresh sets it back to false.
	 */
	boolean refreshing = false;		//标记是否为下拉刷新

	ArrayList<NewBean> subscribedNews;
	ArrayList<NewBean> hotNews;
	/**
	 * Filled only by onSubscriptionIdsLoaded from a non-empty id list, and stays null until then;
	 * SubscribedLoadMoreListener passes it to the presenter when a logged-in user pages.
	 */
	ArrayList<SubscribeLocalDBBean> localSubscriptions;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.fragment_discover_v1, container, false);
		presenter = new SubscribedNewsPresenter(this);
		// Uses getActivity(), so the fragment must be attached here; the receiver is unregistered
		// in onDestroyView.
		registerRefreshReceiver();

		// Order matters: the views must be found before the recyclers are set up, and both
		// adapters must exist before loadData, because the callbacks notify the wrappers and the
		// header methods call setHeaderView on the adapters.
		findViews();
		setupRecyclers();
		setupSubscribedAdapter();
		setupHotAdapter();
		loadData();
		return rootView;
	}

	private void findViews() {
		dialogLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_dialog);
		subscribedRecycler =(RecyclerView) rootView.findViewById(R.id.recyclerView_subscribedMediaNews);
		hotRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView_hotMediaState);
		discoverButton = rootView.findViewById(R.id.discover);
		backButton = rootView.findViewById(R.id.imv_back);

		subscribedFrame= (PtrClassicFrameLayout) rootView.findViewById(R.id.chanven_subscribedMediaNews);
		hotFrame= (PtrClassicFrameLayout) rootView.findViewById(R.id.chanven_hotMediaState);
	}

	private void setupRecyclers() {
		WrapContentLinearLayoutManager subscribedLayoutManager = new WrapContentLinearLayoutManager(MyApplication.getInstance());
		subscribedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		subscribedRecycler.setLayoutManager(subscribedLayoutManager);

		subscribedHeader = new LightRefreshHeader(MyApplication.getInstance());
		subscribedFrame.setHeaderView(subscribedHeader);
		subscribedFrame.addPtrUIHandler(subscribedHeader);
		subscribedFrame.setFooterView(new CommentFooterView());
		// Each listener keeps a reference to this fragment and reaches into its package-private
		// fields.
		subscribedFrame.setPtrHandler(new SubscribedRefreshHandler(DiscoverFragment2.this));
		subscribedFrame.setOnLoadMoreListener(new SubscribedLoadMoreListener(DiscoverFragment2.this));

		WrapContentLinearLayoutManager hotLayoutManager = new WrapContentLinearLayoutManager(MyApplication.getInstance());
		hotLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		hotRecycler.setLayoutManager(hotLayoutManager);

		hotHeader = new LightRefreshHeader(MyApplication.getInstance());
		hotFrame.setHeaderView(hotHeader);
		hotFrame.addPtrUIHandler(hotHeader);
		hotFrame.setFooterView(new CommentFooterView());
		hotFrame.setPtrHandler(new HotRefreshHandler(DiscoverFragment2.this));
		hotFrame.setOnLoadMoreListener(new HotLoadMoreListener(DiscoverFragment2.this));

		// The discover button opens DiscoverActivity for a result; the back button goes through
		// onClick below.
		discoverButton.setOnClickListener(new SubscribeClickListener(DiscoverFragment2.this));
		backButton.setOnClickListener(this);
	}

	private void setupSubscribedAdapter() {
		subscribedNews = new ArrayList<>();
		subscribedAdapter = new MainNewsAdapter(subscribedNews);
		subscribedWrapper = new RecyclerAdapterWithHF(subscribedAdapter);
		subscribedRecycler.setAdapter(subscribedWrapper);
		subscribedWrapper.setOnItemClickListener(new SubscribedItemClickListener(DiscoverFragment2.this));
	}

	private void setupHotAdapter() {
		hotNews = new ArrayList<>();
		hotAdapter = new MainNewsAdapter(hotNews);
		hotWrapper = new RecyclerAdapterWithHF(hotAdapter);
		hotRecycler.setAdapter(hotWrapper);
		hotWrapper.setOnItemClickListener(new HotItemClickListener(DiscoverFragment2.this));
	}

	/**
	 * Package-private so ErrorRetryListener and onSubscribeRefresh can restart loading. Both
	 * frames stay hidden and the dialog stays up until a presenter callback hides it.
	 */
	final void loadData() {
		subscribedFrame.setVisibility(View.GONE);
		hotFrame.setVisibility(View.GONE);
		dialogLayout.setVisibility(View.VISIBLE);

		if (isLoggedIn()) {
			loadFromNetwork();
		} else {
			loadFromDatabase();
		}
	}

	private void loadFromNetwork() {
		presenter.loadSubscriptionIds(getUserId());
	}

	private void loadFromDatabase() {
		SubscribeLocalDao dao = new SubscribeLocalDao(MyApplication.getInstance());
		List<SubscribeLocalDBBean> subscriptions = dao.queryAll();
		// A non-empty local table leads to the subscribed feed; an empty one leads to the hot feed
		// through presenter.refresh().
		if(subscriptions.size() > 0){
			showSubscribedHeader();
			presenter.loadSubscribedNews(subscriptions);
		}else{
			showEmptyHeader();
			presenter.refresh();
		}
	}

	public void showSubscribedHeader() {
		// Each call inflates a new header and replaces the adapter's, and updateText is pointed at
		// that new header, so the connectivity callbacks toggle the text that is on screen.
		View headerView = inflater.inflate(R.layout.head_discover_fragment, subscribedRecycler, false);
		updateText = (TextView) headerView.findViewById(R.id.update_text);
		subscribedAdapter.setHeaderView(headerView);
		subscribedFrame.setVisibility(View.VISIBLE);
		hotFrame.setVisibility(View.GONE);
	}

	public void showEmptyHeader() {
		View headerView = inflater.inflate(R.layout.head_discover_fragment_empty, hotRecycler, false);
		subscribeButton = (TextView) headerView.findViewById(R.id.tv_dingyue);
		subscribeButton.setOnClickListener(this);
		updateText = (TextView) headerView.findViewById(R.id.update_text);
		hotAdapter.setHeaderView(headerView);
		hotFrame.setVisibility(View.VISIBLE);
		subscribedFrame.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// Both ids fall through to the same handling.
			case R.id.tv_dingyue: //跳转到H5页面
			case R.id.imv_back: //按钮
				if(isLoggedIn()){
					openH5Page("");
				}else{
					// Without a login the local sids are joined with commas and the last comma is
					// cut off, e.g. sids 5 and 9 give "5,9,", which becomes "5,9"; an empty table
					// gives "".
					StringBuffer buffer = new StringBuffer();
					SubscribeLocalDao dao = new SubscribeLocalDao(MyApplication.getInstance());
					for(SubscribeLocalDBBean subscribeLocalDBBean : dao.queryAll()) {
						buffer.append(subscribeLocalDBBean.getWeMediaSid() + ",");
					}
					openH5Page(buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1):"");
				}
				break;
		}
	}

	@Override
	public void onSubscriptionIdsLoaded(List<SubscribeLocalDBBean> list) {
		// A null list makes the error layout show; an empty list switches to the hot feed.
		if(list != null){
			if(list.size() > 0){
				// Copies each getMediaId into setWeMediaSid on a new bean, the same field the
				// local-table path fills, so both paths hand the presenter the same kind of list.
				ArrayList<SubscribeLocalDBBean> ids = new ArrayList<>();
				for(SubscribeLocalDBBean bean : list){
					SubscribeLocalDBBean temp = new SubscribeLocalDBBean();
					temp.setWeMediaSid(bean.getMediaId());
					ids.add(temp);
				}
				localSubscriptions = ids;
				// During a pull-to-refresh the subscribed header already exists, so it is not
				// inflated again.
				if(!refreshing) {
					showSubscribedHeader();
				}
				presenter.loadSubscribedNews(ids);
			}else {
				showEmptyHeader();
				presenter.refresh();
			}
		}else {
			dialogLayout.setVisibility(View.GONE);
			// showErrorView switches layouts only when the network type is 0; the two lines after
			// it show the error layout whatever the network state.
			showErrorView();
			rootView.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.rl_content).setVisibility(View.GONE);
		}
	}

	@Override
	public void onSubscribeRefresh() {
		try {
			// refreshing is cleared before reloading so that the subscribed header is built again.
			refreshing = false;
			loadData();
		} catch (Exception e) {
		}
	}

	@Override
	public void onRefreshed(List<NewBean> values) {
		if(values != null){
			// The set and the list are cleared first, so a refresh replaces the content; only the
			// first item with a given sid is kept, e.g. sids [7, 7, 8] give two rows.
			subscribedIds.clear();
			hotNews.clear();
			StringBuilder buffer = new StringBuilder();
			for (int i = 0; i < values.size(); i++) {
				if(!subscribedIds.contains(values.get(i).getSid())){
					subscribedIds.add(values.get(i).getSid());
					hotNews.add(values.get(i));
					// Each kept item adds "2$$<sid>^"; the last "^" is then removed, so sids 7 and
					// 8 give "2$$7^2$$8".
					buffer.append(2).append("$").append("").append("$").append(values.get(i).getSid()).append("^");
				}
			}
			if(buffer.length() > 0){
				buffer.deleteCharAt(buffer.length()-1);
			}
			hotWrapper.notifyDataSetChanged();
		}else{
			showErrorView();
		}

		hotFrame.refreshComplete();
		// A null or empty response turns load-more off, so the footer stops asking for more pages.
		if(values == null || values.size() == 0){
			hotFrame.setLoadMoreEnable(false);
		}else{
			hotFrame.setLoadMoreEnable(true);
		}
		dialogLayout.setVisibility(View.GONE);
		subscribedFrame.setVisibility(View.GONE);
		hotFrame.setVisibility(View.VISIBLE);
	}

	@Override
	public void onMoreLoaded(List<NewBean> moreNews) {
		// A page is appended without clearing, so items already shown are skipped by sid.
		if(moreNews != null){
			StringBuilder buffer = new StringBuilder();
			for(int i = 0; i < moreNews.size(); i++){
				if(!subscribedIds.contains(moreNews.get(i).getSid())){
					subscribedIds.add(moreNews.get(i).getSid());
					hotNews.add(moreNews.get(i));
					buffer.append(2).append("$").append("").append("$").append(moreNews.get(i).getSid()).append("^");
				}
			}
			hotWrapper.notifyDataSetChanged();
			if(buffer.length() > 0){
				buffer.deleteCharAt(buffer.length()-1);
			}
		}

		// false is passed when the page is null or empty, and true otherwise.
		if(moreNews == null || moreNews.size() == 0){
			hotFrame.loadMoreComplete(false);
		}else{
			hotFrame.loadMoreComplete(true);
		}
		dialogLayout.setVisibility(View.GONE);
		subscribedFrame.setVisibility(View.GONE);
		hotFrame.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSubscribedNewsLoaded(List<NewBean> news) {
		// Same handling as onRefreshed, but it fills subscribedNews, using hotIds as the seen set.
		if(news != null){
			hotIds.clear();
			subscribedNews.clear();
			StringBuilder buffer = new StringBuilder();
			for(int i = 0; i < news.size(); i++){
				if(!hotIds.contains(news.get(i).getSid())){
					hotIds.add(news.get(i).getSid());
					subscribedNews.add(news.get(i));
					buffer.append(2).append("$").append("").append("$").append(news.get(i).getSid()).append("^");
				}
			}
			subscribedWrapper.notifyDataSetChanged();
			if(buffer.length() > 0){
				buffer.deleteCharAt(buffer.length()-1);
			}
		}else {
			showErrorView();
		}

		subscribedFrame.refreshComplete();
		if(news == null || news.size() == 0){
			subscribedFrame.setLoadMoreEnable(false);
		}else{
			subscribedFrame.setLoadMoreEnable(true);
			// A non-empty first page turns load-more back on for this frame.
			subscribedFrame.loadMoreComplete(true);
		}
		dialogLayout.setVisibility(View.GONE);
		subscribedFrame.setVisibility(View.VISIBLE);
		hotFrame.setVisibility(View.GONE);
	}

	@Override
	public void onSubscribedNewsPageLoaded(List<NewBean> moreNews) {
		// Appends a page of subscribed news, skipping sids already in hotIds.
		if(moreNews != null){
			StringBuilder buffer = new StringBuilder();
			for(int i = 0; i < moreNews.size(); i++){
				if(!hotIds.contains(moreNews.get(i).getSid())){
					hotIds.add(moreNews.get(i).getSid());
					subscribedNews.add(moreNews.get(i));
					buffer.append(2).append("$").append("").append("$").append(moreNews.get(i).getSid()).append("^");
				}
			}
			if(buffer.length() > 0){
				buffer.deleteCharAt(buffer.length()-1);
			}
			subscribedWrapper.notifyDataSetChanged();
		}
		if(moreNews == null || moreNews.size() == 0){
			subscribedFrame.loadMoreComplete(false);
		}else{
			subscribedFrame.loadMoreComplete(true);
		}
		dialogLayout.setVisibility(View.GONE);
		subscribedFrame.setVisibility(View.VISIBLE);
		hotFrame.setVisibility(View.GONE);
	}

	private void registerRefreshReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// One receiver listens both for the refresh action and for connectivity changes.
		intentFilter.addAction("ACTION_REFRESH_SUBSCRIBED");
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		getActivity().registerReceiver(connectivityReceiver, intentFilter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The receiver field comes from the base class; it is unregistered only when it is not
		// null.
		if(connectivityReceiver != null) {
			getActivity().unregisterReceiver(connectivityReceiver);
		}
	}

	@Override
	public void onWifiConnected() {
		// updateText stays null until a header has been inflated, so each network callback checks
		// it first.
		if(updateText != null) {
			updateText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onEthernetConnected() {
		if(updateText != null) {
			updateText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onMobileConnected() {
		if(updateText != null) {
			updateText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNetworkUnavailable() {
		if(updateText != null) {
			updateText.setVisibility(View.VISIBLE);
		}
	}

	private void showErrorView() {
		// The layouts switch only when getNetworkType returns 0; the retry listener is attached on
		// every call.
		if(NetworkUtil.getNetworkType(MyApplication.getInstance()) == 0) {
			rootView.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.rl_content).setVisibility(View.GONE);
		}
		rootView.findViewById(R.id.ll_error_content).setOnClickListener(new ErrorRetryListener(DiscoverFragment2.this));

	}

	/**
	 * Package-private so ErrorRetryListener can restore the content layout before it reloads.
	 */
	final void hideErrorView() {
		rootView.findViewById(R.id.rl_error).setVisibility(View.GONE);
		rootView.findViewById(R.id.rl_content).setVisibility(View.VISIBLE);
	}
}
