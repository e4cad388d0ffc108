/*
 * The fragment shows live channels as a looping pager of cards inside the header of a list, with a
 * tab strip and a sliding indicator above them, the reminder orders of the selected channel in the
 * list body, and up to four channel shortcuts in the footer. Data arrives through the
 * LiveDataPresenter callbacks. onListLoaded builds the cards, pager, tabs and footer. Each page
 * selection calls moveIndicator, which asks for reminder orders, and onRemindLoaded then fills the
 * list. Playback uses the static PLVideoTextureView and controller views of
 * LiveMediaController_v1, attached to the current card's "fl" frame. A Timer refreshes expiring
 * play URLs and a wake lock is held while a video plays. currentIndex holds the raw pager
 * position, and that value modulo the page count is the channel index used everywhere.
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
import com.telrotra.common.bean.LiveVideoBean;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.common.controller.LiveMediaController_v1;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.view.VideoMenuItemView;
import com.telrotra.module.live.adapter.LoopPagerAdapter;
import com.telrotra.module.live.adapter.RemindOrderAdapter;
import com.telrotra.module.live.bean.LiveListBean;
import com.telrotra.module.live.bean.RemindOrderBean;
import com.telrotra.module.live.presenter.LiveDataPresenter;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.activity.LiveBigActivity;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for LiveDataPresenter, as the control listener for the shared media controller,
 * and as the click listener for the tab items built in buildTabs.
 */
public class RecommendFragment extends SubscribeFragment implements View.OnClickListener,LiveMediaController_v1.ControlListener,LiveDataPresenter.LiveDataView {

    private View footerView;

    private TextView  footMoreText;

    AutoRelativeLayout loadMoreLayout;
    private AutoLinearLayout footLayout1, footLayout2, footLayout3, footLayout4;

    private ImageView footImage1, footImage2, footImage3, footImage4;

    private TextView footText1, footText2, footText3, footText4;

    AutoRelativeLayout emptyView;
    private View headerView;

    private ViewPager viewPager;

    private HorizontalScrollView tabScrollView;

    private LinearLayout tabContainer;

    private LinearLayout tabIndicatorContainer;

    private ImageView backgroundImage;

    private ListView remindListView;

    /**
     * Width of one tab in the strip, set in buildScrollItems as 165 * getState() / 750. Indicator
     * offsets are multiples of it; for example, getState() of 1500 gives 330.
     */
    private int itemWidth;


    /**
     * Selected tab in the range 0..n-1, where n is the page count; moveIndicator sets it and the
     * scroll callbacks read it.
     */
    private int currentTab;

    /**
     * Target x offset of the indicator container for the next TranslateAnimation.
     */
    private int translateX;

    /**
     * Start x of the next indicator animation, so each step continues from where the last one
     * ended.
     */
    private int lastTranslateX;

    /**
     * Vertical shift in pixels of the selected card: its "fl" view moves up and its "detail" view
     * moves down by this amount. With getState() of 750 it is 59; the multiply comes before the
     * divide so integer division loses less.
     */
    private int itemOffset;


    /**
     * One inflated card per channel, in channel order; a pager position p shows pageViews.get(p %
     * size).
     */
    ArrayList<View> pageViews;

    /**
     * Static controller view that onPause hides when it stops a playing card.
     */
    private View defaultCover = LiveMediaController_v1.waterMarkView;

    AutoRelativeLayout loadingLayout;

    /**
     * Footer channel items from the last onListLoaded, stored even when null.
     */
    List<LiveListBean> liveList;

    private List<View> tabViews;

    /**
     * Channels behind the cards and tabs, in the same order as pageViews, so both lists index
     * alike.
     */
    List<LiveListBean> channelList;

    /**
     * Raw pager position of the selected card (large, since the pager starts near size * 1000);
     * reduce it modulo the list size before indexing.
     */
    int currentIndex;

    /**
     * Visible reminders: at most the first five of allRemindOrders. The list object is kept and
     * changed in place, then the adapter is notified.
     */
    List<RemindOrderBean> remindOrders;

    /**
     * Every reminder order from the last onRemindLoaded.
     */
    ArrayList<RemindOrderBean> allRemindOrders;

    RemindOrderAdapter remindAdapter;


    /**
     * Reset to 1 each time a new reminder list arrives.
     */
    int remindPage;

    private LiveMediaController_v1 mediaController;

    private String currentUrl = null;//当前播放路径
    /**
     * Shared static view; onResume registers the controller and the three player listeners on it
     * again.
     */
    private PLVideoTextureView videoView = LiveMediaController_v1.videoView;
    private boolean firstLoad = true;//是否为第一次加载
    private boolean autoPlay = false;//是否自动播放
    private boolean playing = false;//播放状态
    /**
     * A cancelled java.util.Timer can't schedule again, so each playback start that needs a URL
     * refresh creates a new Timer before scheduling.
     */
    private Timer timer = new Timer();
    /**
     * Null whenever no lock is held; acquireWakeLock and releaseWakeLock keep this true.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * True from onPause until onResume; while set, playCurrentChannel and startCurrentPlayback
     * show the cover instead of playing.
     */
    private boolean paused = false;
    /**
     * Set by onMediaControlChanged before the full-screen screen opens. onPause then leaves
     * playback running, and onResume reattaches the player and clears the flag.
     */
    private boolean fullScreen = false;

    private AutoRelativeLayout emptyClickLayout;


    LiveDataPresenter presenter;

    boolean skipPause = false;//为true时onPause不停止播放




    /**
     * Order matters: initHeaderAndFooter looks up views in rootView, and initAdapters adds the
     * header and footer it found and starts the first presenter request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(inflater, viewGroup, bundle);
        // Inflated into the inherited rootView field, which initHeaderAndFooter searches for the
        // list and the loading and empty views.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recommend, viewGroup, false);
        initData();
        initHeaderAndFooter();
        initAdapters();
        initPlayer();
        return rootView;
    }

    private void initData() {
        requestQueue = MyApplication.getInstance().requestQueue;
        imageLoader = MyApplication.getInstance().imageLoader;
        // Example: getState() of 1500 gives 59 * 1500 / 750 = 118 pixels of lift.
        itemOffset=59* ((MyApplication)getActivity().getApplicationContext()).getState()/750;
    }

    /**
     * 加载headview及footview相关控件
     */
    private void initHeaderAndFooter() {
        // Inflated without a parent because initAdapters adds it to the list as a header view.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_header, null);
        viewPager = (ViewPager) headerView.findViewById(R.id.pager);
        tabScrollView = (HorizontalScrollView) headerView.findViewById(R.id.hsv_view);
        tabContainer = (LinearLayout) headerView.findViewById(R.id.hsv_content);
        tabIndicatorContainer = (LinearLayout) headerView.findViewById(R.id.img_ll);
        backgroundImage = (ImageView) headerView.findViewById(R.id.imv_bg);


        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_footer, null);

        footLayout1 = (AutoLinearLayout) footerView.findViewById(R.id.ll_1);
        footLayout2 = (AutoLinearLayout) footerView.findViewById(R.id.ll_2);
        footLayout3 = (AutoLinearLayout) footerView.findViewById(R.id.ll_3);
        footLayout4 = (AutoLinearLayout) footerView.findViewById(R.id.ll_4);

        footImage1 = (ImageView) footerView.findViewById(R.id.imv_foot_1);
        footImage2 = (ImageView) footerView.findViewById(R.id.imv_foot_2);
        footImage3 = (ImageView) footerView.findViewById(R.id.imv_foot_3);
        footImage4 = (ImageView) footerView.findViewById(R.id.imv_foot_4);

        footText1 = (TextView) footerView.findViewById(R.id.tv_foot_1);
        footText2 = (TextView) footerView.findViewById(R.id.tv_foot_2);
        footText3 = (TextView) footerView.findViewById(R.id.tv_foot_3);
        footText4 = (TextView) footerView.findViewById(R.id.tv_foot_4);

        footMoreText = (TextView) footerView.findViewById(R.id.tv_foot_more);
        // The "more channels" text opens the channel list through footMoreListener.
        footMoreText.setOnClickListener(footMoreListener);

        //预约更多
        loadMoreLayout= (AutoRelativeLayout) footerView.findViewById(R.id.rl_loadmore_remindList);
        loadMoreLayout.setOnClickListener(loadMoreListener);

        // These views live in rootView, not in the header or footer, so rootView must already be
        // inflated.
        remindListView = (ListView) rootView.findViewById(R.id.rv_remind);
        loadingLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_dialog);
        emptyView= (AutoRelativeLayout) rootView.findViewById(R.id.rl_emptyview);
        emptyClickLayout= (AutoRelativeLayout) rootView.findViewById(R.id.rl_empty_click);
        // Tapping the empty view runs ReplayClickListener with this fragment.
        emptyClickLayout.setOnClickListener(new ReplayClickListener(this));
    }


    private void initPlayer() {
        // The controller is built with a fresh MediaControlBean; playback later replaces the bean
        // with one holding the channel's URL and viewer count.
        mediaController = new LiveMediaController_v1(getActivity(), false, false,new MediaControlBean());
        mediaController.setOrientationEnabled(true);
        mediaController.setControlListenerListener(this);
        mediaController.setMoreVisiable(false);
        // Registers the controller and the three player listeners on the shared view. onResume
        // repeats these calls.
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnErrorListener(errorListener);
    }


    /**
     * Header and footer go in before setAdapter, and the adapter gets the same remindOrders object
     * that later callbacks fill.
     */
    private void initAdapters() {
        remindOrders = new ArrayList<>();
        allRemindOrders=new ArrayList<>();
        remindListView.addHeaderView(headerView);
        remindListView.addFooterView(footerView);
        remindAdapter = new RemindOrderAdapter(getActivity(), remindOrders,handler);
        remindListView.setAdapter(remindAdapter);

        pageViews = new ArrayList<View>();
        tabViews = new ArrayList<View>();
        // The list stays hidden and the loading layout shows until onRemindLoaded or onRemindError
        // arrives.
        remindListView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        presenter = new LiveDataPresenter(this);
        // Starts the chain that ends in onListLoaded or onListError.
        presenter.loadLiveLists();
    }

    @Override
    public void onListLoaded(List<LiveListBean> list, List<LiveListBean> footItems) {
        buildScrollItems(list);
        initPager();
        buildTabs();
        bindFooterItems(footItems);
    }



    /**
     * 装载滚动列表
     */
    private void buildScrollItems(List<LiveListBean> liveList) {
        // Same scaling as itemOffset; for example, getState() of 750 gives 165 pixels per tab.
        itemWidth=165*((MyApplication)getActivity().getApplicationContext()).getState()/750;
        channelList = liveList;
        pageViews.clear();
        for (int i = 0; i < liveList.size(); i++) {
            LiveListBean item = liveList.get(i);
            View menuItem = LayoutInflater.from(getActivity()).inflate(R.layout.scroll_live_list_item_v1, null);
            TextView nameText = (TextView) menuItem.findViewById(R.id.tv_name);
            // Names longer than 12 characters are cut to their first 12 plus "..."; a 15-character
            // name shows 12 characters and the dots.
            if (item.getName().length() <= 12) {
                nameText.setText(item.getName());
            } else {
                nameText.setText(item.getName().substring(0, 12) + "...");
            }
            TextView viewText = (TextView) menuItem.findViewById(R.id.tv_onlineCnt);
            viewText.setText(item.getOnlineCnt()+ "人在观看");
            NetworkImageView imageView = (NetworkImageView) menuItem.findViewById(R.id.img);
            // With no photo bean, no URL is set and the default picture set on the next line
            // shows.
            if(item.getLiveListPhotoBean()!=null){
                imageView.setImageUrl(ImageUrlUtil.getCompressedUrl(item.getLiveListPhotoBean().getBg()),imageLoader);}
            imageView.setDefaultImageResId(R.drawable.default_pic_big);
            // Each card's detail view gets a listener bound to that card's own bean, not to
            // whatever is current when it is clicked.
            menuItem.findViewById(R.id.detail).setOnClickListener(new PlayBeanClickListener(this, item));
            pageViews.add(menuItem);
        }
    }

    private void bindFooterItems(List<LiveListBean> footItems) {
        // Stored before the empty check, so an empty or null footer list still replaces the old
        // one while the footer views stay untouched.
        liveList = footItems;
        if (footItems == null || footItems.size() == 0)
            return;
        // Only indexes 0 to 3 have footer slots. Extra items are skipped, and with fewer items the
        // unused slots keep their previous content.
        for (int i = 0; i < footItems.size(); i++) {
            LiveListBean bean = footItems.get(i);
            if (i == 0) {
                // The tag is the item's index in footItems, read by channelClickListener.
                footLayout1.setTag(i);
                footLayout1.setOnClickListener(channelClickListener);
                try {
                    // The avatar URL field holds JSON text whose "bg" key is the image URL. Bad
                    // JSON or a missing "bg" key throws JSONException, and the slot falls back to
                    // the default background.
                    loadImage(new JSONObject(bean.getAvatarUrl()).getString("bg"), footImage1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    footImage1.setBackgroundResource(R.drawable.default_pic_big);
                }
                footText1.setText(bean.getName());
            } else if (i == 1) {
                footLayout2.setTag(i);
                footLayout2.setOnClickListener(channelClickListener);

                try {
                    loadImage(new JSONObject(bean.getAvatarUrl()).getString("bg"), footImage2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    footImage2.setBackgroundResource(R.drawable.default_pic_big);
                }
                footText2.setText(bean.getName());
            } else if (i == 2) {
                footLayout3.setTag(i);
                footLayout3.setOnClickListener(channelClickListener);

                try {
                    loadImage(new JSONObject(bean.getAvatarUrl()).getString("bg"), footImage3);
                } catch (JSONException e) {
                    e.printStackTrace();
                    footImage3.setBackgroundResource(R.drawable.default_pic_big);
                }
                footText3.setText(bean.getName());
            } else if (i == 3) {
                footLayout4.setTag(i);
                footLayout4.setOnClickListener(channelClickListener);
                try {
                    loadImage(new JSONObject(bean.getAvatarUrl()).getString("bg"), footImage4);
                } catch (JSONException e) {
                    e.printStackTrace();
                    footImage4.setBackgroundResource(R.drawable.default_pic_big);
                }
                footText4.setText(bean.getName());
            }
        }
    }

    private void loadImage(String url, ImageView imageView) {
        // Volley shows discovery_default_pic while loading and on failure, then swaps in the
        // loaded bitmap.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.discovery_default_pic, R.drawable.discovery_default_pic);
        imageLoader.get(ImageUrlUtil.getCompressedUrl(url), listener);
    }

    private void initPager() {
        LoopPagerAdapter loopPagerAdapter = new LoopPagerAdapter(pageViews);
        viewPager.setAdapter(loopPagerAdapter);
        // Keeps all but three channels alive off screen; 8 channels give a limit of 5. ViewPager
        // raises values below 1 to 1, which covers lists of three or fewer.
        viewPager.setOffscreenPageLimit(channelList.size() - 3);
        // Gap between cards, 16 * getState() / 750; getState() of 750 gives 16.
        viewPager.setPageMargin(16* ((MyApplication)getActivity().getApplicationContext()).getState()/750);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setPageTransformer(true, new DepthPageTransformer(this));
        // Starts far from position 0 so the user can swipe either way; 6 cards give 6000, and 6000
        // % 6 = 0, the first channel. The listener is set before this call, so PageChangeListener
        // sees any selection this call causes.
        viewPager.setCurrentItem(pageViews.size() * 1000);
        // Cleared here; onPageSelected sets it so the next idle scroll state runs the start-button
        // setup once.
        pageInitialized = false;
    }

    /**
     * Tab titles are split across two lines: before an ASCII or full-width opening parenthesis, or
     * else after five characters. "ABCDEFGH" becomes "ABCDE" over "FGH", and "NEWS(HD)" becomes
     * "NEWS" over "(HD)". Titles of five characters or fewer stay on one line.
     */
    private void buildTabs() {
        tabViews.clear();
        for (int i = 0; i < pageViews.size(); i++) {
            VideoMenuItemView item = new VideoMenuItemView(getActivity());
            String channelTitle=channelList.get(i).getName();

            if(channelTitle.contains("(")){
                item.setText(channelTitle.substring(0,channelTitle.indexOf("("))+"\n"+channelTitle.substring(channelTitle.indexOf("("),channelTitle.length()));
            }else if(channelTitle.contains("（")){
                item.setText(channelTitle.substring(0,channelTitle.indexOf("（"))+"\n"+channelTitle.substring(channelTitle.indexOf("（"),channelTitle.length()));
            }else if(channelTitle.length()>5){
                item.setText(channelTitle.substring(0,5)+"\n"+channelTitle.substring(5,channelTitle.length()));
            }else{item.setText(channelTitle);}
            item.setOnClickListener(this);
            // The tag is the channel index that onClick uses to pick the shortest pager move.
            item.setTag(i);
            if(channelList.get(i).getLiveListPhotoBean()!=null) {
            item.getImg().setImageUrl(channelList.get(i).getLiveListPhotoBean().getLogo(), imageLoader);
                item.getImg().setDefaultImageResId(R.drawable.fscreen_btn_collect_nor);}
            tabContainer.addView(item);
            tabViews.add(item);
        }
        setTab(0);
    }

    /**
     * Marks only the tab at position as selected. A position outside 0..size-1 leaves every tab
     * unselected.
     */
    private void setTab(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (position == i) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
    }

    private int getAutoPosition(int position) {
        position = position % pageViews.size();
        int index = position - 0;
        int mIndex = pageViews.size() + 0 - position;
        int pIndex = position + pageViews.size() - 0;
        int move;
        if (position < 0) {
            if (pIndex > -index) {
                move = -index;
            } else {
                move = -pIndex;
            }
        } else {
            if (index > mIndex) {
                move = mIndex;
            } else {
                move = -index;
            }
        }
        return move;
    }

    private void realignPager() {
        int move = getAutoPosition(currentIndex);
        viewPager.setCurrentItem(currentIndex + move);
    }

    /**
     * Drives the lift of the current card and the indicator while the finger moves. Selecting a
     * page stops playback on the old card and loads the new card's reminders. The idle state after
     * a selection then sets up autoplay or the start button.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        final RecommendFragment fragment = RecommendFragment.this;

        /**
         * The first onPageScrolled callback is ignored and only flips this flag.
         */
        private boolean firstScroll=false;


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if(!firstScroll) {
                firstScroll = true;
            }else {

                // onPageScrollStateChanged sets pageDragging false while the finger drags (state
                // 1) and true while settling (state 2), so this block tracks only finger movement.
                if (!pageDragging) {
                    // When the left page is the current card, the lift shrinks in a straight line
                    // and reaches zero at an offset of 0.4. With itemOffset 59 and an offset of
                    // 0.2 the factor is 0.5, so "fl" goes to -29 and "detail" to 29.
                    if (currentIndex == position) {
                        if (positionOffset < 0.4) {
                            flOffsetEnd = (int) (-itemOffset * (1 - positionOffset * 2.5));
                            detailOffsetEnd = (int) ( itemOffset * (1 - positionOffset * 2.5));
                            ObjectAnimator.ofFloat(pageViews.get(position % pageViews.size()).findViewById(R.id.fl), "translationY", flOffsetStart, flOffsetEnd).setDuration(0).start();
                            ObjectAnimator.ofFloat(pageViews.get(position % pageViews.size()).findViewById(R.id.detail), "translationY", detailOffsetStart, detailOffsetEnd).setDuration(0).start();
                            // Start takes the end value so the next frame animates from where this
                            // one left the views; with zero duration each step is a jump.
                            detailOffsetStart = detailOffsetEnd;
                            flOffsetStart = flOffsetEnd;
                        }
                    } else {
                        // When the left page is the previous card, the offset runs down from 1 and
                        // the lift reaches zero at 0.6. An offset of 0.8 gives a factor of 1 - 0.2
                        // * 2.5 = 0.5.
                        if (positionOffset > 0.6) {
                            flOffsetEnd = (int) (-itemOffset * (1 - (1 - positionOffset) * 2.5));
                            detailOffsetEnd = (int) (itemOffset * (1 - (1 - positionOffset) * 2.5));
                            ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.fl), "translationY", flOffsetStart, flOffsetEnd).setDuration(0).start();
                            ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.detail), "translationY", detailOffsetStart, detailOffsetEnd).setDuration(0).start();
                            detailOffsetStart = detailOffsetEnd;
                            flOffsetStart = flOffsetEnd;
                        }
                    }

                    // Indicator follows the swipe toward the next tab. With itemWidth 100,
                    // currentTab 2 and an offset of 0.3, translateX is 230.
                    if (currentTab == position % pageViews.size()) {
                        translateX = itemWidth * currentTab + (int) (itemWidth * positionOffset);
                    }
                    // Indicator follows the swipe toward the previous tab. With currentTab 2, left
                    // page 1 and an offset of 0.7, translateX is 200 - 30 = 170. A wrap from tab 0
                    // to the last tab matches neither test, so translateX keeps its old value.
                    if (currentTab == position % pageViews.size() + 1) {
                        translateX = itemWidth * currentTab - (int) (itemWidth * (1.0f - positionOffset));
                    }

                    // Zero duration with fillAfter leaves the container drawn at translateX until
                    // the next animation.
                    TranslateAnimation animation = new TranslateAnimation(lastTranslateX, translateX, 0.0f, 0.0f);
                    animation.setFillAfter(true);
                    animation.setDuration(0);
                    tabIndicatorContainer.startAnimation(animation);

                    tabScrollView.invalidate();
                    lastTranslateX = translateX;
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The old card is torn down before currentIndex changes, because these steps use the
            // old index to show its cover and to report the stopped channel through loadSidInfo.
            timer.cancel();//取消定时器
                if(videoView!=null){videoView.stopPlayback();}
                releaseWakeLock();

                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE);
                LiveMediaController_v1.detachFromLayout();
                // loadSidInfo runs only if the old channel was actually playing and this is not
                // the first selection made by initPager.
                if (!firstLoad&&playing)
                    presenter.loadSidInfo(Integer.parseInt(channelList.get(currentIndex % channelList.size()).getPk()));
            playing=false;
            ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.fl), "translationY", 0, 0).setDuration(500).start();
            ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.detail), "translationY", 0, 0).setDuration(500).start();
            // The new card is lifted over 500 ms, and the start offsets take the lifted values so
            // onPageScrolled moves on from that state.
            currentIndex = position;
            detailOffsetStart=itemOffset;
            flOffsetStart=-itemOffset;
            ObjectAnimator.ofFloat(pageViews.get(position % pageViews.size()).findViewById(R.id.fl), "translationY", 0, -itemOffset).setDuration(500).start();
            ObjectAnimator.ofFloat(pageViews.get(position % pageViews.size()).findViewById(R.id.detail), "translationY", 0, itemOffset).setDuration(500).start();

            // moveIndicator also clears the reminder list and requests orders for the new channel.
            moveIndicator(position);


            LiveListBean bean = channelList.get(currentIndex % channelList.size());
            LogUploader.upload(LogUploader.LogAction.tvChannelClick, bean.getPk(), ApiConfig.getApiVersion(LogUploader.LogAction.tvChannelClick));
            currentUrl = channelList.get(currentIndex % pageViews.size()).getUrl();
            // Runs only on the first selection, made by initPager. Later selections set up the
            // start button in the idle branch of onPageScrollStateChanged. When getNetworkType
            // returns 1 and wifi auto-play is on, ImageHideRunnable is posted after 500 ms;
            // otherwise the start button gets a click listener for this bean.
            if (firstLoad) {
                firstLoad = false;
                if (NetworkUtil.getNetworkType(getActivity()) == 1 && CacheUtil.isWifiAutoPlay(getActivity())) {
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                    handler.postDelayed(new ImageHideRunnable(this), 500);
                } else {
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setOnClickListener(new StartPlayClickListener(this, bean));
                }
            }
            // Lets the next idle scroll state run the start-button setup for this selection.
            pageInitialized = true;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == 1) {
                pageDragging = false;
            } else if (state == 2) {
                pageDragging = true;
                // Settling to another page drops the old card to rest at once. Settling back to
                // the same card lifts it again at once and snaps the indicator to currentTab *
                // itemWidth.
                if (viewPager.getCurrentItem() != currentIndex) {
                    ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.fl), "translationY", flOffsetEnd, 0).setDuration(0).start();
                    ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.detail), "translationY", detailOffsetEnd, 0).setDuration(0).start();
                    flOffsetStart=0;
                    detailOffsetStart=0;

                } else {
                    ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.fl), "translationY", 0, -itemOffset).setDuration(0).start();
                    ObjectAnimator.ofFloat(pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.detail), "translationY", 0, itemOffset).setDuration(0).start();
                    tabIndicatorContainer.clearAnimation();
                    TranslateAnimation animation = new TranslateAnimation(translateX, currentTab * itemWidth, 0.0f, 0.0f);
                    animation.setFillAfter(true);
                    animation.setDuration(1);
                    tabIndicatorContainer.startAnimation(animation);
                    tabScrollView.invalidate();
                    translateX = currentTab * itemWidth;
                    flOffsetStart=0;
                    detailOffsetStart=0;

                }
            } else if (state == 0 && pageInitialized) {
                if(NetworkUtil.getNetworkType(getActivity())==1&& CacheUtil.isWifiAutoPlay(getActivity())){
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                    handler.postDelayed(new ImageHideDelayedRunnable(this), 500);
                }else{
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setOnClickListener(new ProgramPlayClickListener(this));
                }
                pageInitialized = false;
            }
        }
    }



    @Override
    public void onListError(ErrorResponeBean errorResponeBean) {
        loadingLayout.setVisibility(View.GONE);

        // A failed reload keeps any channels already shown; the empty view appears only when none
        // were ever loaded.
        if(channelList==null||channelList.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemindLoaded(List<RemindOrderBean> orders) {
            emptyView.setVisibility(View.GONE);

        for(RemindOrderBean bean:orders){
            bean.setChannel(channelList.get(currentIndex % channelList.size()).getName());
        }
        remindOrders.clear();
        allRemindOrders.clear();
        allRemindOrders.addAll(orders);
        remindPage=1;
        if(allRemindOrders.size()>5){
            loadMoreLayout.setVisibility(View.VISIBLE);
        }else {
            loadMoreLayout.setVisibility(View.GONE);
        }
        for(int i=0;i<5&&i<allRemindOrders.size();i++){
            remindOrders.add(allRemindOrders.get(i));
        }
        // 根据本地提醒列表标记已预约项
        List<RemindOrderBean>  remindlist = loadLocalRemindList();
        for (int i=0;i<remindOrders.size();i++){
            for (int j=0;j<remindlist.size();j++){
                if(remindOrders.get(i).getPk().equals(remindlist.get(j).getPk())){
                    remindOrders.get(i).setRemind(true);
                }
            }
        }

        remindAdapter.setChannelName(channelList.get(currentIndex % channelList.size()).getName());
        remindAdapter.notifyDataSetChanged();

        // The current card's title is replaced with the first order's name, cut to 12 characters
        // as in buildScrollItems.
        if(remindOrders!=null&&remindOrders.size()!=0){
        TextView nameText = (TextView) pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.tv_name);
            if (remindOrders.get(0).getName().length() <= 12) {
                nameText.setText(remindOrders.get(0).getName());
            } else {
                nameText.setText(remindOrders.get(0).getName().substring(0, 12)+ "...");
            }}
        loadingLayout.setVisibility(View.GONE);
        if(remindListView.getVisibility()==View.GONE)
            remindListView.setVisibility(View.VISIBLE);
    }

    /**
     * 获取本地的remindList
     */
    private List<RemindOrderBean> loadLocalRemindList() {
        String remindListCache = CacheUtil.getCache(getActivity(), "" + getUserId());
        List<RemindOrderBean> remindList = new ArrayList<RemindOrderBean>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(remindListCache)) {
            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(remindListCache);
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            for(JsonElement json:jsonArray){
                RemindOrderBean listBean = gson.fromJson(json, RemindOrderBean.class);
                remindList.add(listBean);
            }
        }
        return remindList;
    }

    /**
     * 预约更多点击监听器
     */
    View.OnClickListener loadMoreListener=new LoadMoreClickListener(this);

    /**
     * 更多频道点击监听器
     */
    View.OnClickListener footMoreListener=new OpenListClickListener(this);

    /**
     * On a failed load the list still appears, with whatever remindOrders holds.
     */
    @Override
    public void onRemindError(ErrorResponeBean errorResponeBean) {
        loadingLayout.setVisibility(View.GONE);
        remindListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoUrl(String url, long expired, int orderId) {
        if(orderId==currentIndex%channelList.size()) {
            channelList.get(currentIndex % channelList.size()).setVideoValidTime(expired);
            channelList.get(currentIndex % channelList.size()).setUrl(url);


            videoView.stopPlayback();
            LiveMediaController_v1.loadingView.setVisibility(View.VISIBLE);
            startCurrentPlayback();
        }
    }

    @Override
    public void onVideoFailed(int orderId) {
        pageViews.get(orderId).findViewById(R.id.endText_ll).setVisibility(View.VISIBLE);
        ((TextView) pageViews.get(orderId).findViewById(R.id.endText)).setText("请求服务失败");
    }

    @Override
    public void onClick(View view) {
        int target = (int) view.getTag();
        int position = currentIndex % pageViews.size();
        int index = position - target;
        int mIndex = pageViews.size() + target - position;
        int pIndex = position + pageViews.size() - target;
        int move;
        if (position < target) {
            if (pIndex > -index) {
                move = -index;
            } else {
                move = -pIndex;
            }
        } else {
            if (index > mIndex) {
                move = mIndex;
            } else {
                move = -index;
            }
        }
        viewPager.setCurrentItem(currentIndex + move);
    }

    /**
     * 播放当前频道
     */
    final void playCurrentChannel() {
        if (((HomeActivity) getActivity()).getCurrentTab() == 1 && autoPlay && !paused) {
            LiveListBean bean = channelList.get(currentIndex % channelList.size());
            if (bean.getVideoValidTime() <= System.currentTimeMillis() && bean.getVideoValidTime() != -1) {
                presenter.loadVideoUrl(Integer.parseInt(bean.getPk()), (currentIndex % pageViews.size()));
            } else {
                playing = true;
                // Live detail is requested for the channel whenever the URL is still valid, even
                // before the URL is known to be non-empty.
                presenter.loadLiveDetail(Integer.parseInt(channelList.get(currentIndex % channelList.size()).getPk()));
                if (TextUtils.isEmpty(channelList.get(currentIndex % pageViews.size()).getUrl())) {
                    presenter.loadVideoUrl(Integer.parseInt(bean.getPk()), (currentIndex % pageViews.size()));
                } else {
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.GONE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.GONE);
                    View view = pageViews.get(currentIndex % pageViews.size());
                    MediaControlBean mediaControlBean=new MediaControlBean();
                    // The viewer count is parsed as an int, so non-numeric text throws
                    // NumberFormatException.
                    mediaControlBean.setOnlineCnt(Integer.parseInt(bean.getOnlineCnt()));
                    mediaControlBean.setStandardPath(bean.getUrl());
                    mediaController.setControllBean(mediaControlBean);
                    mediaController.setAnchorView(view.findViewById(R.id.fl));
                    mediaController.setFullScrean(false);
                    // The shared player is attached inside the current card's "fl" frame, the same
                    // frame set as the controller's anchor.
                    LiveMediaController_v1.attachToLayoutAt((FrameLayout) view.findViewById(R.id.fl), true, 0);
                    Log.d("hhh", channelList.get(currentIndex % pageViews.size()).getUrl() + "");
                    videoView.setVideoPath(channelList.get(currentIndex % pageViews.size()).getUrl());
                    videoView.start();
                    acquireWakeLock();

            /* 处理视频地址过期的情况 */
                    if (bean.getVideoValidTime() != -1) {
                        // Schedules a URL refresh for when the URL expires; a valid time 60000 ms
                        // ahead fires after 60 s.
                        timer = new Timer();
                        timer.schedule(new RefreshPlayUrlTask(), bean.getVideoValidTime() - System.currentTimeMillis());
                        Log.d("xxx", "TimerStart");
                    }
                }
            }
        } else {
            // Any failed precondition shows the cover and the start button, stops the shared view
            // and drops the wake lock.
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE);
            if(videoView!=null){videoView.stopPlayback();}
            releaseWakeLock();
        }
    }

    /**
     * 开始播放
     */
    private void startCurrentPlayback() {
        // Restarts playback after a new URL arrives. The cover is hidden, the controller is
        // attached to this page, and the path, the controller bean and the refresh timer are set.
        if (((HomeActivity) getActivity()).getCurrentTab() == 1 && autoPlay && !paused) {

            // Same expiry test as playCurrentChannel. Unlike that method, it neither requests live
            // detail nor checks for an empty URL before playing.
            LiveListBean bean = channelList.get(currentIndex % channelList.size());
            if (bean.getVideoValidTime() <= System.currentTimeMillis() && bean.getVideoValidTime() != -1) {
                presenter.loadVideoUrl(Integer.parseInt(bean.getPk()), (currentIndex % pageViews.size()));
            } else {
                playing = true;
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.GONE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.GONE);
                View view = pageViews.get(currentIndex % pageViews.size());
                MediaControlBean mediaControlBean=new MediaControlBean();
                mediaControlBean.setOnlineCnt(Integer.parseInt(bean.getOnlineCnt()));
                mediaControlBean.setStandardPath(bean.getUrl());
                mediaController.setControllBean(mediaControlBean);
                mediaController.setAnchorView(view.findViewById(R.id.fl));
                mediaController.setFullScrean(false);
                LiveMediaController_v1.attachToLayoutAt((FrameLayout) view.findViewById(R.id.fl), true, 0);
                videoView.setVideoPath(channelList.get(currentIndex % pageViews.size()).getUrl());
                videoView.start();
                acquireWakeLock();



            /* 处理视频地址过期的情况 */
                if (bean.getVideoValidTime() != -1) {
                    timer = new Timer();
                    timer.schedule(new RefreshPlayUrlTask(), bean.getVideoValidTime() - System.currentTimeMillis());
                }
            }
        } else {
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
            pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE);
            if(videoView!=null){videoView.stopPlayback();}
            releaseWakeLock();
        }
    }

    /* 定时刷新播放地址的任务 */
    class RefreshPlayUrlTask extends TimerTask {
        @Override
        public void run() {
            presenter.loadVideoUrl(Integer.parseInt(channelList.get(currentIndex % channelList.size()).getPk()), currentIndex % channelList.size());
            // Cancels its own Timer after the one run so the timer thread can end.
            timer.cancel();
        }
    }

    /**
     * 移动导航条
     */
    private void moveIndicator(int position) {
        position = position % pageViews.size();
        TranslateAnimation animation = new TranslateAnimation(lastTranslateX, position * itemWidth, 0.0f, 0.0f);
        lastTranslateX = position * itemWidth;
        currentTab = position;
        if (animation != null) {
            animation.setFillAfter(true);
            animation.setDuration(200);
            tabIndicatorContainer.startAnimation(animation);
            tabScrollView.smoothScrollTo((currentTab - 1) * itemWidth, 0);
        }
        setTab(position);
        // Old reminders are cleared before the request, so the list shows empty until
        // onRemindLoaded fills it.
        remindOrders.clear();
        remindAdapter.notifyDataSetChanged();
        presenter.loadRemindOrders(channelList.get(position%channelList.size()).getPk());
    }


    @Override
    public void onPause() {
        super.onPause();
        releaseWakeLock();
        paused=true;
        timer.cancel();
        if(!skipPause) {
            if (!fullScreen) {
                if (playing) {
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                    defaultCover.setVisibility(View.GONE);
                    presenter.loadSidInfo(Integer.parseInt(channelList.get(currentIndex % channelList.size()).getPk()));
                    playing = false;
                }
                videoView.stopPlayback();
            }
        }else {
            if(videoView.isPlaying()){
                presenter.loadSidInfo(Integer.parseInt(channelList.get(currentIndex % channelList.size()).getPk()));
            }
        }
        skipPause=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("xxx", "onResume1");
        paused=false;
        videoView.setMediaController(mediaController);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnErrorListener(errorListener);
        if (!fullScreen) {
            if(pageViews.size()!=0) {
                if (((HomeActivity) getActivity()).getCurrentTab() == 1 && autoPlay) {
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE);
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                    if (NetworkUtil.getNetworkType(getActivity()) == 1 && CacheUtil.isWifiAutoPlay(getActivity())) {
                        handler.postDelayed(new RefreshRunnable(this), 500);
                    } else {
                        pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setOnClickListener(new RefreshClickListener(this));
                    }
                } else {
                    videoView.stopPlayback();
                }
            }
        } else {
            // Back from full screen, the player returns to the current card's frame and the URL
            // expiry is checked again. An expired URL goes through onVideoUrl; otherwise the wake
            // lock and refresh timer are restored.
            LiveMediaController_v1.attachToLayoutAt((FrameLayout) pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.fl), false, 0);
            LiveMediaController_v1.layoutWaterMark(674, 378);
            LiveListBean bean = channelList.get(currentIndex % channelList.size());
            if (bean.getVideoValidTime() <= System.currentTimeMillis() &&
                    bean.getVideoValidTime() != -1) {//-1表示播放地址不过期
                presenter.loadVideoUrl(Integer.parseInt(bean.getPk()), currentIndex % pageViews.size());
            } else {
                acquireWakeLock();

            /* 处理视频地址过期的情况 */
                if (bean.getVideoValidTime() != -1) {
                    timer = new Timer();
                    timer.schedule(new RefreshPlayUrlTask(), bean.getVideoValidTime() - System.currentTimeMillis());
                    Log.d("xxx", "TimerStart");
                }
            }
        }
        fullScreen=false;

        // Redraws reminder flags that may have changed while the fragment was paused.
        if(remindAdapter!=null){remindAdapter.notifyDataSetChanged();}

    }

    /**
     * 修改可见设置
     */
    public void handleVisibility(boolean resume){
        timer.cancel();
        LiveMediaController_v1.detachFromLayout();
        Log.d("xxx", "cancel");
        if(playing) {
            presenter.loadSidInfo(Integer.parseInt(channelList.get(currentIndex%channelList.size()).getPk()));
            playing = false;
        }
        if(resume){
            releaseWakeLock();
        }
        if(videoView!=null) {
            if(resume){videoView.stopPlayback();}else {
                if(pageViews.size()!=0){
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setVisibility(View.VISIBLE);
                pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.img).setVisibility(View.VISIBLE);
                if (NetworkUtil.getNetworkType(getActivity()) == 1 && CacheUtil.isWifiAutoPlay(getActivity())) {
                    handler.postDelayed(new RefreshRunnable(this), 500);
                } else {
                    pageViews.get(currentIndex % pageViews.size()).findViewById(R.id.startPlay).setOnClickListener(new ReloadClickListener(this));
                }}
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (receiver == null) {
            receiver = new RemindBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_UPDATE_REMINDLIST");
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }


    /**
     * These ControlListener callbacks are empty, so the fragment ignores them.
     */
    @Override
    public void onQualitySelected(String url) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onLockChanged(boolean locked) {

    }


    /**
     * Read by playCurrentChannel, startCurrentPlayback and onResume; with it false they show the
     * cover instead of playing.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public ListView getRemindListView() {
        return remindListView;
    }


    /**
     * Last translationY applied to the current card's "detail" view, used as the start of the next
     * scroll step.
     */
    private int detailOffsetStart;

    /**
     * Latest "detail" target computed in onPageScrolled; the settling state animates from it back
     * to 0.
     */
    private int detailOffsetEnd;

    /**
     * Last translationY applied to the current card's "fl" view.
     */
    private int flOffsetStart;

    /**
     * Latest "fl" target, used like detailOffsetEnd.
     */
    private int flOffsetEnd;

    /**
     * Passed to RemindOrderAdapter and used for the 500 ms delayed runnables.
     */
    private Handler handler = new ReminderHandler(this);

    /**
     * 底部导航点击监听器
     */
    View.OnClickListener channelClickListener = new ItemClickListener(this);

    /**
     * 广播接收器
     */
    private RemindBroadcastReceiver receiver;

    /**
     * 页面滑动中标志
     */
    private boolean pageDragging;

    /**
     * 初始化pager标志
     */
    private boolean pageInitialized = false;

    private RequestQueue requestQueue;

    private ImageLoader imageLoader;



    /**
     * Creates and acquires a lock only when none is held, so repeated calls don't stack. The lock
     * is not reference counted, so one release frees it. FULL_WAKE_LOCK keeps the screen on during
     * playback.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.setReferenceCounted(false);
            if (wakeLock != null) {
                LogUtil.logVerbose("mxs", "mxs call acquireWakeLock");
                wakeLock.acquire();
            }
        }
    }

    /**
     * Nulls the field after release, so a second call does nothing.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            LogUtil.logInfo("mxs", "mxs call releaseWakeLock");
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onMediaControlChanged(MediaControlBean mediaControlBean) {
        fullScreen = true;
        LiveVideoBean liveVideoBean = NewsConverter.liveListToVideo(channelList.get(currentIndex % channelList.size()));
        if(pageViews.get(currentIndex%pageViews.size()).findViewById(R.id.startPlay).getVisibility()==View.GONE||
                pageViews.get(currentIndex%pageViews.size()).findViewById(R.id.startPlay).getVisibility()==View.INVISIBLE ){
            liveVideoBean.setStart(true);
        }
        LiveBigActivity.start(getActivity(), liveVideoBean);
    }

    /**
     * Created once when the fragment is built and registered on the shared view in initPlayer and
     * again in onResume.
     */
    private PLMediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);

    private PLMediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);

    private PLMediaPlayer.OnErrorListener errorListener = new PlayerErrorListener(this);

    /**
     * 预约广播
     */
    private class RemindBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_UPDATE_REMINDLIST".equals(intent.getAction())) {
                String pk = intent.getStringExtra("pk");
                if (TextUtils.isEmpty(pk)) {
                    if(remindOrders != null && remindOrders.size() > 0 && remindAdapter != null){
                        List<RemindOrderBean>  savedRemindOrders = loadLocalRemindList();
                        if(savedRemindOrders.size() == 0){
                            for(RemindOrderBean remindOrderBean : remindOrders){
                                remindOrderBean.setRemind(false);
                            }
                            remindAdapter.notifyDataSetChanged();
                            return;
                        }

                        for(RemindOrderBean remindOrderBean : remindOrders){
                            remindOrderBean.setRemind(false);
                        }
                        for(int i = 0; i < remindOrders.size(); i++){
                            RemindOrderBean remindOrderBean = remindOrders.get(i);
                            for(int j = 0; j < savedRemindOrders.size(); j++){
                                if(remindOrderBean.getPk().equals(savedRemindOrders.get(j).getPk())){
                                    remindOrderBean.setRemind(true);
                                    break;
                                }
                            }
                        }
                    }
                }else {
                    if (remindOrders != null && remindOrders.size() > 0 && remindAdapter != null) {
                        for (int i = 0; i < remindOrders.size(); i++) {
                            if (remindOrders.get(i).getPk().equals(pk)) {
                                remindOrders.get(i).setRemind(false);
                                remindAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

}
