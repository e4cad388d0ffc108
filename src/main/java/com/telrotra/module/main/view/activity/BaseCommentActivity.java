/*
 * Runs a slide-up comment panel for a video. It loads the first page of comments through a
 * ContentPresenter, turns the highlighted and latest comments into typed NewsCommentBean rows in
 * displayItems, and shows them in a RecyclerView with pull-to-refresh and load-more. The
 * CommentCallback methods take the results, switch between the loading, error and content views,
 * update the comment count and move pageNumber forward. Posting a comment hides the input and
 * sends the text; on success it puts a local copy at the head of the latest comments and scrolls
 * to it. Subclasses call initViews after their layout is set, with fullScreen set, and newVideo
 * must be set before the panel opens.
 */
package com.telrotra.module.main.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.common.view.MyEditTextView;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.main.adapter.NewsAdapter;
import com.telrotra.module.main.adapter.VideoDetailAdapter;
import com.telrotra.module.main.bean.CommentBean;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.bean.NewsCommentBean;
import com.telrotra.module.main.presenter.ContentPresenter;
import com.telrotra.module.main.view.activity.callback.CommentCallback;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.view.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseCommentActivity extends MyBaseActivity implements View.OnClickListener, CommentCallback {

    protected PtrClassicFrameLayout ptrLayout;
    protected RecyclerView commentRecyclerView;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    protected LightRefreshHeader headerView;
    /**
     * Next page to request. showCommentPanel sets it back to 1, and each successful load adds one.
     */
    protected int pageNumber = 1;
    protected int pageSize = 10;
    protected NewsAdapter newsCommentAdapter;
    protected TextView headTitleView;
    protected LinearLayout commentHeadLayout;
    protected View errorView;
    /*
     * 上个页面传递的频道Id和栏目Id
     */
    protected int channelId;
    protected int plateId;
    private TextView errorTextView;
    protected View loadingView;
    protected View commentContentLayout;
    protected NewsAdapter commentAdapter;
    protected ImageView shareButton;
    protected ImageView collectButton;
    protected View bottomCommentBar;
    protected View writeCommentLayout;
    protected TextView sendCommentButton;
    protected MyEditTextView commentEditText;
    protected ImageView commentIcon;
    protected View commentListLayout;
    protected LinearLayout commentBaseLayout;
    protected TextView commentCountView;
    protected WrapContentLinearLayoutManager layoutManager;
    protected ContentPresenter commentPresenter;
    protected List<NewBean> newsList = new ArrayList<>();
    protected List<CommentBean> hotComments = new ArrayList<>();
    /**
     * Highlighted comments from the last full load, shown first under a type 6 header row.
     */
    protected List<CommentBean> pageComments = new ArrayList<>();
    /**
     * Latest comments from the last full load, plus pages loaded later and any local post, with
     * the newest local post at index 0.
     */
    protected List<CommentBean> latestComments = new ArrayList<>();
    /**
     * Rows the adapter draws. refreshComments rebuilds them and onCommentPageLoaded adds to them.
     */
    protected List<NewsCommentBean> displayItems = new ArrayList<>();
    protected List<NewBean> recommendNews = new ArrayList<>();
    protected List<NewBean> relatedNews = new ArrayList<>();
    protected NewVideoBean newVideo;
    protected int hotCount = 0;
    protected int latestCount = 0;
    protected VideoDetailAdapter sectionAdapter;
    protected com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF loadMoreAdapter;
    protected View backButton;
    protected TextView titleView;
    protected TextView rightButton;
    protected View topBarLayout;
    protected View operationButtonsLayout;
    /**
     * Set when scrollToPosition could only bring scrollTarget into view, not to the top of the
     * list.
     */
    boolean scrollPending = false;
    int scrollTarget = 0;
    /**
     * Read during setup and again when the panel or the input opens, so subclasses set it before
     * calling initViews.
     */
    protected boolean fullScreen = false;
    protected List<NewsCommentBean> newsCommentItems;
    protected int currentPosition;
    protected int scrollOffset = 0;
    protected int replyPosition = 0;
    /**
     * 精华
     */
    public static final int TYPE_COMMENT_HIGHLIGHT = 5;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_SECTION_HEADER = 2;
    public static final int TYPE_SECTION_FOOTER = 3;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_COMMENT_LATEST = 5;
    public static final int TYPE_LOAD_MORE = 6;
    /**
     * Request code for the login screen that sendComment opens.
     */
    private static final int REQUEST_LOGIN = 100;
    protected int sortMode;
    protected boolean hasHighlight = false;
    /**
     * Shared with the adapter, and used to post the delayed layout step after the soft keyboard
     * hides.
     */
    protected Handler uiHandler = new CommentHandler(this);

    /**
     * Finds every view by id, so it must run after the content view holding these ids is set;
     * otherwise the casts and listener calls below fail.
     */
    protected void initViews() {
        collectButton = (ImageView) findViewById(R.id.collect);
        shareButton = (ImageView) findViewById(R.id.share);
        bottomCommentBar = findViewById(R.id.bottom_comment_bar);
        writeCommentLayout = findViewById(R.id.ll_write_comment);
        commentEditText = (MyEditTextView) findViewById(R.id.et_comment_content);
        findViewById(R.id.iv_icon_edit).setOnClickListener(this);
        findViewById(R.id.btnEdit).setOnClickListener(this);
        commentEditText.setKeyImeChangeListener(new BaseCommentKeyListener(this));
        sendCommentButton = (TextView) findViewById(R.id.btn_send_comment);
        commentListLayout = findViewById(R.id.ll_comment_list);
        commentBaseLayout = (LinearLayout) findViewById(R.id.ll_basecomment);
        //评论图标
        commentIcon = (ImageView) findViewById(R.id.iv_comment);
        headerView = new LightRefreshHeader(this);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        ptrLayout.setHeaderView(headerView);
        ptrLayout.disableWhenHorizontalMove(true);

        CommentFooterView footerView = new CommentFooterView();
        footerView.setNoMoreText("已显示全部评论");
        footerView.setLoadingText("努力加载中");
        ptrLayout.setFooterView(footerView);
        // The header is also registered as a UI handler, so it receives the layout's pull state
        // changes as well as being drawn.
        ptrLayout.addPtrUIHandler(headerView);
        commentRecyclerView = (RecyclerView) findViewById(R.id.comment_list);
        headTitleView = (TextView) findViewById(R.id.tv_head_title);
        commentHeadLayout = (LinearLayout) findViewById(R.id.ll_comment_head);
        errorView = findViewById(R.id.comment_list_error);
        loadingView = findViewById(R.id.comment_loading_dialog);
        commentContentLayout = findViewById(R.id.ll_commentlist_content);
        errorTextView = (TextView) findViewById(R.id.tv_commentlist_error);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        backButton = findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightButton = (TextView) findViewById(R.id.btn_rigth);
        topBarLayout = findViewById(R.id.ll_topbar);
        operationButtonsLayout = findViewById(R.id.ll_comment_operation_btns);
        errorView.setOnClickListener(this);
        writeCommentLayout.setOnClickListener(this);
        // Called last because it puts listeners on the views found above.
        initListeners();
    }

    protected void initListeners() {
        // This activity implements CommentCallback and is passed to the presenter.
        commentPresenter = new ContentPresenter(this);
        backButton.setOnClickListener(this);
        rightButton.setVisibility(View.GONE);
        titleView.setText("评论列表");
        bottomCommentBar.setOnClickListener(this);
        titleView.setOnClickListener(this);
        // Kept in a field because scrollToPosition reads the first and last visible positions from
        // it.
        layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecyclerView.setLayoutManager(layoutManager);
        findViewById(R.id.outside_comment).setOnClickListener(this);
        findViewById(R.id.btn_cancel_comment).setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        findViewById(R.id.ll_dismiss_comment).setOnClickListener(this);
        sendCommentButton.setOnClickListener(this);
        commentEditText.addTextChangedListener(new CommentTextWatcher(this));
        ptrLayout.setPtrHandler(new CommentRefreshHandler(this));
        // The adapter is built over displayItems itself, so refreshComments and onCommentPageLoaded
        // change that list in place. Assigning a new list to displayItems would leave the adapter
        // showing the old one.
        newsCommentAdapter = new NewsAdapter(displayItems, uiHandler);
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(newsCommentAdapter);
        commentRecyclerView.setAdapter(wrapperAdapter);
        ptrLayout.setOnLoadMoreListener(new CommentLoadMoreListener(this));
        commentRecyclerView.addOnScrollListener(new CommentScrollListener(this));
        // Checked once at setup: a full-screen panel drops its margins and fills the frame.
        if (fullScreen) {
            //根据评论外部条目设置全屏时评论宽度位置
            FrameLayout.LayoutParams _frameLayout1 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            _frameLayout1.setMargins(0, 0, 0, 0);
            commentBaseLayout.setLayoutParams(_frameLayout1);
        }
        errorTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dismiss_comment:
                hideCommentPanel();
                break;

            case R.id.outside_comment:
                hideInput(false);
                break;

            case R.id.iv_icon_edit:
            case R.id.btnEdit:
                showInput();
                break;

            case R.id.iv_comment:
                // Disabled against repeated taps while the panel animates and loads.
                // onCommentsLoaded enables it again.
                commentIcon.setEnabled(false);
                if (commentListLayout.getVisibility() == View.VISIBLE) {
                    hideCommentPanel();
                } else {
                    showCommentPanel();
                }
                break;

            case R.id.tv_commentlist_error:
                commentContentLayout.setVisibility(View.GONE);
                showLoading();
                // Retries the full load. pageNumber is left unchanged, since a failed load never
                // raised it.
                commentPresenter.loadComments("" + newVideo.getSid());
                break;
            case R.id.btn_cancel_comment:
                // 隐藏输入框
                hideInput(true);
                break;
            case R.id.btn_send_comment:
                sendComment();
                break;
            case R.id.tv_title:
                // Tapping the title returns the list to its first row.
                commentRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.btn_back:
                hideCommentPanel();
                break;
            default:
                break;
        }
    }

    /**
     * Appends the first newsCount entries of list to newsCommentItems as TYPE_SECTION_FOOTER rows;
     * newsCount must not exceed list.size().
     */
    protected void addNewsItems(List<NewBean> list, int newsCount) {
        for (int i = 0; i < newsCount; i++) {
            NewsCommentBean commentBean = new NewsCommentBean();
            commentBean.setItemType(TYPE_SECTION_FOOTER);
            commentBean.setNewBean(list.get(i));
            newsCommentItems.add(commentBean);
        }
    }

    /**
     * Appends one TYPE_NEWS row with no bean attached.
     */
    protected void addHeaderItem() {
        NewsCommentBean newsCommentSectionBean = new NewsCommentBean();
        newsCommentSectionBean.setItemType(TYPE_NEWS);
        newsCommentItems.add(newsCommentSectionBean);
    }

    /**
     * Appends one TYPE_SECTION_HEADER row with no bean attached.
     */
    protected void addFooterItem() {
        NewsCommentBean newsCommentSectionBean = new NewsCommentBean();
        newsCommentSectionBean.setItemType(TYPE_SECTION_HEADER);
        newsCommentItems.add(newsCommentSectionBean);
    }

    /**
     * Appends one row of type 9 with no bean attached.
     */
    protected void addEmptyItem() {
        NewsCommentBean newsCommentSectionBean = new NewsCommentBean();
        newsCommentSectionBean.setItemType(9);
        newsCommentItems.add(newsCommentSectionBean);
    }

    /**
     * Like addNewsItems, but the rows get type 10.
     */
    protected void addRecommendItems(List<NewBean> list, int newsCount) {
        for (int i = 0; i < newsCount; i++) {
            NewsCommentBean commentBean = new NewsCommentBean();
            commentBean.setItemType(10);
            commentBean.setNewBean(list.get(i));
            newsCommentItems.add(commentBean);
        }
    }

    /**
     * Appends a type 6 row. refreshComments uses it to head the highlighted comments.
     */
    protected void addSectionHeader(List<NewsCommentBean> newsCommentBeen) {
        NewsCommentBean commentBean = new NewsCommentBean();
        commentBean.setItemType(6);
        newsCommentBeen.add(commentBean);
    }

    /**
     * Appends a type 7 row to the given list.
     */
    protected void addSectionFooter(List<NewsCommentBean> newsCommentBeen) {
        NewsCommentBean commentBean = new NewsCommentBean();
        commentBean.setItemType(7);
        newsCommentBeen.add(commentBean);
    }

    /**
     * Appends a type 8 row. refreshComments places it just before the latest comments.
     */
    protected void addLoadingItem(List<NewsCommentBean> newsCommentBeen) {
        NewsCommentBean commentBean = new NewsCommentBean();
        commentBean.setItemType(8);
        newsCommentBeen.add(commentBean);
    }

    /**
     * Copies list entries 0 to hotCount-1 into rows of type TYPE_COMMENT_HIGHLIGHT. hotCount must
     * not exceed list.size().
     */
    protected void addHighlightComments(List<CommentBean> list, int hotCount, List<NewsCommentBean> newsCommentBeen) {
        for (int i = 0; i < hotCount; i++) {
            NewsCommentBean commentBean = new NewsCommentBean();
            commentBean.setItemType(TYPE_COMMENT_HIGHLIGHT);
            commentBean.setCommentBean(list.get(i));
            newsCommentBeen.add(commentBean);
        }
    }

    /**
     * Same loop as addHighlightComments but with TYPE_COMMENT rows. It is used both for the latest
     * comments and for each page added by load-more.
     */
    protected void addComments(List<CommentBean> list, int hotCount, List<NewsCommentBean> newsCommentBeen) {
        for (int i = 0; i < hotCount; i++) {
            NewsCommentBean commentBean = new NewsCommentBean();
            commentBean.setItemType(TYPE_COMMENT);
            commentBean.setCommentBean(list.get(i));
            newsCommentBeen.add(commentBean);
        }
    }

    /**
     * 发送评论
     */
    protected void sendComment() {
        // Network type 0 is treated as no connection, and nothing is sent.
        if (NetworkUtil.getNetworkType(this) == 0) {
            ToastUtil2.show(this, "请检查网络设置");
        } else {
            // Only a logged-in user posts. Otherwise the login screen opens, and the comment is
            // not sent when it returns, because onActivityResult only calls super.
            if (new AccountServiceImpl().getCurrentUser(MyApplication.getInstance()) != null) {
                ToastUtil2.show(this, "发送中...");
                // The text is kept on purpose. After a successful post, onCommentActionResult reads
                // commentEditText to build the local copy of the new comment, and only then clears
                // it.
                hideInput(false);
                commentPresenter.postComment("" + newVideo.getSid(), commentEditText.getText().toString());
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, REQUEST_LOGIN);
            }
        }
    }

    /**
     * 综合显示评论面板
     */
    protected void showCommentPanel() {
        if (fullScreen) {
            topBarLayout.setVisibility(View.VISIBLE);
            operationButtonsLayout.setVisibility(View.GONE);
            findViewById(R.id.ll_dismiss_comment).setVisibility(View.GONE);
            setBackgroundColor(R.color.white_FAFAFA);
        }
        // The slide-in animation and the first-page request start together, and the loading view
        // covers the list until onCommentsLoaded runs.
        Animation bottomAmity = AnimationUtils.loadAnimation(this, R.anim.anim_entry_from_bottom);
        bottomAmity.setDuration(200);
        bottomAmity.setAnimationListener(new CommentShowAnimationListener(this));
        commentListLayout.startAnimation(bottomAmity);
        showLoading();
        commentContentLayout.setVisibility(View.GONE);
        // 让评论从第一页开始加载
        pageNumber = 1;
        commentPresenter.loadComments("" + newVideo.getSid());
    }

    /**
     * 隐藏评论panel
     */
    protected void hideCommentPanel() {
        // The icon is disabled while the 200 ms slide-out animation runs.
        commentIcon.setEnabled(false);
        if (fullScreen) {
            operationButtonsLayout.setVisibility(View.VISIBLE);
            setBackgroundColor(R.color.black_282828);
        }
        Animation leaveTpAmity = AnimationUtils.loadAnimation(this, R.anim.anim_leave_from_bottom);
        leaveTpAmity.setDuration(200);
        leaveTpAmity.setAnimationListener(new CommentHideAnimationListener(this));
        commentListLayout.startAnimation(leaveTpAmity);
    }

    /**
     * 生成示例评论
     *
     * @param commentNumber 评论条数
     * @return list 示例评论列表
     */
    public static List<CommentBean> createSampleComments(int commentNumber) {
        List<CommentBean> commentBeanList = new ArrayList<CommentBean>();
        for (int i = 0; i < commentNumber; i++) {
            CommentBean commentBean = new CommentBean();
            commentBean.setCommentId("" + i);
            if (i != 1) {
                commentBean.setContent("据曹国伟微博消息，2016年11月16日上午，第三届世界互联网大会在乌镇拉开帷幕。当晚，参加互联网大会的大佬们再聚乌镇，一起晚餐。");
            } else {
                commentBean.setContent("据曹国伟微博消息，2016年11月16日上午，第三届世界互联网大会在乌镇拉开帷幕。当晚，参加互联网大会的大佬们再聚乌镇，一起晚餐。据曹国伟微博消息，2016年11月16日上午，第三届世界互联网大会在乌镇拉开帷幕。当晚，参加互联网大会的大佬们再聚乌镇，一起晚餐。据曹国伟微博消息，2016年11月16日上午，第三届世界互联网大会在乌镇拉开帷幕。当晚，参加互联网大会的大佬们再聚乌镇，一起晚餐。据曹国伟微博消息，2016年11月16日上午，第三届世界互联网大会在乌镇拉开帷幕。当晚，参加互联网大会的大佬们再聚乌镇，一起晚餐。");
            }
            commentBean.setNickName("新华社");
            // Each comment is i minutes older than now; for example, i = 3 subtracts 180000 ms.
            commentBean.setUpdateTime(System.currentTimeMillis() - 1000 * 60 * i);
            commentBean.setUserIconUrl("http://img1.cloud.example/sample_avatar.jpg");
            commentBeanList.add(commentBean);
        }
        return commentBeanList;
    }

    @Override
    public void onCommentActionResult(boolean success) {
        if (success) {
            ToastUtil2.showIconToast(this, "评论成功", R.drawable.ic_get);
            // The count comes back from the label's text: "12" becomes 13, and the empty text that
            // setCommentCount leaves for zero becomes 1.
            String countStr = commentCountView.getText().toString();
            countStr = TextUtils.isEmpty(countStr) ? "0" : countStr;
            int commentNewCount = Integer.parseInt(countStr) + 1;
            setCommentCount(commentNewCount);
            if (commentListLayout.getVisibility() == View.VISIBLE) {
                showContent();
                //有新的评论则新插到评论列表前面
                CommentBean commentBean = new CommentBean();
                commentBean.setContent(commentEditText.getText().toString());
                String iconUrl = new AccountServiceImpl().getCurrentUser(this).getAvatarUrl();
                String nickName = new AccountServiceImpl().getCurrentUser(this).getNickName();
                iconUrl = TextUtils.isEmpty(iconUrl) ? "" : iconUrl;
                nickName = TextUtils.isEmpty(nickName) ? "" : nickName;
                commentBean.setUserIconUrl(iconUrl);
                commentBean.setNickName(nickName);
                // Type -1 marks this as a locally added comment.
                commentBean.setType(-1);
                commentBean.setUpdateTime(System.currentTimeMillis());
                latestComments.add(0, commentBean);
                // Here the fields are passed, so the new comment shows up under any highlighted
                // comments.
                refreshComments(pageComments, latestComments);
                if (displayItems != null && displayItems.size() > 0) {
                    // This aims at the type 8 row that comes just before the latest comments. With
                    // 3 highlighted comments, row 0 is the header, rows 1 to 3 are highlights and
                    // row 4 is the target; with none, the target is row 0.
                    scrollTarget = 0;
                    if (pageComments != null && pageComments.size() > 0) {
                        //如果有精选评论，那么要加上精选评论的sectionHeader
                        scrollTarget = pageComments.size() + 1;
                    }
                    scrollToPosition(scrollTarget);
                }
            }
            // The input is cleared after a successful post whether or not the panel was visible.
            commentEditText.setText("");
        } else {
            ToastUtil2.show(this, "网络繁忙，请稍后重试");
        }
    }

    @Override
    public void onCommentsLoaded(boolean reSucess, List<CommentBean> pageComments, List<CommentBean> latestComments, int totalCount, ErrorResponeBean errResp) {
        // Callbacks that arrive after the activity starts finishing change no views.
        if (this.isFinishing()) {
            return;//当页面已经退出时，不用处理请求回调
        }
        hideLoading();
        if (commentIcon != null) {
            commentIcon.setEnabled(true);
        }
        // The parameters share names with the fields. this.* are the stored copies, which are
        // refilled here, and refreshComments below is given the parameters themselves.
        this.pageComments.clear();
        this.latestComments.clear();
        if (reSucess) {
            setCommentCount(totalCount);
            // This local pageSize hides the field and holds the total count; zero shows the empty
            // message and turns off load-more.
            int pageSize = totalCount;
            if (pageSize == 0) {
                //没有评论
                onUrlSelected("暂无评论");
                ptrLayout.setLoadMoreEnable(false);
            } else {
                showContent();
                if (pageComments != null && pageComments.size() > 0) {
                    this.pageComments.addAll(pageComments);
                }
                if (latestComments != null && latestComments.size() > 0) {
                    this.latestComments.addAll(latestComments);
                }
                refreshComments(pageComments, latestComments);
                if (displayItems != null && displayItems.size() > 0) {
                    // After a full reload, the list goes back to the top.
                    commentRecyclerView.getLayoutManager().scrollToPosition(0);
                }
                // After the first page, pageNumber becomes 2, so the next page request moves on.
                pageNumber++;
                // Fewer than 20 latest comments means the first load is treated as everything, so
                // load-more stays off; 15 turns it off and 20 turns it on.
                if (this.latestComments.size() < 20) {
                    ptrLayout.setLoadMoreEnable(false);
                } else {
                    ptrLayout.setLoadMoreEnable(true);
                }
            }
        } else {
            onUrlSelected("网络不给力,点击重试");
            ptrLayout.setLoadMoreEnable(false);
        }
        // Ends any running pull-to-refresh in every path that gets this far.
        ptrLayout.refreshComplete();
    }

    @Override
    public void onCommentPageLoaded(boolean reSucess, List<CommentBean> commentList, ErrorResponeBean errResp) {
        if (reSucess) {
            // The page number goes up even when the page comes back empty.
            pageNumber++;
            if (commentList == null || commentList.size() == 0) {
                // An empty page ends load-more, and the footer shows its no-more text.
                ptrLayout.loadMoreComplete(false);
            } else {
                if (commentList != null && commentList.size() > 0) {
                    // New rows are added after the existing ones with no extra header, so earlier
                    // rows keep their positions.
                    addComments(commentList, commentList.size(), displayItems);
                    latestComments.addAll(commentList);
                }
                wrapperAdapter.notifyDataSetChanged();
                ptrLayout.loadMoreComplete(true);
            }
        } else {
            // On failure, load-more stays on so the user can pull again for the same page.
            ptrLayout.setLoadMoreEnable(true);
            ptrLayout.loadMoreComplete(true);
        }
    }

    //设置标题
    void showSortTitle(int srotype) {
        // 100 selects the highlighted title and 200 the latest title; any other value leaves the
        // text as it is.
        if (srotype == 100) {
            headTitleView.setText("精选评论");
        } else if (srotype == 200) {
            headTitleView.setText("最新评论");
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    // 显示输入框
    private void showInput() {
        // Outside full screen, the panel is given full-size margins, and an open comment list is
        // inset by fractions of the width stored in MyApplication.
        writeCommentLayout.setVisibility(View.VISIBLE);
        showSoftInput(commentEditText);
        if (fullScreen == false) {
            FrameLayout.LayoutParams _frameLayout1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            _frameLayout1.setMargins(0, 0, 0, 0);
            commentBaseLayout.setLayoutParams(_frameLayout1);

            if (commentListLayout.getVisibility() == View.VISIBLE) {
                FrameLayout.LayoutParams _frameLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Integer arithmetic with the width ChangeIPActivity caches: for 1080 px, the top
                // margin is 1080*420/750 = 604 and the bottom margin is 1080*88/750 = 126.
                _frameLayout.setMargins(0, ((MyApplication) getApplicationContext()).getState() * 420 / 750, 0, ((MyApplication) getApplicationContext()).getState() * 88 / 750);
                commentListLayout.setLayoutParams(_frameLayout);
            }
        }
    }

    // 是否需要清空输入的信息
    protected void hideInput(boolean isClearText) {
        // Passing false keeps the typed text, which sendComment needs for the post.
        if (isClearText) {
            commentEditText.setText("");
        }
        hiddenSoftInput(commentEditText);
        // The layout step runs 250 ms later, after the keyboard has had time to close.
        uiHandler.postDelayed(new CommentLayoutRunnable(this), 250);
    }

    /**
     * Empty hooks that subclasses may override.
     */
    protected void onCommentShown() {
    }

    protected void onCommentHidden() {
    }

    private void showLoading() {
        if (!this.isFinishing() && loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (!this.isFinishing() && loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the content for the error view. An empty message keeps the previous text, and tapping
     * that text reloads.
     */
    private void onUrlSelected(String content) {
        if (!this.isFinishing() && errorView != null) {
            commentContentLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(content)) {
                errorTextView.setText(content);
            }
        }
    }

    private void showContent() {
        if (!this.isFinishing() && errorView != null) {
            errorView.setVisibility(View.GONE);
            commentContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the rows in place. For 2 highlighted and 3 latest comments the order is: type 6
     * header, 2 highlight rows, type 8 row, 3 comment rows, making 7 rows in all. If neither list
     * has entries, the list is left empty.
     */
    private void refreshComments(List<CommentBean> pageComments, List<CommentBean> latestComments) {
        displayItems.clear();
        hasHighlight = false;
        if (pageComments != null && pageComments.size() > 0) {
            addSectionHeader(displayItems);
            headTitleView.setText("精选评论");
            hasHighlight = true;
            addHighlightComments(pageComments, pageComments.size(), displayItems);
        }

        if (latestComments != null && latestComments.size() > 0) {
            if (!hasHighlight) {
                headTitleView.setText("最新评论");
            }
            addLoadingItem(displayItems);
            addComments(latestComments, latestComments.size(), displayItems);
        }
        newsCommentAdapter.notifyDataSetChanged();
    }

    /**
     * There are three cases. A target at or above the first visible row is brought to the top by
     * scrollToPosition. A visible target is moved by its pixel offset. A target below the screen
     * can only be brought into view, so scrollPending is set.
     */
    private void scrollToPosition(int target) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (target <= first) {
            commentRecyclerView.scrollToPosition(target);
        } else if (target <= last) {
            // Child views are counted from the first visible row; for example, with first = 2 and
            // target = 5 the code reads child 3.
            int top = commentRecyclerView.getChildAt(target - first).getTop();
            commentRecyclerView.scrollBy(0, top);
        } else {
            commentRecyclerView.scrollToPosition(target);
            scrollPending = true;
        }
    }

    protected void clearInput() {
        // Guards against a call before initViews has found the edit box.
        if (commentEditText != null) {
            commentEditText.setText("");
        }
    }

    /**
     * Zero hides the view and leaves empty text, which onCommentActionResult reads back as 0.
     */
    protected void setCommentCount(int count) {
        if (count == 0) {
            commentCountView.setText("");
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setText(count + "");
            commentCountView.setVisibility(View.VISIBLE);
        }
    }
}
