/*
 * Shows the user's saved collection list, lets them enter an edit mode to select and delete
 * entries, and reloads the list when an update broadcast arrives. CollectPresenter loads the data
 * and calls back onCollectsLoaded, which builds a CollectAdapter wrapped in RecyclerAdapterWithHF.
 * A deletion runs from deleteSelected to the presenter, then back to onDeleteResult, which filters
 * the list and uploads a log record. Edit mode is tracked only by the right button's text: while
 * it shows the cancel string, the screen is editing. The paused flag, kept by onPause and
 * onResume, silences load toasts while the screen is in the background.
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
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.mine.account.CollectPresenter;
import com.telrotra.module.mine.adapter.CollectAdapter;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineCollectBean;
import com.telrotra.module.mine.view.activity.contract.CollectView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MineCollectActivity extends MyBaseActivity implements View.OnClickListener,CollectView {
    private View backButton;
    private TextView titleView;
    private TextView rightButton;
    private Handler handler = new Handler();
    private RecyclerView recyclerView;
    CollectPresenter presenter;
    private PtrClassicFrameLayout refreshLayout;
    List<MineCollectBean> collects = new ArrayList<>();
    private RecyclerAdapterWithHF wrapperAdapter;
    CollectAdapter adapter;
    //底部布局
    private View selectAllLayout;
    private TextView delButton;
    /**
     * Ids sent in the last delete request; onDeleteResult reads them to know which rows to drop,
     * so they must stay unchanged until that callback arrives.
     */
    private List<Long> selectedIds;
    CheckBox checkAll;
    private View bottomLayout;
    View loadingView;
    /**
     * Filled only by onIdTimesLoaded, which replaces the whole contents each time.
     */
    private List<CollectIdTimeBean> collectIdTimes = new ArrayList<>();
    private List<Long> pendingIds = new ArrayList<>();
    /**
     * True between onPause and onResume; onCollectsLoaded checks it before showing any toast.
     */
    private boolean paused;

    /**
     * 在生命周期 onCreate()方法中完成组件的初始化和绑定
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collect);
        setBackgroundColor(R.color.white_FAFAFA);
        initViews();
        initRefresh();
        // The receiver is registered here and unregistered in onDestroy, so reload requests are
        // heard for the activity's whole lifetime, including while paused.
        receiver = new CollectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPDATE_COLLECT);
        registerReceiver(receiver, filter);
    }

    /**
     * 封装findViewById方法
     */
    private void initViews() {
        recyclerView = ((RecyclerView)findViewById(R.id.list));
        backButton = findViewById(R.id.btn_back);
        titleView = ((TextView)findViewById(R.id.tv_title));
        rightButton = ((TextView)findViewById(R.id.btn_rigth));
        recyclerView = ((RecyclerView)findViewById(R.id.list));
        presenter= new CollectPresenter(this, this);
        refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.view_frame);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        titleView.setText(getString(R.string.collect_mine_title));
        rightButton.setText(getString(R.string.collect_edit));
        rightButton.setEnabled(false);
        bottomLayout = findViewById(R.id.ll_bottom);
        checkAll = (CheckBox)findViewById(R.id.ckCheckAll);
        selectAllLayout = findViewById(R.id.llSelectAll);
        selectAllLayout.setOnClickListener(this);
        delButton = ((TextView)findViewById(R.id.tvDel));
        delButton.setOnClickListener(this);
        rightButton.setEnabled(false);
        loadingView = findViewById(R.id.rl_dialog);
    }

    /**
     * 下拉刷新,上拉加载更多初始化
     */
    private void initRefresh() {
        CommentFooterView header = new CommentFooterView();
        refreshLayout.setFooterView(header);
        refreshLayout.setPtrHandler(new MineCollectRefreshHandler(this));
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.setOnLoadMoreListener(new MineCollectLoadMoreListener(this));
        //先显示一个loading框，再加载数据
        loadingView.setVisibility(View.VISIBLE);
        presenter.loadCollects();
    }

    /**
     * 界面点击事件处理
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_rigth:
                //全选编辑和取消全选编辑状态判断
                String label = rightButton.getText().toString();
                // editing is true when the button currently reads cancel; setEditMode(true) then
                // leaves edit mode, and false enters it, so each tap flips the state.
                boolean editing = getString(R.string.collect_cancel).equals(label);
                setEditMode(editing);
                break;
            case R.id.tvDel:
                deleteSelected();
                break;
            case R.id.llSelectAll:
                toggleSelectAll();
                break;
        }
    }

    /**
     * 设置编辑可以点击状态或者不可以点击状态
     * @param mode
     */
    private void setEditMode(boolean mode){
        // The parameter is inverted: false enters edit mode and true leaves it. Leaving also
        // resets the delete count, the select-all box and the adapter's selection, so a later
        // entry starts with nothing selected.
        if(!mode){
            //编辑状态
            rightButton.setText(getString(R.string.collect_cancel));
            adapter.setEditMode(true);
            wrapperAdapter.notifyDataSetChanged();
            //全选底部布局显示
            bottomLayout.setVisibility(View.VISIBLE);
            refreshLayout.setLoadMoreEnable(false);
        }else {
            //恢复为编辑
            rightButton.setText(getString(R.string.collect_edit));
            adapter.setEditMode(false);
            //全选编辑隐藏
            bottomLayout.setVisibility(View.GONE);
            refreshLayout.setLoadMoreEnable(false);
            updateDeleteCount(0);
            checkAll.setChecked(false);
            adapter.clearSelection();
            wrapperAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefreshCollects(List<MineCollectBean> collects) {

    }

    /**
     *  上拉加载更多数据
     * @param beans
     */
    @Override
    public void appendCollects(List<MineCollectBean> beans) {
        // Requires wrapperAdapter and the adapter to exist, which happens only after a non-empty
        // load in onCollectsLoaded.
        for (int k = 0; k < beans.size(); k++) {
            collects.add(beans.get(k));
        }
        wrapperAdapter.notifyDataSetChanged();
        refreshLayout.loadMoreComplete(true);
    }

    /**
     * 按下返回键处理
     */
    @Override
    public void onBackPressed() {
        String label = rightButton.getText().toString();
        // While editing, back only leaves edit mode; a second press closes the screen.
        if (getString(R.string.collect_cancel).equals(label)) {
            //当前是编辑状态去完成状态
            setEditMode(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 刷新出删除按钮上可删除的个数
     * @param counts
     */
    void updateDeleteCount(int counts){
        String text ;
        // For example, 3 gives the delete label followed by "(3)"; 0 or a negative count shows the
        // plain label.
        if (counts > 0) {
            text = getString(R.string.collect_del)+"("+counts+")";
        } else {
            text = getString(R.string.collect_del);
        }
        delButton.setText(text);
    }

    /**
     * 全选
     */
    private void toggleSelectAll() {
        // The box is flipped first, and its new state is then passed to the adapter, so the rows
        // follow the box.
        checkAll.setChecked(!checkAll.isChecked());
        adapter.selectAll(checkAll.isChecked());
    }

    /**
     * 多选删除
     */
    private void deleteSelected() {
        //第一步获取删除的项
        Map<Long,MineCollectBean> beenMap = adapter.getSelectedBeans();
        // With nothing selected, only a toast is shown and no request is sent.
        if (beenMap.size() == 0) {
            ToastUtil2.show(this, "您还没有选择");
        } else {
            // The selected ids are copied into a new list so that onDeleteResult can filter
            // against exactly what was sent.
            Iterator<Long> keys = beenMap.keySet().iterator();
            selectedIds = new ArrayList<>();
            while (keys.hasNext()) {
                selectedIds.add(keys.next());
            }
            //第二步请求删除选中的收藏
            presenter.removeCollects(selectedIds);
        }
    }

    /**
     * 删除结果
     * @param result
     */
    @Override
    public void onDeleteResult(boolean result) {
        if(result){
            //删除成功后刷新界面信息
            ToastUtil2.show(this, "删除成功");
            List<MineCollectBean> otherBeans = new ArrayList<>();
            //第三步选取删除项剩余的项数组
            for (MineCollectBean bean : collects) {
                if (!selectedIds.contains(bean.getSid())) {
                    otherBeans.add(bean);
                }
            }
            StringBuilder builder = new StringBuilder();
            String contTypeId = "";
            // Each deleted id becomes one record whose fields are joined by "$", and records are
            // joined by "^"; the trailing "^" is removed afterwards, so two ids give two records
            // with a single separator between them.
            for (long sid : selectedIds) {
                builder.append(8).append("$").append(contTypeId).append("$").append(sid).append("^");
            }
            // An upload happens only when at least one id was recorded.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                LogUploader.upload(LogUploader.LogAction.uncollect, builder.toString(), ApiConfig.getApiVersion(LogUploader.LogAction.uncollect));
            }
            //第四部刷新显示
            collects.clear();
            collects.addAll(otherBeans);
            adapter.clearSelection();
            updateDeleteCount(0);
            adapter.refreshItems(true, collects);
            checkAll.setChecked(false);
            // When the last entry is gone, edit mode is turned off so the bottom bar does not stay
            // open over an empty list.
            if (collects.size() == 0) {
                setEditMode(true);
            }
        }else {
            ToastUtil2.show(this, "删除失败");
        }
    }

    /**
     * 添加收藏
     */
    private void requestCollectEntry() {
        long sid = 69;
        presenter.addCollect(sid);
    }

    @Override
    public void onCollectChanged(boolean result, String message) {
        if (result) {
            ToastUtil2.show(this, "添加收藏成功");
        } else {
            ToastUtil2.show(this, "添加收藏失败");
        }
    }

    /**
     * 加载我的采集
     * @param collects
     * @param errorMessage
     */
    @Override
    public void onCollectsLoaded(List<MineCollectBean> collects, String errorMessage) {
        // The edit button is disabled first and enabled again only when a non-empty list arrives,
        // so an empty or failed load leaves editing unavailable.
        loadingView.setVisibility(View.GONE);
        rightButton.setEnabled(false);
        // A load that finishes while paused shows no toast; a failed one keeps the shown list.
        if(TextUtils.isEmpty(errorMessage)){
            // An empty result clears the shown rows but keeps the existing adapter; if there is no
            // adapter yet, nothing is drawn.
            if(collects == null || collects.size() == 0){
                if (!paused) {
                    ToastUtil2.show(this, "暂无收藏");
                }
                if (adapter != null) {
                    this.collects.clear();
                    adapter.notifyDataSetChanged();
                    // Edit mode is left if it was active, since there is nothing left to select.
                    if (getString(R.string.collect_cancel).equals(rightButton.getText().toString())) {
                        setEditMode(true);
                    }
                }
            }else{
                rightButton.setEnabled(true);
                // Each non-empty load replaces the list and creates a new adapter, so any earlier
                // selection is discarded.
                this.collects = collects;
                adapter = new CollectAdapter(this, this.collects,new MineCollectItemListener(this));
                // If the screen was editing when the reload arrived, the new adapter starts in
                // edit mode with a zero count and the select-all box unchecked.
                if (getString(R.string.collect_cancel).equals(rightButton.getText().toString())) {
                    adapter.setEditMode(true);
                    updateDeleteCount(0);
                    checkAll.setChecked(false);
                }
                wrapperAdapter = new RecyclerAdapterWithHF(adapter);
                recyclerView.setAdapter(wrapperAdapter);
                refreshLayout.refreshComplete();
                refreshLayout.setLoadMoreEnable(false);
            }
        }else{
            // A failed load keeps the rows already shown; the error panel appears only when there
            // is nothing to show.
            if (!paused) {
                ToastUtil2.show(this, errorMessage);
            }
            if(this.collects == null || this.collects.size() == 0){
                showNetworkError();
            }
        }
    }

    public void onIdTimesLoaded(List<CollectIdTimeBean> idTimes) {
        this.collectIdTimes.clear();
        this.collectIdTimes.addAll(idTimes);
    }

    private CollectReceiver receiver;
    private static final String ACTION_UPDATE_COLLECT = "com.telrotra.module.mine.view.activity.MineCollectActivity.ACTION_UPDATE_COLLECT";

    /**
     * 外部使用发送更新收藏夹广播
     * @param context
     */
    public static void sendUpdateBroadcast(Context context) {
        // Any live instance of this activity receives this broadcast and reloads its list from the
        // presenter.
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATE_COLLECT);
        context.sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * 收藏夹更新广播接收器，收到后重新加载收藏列表
     */
    class CollectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the update action triggers a reload, and each broadcast starts a new load.
            if (intent.getAction().equals(ACTION_UPDATE_COLLECT)) {
                presenter.loadCollects();
            }
        }
    }

    /**
     * 显示网络异常界面
     */
    private void showNetworkError() {
        // The error panel replaces the list only when getNetworkType returns 0. The retry listener
        // is attached in either case.
        if (NetworkUtil.getNetworkType(this) == 0) {
            //无网络的情况将刷新按钮显示
            findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
            findViewById(R.id.view_frame).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_error_content).setOnClickListener(new MineCollectEditClickListener(this));
    }
    /**
     * Reverses showNetworkError by hiding the error panel and showing the list frame again.
     */
    final void showContent() {
        findViewById(R.id.rl_error).setVisibility(View.GONE);
        findViewById(R.id.view_frame).setVisibility(View.VISIBLE);
    }
}
