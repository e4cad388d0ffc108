/*
 * Shows one channel's news in a pull-to-refresh RecyclerView and implements NewsListView, so
 * NewsListPresenter pushes its results in. onCreateView builds the views, adapter and listeners
 * once and reuses them after that; onCreate reads the channel arguments. showNewNews and
 * showRefreshNews put fresh results at the top, showMoreNews adds load-more results at the end,
 * and showCachedNews seeds the list. All of them write to newsItems, which the adapter was built
 * from. seenSids holds every sid shown, so the refresh and load-more paths skip repeats. Newly
 * added items go to presenter.cacheNews, and items added at the top are also reported through
 * LogUploader.
 */
package com.telrotra.module.main.view.channel;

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
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.main.adapter.NewsListAdapter2;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.presenter.NewsListPresenter;
import com.telrotra.module.main.view.news.callback.NewsListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsListFragment5 extends SubscribeFragment implements NewsListView {
    /**
     * Built in setupAdapter. Its header is shown after each refresh result and hidden on cache
     * load and in onDestroyView.
     */
    NewsListAdapter2 adapter;
    private String channelType;
    /**
     * Read from the arguments, default -1. It goes into every log entry and cacheNews call.
     */
    int channelId;
    /**
     * onCreate reads these keys as literal strings, so the constants and those literals must stay
     * equal.
     */
    public static final String ARG_CHANNEL_ID = "args_channel_id";
    public static final String ARG_IS_CITY = "ARGS_ISCITY";
    private RecyclerAdapterWithHF wrapperAdapter;
    NewsListPresenter presenter;
    /**
     * Handed to NewsListAdapter2 in setupAdapter. After that it is only changed in place and never
     * reassigned.
     */
    List<NewBean> newsItems = new ArrayList<NewBean>();
    private View toastView;
    private long cursor;
    /**
     * Raw set of every sid added to newsItems. It is the duplicate filter for the refresh and
     * load-more results.
     */
    private Set seenSids = new HashSet();
    /**
     * Starts at 1 and grows on every showMoreNews call, even an empty one.
     */
    private int page = 1;
    PtrClassicFrameLayout refreshLayout;
    private RecyclerView listView;
    /**
     * True only after showCachedNews gets a non-empty list.
     */
    private boolean hasHeader = false;
    private LightRefreshHeader headerView;
    boolean isCity = false;
    /**
     * Gets message 1 two seconds after each refresh result, and runs the RefreshRunnable that
     * setUserVisibleHint posts.
     */
    Handler handler = new FragmentHandler(NewsListFragment5.this);
    /**
     * Passed to NewsListAdapter2.
     */
    private Handler dismissHandler = new WeatherDetailHandler(NewsListFragment5.this);
    public static final String KIND_DEFAULT = "3";
    public static final String ARG_KIND = "ARGS_KIND";
    String kind;
    boolean userVisible = false;

    public NewsListFragment5() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // A tab that becomes visible with no items schedules a refresh 500 ms later. A tab that
        // already holds items is left as it is.
        if (isVisibleToUser && newsItems.size() == 0)
            handler.postDelayed(new RefreshRunnable(NewsListFragment5.this), 500L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // channelType falls back to "" when no arguments were set. The other reads use defaults of
        // -1 for the channel id and "0" for kind.
        String param1 = args == null ? "" : args.getString("type");
        channelType = param1;
        channelId = args.getInt("args_channel_id", -1);
        kind = args.getString("ARGS_KIND", "0");
        isCity = args.getBoolean("ARGS_ISCITY");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView survives this call, so only the header and the list's child views are cleared.
        // onCreateView then reuses the existing tree.
        if (adapter != null)
            adapter.setHeaderVisible(false);
        if (listView != null)
            listView.removeAllViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        // rootView outlives view recreation. On reuse only refreshLayout.refreshComplete() runs, so views,
        // listeners and the adapter are built once.
        if (rootView != null) {
            refreshLayout.refreshComplete();
        } else {
            rootView = inflater.inflate(R.layout.fragment_main_list, container, false);
            initViews();
            setupRefresh();
        }
        return rootView;
    }

    /**
     * The presenter is created here, so it exists only after the first onCreateView. initViews
     * must run before setupRefresh, which uses listView and headerView.
     */
    private void initViews() {
        listView = (RecyclerView) rootView.findViewById(R.id.list);
        headerView = new LightRefreshHeader(getActivity());
        presenter = new NewsListPresenter(this);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.view_frame);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        listView.setLayoutManager(layoutManager);
        // This local headerView shadows the LightRefreshHeader field. Only toastView keeps the
        // inflated view.
        View headerView = LayoutInflater.from(MyApplication.getInstance()).inflate(
                R.layout.head_toast_light_layout, listView, false);
        toastView = headerView;
    }

    private void setupRefresh() {
        // The same LightRefreshHeader is set as the header view and added as a UI handler, so it
        // also gets pull-state callbacks.
        refreshLayout.setHeaderView(headerView);
        refreshLayout.disableWhenHorizontalMove(true);
        CommentFooterView footerView = new CommentFooterView();
        refreshLayout.setFooterView(footerView);
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setPtrHandler(new NewsRefreshHandler(NewsListFragment5.this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(NewsListFragment5.this));
        // Runs last because the adapter needs listView, which is already set up by now.
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new NewsListAdapter2(getActivity(), newsItems, isCity, dismissHandler);
        // The wrapper adds header and footer slots around adapter, so click positions count those
        // slots.
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        wrapperAdapter.setOnItemClickListener(new NewsItemClickListener(NewsListFragment5.this));
        listView.setAdapter(wrapperAdapter);
    }

    /**
     * An empty result shows the fixed no-update text and the header. Load-more is re-enabled only
     * if the list already holds items.
     */
    @Override
    public void showNewNews(List<NewBean> items, long updateTime) {
        if (items.size() == 0) {
            refreshLayout.refreshComplete();
            adapter.setHeaderVisible(true);
            adapter.setUpdateText("\u6682\u65E0\u6570\u636E\u66F4\u65B0\uFF0C\u4F11\u606F\u4F1A\u513F\u5427");
            adapter.notifyDataSetChanged();
            // Message 1 reaches handler 2000 ms later.
            handler.sendEmptyMessageDelayed(1, 2000L);
            refreshLayout.refreshComplete();
            if (newsItems.size() != 0) {
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(true);
            }
        } else {
            // totalSize starts at the result count and drops by one for each sid already seen. It
            // ends as the number of items actually added.
            int totalSize = items.size();
            List presentItems = new ArrayList();
            StringBuilder stringBuilder = new StringBuilder();
            // Walking from last to first and inserting at 0 keeps the server order at the top.
            // Example: [A,B,C] with B already seen adds C, skips B and adds A. newsItems then
            // starts [A,C] and totalSize is 2.
            for (int i = items.size() - 1; i >= 0; i--)
                if (!seenSids.contains(((NewBean) items.get(i)).getSid())) {
                    seenSids.add(((NewBean) items.get(i)).getSid());
                    newsItems.add(0, items.get(i));
                    presentItems.add(0, items.get(i));
                    // Each new item adds "1$channelId$sid^". Because the walk runs backwards,
                    // channelId 7 with items [x,y] gives "1$7$y^1$7$x^".
                    stringBuilder.append(1).append("$").append(channelId).append(
                            "$").append(((NewBean) items.get(i)).getSid()).append("^");
                } else {
                    totalSize--;
                }

            // Every item was a repeat, so the text is the same as for an empty result, and nothing
            // is cached or logged.
            if (totalSize == 0) {
                adapter.setUpdateText("\u6682\u65E0\u6570\u636E\u66F4\u65B0\uFF0C\u4F11\u606F\u4F1A\u513F\u5427");
            } else {
                // Otherwise the text puts totalSize inside a fixed prefix and suffix.
                adapter.setUpdateText((new StringBuilder()).append("\u89E6\u7535\u5F15\u64CE\u4E3A\u60A8\u63A8\u8350").append(totalSize).append("\u6761\u66F4\u65B0").toString());
                presenter.cacheNews(presentItems, channelId);
                if (stringBuilder.length() > 0)
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                LogUploader.upload(com.telrotra.common.util.LogUploader.LogAction.viewNews, stringBuilder.toString(), ApiConfig.getApiVersion(LogUploader.LogAction.channelNews));
            }
            // The header is shown even when nothing was added.
            adapter.setHeaderVisible(true);
            adapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(1, 2000L);
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
        }
    }

    /**
     * page and cursor advance before the empty check, so an empty page still counts.
     */
    @Override
    public void showMoreNews(List<NewBean> items, long updateTime) {
        page++;
        cursor = updateTime;
        refreshLayout.loadMoreComplete(true);
        if (items.size() == 0) {
            // Comes right after loadMoreComplete(true) above, so the last call made on an empty
            // page is loadMoreComplete(false).
            refreshLayout.loadMoreComplete(false);
        } else {
            List presentItems = new ArrayList();
            // Load-more results are appended in server order, and sids already in seenSids are
            // skipped.
            for (int i = 0; i < items.size(); i++)
                if (!seenSids.contains(((NewBean) items.get(i)).getSid())) {
                    seenSids.add(((NewBean) items.get(i)).getSid());
                    newsItems.add(items.get(i));
                    presentItems.add(items.get(i));
                }

            // Caching stops once the list reaches 150 items. For example, with 160 items held, new
            // pages are shown but not cached.
            if (presentItems.size() != 0 && newsItems.size() < 150)
                presenter.cacheNews(presentItems, channelId);
            // Notifies the wrapper rather than adapter, so the header and footer slots are
            // recalculated too.
            wrapperAdapter.notifyDataSetChanged();
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void stopLoading() {
        // Ends only the refresh or load-more that is actually in progress.
        if (refreshLayout.isRefreshing())
            refreshLayout.refreshComplete();
        if (refreshLayout.isLoadingMore())
            refreshLayout.loadMoreComplete(true);
    }

    @Override
    public void showCachedNews(List<NewBean> items) {
        // On a null or empty cache hasHeader stays false and refreshLayout.autoRefresh(true) is called.
        // Otherwise the cached items seed the list.
        if (items == null || items.size() == 0) {
            hasHeader = false;
            refreshLayout.autoRefresh(true);
        } else {
            hasHeader = true;
            newsItems.addAll(items);
            // Adds the sids of the whole list, including anything that was there before the cached
            // items.
            for (int i = 0; i < newsItems.size(); i++)
                seenSids.add(((NewBean) newsItems.get(i)).getSid());

            wrapperAdapter.notifyDataSetChanged();
            // Cached content shows no update header.
            adapter.setHeaderVisible(false);
        }
    }

    /**
     * Follows the same steps as showNewNews, but takes no cursor. A change to either one usually
     * belongs in both.
     */
    @Override
    public void showRefreshNews(List<NewBean> items) {
        // Same empty-result handling as in showNewNews.
        if (items.size() == 0) {
            refreshLayout.refreshComplete();
            adapter.setUpdateText("\u6682\u65E0\u6570\u636E\u66F4\u65B0\uFF0C\u4F11\u606F\u4F1A\u513F\u5427");
            adapter.setHeaderVisible(true);
            adapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(1, 2000L);
            refreshLayout.refreshComplete();
            if (newsItems.size() != 0) {
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(true);
            }
        } else {
            int totalSize = items.size();
            List presentItems = new ArrayList();
            StringBuilder stringBuilder = new StringBuilder();
            // Backward walk with insertion at 0, as in showNewNews. It keeps server order and
            // counts repeats out of totalSize.
            for (int i = items.size() - 1; i >= 0; i--)
                if (!seenSids.contains(((NewBean) items.get(i)).getSid())) {
                    seenSids.add(((NewBean) items.get(i)).getSid());
                    newsItems.add(0, items.get(i));
                    presentItems.add(0, items.get(i));
                    stringBuilder.append(1).append("$").append(channelId).append(
                            "$").append(((NewBean) items.get(i)).getSid()).append("^");
                } else {
                    totalSize--;
                }

            // Every item was already seen, so the fixed text is shown and nothing is cached or
            // logged.
            if (totalSize == 0) {
                adapter.setUpdateText("\u6682\u65E0\u6570\u636E\u66F4\u65B0\uFF0C\u4F11\u606F\u4F1A\u513F\u5427");
            } else {
                adapter.setUpdateText((new StringBuilder()).append("\u89E6\u7535\u5F15\u64CE\u4E3A\u60A8\u63A8\u8350").append(totalSize).append("\u6761\u66F4\u65B0").toString());
                presenter.cacheNews(presentItems, channelId);
                if (stringBuilder.length() > 0)
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                // The log string has the form "1$channelId$sid" entries joined by "^", starting
                // from the last new item.
                LogUploader.upload(com.telrotra.common.util.LogUploader.LogAction.viewNews, stringBuilder.toString(), ApiConfig.getApiVersion(LogUploader.LogAction.channelNews));
            }
            adapter.setHeaderVisible(true);
            adapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(1, 2000L);
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
        }
    }

    /**
     * Returns null until onCreateView has run.
     */
    public RecyclerView getRecyclerView() {
        return listView;
    }

    public void scrollToTop() {
        // The cast relies on the WrapContentLinearLayoutManager set in initViews.
        LinearLayoutManager lm = (LinearLayoutManager) listView.getLayoutManager();
        // Jumps to position 0 with offset 0, then calls refreshLayout.autoRefresh(true).
        lm.scrollToPositionWithOffset(0, 0);
        refreshLayout.autoRefresh(true);
    }

    /**
     * The error panel replaces the list only while getNetworkType returns 0. The retry listener is
     * set on every call, replacing the one from the call before.
     */
    final void showError() {
        if (NetworkUtil.getNetworkType(getActivity()) == 0) {
            rootView.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_frame).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.ll_error_content).setOnClickListener(
                new RetryClickListener(NewsListFragment5.this));
    }

    /**
     * Undoes showError's visibility swap. The retry listener stays attached.
     */
    final void hideError() {
        rootView.findViewById(R.id.rl_error).setVisibility(View.GONE);
        rootView.findViewById(R.id.view_frame).setVisibility(View.VISIBLE);
    }

}
