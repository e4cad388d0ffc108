/*
 * Discover channel list: a pull-to-refresh RecyclerView whose rows live in mediaList, shared by
 * reference with DiscoverMediaAdapter, wrapped in RecyclerAdapterWithHF. The first onCreateView
 * runs initViews then initList, which seeds rows from the JSON cache and asks the presenter for
 * page 1. The presenter answers through the MediaView callbacks: a full reload replaces the rows,
 * a load-more page appends them, and both write the whole list back to the cache. The
 * package-private helper classes read and write page, presenter, mediaList, mainHandler and the
 * views directly.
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
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.view.DarkRefreshHeader;
import com.telrotra.common.view.LoadMoreFooterFactory;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.discover.adapter.DiscoverMediaAdapter;
import com.telrotra.module.discover.bean.DiscoverMediaBean;
import com.telrotra.module.discover.presenter.DiscoverMediaPresenter;
import com.telrotra.module.discover.view.discoverlist.contract.MediaView;
import com.telrotra.third.autolayout.AutoRelativeLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 发现频道
 */
public class DiscoverListFragment extends SubscribeFragment implements MediaView {

	/**
	 * Created in initViews; refresh, load-more and message helpers all call it through this field.
	 */
	DiscoverMediaPresenter presenter;
    // RecyclerView
    RecyclerView recyclerView;

    private PtrClassicFrameLayout refreshLayout;

    private DarkRefreshHeader headerView;

    // 列表的Adapter
    RecyclerAdapterWithHF loadMoreAdapter;

    /**
     * Its header view decides the one-row offset that DiscoverItemClickListener subtracts.
     */
    DiscoverMediaAdapter mediaAdapter;

    // 数据集合
    ArrayList<DiscoverMediaBean> mediaList = null;

    /**
     * Runs the delayed load-more and scroll-to-top tasks; pending posts are dropped in onDestroy.
     */
    Handler mainHandler = new Handler();    // 刷新Handler

    /**
     * Set to 1 on every full reload. The load-more task increments it before requesting, and an
     * empty page steps it back, so after page 3 comes back empty the next attempt asks for 3
     * again.
     */
    int page; // 页码

    // 处理订阅点击的Handler
    Handler subscribeHandler = new DiscoverMessageHandler( this );

    private AutoRelativeLayout toastLayout;

    /**
     * Banner header showing the result count; DiscoverScrollToTopTask hides it.
     */
    View toastView;

    /**
     * Overlay shown by DiscoverMessageHandler while a subscribe request runs and hidden again in
     * onMediaItemUpdated.
     */
    AutoRelativeLayout dialogLayout;

    // 初始化View
    private void initViews() {
        // Relies on rootView having been inflated by onCreateView before this runs.
        dialogLayout = ((AutoRelativeLayout) rootView.findViewById(R.id.rl_dialog));
        // 初始化列表
        this.recyclerView = ((RecyclerView) rootView.findViewById(R.id.list));
        this.headerView = new DarkRefreshHeader(getActivity());
        this.refreshLayout = ((PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame));
        // The presenter must exist before initList calls loadMediaLists.
        presenter = new DiscoverMediaPresenter( this );
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager( getActivity() );
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        recyclerView.setLayoutManager( layoutManager );

        // Passing recyclerView with attachToRoot false gives the banner matching layout params
        // without adding it; it becomes the adapter header in initList.
        toastView = LayoutInflater.from( MyApplication.getInstance() ).inflate( R.layout.head_toast_dark_layout, recyclerView, false);
        toastLayout = ((AutoRelativeLayout) toastView.findViewById(R.id.rl));
    }

    // 初始化列表
    private void initList() {
        this.refreshLayout.setHeaderView(this.headerView);
        this.refreshLayout.setFooterView(new LoadMoreFooterFactory());
        this.refreshLayout.addPtrUIHandler(this.headerView);
        // Pull-down runs DiscoverRefreshHandler, which restarts at page 1.
        this.refreshLayout.setPtrHandler(new DiscoverRefreshHandler( this ));

        // Load-more goes through DiscoverLoadMoreListener and then a delayed DiscoverLoadMoreTask.
        this.refreshLayout.setOnLoadMoreListener(new DiscoverLoadMoreListener( this ));

        // The list is created before the cache is read and before the adapter is built on this
        // same object, so cached rows appear before any network reply; later changes must mutate
        // this instance in place.
        mediaList = new ArrayList<>();
        loadCachedMedia();
        // Adapter
        mediaAdapter = new DiscoverMediaAdapter( mediaList, subscribeHandler );
        loadMoreAdapter = new RecyclerAdapterWithHF( mediaAdapter );

        // 条目点击
        loadMoreAdapter.setOnItemClickListener( new DiscoverItemClickListener( this ));

        // 自定义Header
        mediaAdapter.setHeaderView(toastView);
        this.recyclerView.setAdapter( this.loadMoreAdapter );

        // 加载数据
        page = 1;
        // Page 1 is requested after the adapter is installed, so the callback can notify it.
        presenter.loadMediaLists();

		// A listener makes the overlay absorb taps while it is visible.
		dialogLayout.setOnClickListener( new DiscoverDialogClickListener( this ));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // rootView is kept across view recreation: the first call inflates and initializes, and
        // later calls reuse the view and only reload page 1.
        if( rootView == null ) {
            this.rootView = inflater.inflate(R.layout.fragment_discover_list, container, false);
            initViews();    // 初始化View
            initList();     // 初始化数据
        } else {
            // mediaList is non-null only once initList has run.
            if(mediaList!=null){
                page = 1;
                presenter.loadMediaLists();
            }
        }
        return rootView;
    }

    //数据加载成功
    @Override
    public void onMediaListUpdated(List<DiscoverMediaBean> tmpList) {
        // A null result leaves rows, banner and cache as they were, but still ends the refresh
        // spinner below.
        if(tmpList != null) {

			// The fresh items pass through markSubscribedMedia before they enter the list.
			markSubscribedMedia( tmpList );

            // Contents are replaced in place so the adapter, which holds this same list, sees
            // them.
            mediaList.clear();
            mediaList.addAll(tmpList);

            TextView xiaobian = ((TextView) toastView.findViewById(R.id.update_text));
            xiaobian.setText("小编为您搜到" + tmpList.size() + "条「优质媒体」");

            toastView.setVisibility(View.VISIBLE);
            toastLayout.setVisibility(View.VISIBLE);

            loadMoreAdapter.notifyDataSetChanged(); // 刷新界面
            // After 2000 ms the banner is hidden and the list scrolls to the first item.
            mainHandler.postDelayed(new DiscoverScrollToTopTask( this ), 2000); //提示语，2秒后隐藏，并滚动至首部

            // The full list is cached so the next loadCachedMedia starts from it.
            CacheUtil.save( MyApplication.getInstance(), ApiConfig.gson.toJson(mediaList) );
        }

        refreshLayout.refreshComplete();
        // A completed full reload re-enables load-more.
        refreshLayout.setLoadMoreEnable(true);
    }

    //加载更多成功
    @Override
    public void onMediaListAppended(List<DiscoverMediaBean> tmpList) {

        if(tmpList != null) {
            // 最后加载的是没有数据判断当前页数减少
            if(tmpList.size()==0){
                // An empty page undoes the increment made by DiscoverLoadMoreTask.
                page--;
            }

			markSubscribedMedia( tmpList );

            mediaList.addAll(tmpList);

            try {
                if( tmpList.size() > 0 ) {
                    // The start position is old size plus 1 for the header; with 20 rows and 10
                    // new, size is 30 and the range starts at 30 − 10 + 1 = 21.
                    loadMoreAdapter.notifyItemRangeInserted( mediaList.size() - tmpList.size() + 1, tmpList.size());
                }
            } catch ( Exception e ) {
                // Any exception from the range notify falls back to a full redraw.
                loadMoreAdapter.notifyDataSetChanged(); // 刷新界面
            }

            // Appended pages are cached too, so the cache grows with each page loaded.
            CacheUtil.save( MyApplication.getInstance(), ApiConfig.gson.toJson(mediaList) );
        }

        // Always passes true here, even after an empty page.
        refreshLayout.loadMoreComplete(true);
    }

    // 单条订阅成功
    @Override
    public void onMediaItemUpdated( DiscoverMediaBean media, int position ) {
        // A null media marks a failed request and only produces a failure toast.
        if (media != null) {
            media.setMediaCheck( true );

            addSubscribeForUser(media, getUser().getId());

			// position comes from the arg1 that DiscoverMessageHandler passed to the presenter.
			loadMoreAdapter.notifyItemChanged( position);
            ToastUtil2.show(MyApplication.getInstance(), "已订阅");
        } else {
            ToastUtil2.show(MyApplication.getInstance(), "订阅失败");
        }

        // The overlay is hidden after success or failure.
        dialogLayout.setVisibility(View.GONE);
    }

    // 数据加载失败
    @Override
    public void clearMediaList() {

        // Despite its name, this leaves mediaList untouched. It only ends whichever of the refresh
        // or load-more indicators is still running.
        if( refreshLayout.isRefreshing() ) {
            refreshLayout.refreshComplete();
        }

        if( refreshLayout.isLoadingMore() ) {
            refreshLayout.loadMoreComplete(true);
        }

    }

    /**
     * 加载本地缓存的自媒体
     */
    public void loadCachedMedia() {

        // Any failure in reading or parsing the cache is swallowed, and the list simply starts
        // without cached rows.
        try {

            String jsonMedia = CacheUtil.load( MyApplication.getInstance() );
            // The TypeToken subclass supplies the full generic List<DiscoverMediaBean> type that
            // Gson needs to build the elements.
            Type type = new DiscoverMediaListType( this ).getType();

                List<DiscoverMediaBean> medias = ApiConfig.gson.fromJson(jsonMedia, type);
                mediaList.addAll( medias );
        } catch ( Exception e ) {
            // do nothing
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );

        // Returning OK from the detail screen started with PAGE_LIMIT as the request code reloads
        // from page 1.
        if (resultCode == getActivity().RESULT_OK && UrlUtils.PAGE_LIMIT == requestCode) {
            page = 1;
            presenter.loadMediaLists();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing all pending posts stops delayed load-more and scroll tasks from running after
        // destruction.
        mainHandler.removeCallbacksAndMessages( null );

        if( recyclerView != null ) {
            recyclerView.removeAllViews();
        }

        if( mediaAdapter != null ) {
            mediaList = new ArrayList<>();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Exposes the list view to code outside the fragment.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
