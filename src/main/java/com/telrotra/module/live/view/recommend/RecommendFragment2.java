/*
 * Shows live channels as a looping ViewPager inside the header of a reminder-order ListView, with
 * a tab strip above it, a footer of up to four extra live items, and inline video playback on the
 * selected page. Control starts in setupList, which asks LiveDataPresenter for the channel lists;
 * onListLoaded then builds the pages, pager, tabs and footer. Selecting a page stops the old
 * video, requests that channel's reminder orders, and on the next idle scroll state either fetches
 * a stream URL automatically or waits for a tap. onVideoUrl stores the URL and its expiry and
 * calls startPlayback, which configures the page's PLVideoTextureView and schedules a timer to
 * refetch the URL when it expires. Most code works on the page at currentIndex modulo the page
 * count, through the shared videoView, loadingView, controller and wake lock fields.
 */
package com.telrotra.module.live.view.recommend;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.common.controller.MediaSmallController;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.view.VideoMenuItemView;
import com.telrotra.module.live.adapter.LoopPagerAdapter;
import com.telrotra.module.live.adapter.RemindOrderAdapter;
import com.telrotra.module.live.bean.LiveListBean;
import com.telrotra.module.live.bean.RemindOrderBean;
import com.telrotra.module.live.presenter.LiveDataPresenter;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

//直播推荐
public class RecommendFragment2 extends SubscribeFragment implements View.OnClickListener, LiveDataPresenter.LiveDataView {

    /**
     * Rebuilt on each full playback setup and anchored to the current page's fl view; page
     * scrolling, pausing, completion and IO errors hide it.
     */
    MediaSmallController controller;
    /**
     * Horizontal step per tab, set in buildPageViews as getState() * 165 / 750; for example a
     * state of 750 gives 165. Indicator translations and the tab scroll position are multiples of
     * it.
     */
    private int itemWidth;//头部列表宽度
    private RemindUpdateReceiver remindReceiver;//提示接收器
    /**
     * X the indicator was last animated to; each new TranslateAnimation starts here so the
     * indicator moves on from where it stopped.
     */
    private int tabX;//头部移动距离
    /**
     * X the indicator should reach, computed in onPageScrolled from the drag offset and reused
     * when a settle snaps back.
     */
    private int targetTabX; //头部列表达到位置
    private int tabIndex; //当前选中的头部标签序号
    private LinearLayout tabContainer;//头部列表容器布局
    /**
     * Previous translationY values of the detail and fl views, used as the start of each
     * zero-length ObjectAnimator so drag frames chain smoothly.
     */
    private int prevDetailOffset;//之前详情偏移量
    private int prevFlOffset;//之前播放组件偏移量
    /**
     * Latest offsets computed in onPageScrolled; onPageScrollStateChanged animates from them back
     * to 0 when the pager settles on another page.
     */
    private int detailOffset;//当前详情偏移量
    private int flOffset;//当前播放组件偏移量
    private HorizontalScrollView tabScroll;//头部可滚动布局
    private LinearLayout indicatorLayout;//头部顶端接触布局
    private List<View> tabViews;//头部列表散件
    /**
     * False while the finger drags and true once the pager settles, so onPageScrolled only moves
     * the views and indicator during a drag.
     */
    private boolean pageDragging;//分页处于自动滑动状态
    /**
     * Set in PageChangeListener.onPageSelected and consumed by the next SCROLL_STATE_IDLE, which
     * sets up playback once per selection.
     */
    private boolean tabReady = false;//分页已选中，等待滚动停止后播放
    private ViewPager viewPager;//分页布局
    ArrayList<View> pageViews;//分页布局散件
    /**
     * Raw pager position, a large number because the pager starts at size * 1000. Every lookup
     * reduces it with % pageViews.size() or % channels.size(), which give the same index because
     * one page is built per channel.
     */
    int currentIndex;//当前分页序号
    private ImageView backgroundImage;//背景图片
    private View headerView;//头部视图
    private View footerView;//尾部视图
    private ImageLoader imageLoader;
    PLMediaPlayer mediaPlayer;
    // footer item
    private ImageView footImage1;
    private ImageView footImage2;
    private ImageView footImage3;
    private ImageView footImage4;
    private TextView footTitle1;
    private TextView footTitle2;
    private TextView footTitle3;
    private TextView footTitle4;
    private TextView footMoreText;
    private AutoLinearLayout footItem1;
    private AutoLinearLayout footItem2;
    private AutoLinearLayout footItem3;
    private AutoLinearLayout footItem4;
    /**
     * Holds the footer list even when null or empty; footer items store their index in it as their
     * tag.
     */
    List<LiveListBean> liveList; //尾部直播列表
    /**
     * Replaced by a new Timer before each schedule because page changes, pausing and visibility
     * changes cancel it, and a cancelled java.util.Timer refuses new tasks.
     */
    private Timer validTimer = new Timer(); //有效时间计时器
    private PLVideoTextureView videoView; //视频播放控件
    private View loadingView; //加载视图
    private RequestQueue requestQueue;
    /**
     * Set to the selected channel's URL when a page is selected and when RefreshRunnable runs.
     */
    private String currentUrl = null; //当前播放视频地址
    List<RemindOrderBean> remindOrders; //提示订制直播列表
    AutoRelativeLayout emptyView; //提醒为空
    AutoRelativeLayout loadMoreView;
    private AutoRelativeLayout emptyClickView; //点击视频（空布局）
    private ListView remindList; //提醒列表
    AutoRelativeLayout loadingDialog; //主界面加载进度
    RemindOrderAdapter remindAdapter;
    LiveDataPresenter presenter;
    /**
     * Non-null only while held: acquireWakeLock creates it and releaseWakeLock releases it and
     * sets it back to null.
     */
    private PowerManager.WakeLock wakeLock = null; //休眠锁
    /**
     * True until the first page selection, which then has no previous channel to report through
     * loadSidInfo and sets up the initial play button.
     */
    private boolean firstPage = true; //首次选中分页
    /**
     * Set from outside through setUserVisible; startPlayback and onResume play only when it is
     * true.
     */
    private boolean userVisible = false; //用户可视的
    /**
     * Set when playback is requested; onPause and onVisibilityChanged then call loadSidInfo for
     * the current channel once and clear it.
     */
    private boolean waitingValidUrl = false; //有效待机URL
    private boolean paused = false; //暂停模式
    /**
     * Vertical shift applied to a selected page's fl view (up) and detail view (down); getState()
     * * 59 / 750, for example 59 when the state is 750.
     */
    private int unitHeight;
    List<LiveListBean> channels;
    /**
     * Count of five-item windows already handed out: onRemindLoaded sets it to 1 and each
     * load-more click advances it by one.
     */
    int remindPage; //提醒页
    /**
     * Complete reminder list from the last response; remindOrders holds only the five-or-fewer
     * window the adapter shows.
     */
    ArrayList<RemindOrderBean> allRemindOrders; //所有提醒订制

    View.OnClickListener loadMoreClick = new LoadMoreClickListener();
    View.OnClickListener moreClick = new LiveListClickListener(this);  //直播集合点击事件侦听
    View.OnClickListener footItemClick = new LiveItemClickListener(this);//延伸直播项点击事件侦听

    /**
     * Given to the reminder adapter and used to post the delayed play runnables on the main
     * thread.
     */
    private Handler handler = new ReminderHandler2(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps must run in this order: findViews needs rootView, and setupList uses the found
        // views and then starts the load whose callback needs imageLoader from initResources.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_recommend, container, false);
        initResources();
        findViews();
        setupList();

        return rootView;
    }

    private void initResources() {
        requestQueue = MyApplication.getInstance().requestQueue;
        imageLoader = MyApplication.getInstance().imageLoader;
        // Example: a state of 1500 gives 1500 * 59 / 750 = 118; multiplying first keeps integer
        // division from dropping the fraction early.
        unitHeight = ((MyApplication) getActivity().getApplicationContext()).getState() * 59 / 750;
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        // Inflated without a parent because setupList adds it as a ListView header, so the pager
        // and tabs scroll together with the reminders.
        headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.recommend_header, null);
        viewPager = (ViewPager) headerView.findViewById(R.id.pager);
        tabScroll = (HorizontalScrollView) headerView.findViewById(R.id.hsv_view);
        tabContainer = (LinearLayout) headerView.findViewById(R.id.hsv_content);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.img_ll);
        backgroundImage = (ImageView) headerView.findViewById(R.id.imv_bg);

        footerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.recommend_footer, null);
        footItem1 = (AutoLinearLayout) footerView.findViewById(R.id.ll_1);
        footItem2 = (AutoLinearLayout) footerView.findViewById(R.id.ll_2);
        footItem3 = (AutoLinearLayout) footerView.findViewById(R.id.ll_3);
        footItem4 = (AutoLinearLayout) footerView.findViewById(R.id.ll_4);
        footImage1 = (ImageView) footerView.findViewById(R.id.imv_foot_1);
        footImage2 = (ImageView) footerView.findViewById(R.id.imv_foot_2);
        footImage3 = (ImageView) footerView.findViewById(R.id.imv_foot_3);
        footImage4 = (ImageView) footerView.findViewById(R.id.imv_foot_4);
        footTitle1 = (TextView) footerView.findViewById(R.id.tv_foot_1);
        footTitle2 = (TextView) footerView.findViewById(R.id.tv_foot_2);
        footTitle3 = (TextView) footerView.findViewById(R.id.tv_foot_3);
        footTitle4 = (TextView) footerView.findViewById(R.id.tv_foot_4);
        footMoreText = (TextView) footerView.findViewById(R.id.tv_foot_more);
        // The "more" text opens the live list, and the load-more row advances the reminder window
        // by five.
        footMoreText.setOnClickListener(moreClick);
        loadMoreView = (AutoRelativeLayout) footerView.findViewById(R.id.rl_loadmore_remindList);
        loadMoreView.setOnClickListener(loadMoreClick);

        // These views come from the fragment's own layout rather than from the header or footer.
        remindList = (ListView) rootView.findViewById(R.id.rv_remind);
        loadingDialog = (AutoRelativeLayout) rootView.findViewById(R.id.rl_dialog);
        emptyView = (AutoRelativeLayout) rootView.findViewById(R.id.rl_emptyview); //空提醒视图
        emptyClickView = (AutoRelativeLayout) rootView.findViewById(R.id.rl_empty_click);
        // The retry view clears the overlays and fetches a stream URL when the channel has none.
        emptyClickView.setOnClickListener(new PlayerRetryClickListener());
        remindList.setOnScrollListener(new ScrollListener(this));
    }

    /**
     * 初始化列表
     */
    private void setupList() {
        remindOrders = new ArrayList<>();
        allRemindOrders = new ArrayList<>();
        // Header and footer are attached before setAdapter, which older ListView versions require.
        remindList.addHeaderView(headerView);
        remindList.addFooterView(footerView);
        // Later code clears and refills remindOrders in place and then calls notifyDataSetChanged,
        // instead of assigning a new list.
        remindAdapter = new RemindOrderAdapter(getActivity(), remindOrders, handler);
        remindList.setAdapter(remindAdapter);
        //适配器

        pageViews = new ArrayList<>();
        tabViews = new ArrayList<>();

        // The list stays hidden behind the loading view until onRemindLoaded or onRemindError
        // makes it visible.
        remindList.setVisibility(View.GONE);
        loadingDialog.setVisibility(View.VISIBLE);
        presenter = new LiveDataPresenter(this);
        // The presenter answers through onListLoaded or onListError.
        presenter.loadLiveLists();
    }

    @Override
    public void onListLoaded(List<LiveListBean> lives, List<LiveListBean> lives_app) {
        // The order matters: buildPageViews fills channels and pageViews, setupPager uses
        // channels.size(), and setupTabs makes one tab per page. The footer uses the second list
        // only.
        buildPageViews(lives);
        setupPager();
        setupTabs();
        bindFooter(lives_app);
    }

    /**
     * 构建分页视图
     *
     * @param lives 直播列表
     */
    private void buildPageViews(final List<LiveListBean> lives) {
        // Example: a state of 750 gives tabs 165 wide.
        itemWidth = ((MyApplication) getActivity().getApplicationContext()).getState() * 165 / 750;
        this.channels = lives;
        // The pages are rebuilt from scratch, so a second load does not duplicate them.
        pageViews.clear();

        for (int i = 0; i < lives.size(); i++) {
            final LiveListBean live = lives.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.scroll_live_list_item, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            // Names over 12 characters are cut to their first 12 followed by "..."; a 15-character
            // name shows 12 characters and the dots.
            if (live.getName().length() <= 12) {
                tvName.setText(live.getName());
            } else {
                tvName.setText(live.getName().substring(0, 12) + "...");
            }
            ((TextView) view.findViewById(R.id.tv_onlineCnt)).setText(live.getOnlineCnt() + "人在观看");
            NetworkImageView img = (NetworkImageView) view.findViewById(R.id.img);
            // The background image is set only when the photo bean exists; the default resource
            // covers the missing or loading case.
            if (live.getLiveListPhotoBean() != null)
                img.setImageUrl(ImageUrlUtil.getCompressedUrl(live.getLiveListPhotoBean().getBg()), imageLoader);
            img.setDefaultImageResId(R.drawable.default_pic_big);
            // Each page's detail view gets a listener bound to its own channel, so a tap there
            // does not depend on currentIndex.
            view.findViewById(R.id.detail).setOnClickListener(new RemindClickListener(this, live));
            pageViews.add(view);
        }
    }

    /**
     * 绑定尾部
     *
     * @param lives 直播
     */
    private void bindFooter(List<LiveListBean> lives) {
        // Only the first four entries are bound, to slots 1 to 4 in order. Extra entries are
        // ignored, and unused slots keep their layout defaults and get no click listener.
        liveList = lives;
        if (lives == null || lives.size() == 0) {
            return;
        }

        for (int i = 0; i < lives.size(); i++) {
            LiveListBean live = lives.get(i);
            if (i == 0) {
                // The tag carries the entry's index into lives, so the shared footItemClick
                // listener can tell the items apart.
                footItem1.setTag(i);
                footItem1.setOnClickListener(footItemClick);
                try {
                    // The avatar URL field is parsed as a JSON object whose "bg" string is the
                    // image. Text that is not JSON, or lacks "bg", throws JSONException and falls
                    // back to the default picture.
                    JSONObject joPhoto = new JSONObject(live.getAvatarUrl());
                    loadFooterImage(joPhoto.getString("bg"), footImage1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    footImage1.setBackgroundResource(R.drawable.default_pic_big);
                }
                footTitle1.setText(live.getName());
            } else if (i == 1) {
                footItem2.setTag(i);
                footItem2.setOnClickListener(footItemClick);
                try {
                    JSONObject joPhoto = new JSONObject(live.getAvatarUrl());
                    loadFooterImage(joPhoto.getString("bg"), footImage2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    footImage2.setBackgroundResource(R.drawable.default_pic_big);
                }
                footTitle2.setText(live.getName());
            } else if (i == 2) {
                footItem3.setTag(i);
                footItem3.setOnClickListener(footItemClick);

                try {
                    JSONObject joPhoto = new JSONObject(live.getAvatarUrl());
                    loadFooterImage(joPhoto.getString("bg"), footImage3);
                } catch (JSONException e) {
                    e.printStackTrace();
                    footImage3.setBackgroundResource(R.drawable.default_pic_big);
                }
                footTitle3.setText(live.getName());
            } else if (i == 3) {
                footItem4.setTag(i);
                footItem4.setOnClickListener(footItemClick);

                try {
                    JSONObject joPhoto = new JSONObject(live.getAvatarUrl());
                    loadFooterImage(joPhoto.getString("bg"), footImage4);
                } catch (JSONException e) {
                    e.printStackTrace();
                    footImage4.setBackgroundResource(R.drawable.default_pic_big);
                }
                footTitle4.setText(live.getName());
            }
        }
    }

    private void loadFooterImage(String url, ImageView target) {
        // Volley shows the same placeholder while loading and on error.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(target,
                R.drawable.discovery_default_pic, R.drawable.discovery_default_pic);
        imageLoader.get(ImageUrlUtil.getCompressedUrl(url), listener);
    }

    /**
     * 设置分页
     */
    private void setupPager() {
        // The loop adapter receives the page views built just before.
        LoopPagerAdapter pagerAdapter = new LoopPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // Keeps channels.size() - 3 pages alive on each side; for example 8 channels give 5.
        // ViewPager raises values below 1 to its default of 1.
        viewPager.setOffscreenPageLimit(channels.size() - 3);
        // Page gap scaled the same way as itemWidth; for example a state of 750 gives 16.
        viewPager.setPageMargin(((MyApplication) getActivity().getApplicationContext()).getState() * 16 / 750);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // The reverse drawing order lets ScaleTransformer overlap neighbours correctly.
        viewPager.setPageTransformer(true, new ScaleTransformer(this));
        // Starting at size * 1000 gives position % size == 0, so the first channel is shown with
        // room to scroll both ways. For example, 6 pages start at item 6000.
        viewPager.setCurrentItem(pageViews.size() * 1000);
        // Cleared here so the first idle state arms playback only after a real selection.
        tabReady = false;
    }

    /**
     * 设置分页标注
     */
    private void setupTabs() {
        tabViews.clear();
        for (int i = 0; i < pageViews.size(); i++) {
            VideoMenuItemView indicatorItem = new VideoMenuItemView(getActivity());
            String name = channels.get(i).getName();
            // Names are split into two lines at the first ASCII or full-width parenthesis,
            // otherwise after the fifth character. "ABC(HD)" becomes "ABC" and "(HD)"; "ABCDEFG"
            // becomes "ABCDE" and "FG".
            if (name.contains("(")) {
                indicatorItem.setText(name.substring(0, name.indexOf("(")) + "\n" + name.substring(name.indexOf("("), name.length()));
            } else if (name.contains("（")) {
                indicatorItem.setText(name.substring(0, name.indexOf("（")) + "\n" + name.substring(name.indexOf("（"), name.length()));
            } else if (name.length() > 5) {
                indicatorItem.setText(name.substring(0, 5) + "\n" + name.substring(5, name.length()));
            } else {
                indicatorItem.setText(name);
            }
            indicatorItem.setOnClickListener(this);
            // The tab index is stored as an Integer tag, which onClick reads back to compute the
            // pager jump.
            indicatorItem.setTag(i);
            if (channels.get(i).getLiveListPhotoBean() != null) {
                indicatorItem.getImg().setImageUrl(channels.get(i).getLiveListPhotoBean().getLogo(), imageLoader);
                indicatorItem.getImg().setDefaultImageResId(R.drawable.fscreen_btn_collect_nor);
            }
            tabContainer.addView(indicatorItem);
            tabViews.add(indicatorItem);
        }
        // Tab 0 matches the starting pager item, since size * 1000 % size is 0.
        setTab(0);
    }

    /**
     * 选中分页标注
     *
     * @param position 分页序号
     */
    private void setTab(int position) {
        // Exactly one tab is selected when position is in range, and none otherwise.
        for (int i = 0; i < tabViews.size(); i++) {
            if (position == i) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * 滚动到当前页
     */
    private void scrollToCurrentPage() {
        // Finds the shortest signed jump around the loop to page 0. With 6 pages and currentIndex
        // 6004, current is 4, left 4 and right 2, so diff is 2 and the pager moves to 6006, which
        // is 0 modulo 6. Ties go backwards.
        int current = currentIndex % pageViews.size();
        int diff = 0;
        // Only a negative currentIndex makes the remainder negative; the branch mirrors the
        // distances for that case.
        if (current < 0) {
            int left = pageViews.size() + current - 0;
            int right = 0 - current;
            diff = left > right ? right : -left;
        } else {
            int left = current - 0;
            int right = pageViews.size() + 0 - current;
            diff = left > right ? right : -left;
        }
        viewPager.setCurrentItem(diff + currentIndex);
    }

    @Override
    public void onListError(ErrorResponeBean error) {
        loadingDialog.setVisibility(View.GONE);
        // The empty view appears only when no channels were ever loaded; an error on a reload
        // leaves existing pages visible.
        if (channels == null || channels.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemindLoaded(List<RemindOrderBean> remindData) {

        // Fills allRemindOrders, shows the first window of five, shows the load-more row when
        // there are more than five, marks orders already saved locally, and retitles the current
        // page with the first order's name.
        emptyView.setVisibility(View.GONE);

        // all remind orders
        for (RemindOrderBean remindOrderBean : remindData) {
            // Each order is labelled with the channel selected when the response arrives.
            remindOrderBean.setChannel(channels.get(currentIndex % channels.size()).getName());
        }
        remindOrders.clear();
        allRemindOrders.clear();
        allRemindOrders.addAll(remindData);
        remindPage = 1;
        // Example: 12 orders show items 0 to 4 with load-more visible; 5 or fewer hide it.
        if (allRemindOrders.size() > 5) {
            loadMoreView.setVisibility(View.VISIBLE);
        } else {
            loadMoreView.setVisibility(View.GONE);
        }
        for (int i = 0; i < 5 && i < allRemindOrders.size(); i++) {
            remindOrders.add(allRemindOrders.get(i));
        }

        // loading local reminder orders
        List<RemindOrderBean> localOrders = loadLocalRemindOrders();
        // Matches on pk against the cached list; it only ever sets the flag to true, and unmatched
        // orders keep the value they arrived with.
        for (int i = 0; i < remindOrders.size(); i++) {
            for (int j = 0; j < localOrders.size(); j++) {
                if (remindOrders.get(i).getPk().equals(localOrders.get(j).getPk())) {
                    remindOrders.get(i).setRemind(true);
                }
            }
        }

        remindAdapter.setChannelName(channels.get(currentIndex % channels.size()).getName());
        remindAdapter.notifyDataSetChanged();
        if (remindOrders != null && remindOrders.size() != 0) {
            // The selected page's name text is replaced by the first order's name, cut at 12
            // characters plus "..." like the channel names.
            TextView tvName = (TextView) pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.tv_name);
            if (remindOrders.get(0).getName().length() <= 12) {
                tvName.setText(remindOrders.get(0).getName());
            } else {
                tvName.setText(remindOrders.get(0).getName().substring(0, 12) + "...");
            }
        }
        loadingDialog.setVisibility(View.GONE);
        // The first successful load reveals the list that setupList hid.
        if (remindList.getVisibility() == View.GONE) {
            remindList.setVisibility(View.VISIBLE);
        }
    }

    // obtain local reminder orders
    private List<RemindOrderBean> loadLocalRemindOrders() {
        // The cache key is the user id as text, and the value is a JSON array of RemindOrderBean.
        // An empty or missing value gives an empty list, so callers can loop over the result
        // without checks.
        String cachedJson = CacheUtil.getCache(getActivity(), (getUserId() + ""));
        List<RemindOrderBean> localOrders = new ArrayList<>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(cachedJson)) {
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(cachedJson).getAsJsonArray();

            for (JsonElement object : array) {
                RemindOrderBean bean = gson.fromJson(object, RemindOrderBean.class);
                localOrders.add(bean);
            }
        }
        return localOrders;
    }

    @Override
    public void onRemindError(ErrorResponeBean error) {
        // The list is shown even on failure so that the header pager stays reachable.
        loadingDialog.setVisibility(View.GONE);
        remindList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoUrl(String url, long validTime, int position) {
        // Responses for a channel other than the one now selected are dropped, so a slow reply
        // cannot start the wrong stream.
        if (position == (currentIndex % channels.size())) {
            // validTime is already an absolute expiry (VideoUrlCallback), or -1.
            channels.get(currentIndex % channels.size()).setVideoValidTime(validTime);
            channels.get(currentIndex % channels.size()).setUrl(url);
            // The old stream stops before startPlayback rebuilds the player with the stored URL
            // and expiry.
            videoView.stopPlayback();
            loadingView.setVisibility(View.VISIBLE);
            startPlayback();
        }

    }

    @Override
    public void onVideoFailed(int position) {
        // Here position is used directly as a page index from 0 to size - 1, the form the requests
        // pass.
        pageViews.get(position).findViewById(R.id.endText_ll).setVisibility(View.VISIBLE);
        ((TextView) pageViews.get(position).findViewById(R.id.endText)).setText("请求服务失败");
    }

    @Override
    public void onClick(View view) {

        int distance;
        // Moves the pager by the shortest signed distance around the loop to the tapped tab. With
        // 6 pages, current 1 and tab 5: left = 2, right = 4, so distance = -2, two pages back.
        // With current 5 and tab 1: left = 4, right = 2, so distance = +2. Ties go backwards.
        int current = currentIndex % pageViews.size();
        int v = (Integer) view.getTag();
        if (current < v) {
            int left = pageViews.size() + current - v;
            int right = v - current;
            distance = left > right ? right : -left;
        } else {
            int left = current - v;
            int right = pageViews.size() + v - current;
            distance = left > right ? right : -left;

        }
        viewPager.setCurrentItem(distance + currentIndex);
    }

    /**
     * 启动播放
     */
    final void startPlayback() {

        Log.d("xxx", "startPlay");
        // Plays only when the home activity's tab 1 is showing, the fragment is user-visible and
        // not paused; otherwise it restores the start button and image and stops any video.
        if (((HomeActivity) getActivity()).getCurrentTab() != 1 || !userVisible || paused) { //所在非当前页（需刷新），未用户可视，或处于暂停播放

            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE); //显示开始播放按钮
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE); //显示播放背景预备图片
            if (videoView != null) { //播放视图不空
                videoView.stopPlayback(); //停止视频播放
                if (controller != null) //控制器不空
                    controller.hide(); //隐藏下方控制板
            }
            // The screen-on lock is held only while video plays.
            releaseWakeLock(); //释放休眠锁
        } else {
            Log.d("xxx", "startPlay1");
            LiveListBean selectedItem = channels.get(currentIndex % channels.size()); //获取选中的直播
            // A stored expiry that is still in the future, or -1 for none, lets the stored URL be
            // reused; an expired one goes to the final branch to fetch a new URL.
            if (selectedItem.getVideoValidTime() > System.currentTimeMillis() || selectedItem.getVideoValidTime() == -1) {
                // The flag makes a later pause or visibility change report this channel through
                // loadSidInfo.
                waitingValidUrl = true;
                presenter.loadLiveDetail(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()));
                // Without a URL the method requests one and returns; onVideoUrl then stores it and
                // calls back into startPlayback.
                if (TextUtils.isEmpty(channels.get(currentIndex % pageViews.size()).getUrl())) {
                    presenter.loadVideoUrl(Integer.parseInt(selectedItem.getPk()), currentIndex % pageViews.size());
                    return;
                } else {
                    // The start button and image are hidden and the video and buffering views
                    // shown before the stream opens.
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.GONE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.videoView).setVisibility(View.VISIBLE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.GONE);

                    final View currentVideo = pageViews.get(currentIndex % pageViews.size());
                    AVOptions options = new AVOptions();
                    // Preparing and fetching a frame each time out after 10 * 1000 = 10000 ms.
                    options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
                    options.setInteger(AVOptions.KEY_GET_AV_FRAME_TIMEOUT, 10 * 1000);
                    options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
                    options.setInteger(AVOptions.KEY_MEDIACODEC, 0);
                    options.setInteger(AVOptions.KEY_START_ON_PREPARED, 0);
                    videoView.setAVOptions(options);
                    MediaControlBean mediaControlBean = new MediaControlBean();
                    mediaControlBean.setOnlineCnt(Integer.parseInt(selectedItem.getOnlineCnt()));
                    mediaControlBean.setStandardPath(selectedItem.getUrl());
                    // A new controller per playback binds it to this channel's data and anchors it
                    // over the page's fl view.
                    controller = new MediaSmallController(getContext(), false, true, videoView, mediaControlBean, selectedItem);
                    controller.setAnchorView(currentVideo.findViewById(R.id.fl));
                    videoView.setMediaController(controller);
                    // The completion, error and prepared listeners are the fragment's shared
                    // fields, so they update whichever page currentIndex points at.
                    videoView.setOnCompletionListener(completionListener);
                    videoView.setOnErrorListener(errorListener);
                    videoView.setOnPreparedListener(preparedListener);
                    Log.d("hhh", "" + channels.get(currentIndex % pageViews.size()).getUrl());
                    videoView.setVideoPath(channels.get(currentIndex % pageViews.size()).getUrl());
                    videoView.setDisplayAspectRatio(1);
                    videoView.start();
                    // Has no effect if the lock is already held.
                    acquireWakeLock();
                    if (selectedItem.getVideoValidTime() != -1) {
                        // A fresh Timer is needed because earlier cancels leave the old one unable
                        // to schedule. The delay is expiry minus now; an expiry 60000 ms ahead
                        // fires the refetch in 60 s.
                        validTimer = new Timer();
                        ValidTimeTask task = new ValidTimeTask();
                        validTimer.schedule(task, selectedItem.getVideoValidTime() - System.currentTimeMillis());
                        Log.d("xxx", "TimerStart");
                    }
                }
            } else {
                //播放地址已过期，重新获取
                presenter.loadVideoUrl(Integer.parseInt(selectedItem.getPk()), currentIndex % pageViews.size());
                return;
            }
        }
    }

    /**
     * 切换头部标签并加载该频道的提醒列表
     *
     * @param position 分页序号
     */
    private void onPageSelected(int position) {
        // The tab index is the raw position modulo the page count; for example, position 6003 with
        // 6 pages is tab 3.
        int index = position % pageViews.size();
        // Slides the indicator from its last x to the new tab over 200 ms; fillAfter keeps it
        // there afterwards.
        Animation animation = new TranslateAnimation(tabX, itemWidth * index, 0.0F, 0.0F);
        tabX = itemWidth * index;
        tabIndex = index;
        if (animation != null) {
            animation.setFillAfter(true);
            animation.setDuration(200L);
            indicatorLayout.startAnimation(animation);
            // Scrolls the strip so the tab before the selected one is at the left edge; for
            // example, tab 3 with a width of 165 scrolls to 330.
            tabScroll.smoothScrollTo((tabIndex - 1) * itemWidth, 0);
        }
        setTab(index);
        // The old channel's orders are cleared and redrawn before the new request, so they never
        // show under the new channel while it loads.
        remindOrders.clear();
        remindAdapter.notifyDataSetChanged();
        presenter.loadRemindOrders(channels.get(index % channels.size()).getPk());
    }

    /**
     * Runs on the Timer's own thread when the URL expires; it requests a fresh URL for the channel
     * selected at that moment and cancels the timer, so it fires once.
     */
    class ValidTimeTask extends TimerTask {

        @Override
        public void run() {
            presenter.loadVideoUrl(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()), currentIndex % channels.size());
            validTimer.cancel();
        }

    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        final RecommendFragment2 fragment = RecommendFragment2.this;

        /**
         * The first onPageScrolled call after the listener is attached returns right after hiding
         * the controller, without moving the views or the indicator.
         */
        private boolean skipFirstScroll = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Any scroll hides the playback controls.
            if (controller != null) {
                controller.hide();
            }
            if (!skipFirstScroll) {
                skipFirstScroll = true;
                return;
            }
            if (!pageDragging) {
                // When the reported position equals currentIndex the user drags toward the next
                // page. The offset scales from full shift at 0 to none at 0.4; with unitHeight 59
                // and an offset of 0.2, the factor is 0.5, giving fl -29 and detail 29.
                if (currentIndex == position) { //当前序号与分页序号相同
                    if (positionOffset < 0.4) { //分页偏移量小于0.4
                        //背景图片和详细信息渐出动画界面偏移量
                        flOffset = (int) (-unitHeight * (1 - positionOffset * 2.5));
                        detailOffset = (int) (unitHeight * (1 - positionOffset * 2.5));
                        //播放视图垂直方向平移动画
                        ObjectAnimator.ofFloat(pageViews.get(position % pageViews.size()).findViewById(R.id.fl), "translationY", prevFlOffset, flOffset)
                                .setDuration(0).start();
                        //详情体垂直方向平移动画
                        ObjectAnimator.ofFloat(pageViews.get(position % pageViews.size()).findViewById(R.id.detail), "translationY", prevDetailOffset, detailOffset)
                                .setDuration(0).start();
                        prevDetailOffset = detailOffset;
                        prevFlOffset = flOffset;
                    }
                } else {
                    // Here position is the page to the left, so an offset near 1 means little
                    // movement. The range 1 to 0.6 maps to full shift down to none; an offset of
                    // 0.8 gives the factor 1 - 0.2 * 2.5 = 0.5.
                    if (positionOffset > 0.6) {
                        flOffset = (int) (-unitHeight * (1 - (1 - positionOffset) * 2.5));
                        detailOffset = (int) (unitHeight * (1 - (1 - positionOffset) * 2.5));
                        ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.fl), "translationY", prevFlOffset, flOffset)
                                .setDuration(0).start();
                        ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.detail), "translationY", prevDetailOffset, detailOffset)
                                .setDuration(0).start();
                        prevDetailOffset = detailOffset;
                        prevFlOffset = flOffset;
                    }
                }
                //滚动分页标签区域
                if (tabIndex == position % pageViews.size()) {
                    targetTabX = itemWidth * tabIndex + (int) (itemWidth * positionOffset);
                }
                if (tabIndex == position % pageViews.size() + 1) {
                    targetTabX = itemWidth * tabIndex - (int) (itemWidth * (1 - positionOffset));
                }

                // A zero-length animation with fillAfter puts the indicator at the target
                // immediately, and tabX then records it as the new start.
                TranslateAnimation anim = new TranslateAnimation(tabX, targetTabX, 0, 0);
                anim.setFillAfter(true);// True:图片停在动画结束位置
                anim.setDuration(0);
                indicatorLayout.startAnimation(anim);
                tabScroll.invalidate();
                tabX = targetTabX;
            }


        }

        /**
         * 分页切换
         *
         * @param position 分页序号
         */
        @Override
        public void onPageSelected(int position) {

            // The old page is torn down first: the expiry timer is cancelled, playback stopped,
            // and the still image restored with the watermark hidden.
            validTimer.cancel();
            Log.d("xxx", "cancel");
            if (videoView != null) {
                videoView.stopPlayback();
            }
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.videoView).setVisibility(View.GONE); // 设置当前分组播放视图不可见
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE); // 设置当前分组影像图可见
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.waterMark).setVisibility(View.GONE); // 设置当前分组水印不可见

            //非首次选中时，通知离开之前的频道
            if (!firstPage) {
                // Reports the channel being left; this is skipped on the very first selection,
                // when no channel was shown before.
                presenter.loadSidInfo(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()));
            }

            // currentIndex moves to the new page only after the old page has been reset through
            // it.
            currentIndex = position;
            // These match the end values of the two 500 ms animations below (fl raised and detail
            // lowered by unitHeight), so the next drag frame starts from there.
            prevDetailOffset = unitHeight;
            prevFlOffset = -unitHeight;
            ObjectAnimator.ofFloat(pageViews.get(position % pageViews.size()).findViewById(R.id.fl), "translationY", 0, -unitHeight)
                    .setDuration(500).start();
            ObjectAnimator.ofFloat(pageViews.get(position % pageViews.size()).findViewById(R.id.detail), "translationY", 0, unitHeight)
                    .setDuration(500).start();
            // The qualified call reaches the fragment's own onPageSelected, which this method's
            // name would otherwise shadow; it moves the tabs and reloads the reminders.
            RecommendFragment2.this.onPageSelected(position);
            LiveListBean liveListBean = channels.get(currentIndex % channels.size());
            // Sends a channel-click log entry with the channel's pk.
            LogUploader.upload(LogUploader.LogAction.tvChannelClick, liveListBean.getPk(), ApiConfig.getApiVersion(LogUploader.LogAction.tvChannelClick));

            //重新选择分页视图
            videoView = (PLVideoTextureView) pageViews.get(position % pageViews.size()).findViewById(R.id.videoView);

            loadingView = pageViews.get(position % pageViews.size()).findViewById(R.id.LoadingView);
            loadingView.setVisibility(View.VISIBLE);
            videoView.setBufferingIndicator(loadingView);

            currentUrl = channels.get(currentIndex % pageViews.size()).getUrl();


            // First selection only: when NetworkUtil reports type 1 and the cached auto-play
            // setting is on, ShowVideoRunnable fetches the URL after 500 ms; otherwise a tap on
            // the start button does.
            if (firstPage) {
                firstPage = false;
                if (NetworkUtil.getNetworkType(getActivity()) == 1 && CacheUtil.isWifiAutoPlay(getActivity())) { //WIFI网络下自动加载
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE); //显示开始播放按钮
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE); //显示正在缓冲动画界面

                    handler.postDelayed(new ShowVideoRunnable(), 500); //延迟显示加载
                } else {
                    //等待用户点击播放
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setOnClickListener(new StartPlayClickListener(liveListBean));
                }

            }
            // The next idle scroll state arms playback for this selection.
            tabReady = true;

        }

        @Override
        public void onPageScrollStateChanged(int state) {

            if (state == ViewPager.SCROLL_STATE_DRAGGING) { //手指拖动
                // A new drag turns onPageScrolled tracking back on.
                pageDragging = false;
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) { //自动滑动
                pageDragging = true;
                // Settling on a different page returns the current page's views to 0 from the last
                // drag offsets; the newly selected page is raised by the animation in
                // onPageSelected.
                if (viewPager.getCurrentItem() != currentIndex) {

                    ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.fl), "translationY", flOffset, 0)
                            .setDuration(0).start();
                    ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.detail), "translationY", detailOffset, 0)
                            .setDuration(0).start();
                    prevFlOffset = 0;
                    prevDetailOffset = 0;
                } else {
                    // Settling back on the same page restores its raised layout and snaps the
                    // indicator to the selected tab with a 1 ms animation, discarding the partial
                    // drag position.
                    ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.fl), "translationY", 0, -unitHeight)
                            .setDuration(0).start();
                    ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.detail), "translationY", 0, unitHeight)
                            .setDuration(0).start();
                    indicatorLayout.clearAnimation();//清除动画
                    TranslateAnimation anim = new TranslateAnimation(targetTabX, tabIndex * itemWidth, 0, 0);
                    anim.setFillAfter(true);// True:图片停在动画结束位置
                    anim.setDuration(1);
                    indicatorLayout.startAnimation(anim);
                    tabScroll.invalidate();
                    targetTabX = tabIndex * itemWidth;
                    prevFlOffset = 0;
                    prevDetailOffset = 0;
                }
            } else if (state == ViewPager.SCROLL_STATE_IDLE) { //滚动空闲
                // Runs once per selection because tabReady is cleared afterwards. With auto-play
                // on a type 1 network, VideoShowRunnable fetches the URL after 500 ms; otherwise
                // PlayClickListener waits for a tap.
                if (tabReady) { //如已经准备
                    if (NetworkUtil.getNetworkType(getActivity()) == 1 && CacheUtil.isWifiAutoPlay(getActivity())) { //WIFI网络下自动加载
                        pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                        pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
                        handler.postDelayed(new VideoShowRunnable(), 500);
                    } else {
                        pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
                        pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                        pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setOnClickListener(new PlayClickListener());
                    }
                    tabReady = false;
                }
            }
        }
    }

    class LoadMoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Replaces the shown window with the next five instead of appending. With 12 orders
            // and remindPage 1, items 5 to 9 are shown and the load-more row stays; the next click
            // shows 10 and 11, and the row hides because endIndex reaches 12.
            remindOrders.clear();
            loadMoreView.setVisibility(View.GONE);
            int currentSize = remindPage * 5;
            int endIndex = currentSize + 5;
            if (endIndex > allRemindOrders.size()) {
                endIndex = allRemindOrders.size();
            }

            for (int i = currentSize; i < endIndex; i++) {
                remindOrders.add(allRemindOrders.get(i));
            }

            remindPage = remindPage + 1;
            if (endIndex != allRemindOrders.size()) {
                loadMoreView.setVisibility(View.VISIBLE);
            } else {
                loadMoreView.setVisibility(View.GONE);
            }
            // loading local reminder orders
            List<RemindOrderBean> localOrders = loadLocalRemindOrders();
            for (int i = 0; i < remindOrders.size(); i++) {
                for (int j = 0; j < localOrders.size(); j++) {
                    if (remindOrders.get(i).getPk().equals(localOrders.get(j).getPk())) {
                        remindOrders.get(i).setRemind(true);
                    }
                }
            }
            remindAdapter.notifyDataSetChanged();
        }
    }

    class StartPlayClickListener implements View.OnClickListener {

        /**
         * The channel captured when the page was selected supplies the pk, online count and
         * expiry, even if currentIndex changes before the tap.
         */
        private LiveListBean selectedItem;

        public StartPlayClickListener(LiveListBean live) {
            selectedItem = live;
        }

        @Override
        public void onClick(View v) {
            // Same setup as startPlayback but without its tab, visibility, pause or expiry checks.
            // With no URL it only hides the button and requests one, and onVideoUrl continues from
            // there.
            waitingValidUrl = true;
            presenter.loadLiveDetail(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()));
            if (TextUtils.isEmpty(channels.get(currentIndex % pageViews.size()).getUrl())) {
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                presenter.loadVideoUrl(Integer.parseInt(selectedItem.getPk()), currentIndex % pageViews.size());
            } else {
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.GONE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.GONE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.videoView).setVisibility(View.VISIBLE);
                final View currentVideo = pageViews.get(currentIndex % pageViews.size());

                AVOptions options = new AVOptions();
                options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
                options.setInteger(AVOptions.KEY_GET_AV_FRAME_TIMEOUT, 10 * 1000);
                options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
                options.setInteger(AVOptions.KEY_MEDIACODEC, 0);
                options.setInteger(AVOptions.KEY_START_ON_PREPARED, 0);
                videoView.setAVOptions(options);

                MediaControlBean mediaControlBean = new MediaControlBean();
                mediaControlBean.setOnlineCnt(Integer.parseInt(selectedItem.getOnlineCnt()));
                mediaControlBean.setStandardPath(selectedItem.getUrl());
                controller = new MediaSmallController(getContext(), false, true, videoView, mediaControlBean, selectedItem);
                controller.setAnchorView(currentVideo.findViewById(R.id.fl));
                videoView.setMediaController(controller);
                videoView.setOnCompletionListener(completionListener);
                videoView.setOnErrorListener(errorListener);
                videoView.setOnPreparedListener(preparedListener);
                Log.d("hhh", "" + channels.get(currentIndex % pageViews.size()).getUrl());
                videoView.setVideoPath(channels.get(currentIndex % pageViews.size()).getUrl());
                videoView.setDisplayAspectRatio(1);
                videoView.start();
                acquireWakeLock();
                // An expiry of -1 means no timer; otherwise a fresh Timer refetches the URL at the
                // expiry time.
                if (selectedItem.getVideoValidTime() != -1) {
                    validTimer = new Timer();
                    ValidTimeTask task = new ValidTimeTask();
                    validTimer.schedule(task, selectedItem.getVideoValidTime() - System.currentTimeMillis());
                }
            }
        }

    }

    /**
     * Runs 500 ms after being posted and reads currentIndex at run time, so it acts on whichever
     * page is current then. It shows the buffering view while the URL loads.
     */
    class VideoShowRunnable implements Runnable {

        @Override
        public void run() {
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.GONE);
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
            presenter.loadVideoUrl(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()), currentIndex % pageViews.size());
        }

    }

    /**
     * Same as VideoShowRunnable except that it hides the buffering view; it is posted for the very
     * first selection.
     */
    class ShowVideoRunnable implements Runnable {

        @Override
        public void run() {
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.GONE);
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.GONE);
            presenter.loadVideoUrl(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()), currentIndex % pageViews.size());
        }

    }

    /**
     * Handles ACTION_UPDATE_REMINDLIST. Without a pk it resets every shown order's flag and marks
     * again those found in the local cache; with a pk it clears the flag on the first shown order
     * with that pk.
     */
    private class RemindUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_UPDATE_REMINDLIST".equals(intent.getAction())) {
                String pk = intent.getStringExtra("pk");
                if (TextUtils.isEmpty(pk)) {
                    // empty reminder orders
                    if (remindOrders != null && remindOrders.size() > 0 && remindAdapter != null) {
                        List<RemindOrderBean> localOrders = loadLocalRemindOrders();
                        // no reminder orders
                        if (localOrders.size() == 0) {
                            for (RemindOrderBean bean : remindOrders) {
                                bean.setRemind(false);
                            }
                            remindAdapter.notifyDataSetChanged();
                        } else {
                            for (RemindOrderBean bean : remindOrders) {
                                bean.setRemind(false);
                            }
                            for (int i = 0; i < remindOrders.size(); i++) {
                                for (int j = 0; j < localOrders.size(); j++) {
                                    if (remindOrders.get(i).getPk().equals(localOrders.get(j).getPk())) {
                                        remindOrders.get(i).setRemind(true);
                                        // Stops at the first cached match, since one is enough to
                                        // set the flag.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (remindOrders != null && remindOrders.size() > 0 && remindAdapter != null) {
                        // cancel the reminder of the given order
                        for (int i = 0; i < remindOrders.size(); i++) {
                            if (remindOrders.get(i).getPk().equals(pk)) {
                                remindOrders.get(i).setRemind(false);
                                remindAdapter.notifyDataSetChanged();
                                // Only the first shown order with a matching pk is changed, and
                                // the list is refreshed at once.
                                break;
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Hides the page overlay, the empty view and the start button, and requests a stream URL only
     * when the channel has none stored.
     */
    class PlayerRetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.rl_fr_item).setVisibility(View.GONE);
            emptyClickView.setVisibility(View.GONE);

            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.GONE);
            if (TextUtils.isEmpty(channels.get(currentIndex % pageViews.size()).getUrl())) {
                presenter.loadVideoUrl(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()), currentIndex % pageViews.size());
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        releaseWakeLock();
        // While paused, startPlayback shows the start button instead of playing.
        paused = true;
        // The pending expiry refetch is cancelled; a later playback creates a new Timer.
        validTimer.cancel();
        Log.d("xxx", "cancel");
        // A pending request for the current channel is reported through loadSidInfo once, then the
        // flag is cleared.
        if (waitingValidUrl) {
            presenter.loadSidInfo(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()));
            waitingValidUrl = false;
        }
        if (videoView != null) {
            videoView.stopPlayback();
            if (controller != null) {
                controller.hide();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // A null videoView means no page has been selected yet, so there is nothing to restore.
        if (videoView != null) {
            // Playback is prepared only when the home tab 1 is showing and the fragment is
            // user-visible. With auto-play on a type 1 network, DelayedRefreshRunnable resumes
            // after 500 ms; otherwise the start button waits for a tap.
            if (((HomeActivity) getActivity()).getCurrentTab() == 1 && userVisible) {
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                if (NetworkUtil.getNetworkType(getActivity()) == 1 && CacheUtil.isWifiAutoPlay(getActivity())) {

                    handler.postDelayed(new DelayedRefreshRunnable(), 500);

                } else {
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setOnClickListener(new PlayerRefreshClickListener(this));

                }
            } else {
                // In every other case the player is stopped so it does not play in the background.
                videoView.stopPlayback();
            }
        }
        // Redraws the reminders so that flags changed while away are shown.
        if (remindAdapter != null) {
            remindAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancels the expiry timer and reports a pending request. A true argument releases the wake
     * lock and stops playback; false shows the start overlay and either replays after 500 ms or
     * waits for ReloadClickListener.
     */
    public void onVisibilityChanged(boolean visibleToUser) {
        validTimer.cancel();
        Log.d("xxx", "cancel");
        if (waitingValidUrl) {
            presenter.loadSidInfo(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()));
            waitingValidUrl = false;
        }
        if (visibleToUser)
            releaseWakeLock();
        if (videoView != null) {
            if (visibleToUser) {
                videoView.stopPlayback();
                if (controller != null) {
                    controller.hide();
                }
            } else {
                // The size check prevents the modulo from dividing by zero before any channel
                // pages exist.
                if (pageViews.size() != 0) {

                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE);
                    if (NetworkUtil.getNetworkType(getActivity()) == 1 && CacheUtil.isWifiAutoPlay(getActivity())) {
                        handler.postDelayed(new RefreshRunnable(), 500);
                    } else {
                        pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setOnClickListener(new ReloadClickListener());
                    }
                }
            }

        }
    }

    /**
     * Unlike StartPlayClickListener, this reuses the existing controller and player options and
     * schedules no expiry timer; with no stored URL it only requests one.
     */
    class PlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(channels.get(currentIndex % pageViews.size()).getUrl())) {
                v.setVisibility(View.GONE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
                presenter.loadVideoUrl(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()), currentIndex % pageViews.size());
            } else {
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.GONE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.GONE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
                videoView.setMediaController(controller);
                videoView.setOnCompletionListener(completionListener);
                videoView.setOnErrorListener(errorListener);
                videoView.setOnPreparedListener(preparedListener);
                Log.d("hhh", "" + channels.get(currentIndex % pageViews.size()).getUrl());
                videoView.setVideoPath(channels.get(currentIndex % pageViews.size()).getUrl());
                videoView.start();
                acquireWakeLock();
            }
        }
    }

    /**
     * Same steps as PlayClickListener; it is installed by onVisibilityChanged when auto-play does
     * not apply.
     */
    class ReloadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(channels.get(currentIndex % pageViews.size()).getUrl())) {
                v.setVisibility(View.GONE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
                presenter.loadVideoUrl(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()), currentIndex % pageViews.size());
            } else {
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.GONE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.GONE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
                videoView.setMediaController(controller);
                videoView.setOnCompletionListener(completionListener);
                videoView.setOnErrorListener(errorListener);
                videoView.setOnPreparedListener(preparedListener);
                Log.d("hhh", "" + channels.get(currentIndex % pageViews.size()).getUrl());
                videoView.setVideoPath(channels.get(currentIndex % pageViews.size()).getUrl());
                videoView.start();
                acquireWakeLock();
            }
        }

    }

    /**
     * At the end of a stream the player stops, the lock is released, and the page shows its image
     * with the "播放结束" message.
     */
    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            videoView.stopPlayback();
            releaseWakeLock();
            if (controller != null) {
                controller.hide();
            }
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE);
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.GONE);
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.endText_ll).setVisibility(View.VISIBLE);
            ((TextView) pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.endText)).setText("播放结束");
        }
    };

    /**
     * Only ERROR_CODE_IO_ERROR changes the UI, showing "网络异常" and returning true as handled; every
     * other code returns false without changing the UI.
     */
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
            Log.d("xxx", "error" + i);
            switch (i) {
                case PLMediaPlayer.ERROR_CODE_IO_ERROR:
                    releaseWakeLock();
                    if (controller != null) {
                        controller.hide();
                    }
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.GONE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.endText_ll).setVisibility(View.VISIBLE);
                    ((TextView) pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.endText)).setText("网络异常");
                    return true;
            }
            return false;
        }
    };

    /**
     * The prepared player is kept so adjustWaterMark can read the video's size.
     */
    private PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer mp) {
            mediaPlayer = mp;
            adjustWaterMark();
        }
    };

    /**
     * Lets outside code hide the controls; nothing happens before the first playback creates the
     * controller.
     */
    public void hideController() {
        if (controller != null) {
            controller.hide();
        }
    }

    /**
     * Sizes the watermark to the video's displayed width within a container 674/750 of the screen.
     * With a 750-wide screen and a 1280x720 video: realVideoWidth = 672, padding = 2, width = 674
     * - 1 = 673. All products are int before dividing, and a reported height of 0 makes the
     * division throw.
     */
    final void adjustWaterMark() { //调整水印
        int videoHeight = mediaPlayer.getVideoHeight();
        int videoWidth = mediaPlayer.getVideoWidth();
        int realVideoWidth = videoWidth * 378 * MyApplication.screenWidth / videoHeight / 750;
        int waterMarkPadding = 674 * MyApplication.screenWidth / 750 - realVideoWidth;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(674 * MyApplication.screenWidth / 750 - waterMarkPadding / 2, FrameLayout.LayoutParams.WRAP_CONTENT);
        pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.waterMark).setLayoutParams(params);
        pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.waterMark).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the reminder receiver once per instance; onDestroy unregisters it and sets the
        // field to null, so a new creation registers again.
        if (remindReceiver == null) {
            remindReceiver = new RemindUpdateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_UPDATE_REMINDLIST");
            getActivity().registerReceiver(remindReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (remindReceiver != null) {
            // Unregistered against the activity it was registered with in onActivityCreated.
            getActivity().unregisterReceiver(remindReceiver);
            remindReceiver = null;
        }
    }

    /**
     * Only records the flag; playback changes happen on the next startPlayback, onResume or
     * onVisibilityChanged.
     */
    public void setUserVisible(boolean visible) {
        this.userVisible = visible;
    }

    /**
     * Posted by onResume. Without a URL it hides the overlay and requests one; otherwise
     * startPlayback checks visibility and expiry again before playing.
     */
    class DelayedRefreshRunnable implements Runnable {

        @Override
        public void run() {
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(channels.get(currentIndex % pageViews.size()).getUrl())) {
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.rl_fr_item).setVisibility(View.GONE);
                presenter.loadVideoUrl(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()), currentIndex % pageViews.size());
            } else {
                startPlayback();
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.rl_fr_item).setVisibility(View.GONE);

            }
        }

    }

    /**
     * Posted by onVisibilityChanged. With a stored URL it restarts the video directly, without new
     * options, a controller, the wake lock or an expiry timer.
     */
    class RefreshRunnable implements Runnable {

        @Override
        public void run() {
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.LoadingView).setVisibility(View.VISIBLE);
            currentUrl = channels.get(currentIndex % pageViews.size()).getUrl();
            if (TextUtils.isEmpty(channels.get(currentIndex % pageViews.size()).getUrl())) {
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.rl_fr_item).setVisibility(View.GONE);
                presenter.loadVideoUrl(Integer.parseInt(channels.get(currentIndex % channels.size()).getPk()), currentIndex % pageViews.size());
            } else {
                videoView.setVideoPath(channels.get(currentIndex % pageViews.size()).getUrl());
                videoView.start();
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.rl_fr_item).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Exposes the ListView, which holds the header pager, the reminders and the footer, to outside
     * code.
     */
    public ListView getRemindList() {
        return remindList;
    }

    private void acquireWakeLock() {
        // Creates a lock only when none is held, so repeated calls during playback do nothing.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            // FULL_WAKE_LOCK keeps the screen and keyboard light on; it is tagged with this
            // class's canonical name.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, this.getClass().getCanonicalName());
            // Without reference counting, one release frees the lock however many acquire calls
            // came before.
            wakeLock.setReferenceCounted(false);
            if (null != wakeLock) {
                LogUtil.logVerbose("mxs", "mxs call acquireWakeLock");
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (null != wakeLock) {
            LogUtil.logInfo("mxs", "mxs call releaseWakeLock");
            // The field is cleared after release so the next acquire creates a fresh lock.
            wakeLock.release();
            wakeLock = null;
        }
    }


}
