/*
 * Shows a channel's news feed with pull-to-refresh; its header row holds a search bar that briefly
 * gives way to a banner with the refresh outcome. When the page becomes visible with an empty
 * list, NewsVisibleTask asks the presenter for cached news, and onRecommendLoaded fills the list
 * or, if the cache is empty, starts a refresh. A refresh goes through NewsRefreshHandler2 to
 * fetchChannelNews, and onNewsLoaded merges each batch into news. It keeps pinned items first,
 * skips sids already seen, and inserts a wall item only if its programId has not been seen, then
 * caches the new items and uploads a view log. NewsHandler and NewsChildAttachListener share the
 * autoScroll flag and the banner views with this class.
 */
package com.telrotra.module.main.view.channel;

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
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.main.adapter.NewsListAdapter3;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.presenter.ChannelNewsPresenter;
import com.telrotra.module.main.view.news.callback.RecommendView;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsListFragment2 extends SubscribeFragment implements RecommendView {
    RecyclerView recyclerView;
    NewsListAdapter3 adapter;
    ChannelNewsPresenter presenter;
    PtrClassicFrameLayout ptrFrame;
    private View emptyView;
    AutoLinearLayout updateLayout;
    TextView updateText;
    AutoRelativeLayout searchLayout;
    /**
     * Shared by reference with NewsListAdapter3, so any change here must be followed by a notify
     * call.
     */
    List<NewBean> news = new ArrayList<>();
    private String category;
    private RecyclerAdapterWithHF wrapperAdapter;
    private LightRefreshHeader headerView;
    /**
     * Sids already listed, used to skip duplicates in later batches; nothing in this class ever
     * removes from it.
     */
    private Set newsIds = new HashSet();
    private boolean hasData = false;
    boolean visible = false;
    /**
     * ProgramIds of wall items already placed, so a wall item with the same programId is added
     * only once.
     */
    private Set programIds = new HashSet();
    /**
     * Pinned items at the front of news. The next batch removes this many rows from index 0 before
     * placing the new pinned items.
     */
    private List<NewBean> topNews = new ArrayList<>();
    boolean autoScroll = true;

    /**
     * Runs the delayed banner-hide and scroll steps, and the visibility task.
     */
    Handler handler = new NewsHandler(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter == null) {
            presenter = new ChannelNewsPresenter(this);
        }
        visible = isVisibleToUser;
        if (isVisibleToUser) {
            if (news.size() == 0) {
                handler.postDelayed(new NewsVisibleTask(this), 500);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.removeAllViews();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Re-created view: stops any leftover refresh indicator and, if nothing was loaded yet,
        // fetches again and hides the error screen.
        if (rootView != null) {
            ptrFrame.refreshComplete();
            if (news.size() == 0) {
                presenter.fetchChannelNews();
                hideError();
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_main_list, container, false);
        initViews();
        setupList();
        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        headerView = new LightRefreshHeader(getActivity());
        if (presenter == null) {
            presenter = new ChannelNewsPresenter(this);
        }
        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list header holds the update banner and the search bar that the refresh code and
        // NewsHandler switch between.
        emptyView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.search_update_view, recyclerView, false);
        updateLayout = (AutoLinearLayout) emptyView.findViewById(R.id.ll_update);
        searchLayout = (AutoRelativeLayout) emptyView.findViewById(R.id.rl_search);
        updateText = (TextView) emptyView.findViewById(R.id.update_text);
    }

    private void setupList() {
        ptrFrame.setHeaderView(headerView);
        ptrFrame.disableWhenHorizontalMove(true);
        CommentFooterView footerView = new CommentFooterView();
        ptrFrame.setFooterView(footerView);
        ptrFrame.addPtrUIHandler(headerView);

        ptrFrame.setPtrHandler(new NewsRefreshHandler2(this));
        ptrFrame.setOnLoadMoreListener(new NewsLoadMoreListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new NewsChildAttachListener(this));
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new NewsListAdapter3(news);
        // The header stays set for good, so the first news item follows it, which is why scrolling
        // to position 1 hides the header.
        adapter.setHeaderView(emptyView);
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        wrapperAdapter.setOnItemClickListener(new NewsItemClickListener2(this));
        recyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    public void onNewsLoaded(List<NewBean> beans, NewBean univeristyWall, int univeristyWallUpdate, List<NewBean> topNews) {
        // An empty batch only shows the no-update banner. Load-more is turned on only when
        // something is already listed.
        if (beans.size() == 0) {
            ptrFrame.refreshComplete();
            updateText.setText("暂无数据更新，休息会儿吧");
            updateLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(1, 2000);
            handler.sendEmptyMessageDelayed(2, 2000);
            if (news.size() == 0) {
                ptrFrame.setLoadMoreEnable(false);
            } else {
                ptrFrame.setLoadMoreEnable(true);
            }
            return;
        }
        // First batch: the wall item and the pinned items are inserted into beans itself, which is
        // then appended whole.
        if (news.size() == 0) {
            // Log record entries have the form "1$0$sid", separated by "^"
            StringBuilder logIds = new StringBuilder();
            for (int i = 0; i < beans.size(); i++) {
                newsIds.add(beans.get(i).getSid());
                logIds.append(1).append("$").append("0").append("$").append(beans.get(i).getSid()).append("^");
            }
            wrapperAdapter.notifyDataSetChanged();
            ptrFrame.refreshComplete();
            updateLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            // The wall item goes to index univeristyWallUpdate when that lies inside beans,
            // otherwise to the end. For a 10-item batch, index 3 makes it fourth, while index 12
            // appends it.
            if (univeristyWall != null) {
                if (!programIds.contains(univeristyWall.getProgramId())) {
                    if (univeristyWallUpdate < beans.size()) {
                        beans.add(univeristyWallUpdate, univeristyWall);
                    } else {
                        beans.add(univeristyWall);
                    }
                    programIds.add(univeristyWall.getProgramId());
                }
            }
            // Each top item goes to the front. If its sid is already among beans, the old copy is
            // removed first.
            if (topNews != null) {
                for (int i = 0; i < topNews.size(); i++) {
                    NewBean topNew = topNews.get(i);
                    if (newsIds.contains(topNew.getSid())) {
                        int removeSid = topNew.getSid();
                        for (int j = 0; j < beans.size(); j++) {
                            if (beans.get(j).getSid() == removeSid) {
                                beans.remove(beans.get(j));
                                break;
                            }
                        }
                    } else {
                        newsIds.add(topNew.getSid());
                    }
                    // Inserting at 0 in loop order reverses the pinned list: pinned [A, B] ends up
                    // as B, A at the front.
                    beans.add(0, topNew);
                }
                this.topNews = topNews;
            }
            // Merging comes before the banner count, so the banner reports the merged size.
            NewsConverter.mergeConsecutiveImages(beans);
            presenter.cacheChannelNews(beans);
            updateText.setText("触电引擎为您推荐" + beans.size() + "条更新");
            news.addAll(beans);
            adapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(1, 2000);
            handler.sendEmptyMessageDelayed(2, 2000);
            // The log lists only the batch's own sids, because it was built before the wall and
            // pinned items were inserted.
            if (logIds.length() > 0) {
                // 去掉最後的^
                logIds.deleteCharAt(logIds.length() - 1);
                LogUploader.upload(LogUploader.LogAction.viewNews, logIds.toString(), ApiConfig.getApiVersion(LogUploader.LogAction.recommendNews));
            }
            ptrFrame.refreshComplete();
        } else {
            // Later batch: builds the new front of the list in result and then prepends it to
            // news.
            int oldNewsCount = news.size();
            List<NewBean> result;
            int topNewsCount = 0;
            if (this.topNews != null) {
                // The previous pinned rows sit at indices 0 to n-1, so removing index 0 n times
                // drops them; their cache entries are dropped too.
                for (int i = 0; i < this.topNews.size(); i++) {
                    news.remove(0);
                    programIds.remove(this.topNews.get(i).getSid());
                    presenter.removeCachedNews(this.topNews.get(i).getSid());
                }
            }
            result = new ArrayList<>();
            if (topNews != null) {
                for (int i = 0; i < topNews.size(); i++) {
                    NewBean topNew = topNews.get(i);
                    // A pinned item that is already listed further down is moved: its old row and
                    // cache entry are removed before it is added to result.
                    if (newsIds.contains(topNew.getSid())) {
                        int removeSid = topNew.getSid();
                        for (int j = 0; j < news.size(); j++) {
                            if (news.get(j).getSid() == removeSid) {
                                news.remove(news.get(j));
                                presenter.removeCachedNews(removeSid);
                                break;
                            }
                        }
                    } else {
                        newsIds.add(topNew.getSid());
                    }
                    result.add(0, topNew);
                }
                this.topNews = topNews;
            } else {
                this.topNews = new ArrayList<>();
            }
            // topNewsCount is the number of pinned rows at the head of result; new items are
            // inserted right after them.
            topNewsCount = this.topNews == null ? 0 : this.topNews.size();
            StringBuilder logIds = new StringBuilder();
            // Walking the batch backwards and inserting each item at topNewsCount keeps server
            // order. With pinned P and batch [X, Y], result goes P,Y and then P,X,Y.
            for (int i = beans.size() - 1; i >= 0; i--) {
                if (!newsIds.contains(beans.get(i).getSid())) {
                    newsIds.add(beans.get(i).getSid());
                    result.add(topNewsCount, beans.get(i));
                    logIds.append(1).append("$").append("0").append("$").append(beans.get(i).getSid()).append("^");
                }
            }
            if (univeristyWall != null) {
                if (!programIds.contains(univeristyWall.getProgramId())) {
                    // The wall index counts within result. An index inside the top items or out of
                    // range places it right after the top items.
                    if (univeristyWallUpdate >= topNewsCount && univeristyWallUpdate < result.size()) {
                        result.add(univeristyWallUpdate, univeristyWall);
                    } else {
                        result.add(topNewsCount, univeristyWall);
                    }
                    programIds.add(univeristyWall.getProgramId());
                }
            }
            NewsConverter.mergeConsecutiveImages(result);
            // Prepends result to news in result's own order.
            for (int i = result.size() - 1; i >= 0; i--) {
                news.add(0, result.get(i));
            }
            updateLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            // Counts net growth only. Example: 10 rows including 2 pinned, then a batch with the
            // same 2 pinned and no new sids, goes 10, 8, 10, so 0 and the no-update text.
            if (news.size() - oldNewsCount == 0) {
                updateText.setText("暂无数据更新，休息会儿吧");
            } else {
                // 去掉最後的^
                if (logIds.length() > 0) {
                    logIds.deleteCharAt(logIds.length() - 1);
                    LogUploader.upload(LogUploader.LogAction.viewNews, logIds.toString(), ApiConfig.getApiVersion(LogUploader.LogAction.recommendNews));
                }
                // The banner reports result.size(), which includes the pinned and wall items along
                // with the new ones.
                updateText.setText("触电引擎为您推荐" + result.size() + "条更新");
                presenter.cacheChannelNews(result);
            }
            adapter.notifyDataSetChanged();
            // The banner stays for 2 s; then NewsHandler scrolls past the header and brings back
            // the search bar.
            handler.sendEmptyMessageDelayed(1, 2000);
            handler.sendEmptyMessageDelayed(2, 2000);
            ptrFrame.refreshComplete();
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

    @Override
    public void onRecommendLoaded(List<NewBean> beans) {
        // An empty cache starts a network refresh. Otherwise the id sets are rebuilt from all of
        // news: type 6 items record their programId, and every other item records its sid and, if
        // isTop, joins topNews.
        if (beans == null || beans.size() == 0) {
            hasData = false;
            ptrFrame.autoRefresh(true);
            return;
        }
        hasData = true;
        news.addAll(beans);
        for (int i = 0; i < news.size(); i++) {
            if (news.get(i).getType() == 6) programIds.add(news.get(i).getProgramId());
            else {
                newsIds.add(news.get(i).getSid());
                if (news.get(i).isTop()) {
                    topNews.add(news.get(i));
                }
            }
        }
        wrapperAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Scrolls so the header row starts off screen.
        layoutManager.scrollToPositionWithOffset(1, 0);
    }

    @Override
    public boolean hasData() {
        return hasData;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Jumps to the header row, then starts a refresh, which runs NewsRefreshHandler2.
     */
    public void scrollToTop() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
        ptrFrame.autoRefresh(true);
    }

    final void showError() {
        // The error screen replaces the list only when NetworkUtil reports type 0. The retry
        // listener is attached either way.
        if (NetworkUtil.getNetworkType(getActivity()) == 0) {
            rootView.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_frame).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.ll_error_content).setOnClickListener(new RetryClickListener2(this));
    }

    final void hideError() {
        rootView.findViewById(R.id.rl_error).setVisibility(View.GONE);
        rootView.findViewById(R.id.view_frame).setVisibility(View.VISIBLE);

    }
}
