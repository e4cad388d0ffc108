// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr): a layout around one content view; a pull past the header (or autoRefresh) starts the PtrHandler's refresh and refreshComplete ends it; load-more shows the factory's footer and calls the OnLoadMoreListener when the content RecyclerView reaches its end or the footer is clicked.
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends FrameLayout {

    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;

    private static final float RESISTANCE = 1.7f;

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private byte mStatus = PTR_STATUS_INIT;
    private boolean mDisableWhenHorizontalMove;
    private boolean mPullToRefresh;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private int mOffset;

    private ILoadMoreViewFactory mLoadMoreViewFactory;
    private ILoadMoreViewFactory.ILoadMoreView mLoadMoreView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoadingMore;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                setContent(getChildAt(i));
            }
        }
    }

    private void setContent(View content) {
        mContent = content;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mLoadMoreEnable && !mLoadingMore && isAtEnd(recyclerView)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private static boolean isAtEnd(RecyclerView list) {
        View last = list.getChildAt(list.getChildCount() - 1);
        return last != null && list.getAdapter() != null
                && list.getChildAdapterPosition(last) >= list.getAdapter().getItemCount() - 1;
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the top, pulled into view by the offset.
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(mOffset - mHeaderView.getHeight());
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        if (!mUIHandlers.contains(ptrUIHandler)) {
            mUIHandlers.add(ptrUIHandler);
        }
    }

    /** Horizontal drags (e.g. in a ViewPager) do not start a pull. */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    /** true: the refresh starts as soon as the pull passes the header, without waiting for the release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    public void autoRefresh(boolean atOnce) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mStatus != PTR_STATUS_INIT) {
                    return;
                }
                prepare();
                performRefresh();
            }
        });
    }

    public void refreshComplete() {
        if (mStatus == PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshComplete(this);
        }
        reset();
    }

    private void prepare() {
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshPrepare(this);
        }
    }

    private void performRefresh() {
        mStatus = PTR_STATUS_LOADING;
        moveTo(refreshOffset());
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void reset() {
        moveTo(0);
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIReset(this);
        }
    }

    private int refreshOffset() {
        if (mHeaderView != null && mHeaderView.getHeight() > 0) {
            return mHeaderView.getHeight();
        }
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int offset) {
        mOffset = offset;
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(offset - mHeaderView.getHeight());
        }
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIPositionChange(this, mDragging, mStatus, mPtrIndicator);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!isEnabled() || mContent == null || mStatus != PTR_STATUS_INIT) {
                    return false;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mDisableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                if (dy > mTouchSlop && (mPtrHandler == null || mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
                    mDragging = true;
                    prepare();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return onInterceptTouchEvent(ev);
                }
                moveTo(Math.max(0, (int) ((ev.getY() - mDownY) / RESISTANCE)));
                if (mPullToRefresh && mOffset >= refreshOffset()) {
                    mDragging = false;
                    performRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= refreshOffset() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        performRefresh();
                    } else {
                        reset();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public void setFooterView(ILoadMoreViewFactory factory) {
        mLoadMoreViewFactory = factory;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
        initLoadMoreView();
        if (mLoadMoreView != null) {
            mLoadMoreView.setFooterVisibility(loadMoreEnable);
        }
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /** Ends a load-more; hasMore false shows the footer's no-more state and stops further loads. */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mLoadMoreEnable = hasMore;
        initLoadMoreView();
        if (mLoadMoreView != null) {
            if (hasMore) {
                mLoadMoreView.showNormal();
            } else {
                mLoadMoreView.showNomore();
            }
        }
    }

    void loadMore() {
        mLoadingMore = true;
        initLoadMoreView();
        if (mLoadMoreView != null) {
            mLoadMoreView.showLoading();
        }
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.loadMore();
        }
    }

    /** Puts the factory's footer after the items once the content RecyclerView holds a RecyclerAdapterWithHF. */
    private void initLoadMoreView() {
        if (mLoadMoreView != null || mLoadMoreViewFactory == null || !(mContent instanceof RecyclerView)) {
            return;
        }
        final RecyclerView list = (RecyclerView) mContent;
        if (!(list.getAdapter() instanceof RecyclerAdapterWithHF)) {
            return;
        }
        final RecyclerAdapterWithHF adapter = (RecyclerAdapterWithHF) list.getAdapter();
        mLoadMoreView = mLoadMoreViewFactory.madeLoadMoreView();
        mLoadMoreView.init(new ILoadMoreViewFactory.FootViewAdder() {
            @Override
            public View addFootView(View view) {
                adapter.addFooter(view);
                return view;
            }

            @Override
            public View addFootView(int layoutId) {
                return addFootView(LayoutInflater.from(getContext()).inflate(layoutId, list, false));
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreEnable && !mLoadingMore) {
                    loadMore();
                }
            }
        });
        mLoadMoreView.setFooterVisibility(mLoadMoreEnable);
    }
}
