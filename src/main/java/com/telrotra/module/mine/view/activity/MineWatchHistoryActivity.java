/*
 * Shows the user's watch history as a list split into a within-a-week group and an earlier group,
 * with paging, keyword search and an edit mode for deleting several records at once. The presenter
 * loads, pages, searches and deletes records and reports back through the HistoryView callbacks.
 * Those callbacks replace or extend historyList and call groupByTime to recompute group titles and
 * header flags before the adapter is refreshed. Edit mode is tracked only by the right button's
 * text. A broadcast sent through sendUpdateBroadcast reloads as many records as are currently
 * shown.
 */
package com.telrotra.module.mine.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.db.WatchHistoryDao;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.mine.account.WatchHistoryPresenter;
import com.telrotra.module.mine.adapter.WatchHistoryAdapter;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;
import com.telrotra.module.mine.view.activity.contract.HistoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 观看历史页面的Activity类
public class MineWatchHistoryActivity extends MyBaseActivity implements View.OnClickListener, HistoryView{
    
    // RecyclerView组件，用于显示观看历史列表
    private RecyclerView recyclerView;
    static final int REQUEST_CODE_SEARCH = 1001;
    /**
     * Action used both when registering the receiver in onCreate and when sending in
     * sendUpdateBroadcast; the two sides must use this same string or the receiver never fires.
     */
    private static final String ACTION_UPDATE_WATCH_HISTORY = "com.telrotra.module.mine.view.activity.MineCollectActivity.ACTION_UPDATE_WATCH_HISTORY";
    WatchHistoryPresenter presenter;
    private View backButton; // 返回按钮
    private TextView titleView; // 标题TextView
    private TextView rightButton; // 右上角按钮（编辑/取消）
    PtrClassicFrameLayout refreshLayout;
    WatchHistoryAdapter adapter;
    RecyclerAdapterWithHF wrapperAdapter;
    /**
     * Records currently displayed, including search results while a keyword is active; it is
     * handed to each new adapter and otherwise cleared and refilled in place.
     */
    List<MineWatchHistoryBean> historyList = new ArrayList<>();
    CheckBox selectAllCheckBox;
    private View bottomLayout; // 底部布局，包含全选和删除按钮
    private View selectAllLayout; // 全选布局
    private TextView deleteButton; // 删除按钮
    public ImageView clearKeywordView;
    public TextView searchKeyword;
    /**
     * Keys of the beans selected in the last delete request; onDeleteResult matches them against
     * each bean's sid, so it must be filled before the presenter reports back.
     */
    private List<String> selectedIds;
    private WatchHistoryReceiver receiver;
    private Handler handler = new Handler();
    /**
     * Beans bucketed by their top title, rebuilt from scratch on every groupByTime call and passed
     * to the adapter.
     */
    private Map<String, List<MineWatchHistoryBean>> groupedHistory = new HashMap<>();
    /**
     * Set after a successful delete so that leaving edit mode can top the list back up with
     * another page.
     */
    private boolean pendingReload = false;
    /**
     * Copy of every loaded record, refreshed on the first load and on load-more and pruned on
     * delete; search results do not change it.
     */
    List<MineWatchHistoryBean> allHistory = new ArrayList<>();
    private List<MineWatchHistoryBean> pendingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_watch_histroy);
        setBackgroundColor(R.color.white_FAFAFA);
        // 注册广播接收器
        receiver = new WatchHistoryReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPDATE_WATCH_HISTORY);
        // Paired with unregisterReceiver in onDestroy, so updates are only received while this
        // activity exists.
        registerReceiver(receiver, filter);
        
        initViews();
        // Views must be bound first, because initData configures refreshLayout and the presenter
        // callbacks write to the views.
        initData();
    }
    
    private void initViews() {
        // 查找并初始化视图组件
        recyclerView = (RecyclerView) findViewById(R.id.list);
        backButton = findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightButton = (TextView) findViewById(R.id.btn_rigth);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // The presenter gets this activity both as its context and as the HistoryView that
        // receives its results.
        presenter = new WatchHistoryPresenter(this,this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.view_frame);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置点击监听器
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        
        // 设置标题文本
        titleView.setText(getString(R.string.watch_history_title));
        // This label doubles as the edit-mode flag: edit mode is on exactly while the button shows
        // the collect_cancel string.
        rightButton.setText(getString(R.string.collect_edit));
        
        // 初始化底部布局
        bottomLayout = findViewById(R.id.ll_bottom);
        selectAllCheckBox = (CheckBox) findViewById(R.id.ckCheckAll);
        selectAllLayout = findViewById(R.id.llSelectAll);
        selectAllLayout.setOnClickListener(this);
        
        deleteButton = (TextView) findViewById(R.id.tvDel);
        deleteButton.setOnClickListener(this);
    }
    
    private void initData() {
        // 创建footer视图并设置
        CommentFooterView footerView = new CommentFooterView();
        refreshLayout.setFooterView(footerView);
        // Pull-to-refresh and load-more are handled by helper classes that are given this
        // activity.
        refreshLayout.setPtrHandler(new MineWatchHistoryRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new MineWatchHistoryLoadMoreListener(this));

        // 获取观看历史数据
        presenter.loadHistory();
    }
    
    // 处理点击事件
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            
            case R.id.btn_back:
                // 返回按钮点击事件
                finish();
                break;
            case R.id.btn_rigth:
                // True while the button reads cancel, meaning edit mode is on; setEditMode then
                // leaves edit mode, otherwise it enters it.
                boolean isInEditMode = getString(R.string.collect_cancel)
                        .equals(rightButton.getText().toString());
                setEditMode(isInEditMode);
                break;
            case R.id.llSelectAll:
                // 处理全选点击
                toggleSelectAll();
                break;
                
            case R.id.tvDel:
                // 处理删除点击
                deleteSelected();
                break;
                
        }
    }

    /**
     * 切换编辑模式。
     *
     * @param isEditMode 当前是否处于编辑模式：为true时退出编辑模式，恢复正常模式；为false时进入编辑模式。
     */
    private void setEditMode(boolean isEditMode){
        if (!isEditMode) {
            // 进入编辑模式
            rightButton.setText(getString(R.string.collect_cancel));
            // Entering edit mode regroups so the header flags are current, shows the bottom bar
            // and turns load-more off so paging cannot change the list during selection.
            adapter.setEditMode(true);
            groupByTime(historyList);
            wrapperAdapter.notifyDataSetChanged();
            bottomLayout.setVisibility(View.VISIBLE);
            refreshLayout.setLoadMoreEnable(false);
        } else {
            // 退出编辑模式
            rightButton.setText(getString(R.string.collect_edit));
            adapter.setEditMode(false);
            bottomLayout.setVisibility(View.GONE);

            // 重置选择状态
            updateDeleteButtonText(0);
            selectAllCheckBox.setChecked(false);
            adapter.clearSelection();
            wrapperAdapter.notifyDataSetChanged();
            // After a delete, if fewer than 10 rows remain and no search keyword is shown, up to
            // 10 more rows are fetched starting at the current count; with 4 rows left this
            // requests offset 4, count 10. searchKeyword is null when the tagged header view was
            // not found.
            if (pendingReload && historyList.size() < 10 && (searchKeyword==null || TextUtils.isEmpty(searchKeyword.getText().toString()))) {
                WatchHistoryDao dao = new WatchHistoryDao(this);
                refreshLayout.setLoadMoreEnable(false);
                // If the database holds no records, the edit button is disabled instead of
                // requesting an empty page.
                if (dao.countWatchHistory() != 0) {
                    presenter.refreshHistoryPage(historyList.size(), 10 );
                } else {
                    rightButton.setEnabled(false);
                }
                pendingReload = false;
            } else if (searchKeyword != null && !TextUtils.isEmpty(searchKeyword.getText().toString())) {
                refreshLayout.setLoadMoreEnable(false);
            } else {
                refreshLayout.setLoadMoreEnable(true);
            }
        }
    }

    

    @Override
    public void onHistoryLoaded(List<MineWatchHistoryBean> historyList) {
        // A null result is treated as an empty list.
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        if (historyList.size() > 0) {
            rightButton.setEnabled(true);
        } else {
            refreshLayout.setLoadMoreEnable(false);
            rightButton.setEnabled(false);
            ToastUtil2.show(this, "暂无记录");
        }
        this.historyList = historyList;
        this.allHistory.clear();
        this.allHistory.addAll(this.historyList);
        groupByTime(this.historyList);
        // A new adapter and wrapper are built on every full load, so a selection held by the
        // previous adapter is not carried over.
        adapter = new WatchHistoryAdapter(this, this.historyList, new MineWatchHistoryItemListener(this));
        adapter.setSearchHeaderShown(true);
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        wrapperAdapter.setOnItemClickListener(new MineWatchHistorySearchClickListener(this));
        adapter.setAllBeansByTopTitle(groupedHistory);
        recyclerView.setAdapter(wrapperAdapter);
        refreshLayout.refreshComplete();
        // Load-more is enabled, then turned off again when the first page is shorter than 10; for
        // example, 7 records means no further page is requested.
        refreshLayout.setLoadMoreEnable(true);
        if (this.historyList.size() < 10) {
            refreshLayout.setLoadMoreEnable(false);
        }
        // 找到recyclerview中带tag的搜索控件
        clearKeywordView = (ImageView) recyclerView.findViewWithTag("ivDelKeyWord");
        searchKeyword = (TextView) recyclerView.findViewWithTag("tvSearchKeyWord");
    }

    @Override
    public void onMoreHistoryLoaded(List<MineWatchHistoryBean> historyList) {
        // New records are appended, allHistory is resynced and the groups are recomputed over the
        // whole list, not just the new page.
        if (historyList != null && historyList.size() > 0) {
            for (int i=0;i<historyList.size();i++) {
                this.historyList.add(historyList.get(i));
            }
            this.allHistory.clear();
            this.allHistory.addAll(this.historyList);
            groupByTime(this.historyList);
            adapter.setAllBeansByTopTitle(groupedHistory);
            wrapperAdapter.notifyDataSetChanged();
        } else {
            ToastUtil2.show(this, "没有更多数据");
        }
        // A page of 10 or more leaves load-more on; a shorter or empty page turns it off, so 3 new
        // records stop further paging.
        if (historyList != null && historyList.size() >= 10) {
            refreshLayout.setLoadMoreEnable(true);
        } else {
            refreshLayout.setLoadMoreEnable(false);
        }
        refreshLayout.loadMoreComplete(true);
    }

    @Override
    public void onBackPressed() {
        boolean isInEditMode = getString(R.string.collect_cancel)
                .equals(rightButton.getText().toString());
        // In edit mode Back only leaves edit mode; a second press finishes the activity.
        if (isInEditMode) {
            setEditMode(true);
        } else {
            super.onBackPressed();
        }
    }
    
    private void deleteSelected() {
        // 处理删除操作
        Map<String, MineWatchHistoryBean> selectedBeans = adapter.getSelectedBeans();
        int selectedCount = selectedBeans.size();
        if (selectedCount == 0) {
            ToastUtil2.show(this, "您还没有选择");
            return;
        }
        Iterator<String> iterator = selectedBeans.keySet().iterator();
        selectedIds = new ArrayList<>();
        while (iterator.hasNext()) {
            selectedIds.add(iterator.next());
        }
        // The result arrives in onDeleteResult, which reads selectedIds.
        presenter.deleteHistory(selectedIds);
    }

    
    void updateDeleteButtonText(int selectedCount) {
        // 更新删除按钮显示选中数量
        String text = getString(R.string.collect_del);
        if (selectedCount > 0) {
            // For 3 selected rows the label becomes the delete text followed by (3); a count of
            // zero shows the bare label.
            text += "(" + selectedCount + ")";
        }
        deleteButton.setText(text);
    }
    
    
    private void toggleSelectAll() {
        // 处理全选/取消全选
        boolean newState = !selectAllCheckBox.isChecked();
        selectAllCheckBox.setChecked(newState);
        adapter.selectAll(newState);
    }

    @Override
    public void onDeleteResult(boolean isSuccess) {

        //删除逻辑
        if (isSuccess) {
            // removeList first gathers the beans whose sid was not selected, and historyList is
            // then refilled in place with them.
            List<MineWatchHistoryBean> removeList = new ArrayList<>();
            for (MineWatchHistoryBean bean : historyList) {
                if (!selectedIds.contains(bean.getSid())) {
                    removeList.add(bean);
                }
            }
            historyList.clear();
            historyList.addAll(removeList);
            // The same list is reused to gather the selected beans out of allHistory.
            removeList.clear();
            for (MineWatchHistoryBean bean : allHistory) {
                if (selectedIds.contains(bean.getSid())) {
                    removeList.add(bean);
                }
            }
            if (removeList.size() > 0) {
                allHistory.removeAll(removeList);
            }
            // The count shown is the number of ids sent to the presenter.
            ToastUtil2.show(this, "成功删除" + selectedIds.size() + "条记录");
            adapter.clearSelection();
            groupByTime(historyList);
            updateDeleteButtonText(0);
            adapter.updateData(true,historyList);
            selectAllCheckBox.setChecked(false);
            // Marks that the page may now be short; setEditMode refills it when edit mode is left.
            pendingReload = true;
            // When every displayed row is gone, edit mode is left at once, which also runs the
            // refill check.
            if (historyList.size() == 0) {
                setEditMode(true);
            }
        } else{
            ToastUtil2.show(this, "删除失败");
        }
    }

    /**
     * Gives each bean a group title by its age, rebuilds groupedHistory, then sets the header and
     * divider flags of each row. A title gets a header each time it starts a new run in list
     * order, so a list not ordered by time could show the same title twice.
     */
    final void groupByTime(List<MineWatchHistoryBean> historyList) {
        groupedHistory.clear();
        // One timestamp is read for the whole pass, so every bean is measured against the same
        // instant.
        long currentTime = System.currentTimeMillis();
        for (int i=0;i<historyList.size();i++) {
            MineWatchHistoryBean bean = historyList.get(i);
            long duration = currentTime - bean.getCreateTime();
            // 超过一周（7天）的记录归为“更早前”
            if (duration > 604800000L) {
               bean.setTopTitle("更早前");
            } else {
                bean.setTopTitle("一周内");
            }
            if (!groupedHistory.containsKey(bean.getTopTitle())) {
                groupedHistory.put(bean.getTopTitle(), new ArrayList<>());
            }
            groupedHistory.get(bean.getTopTitle()).add(bean);
        }
        // For titles [week, week, earlier], row 0 gets a header without a top line, row 1 loses
        // its split line, and row 2 gets a header with a top line.
        String currentTitle = "";
        for (int i=0;i<historyList.size();i++) {
            MineWatchHistoryBean bean = historyList.get(i);
            bean.setShowSplitLine(true);
            if (!currentTitle.equals(bean.getTopTitle())) {
                bean.setShowTopTitle(true);
                if (i > 0) {
                    historyList.get(i-1).setShowSplitLine(false);
                    bean.setShowTopTitleTopLine(true);
                } else {
                    bean.setShowTopTitleTopLine(false);
                }
            } else {
                bean.setShowTopTitle(false);
            }
            currentTitle = bean.getTopTitle();
        }
        // On the first load this runs before the adapter exists, hence the null check;
        // onHistoryLoaded then passes the map to the adapter itself.
        if (adapter != null) {
            adapter.setAllBeansByTopTitle(groupedHistory);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据requestCode判断是哪个调用的返回

        switch (requestCode) {
            case REQUEST_CODE_SEARCH:
                // 处理搜索返回逻辑
                if (data != null) {
                    // 从data中提取返回的数据（如keyword）

                    String keyword = data.getStringExtra("extra_key_word");
                    // The tagged views are looked up again so the fields point at the views now in
                    // the list.
                    searchKeyword = (TextView) recyclerView.findViewWithTag("tvSearchKeyWord");
                    clearKeywordView = (ImageView) recyclerView.findViewWithTag("ivDelKeyWord");
                    // An empty keyword leaves the list unchanged; otherwise the search runs and
                    // the clear button is shown with a click handler built with this activity.
                    if (!TextUtils.isEmpty(keyword)) {
                        searchKeyword.setText(keyword);
                        presenter.searchHistory(keyword);
                        clearKeywordView.setVisibility(View.VISIBLE);
                        clearKeywordView.setOnClickListener(new MineWatchHistoryClearClickListener(this));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用于接收观看历史更新的广播，并重新加载已显示数量的记录。
     */
    class WatchHistoryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_UPDATE_WATCH_HISTORY)) {
                // The count is read before clearing, so the same number of rows is reloaded from
                // offset 0; with 23 rows shown this requests offset 0, count 23.
                int recordCount = historyList.size();
                historyList.clear();
                presenter.refreshHistoryPage(0, recordCount);
            }
        }
    }

    @Override
    public void onSearchResult(List<MineWatchHistoryBean> keywordResult) {
        // No match empties the displayed list and shows a toast.
        if (keywordResult == null || keywordResult.size()==0) {
            historyList.clear();
            wrapperAdapter.notifyDataSetChanged();
            ToastUtil2.show(this, "没有符合条件的记录");
            return;
        } else {
            historyList.clear();
            historyList.addAll(keywordResult);
            // searchKeyword must be non-null here; onActivityResult looks it up and sets its text
            // before starting the search.
            groupByTime(historyList);
            adapter.setKeyword(searchKeyword.getText().toString());
            wrapperAdapter.notifyDataSetChanged();
            // Search results are not paged, so load-more is turned off.
            refreshLayout.setLoadMoreEnable(false);
        }
    }

    /**
     * Sends the action this class listens for; an open history screen reloads its rows when it
     * receives it.
     */
    public static void sendUpdateBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATE_WATCH_HISTORY);  // 设置action，用于标识广播类型
        context.sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播接收器
        if (receiver != null) {
            // receiver is set in onCreate, so this undoes that registration.
            unregisterReceiver(receiver);
        }
    }
}
