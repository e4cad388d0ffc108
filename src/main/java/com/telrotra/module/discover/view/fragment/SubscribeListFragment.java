/*
 * Subscription list: a pull-to-refresh RecyclerView whose rows live in subscribeList, shared by
 * reference with SubscribeAdapter, wrapped in RecyclerAdapterWithHF. A logged-in user first loads
 * subscription ids; onSubscriptionIdsLoaded stores them in checkedList and then requests page 1. A
 * guest requests page 1 directly. Each page is marked against checkedList for a logged-in user, or
 * against the local subscription database for a guest, before it joins the list. Subscribe taps go
 * through SubscribeMessageHandler; the helper classes use the package-private fields directly.
 */
package com.telrotra.module.discover.view.fragment;

import android.content.Intent;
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
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.view.DarkRefreshHeader;
import com.telrotra.common.view.LoadMoreFooterFactory;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.discover.adapter.SubscribeAdapter;
import com.telrotra.module.discover.presenter.SubscriptionPresenter;
import com.telrotra.third.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SubscribeListFragment extends SubscribeFragment implements SubscriptionPresenter.SubscriptionView {
	// RecyclerView
	RecyclerView recyclerView;
	
	/**
	 * Created in initViews; the helpers and message handler call it through this field.
	 */
	SubscriptionPresenter presenter;

    /**
     * Package-private so SubscribeErrorClickListener can trigger autoRefresh.
     */
    PtrClassicFrameLayout refreshLayout;

    private DarkRefreshHeader headerView;

    //保存网络请求的最新一次订阅id数组
    private List<SubscribeLocalDBBean> checkedList;

    // 列表的Adapter
    RecyclerAdapterWithHF loadMoreAdapter;
	
	/**
	 * SubscribeItemClickListener acts only while this adapter has a header view.
	 */
	SubscribeAdapter subscribeAdapter;
	// 数据集合
    ArrayList<SubscribeLocalDBBean> subscribeList = null;

	// 初始化View
	private void initViews() {
		// Relies on onCreateView having just inflated rootView.
		dialogLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_dialog);
		// 初始化列表
		this.recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
		this.headerView = new DarkRefreshHeader(getActivity());
		this.refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);
		// The presenter must exist before initList issues the first request.
		presenter = new SubscriptionPresenter(SubscribeListFragment.this);
		LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		// Inflated without attaching; it becomes the adapter header in initList.
		toastView = LayoutInflater.from( MyApplication.getInstance() ).inflate( R.layout.head_toast_dark_layout, recyclerView, false);
	    toastLayout = ((AutoRelativeLayout) toastView.findViewById(R.id.rl));
	}

	// 初始化列表
    private void initList() {
        this.refreshLayout.setHeaderView(this.headerView);
        this.refreshLayout.setFooterView(new LoadMoreFooterFactory());
        this.refreshLayout.addPtrUIHandler(this.headerView);
        // SubscribeRefreshHandler takes different paths for logged-in and guest users.
        this.refreshLayout.setPtrHandler(new SubscribeRefreshHandler(SubscribeListFragment.this));

        this.refreshLayout.setOnLoadMoreListener(new SubscribeLoadMoreListener(SubscribeListFragment.this));

		// The adapter is built on this same list object, so later updates must mutate it in place.
		subscribeList = new ArrayList<>();
		// Adapter
		subscribeAdapter = new SubscribeAdapter(subscribeList, subscribeHandler );
		loadMoreAdapter = new RecyclerAdapterWithHF(subscribeAdapter);

         // 条目点击
         loadMoreAdapter.setOnItemClickListener( new SubscribeItemClickListener( this ));

         // 自定义Header
         subscribeAdapter.setHeaderView(toastView);
        this.recyclerView.setAdapter(this.loadMoreAdapter);

		// A logged-in user loads ids first; the page-1 request follows in onSubscriptionIdsLoaded.
		if(isLoggedIn()){
			// 加载数据
			presenter.loadSubscriptionIds(getUserId());//获取用户订阅信息
		}else{
			// A guest needs no ids, since markSubscribed reads the local database instead.
			page = 1;
			presenter.loadMediaLists();
		}
		
		dialogLayout.setOnClickListener( new SubscribeDialogClickListener( this ));
    }
	
	/**
	 * Though declared below initList, these field initializers run when the fragment is
	 * constructed, so both handlers exist before initList passes subscribeHandler to the adapter.
	 */
	Handler mainHandler = new Handler();    // 刷新Handler

    /**
     * Set to 1 before each guest load and in onSubscriptionIdsLoaded; incremented by
     * SubscribeLoadMoreTask and stepped back after an empty page.
     */
    int page; // 页码

    private AutoRelativeLayout toastLayout;

    View toastView;

    AutoRelativeLayout dialogLayout;

	Handler subscribeHandler = new SubscribeMessageHandler( this );
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Unlike DiscoverListFragment, the view, adapters and first request are rebuilt on every
        // onCreateView.
        this.rootView = inflater.inflate(R.layout.fragment_discover_list, container, false);
        initViews();    // 初始化View
        initList();     // 初始化数据
        return rootView;
    }
	public RecyclerView getRecyclerView() {
        return recyclerView;
    }
	
	@Override
	public void onMediaListsLoaded(List<SubscribeLocalDBBean> tmpList) {
		// A null result leaves the rows and banner unchanged.
		if(tmpList != null) {

	        TextView xiaobian = ((TextView) toastView.findViewById(R.id.update_text));
	        xiaobian.setText("小编为您搜到" + tmpList.size() + "条「优质媒体」");

			toastView.setVisibility(View.VISIBLE);
			toastLayout.setVisibility(View.VISIBLE);

			subscribeList.clear();
			// Items are marked before they enter the list, so the single full redraw shows their
			// state.
			markSubscribed( tmpList, checkedList );
			subscribeList.addAll( tmpList );
			loadMoreAdapter.notifyDataSetChanged(); // 刷新界面
			// After 2000 ms the banner is hidden and the list scrolls to the first row.
			mainHandler.postDelayed(new SubscribeScrollToTopTask( this ), 2000); //提示语，2秒后隐藏，并滚动至首部
	    }

	    refreshLayout.refreshComplete();
		// An empty page turns load-more off; a null result falls to the else branch and turns it
		// on.
		if( tmpList!=null && tmpList.size() == 0 ) {
			refreshLayout.setLoadMoreEnable(false);
		} else {
			refreshLayout.setLoadMoreEnable(true);
		}

		// An empty list, for example after a null first response, calls showErrorView, which shows
		// the panel only when the network type is 0.
		if( subscribeList == null || subscribeList.size() == 0 ){
			showErrorView();
		}
	}
	
	@Override
	public void onMoreMediaListsLoaded(List<SubscribeLocalDBBean> tmpList) {
		if( tmpList != null ){
		    // An empty page undoes the increment made by SubscribeLoadMoreTask.
		    if( tmpList.size() == 0 ) {
		        // 最后加载的是没有数据判断当前页数减少
		        page--;
		    }
		    // Taken before addAll so the range starts at the first new row after the header at
		    // position 0, e.g. 20 rows plus 10 gives start 21, count 10.
		    int posi = subscribeList.size();
			markSubscribed( tmpList, checkedList );
	        subscribeList.addAll(tmpList);
	        try {
                if( tmpList.size() > 0 ) {
                    loadMoreAdapter.notifyItemRangeInserted( posi + 1, tmpList.size());
                }
            } catch ( Exception e ) {
                // 出错时整体刷新
                loadMoreAdapter.notifyDataSetChanged(); // 刷新界面
            }
		}
		// Passes false after an empty page and true otherwise, including after a null result.
		if( tmpList != null&&tmpList.size() == 0 ) {
			refreshLayout.loadMoreComplete(false);
		} else {
			refreshLayout.loadMoreComplete(true);
		}
	}

	@Override
	public void onSubscriptionIdsLoaded(List<SubscribeLocalDBBean> tmpList) {
		// Stored even when null; only a non-null list triggers the page-1 reload.
		checkedList = tmpList;
		if(tmpList!=null){
			page = 1;
			presenter.loadMediaLists();
		}
	}
	
	 @Override
	public void onSubscribed(int position, SubscribeLocalDBBean bean) {
		 // A negative position marks a failed subscribe: nothing is marked or broadcast, but the
		 // overlay is still hidden below.
		 if(position>-1){
			bean.setMediaCheck( true );
			loadMoreAdapter.notifyItemChanged(position);
			
			Intent intent=new Intent();
            // Sends the same ACTION_REFRESH_SUBSCRIBED broadcast as the guest path in
            // SubscribeMessageHandler.
            intent.setAction("ACTION_REFRESH_SUBSCRIBED");
            getActivity().sendBroadcast( intent);
		 }
    	
    	dialogLayout.setVisibility(View.GONE);
	}

	/**
	 * Sets mediaCheck to true on each item whose sid matches a known subscription and never clears
	 * it. Logged in, it matches getMediaId in checkedList; as a guest, it matches getWeMediaSid in
	 * every row of the local database. The check is a nested loop over both lists, so 20 items
	 * against 15 ids makes 300 comparisons.
	 */
	private void markSubscribed(List<SubscribeLocalDBBean> tmpList,List<SubscribeLocalDBBean> checkedList) {
		if(isLoggedIn()){
			if( tmpList != null && checkedList!=null ) {
				for( int i=0;i<tmpList.size();i++){
					for(int k=0;k<checkedList.size();k++){
						if(tmpList.get( i ).getWeMediaSid()==checkedList.get(k).getMediaId()){
							tmpList.get(i).setMediaCheck( true );
						}
					}
				}
			}
		}else {
			if(tmpList!=null){
				// The local table is queried again on every call, once per loaded page.
				List<SubscribeLocalDBBean> list = new SubscribeLocalDao( MyApplication.getInstance()).queryAll();
				for( int i=0;i<tmpList.size();i++){
					for(int k=0;k<list.size();k++){
						if(tmpList.get( i ).getWeMediaSid()==list.get(k).getWeMediaSid()){
							tmpList.get( i ).setMediaCheck( true );
						}
					}
				}
			}
		}
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Only the detail screen's PAGE_LIMIT request with RESULT_OK is handled.
        if( requestCode == UrlUtils.PAGE_LIMIT ) {
            if (resultCode == getActivity().RESULT_OK ) {
                // The defaults are -1 for the sid and false for isSubscribed.
                long mediaSid = data.getLongExtra("weMediaSid", -1);
                boolean isSubscribed = data.getBooleanExtra("isSubscribed", false);

                // Only the first row with a matching sid is updated, then the loop stops.
                for (SubscribeLocalDBBean info : subscribeList) {
                    if (info.getWeMediaSid() == mediaSid) {
                        info.setMediaCheck(isSubscribed);
                        loadMoreAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();

        // Unlike DiscoverListFragment, pending mainHandler posts are not removed here.
        if( recyclerView != null ) {
            recyclerView.removeAllViews();
        }

        if( subscribeAdapter != null ) {
        	subscribeList = new ArrayList<>();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 暂无网络
     */
    private void showErrorView() {
        // The panel replaces the list only when the network type is 0.
        if ( NetworkUtil.getNetworkType(getActivity()) == 0 ) {
            rootView.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_frame).setVisibility(View.GONE);
        }
        // The retry listener is installed on every call, whether or not the panel was shown.
        rootView.findViewById(R.id.ll_error_content).setOnClickListener(new SubscribeErrorClickListener( this ));
    }

    /**
     * 因网络重新请求
     */
    final void hideErrorView() {
        // Package-private and final so SubscribeErrorClickListener can call it before refreshing.
        rootView.findViewById(R.id.rl_error).setVisibility(View.GONE);
        rootView.findViewById(R.id.view_frame).setVisibility(View.VISIBLE);
    }
}
