/*
 * Builds the home screen's channel tab strip and its ViewPager from a channel list that comes from
 * the local cache or, when the cache is empty, from the presenter through showChannels. Each
 * channel name picks the page fragment: four fixed names get their own fragment types and every
 * other name gets a NewsListFragment5 with channel arguments. Tabs and pages share one index,
 * stored as each tab's tag, so tapping a tab either pages there or, on the current page, scrolls
 * that page to top. PageChangeListener moves the indicator layout under the selected tab with
 * TranslateAnimations and keeps its position in indicatorX and indicatorTargetX. A channel-change
 * broadcast, registered in onActivityCreated and unregistered in onDestroy, reloads the cached
 * channels and rebuilds tabs and pages at the broadcast position.
 */
package com.telrotra.module.main.view.channel;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.adapter.FragmentAdapter;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.view.ScrollTabItem;
import com.telrotra.module.main.bean.ChannelItem;
import com.telrotra.module.main.presenter.ChannelListPresenter;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.news.callback.ChannelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页面
 */
@SuppressLint("ResourceAsColor")
public class HomeFragment extends SubscribeFragment implements View.OnClickListener,ChannelView {

    // 频道变化广播
    private static final String CHANNEL_CHANGE_ACTION = "com.telrotra.module.main.view.activity.HomeActivity.ACTION_CHANNEL_CHANGE";

    /**
     * Extra key for the page index that sendChannelChange puts into the broadcast and
     * ChannelChangeReceiver reads back.
     */
    private static final String EXTRA_POSITION = "extr_position";
    /**
     * Page selected after every rebuild in showChannels; the receiver overwrites it with the
     * broadcast position, so later rebuilds open that page too.
     */
    private int initialTab = 0;

    /**
     * Package-private, like tabViews, so ScrollToTabListener can scroll the strip from outside
     * this class.
     */
    HorizontalScrollView tabScroll;
    private FragmentAdapter pagerAdapter;
    private LinearLayout tabContainer, indicatorLayout;
    private ImageView plusButton;
    private ViewPager viewPager;
    /**
     * Page fragments in tab order; index i here is tab i in tabViews and channel i in channels.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<ChannelItem> channels;
    private ChannelChangeReceiver channelReceiver;
    private int indicatorWidth;
    /**
     * Offset the indicator's last animation started from; onPageSelected sets it to the
     * tab-centred position of the new page.
     */
    private int indicatorX;
    /**
     * True only while the pager is settling (state 2); onPageScrolled moves the indicator by hand
     * only while this is false.
     */
    private boolean isScrolling;
    /**
     * Index last reported by onPageSelected; onPageScrolled compares it with position to tell
     * which way a drag is going.
     */
    private int selectedPosition;
    /**
     * Where onPageScrolled last placed the indicator; the settle and idle branches reset it to the
     * tab-centred position.
     */
    private int indicatorTargetX;
    /**
     * Cleared when the settle branch has already snapped the indicator, so the next idle state
     * skips its 100 ms slide once.
     */
    private boolean shouldAnimate = true;
    ArrayList<ScrollTabItem> tabViews = new ArrayList<ScrollTabItem>();

    private Map<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();
    private ChannelListPresenter presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the receiver registered at most once; onDestroy unregisters it and nulls the
        // field, so a later onActivityCreated can register again.
        if (channelReceiver == null) {
            channelReceiver = new ChannelChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(CHANNEL_CHANGE_ACTION);
            getActivity().registerReceiver(channelReceiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is inherited; initViews looks up views from it before initData needs
        // tabContainer and viewPager.
        rootView = inflater.inflate(R.layout.fragment_main, container, false);

        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews() {
        tabScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_view);
        tabContainer = (LinearLayout) rootView
                .findViewById(R.id.hsv_content);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.img_ll);
        plusButton = (ImageView) rootView.findViewById(R.id.plus);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        presenter =new ChannelListPresenter(this,getActivity());
    }

    private void initData() {
        // Cache first: an empty or missing cached list asks the presenter for channels, otherwise
        // tabs are built at once from the cache.
        channels = (ArrayList<ChannelItem>) loadCachedChannels();
        if(channels==null||channels.size()==0){
            presenter.requestChannels();
        }else {
            showChannels(channels);
        }
        // Integer arithmetic: a getState() of 1080 gives 1080 * 125 / 750 = 180.
        indicatorWidth = (MyApplication.getInstance().getState() * 125)
                / 750;

    }

    @Override
    public void showChannels(ArrayList<ChannelItem> colunmList) {
        // Each call rebuilds the whole strip and a fresh fragment list, so repeated calls replace
        // tabs and pages instead of appending.
        channels = colunmList;
        fragments = new ArrayList<>();
        tabViews.clear();
        tabContainer.removeAllViews();
        for (int i = 0; i < channels.size(); i++) {
            ChannelItem channelItem = channels.get(i);
            final ScrollTabItem tabView = new ScrollTabItem(
                    MyApplication.getInstance());
            tabView.setText(channelItem.getName());
            tabContainer.addView(tabView);
            tabViews.add(tabView);
            tabView.setOnClickListener(this);
            // The tag is the tab's index; onClick reads it back to choose the page, so it must
            // equal the fragment's index in fragments.
            tabView.setTag(i);
            // The fragment type is chosen by exact tab text; onClick and refreshCurrentChannel
            // cast using the same names, so a name added here must be added there as well.
            if (tabView.getText().equals("订阅")) {
                LocalSubscribeFragment locFrag = new LocalSubscribeFragment();
                fragments.add(locFrag);
            } else if (tabView.getText().equals("推荐")) {
                NewsListFragment2 newsFragment = new NewsListFragment2();
                fragments.add(newsFragment);

            } else if (tabView.getText().equals("热点")) {
                NewsListFragment newsFragment = new NewsListFragment();
                fragments.add(newsFragment);

            } else if (tabView.getText().equals("视频")) {
                VideoListFragment videoFragment = new VideoListFragment();

                Bundle arguments = new Bundle();
                arguments.putString("ARGS_KIND", channelItem.getKind());

                videoFragment.setArguments(arguments);
                fragments.add(videoFragment);
            } else {
                // These keys are the same strings NewsListFragment5 reads in onCreate.
                Bundle arguments = new Bundle();
                arguments.putString("type", tabView.getText());
                arguments.putInt("args_channel_id", channelItem.getId());
                arguments.putBoolean("ARGS_ISCITY",
                        channelItem.isLocal());
                arguments.putString("ARGS_KIND", channelItem.getKind());
                NewsListFragment5 fragment = new NewsListFragment5();
                fragment.setArguments(arguments);
                fragments.add(fragment);
            }
        }

        // Adapter and page listener are created only once; later rebuilds hand the new list to the
        // same adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);

            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new PageChangeListener());
        } else {
            pagerAdapter.setFragments(fragments);
        }
        viewPager.setCurrentItem(initialTab);
        // setTab is called directly because ViewPager does not report onPageSelected when the item
        // is already current, as on a first build at index 0.
        setTab(initialTab);
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab that is already current scrolls that page to top; any other tap just
        // pages to the tab's index.
        int currentNum = viewPager.getCurrentItem();
        if (currentNum == ((Integer) v.getTag())) {
            if (channels.get(currentNum).getName().equals("订阅")) {
                LocalSubscribeFragment fragment = (LocalSubscribeFragment) fragments.get(currentNum);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) fragment.getRecyclerView().getLayoutManager();
                // The subscription list goes to item 1 with zero offset rather than to item 0.
                linearLayoutManager.scrollToPositionWithOffset(1, 0);
            } else if (channels.get(currentNum).getName().equals("推荐")) {
                ((NewsListFragment2) fragments.get(currentNum)).scrollToTop();
            } else if (channels.get(currentNum).getName().equals("热点")) {
                ((NewsListFragment) fragments.get(currentNum)).scrollToTop();
            } else if (channels.get(currentNum).getName().equals("视频")) {
                ((VideoListFragment) fragments.get(currentNum)).scrollToTop();

            } else {
                ((NewsListFragment5) fragments.get(currentNum)).scrollToTop();

            }
        } else {
            viewPager.setCurrentItem((Integer) v.getTag());
        }
    }

    /**
     * Marks only currentPosition as selected; relies on tabViews holding one entry per channel, as
     * showChannels builds them.
     */
    private void setTab(int currentPosition) {
        for (int i = 0; i < channels.size(); i++) {
            if (currentPosition == i) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Nulls the support Fragment's private mChildFragmentManager field by reflection; if
            // the support library in use has no such field, detaching throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void notifyChannelChange() {
        HomeActivity.sendChannelChangeBroadcast(getActivity());
    }

    class ChannelChangeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CHANNEL_CHANGE_ACTION.equals(intent.getAction())){
                ArrayList<ChannelItem> channelItems =new ArrayList<>();
                // Channels are reloaded from the cache, not from the intent; only the target
                // position travels in the broadcast.
                channelItems.addAll(loadCachedChannels());

                // Stored in initialTab so showChannels opens this page; a missing extra means page
                // 0.
                initialTab = intent.getIntExtra(EXTRA_POSITION,0);

                showChannels(channelItems);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (channelReceiver!=null){
            getActivity().unregisterReceiver(channelReceiver);
            channelReceiver=null;
        }
    }

    /**
     * 切换到对应 position 的栏目
     * @param position 栏目的位置
     */
    public void selectChannel(int position) {
        // Sets the tab selection directly as well, since no onPageSelected fires when position is
        // already current.
        setTab(position);
        viewPager.setCurrentItem(position);
    }

    public class PageChangeListener implements
            ViewPager.OnPageChangeListener {

        /**
         * Exposed so ScrollToTabListener can reach this fragment's tab strip and tab views.
         */
        final HomeFragment homeFragment = HomeFragment.this;

        @Override
        public void onPageSelected(int position) {
            // The indicator is centred under the tab at left + (tabWidth - indicatorWidth) / 2; a
            // tab at left 200, 120 wide, with an 80-wide indicator gives 220.
            int width = indicatorLayout.getRight()
                    - indicatorLayout.getLeft();
            int wStart = tabViews.get(position)
                    .getRight()
                    - tabViews.get(position).getLeft();

            // Slides from the previous offset to the new one over 200 ms; fillAfter keeps the
            // indicator drawn at the end point, since a TranslateAnimation does not move the view
            // itself.
            Animation animation = new TranslateAnimation(indicatorX,
                    tabViews.get(position).getLeft()
                            + (wStart - width) / 2, 0, 0);

            indicatorX = tabViews.get(position).getLeft()
                    + (wStart - width) / 2;
            selectedPosition = position;
            if (animation != null) {
                animation.setFillAfter(true);
                animation.setDuration(200);
                indicatorLayout.startAnimation(animation);
                // The strip is scrolled after the next layout pass, when the tab's left edge is
                // known; the listener removes itself after running once.
                tabScroll
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ScrollToTabListener(
                                        this, position));
            }
            setTab(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // While dragging or at rest the indicator follows the pager offset; while settling,
            // the settle branch of onPageScrollStateChanged places it instead.
            if (!isScrolling) {
                indicatorX = indicatorTargetX;
                // Dragging from the selected page toward the next: the indicator moves right from
                // the tab's left edge by offset times half the two tabs' combined width less
                // getState() * 2 / 750. With tabs 100 and 120 wide at left 0, getState() 750 and
                // offset 0.5, that is (110 - 2) * 0.5 = 54.
                if (selectedPosition == position) {
                    // The last tab has no right neighbour, so the indicator stays where it is.
                    if (position != tabViews.size() - 1) {
                        int wStart = tabViews.get(position).getRight()
                                - tabViews.get(position).getLeft()
                                + (tabViews.get(position + 1).getRight()
                                - tabViews.get(position + 1).getLeft());

                        indicatorTargetX = tabViews.get(position).getLeft()
                                + (int) ((wStart / 2 - ((MyApplication) getContext().getApplicationContext()).getState() * 2 / 750)
                                * positionOffset);
                    } else {
                        indicatorTargetX = indicatorX;
                    }
                }
                // Dragging back from the selected page to the previous one: the distance is
                // measured leftward from the previous tab's right edge and scaled by 1 -
                // positionOffset.
                if (selectedPosition == position + 1) {

                    int wStart = tabViews.get(position).getRight()
                            - tabViews.get(position).getLeft()
                            + (tabViews.get(position + 1).getRight()
                            - tabViews.get(position + 1).getLeft());
                    indicatorTargetX = tabViews.get(position).getRight()
                            - ((int) ((wStart / 2 - ((MyApplication) getContext().getApplicationContext()).getState() * 2 / 750) * (1 - positionOffset)));
                }

                Animation animation = new TranslateAnimation(indicatorX,
                        indicatorTargetX, 0, 0);
                animation.setFillAfter(true);
                // Zero duration jumps the indicator to the target on every scroll callback.
                animation.setDuration(0);
                indicatorLayout.startAnimation(animation);
                tabScroll.invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // ViewPager state 1 is dragging, 2 is settling, anything else is idle.
            if (state == 1) {
                isScrolling = false;
            } else if (state == 2) {
                isScrolling = true;
                // Settling onto the already selected page, as when a drag is released short of a
                // page change: the indicator snaps to the tab-centred spot in 1 ms and the
                // following idle state skips its own slide.
                if (viewPager.getCurrentItem() == selectedPosition) {
                    shouldAnimate = false;
                    int width = indicatorLayout.getRight()
                            - indicatorLayout.getLeft();
                    int wStart = tabViews.get(selectedPosition).getRight()
                            - tabViews.get(selectedPosition).getLeft();
                    indicatorLayout.clearAnimation();
                    Animation animation = new TranslateAnimation(
                            indicatorTargetX, tabViews
                            .get(selectedPosition).getLeft()
                            + (wStart - width) / 2, 0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(1);
                    indicatorLayout.startAnimation(animation);
                    tabScroll.invalidate();
                    indicatorTargetX = tabViews.get(selectedPosition).getLeft()
                            + (wStart - width) / 2;
                }
            } else {

                // 静止
                if (shouldAnimate) {
                    // At rest the indicator slides over 100 ms from indicatorX to the centre of
                    // the selected tab; shouldAnimate is then reset for the next scroll.
                    int width = indicatorLayout.getRight()
                            - indicatorLayout.getLeft();
                    int wStart = tabViews.get(selectedPosition).getRight()
                            - tabViews.get(selectedPosition).getLeft();
                    indicatorLayout.clearAnimation();
                    Animation animation = new TranslateAnimation(indicatorX,
                            tabViews.get(selectedPosition).getLeft()
                                    + (wStart - width) / 2, 0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(100);
                    indicatorLayout.startAnimation(animation);
                    tabScroll.invalidate();
                    indicatorTargetX = tabViews.get(selectedPosition).getLeft()
                            + (wStart - width) / 2;
                }
                shouldAnimate = true;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            // Stops at the first VideoListFragment, so only one video page has its player
            // released.
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment= fragments.get(i);
                if (fragment instanceof VideoListFragment){
                    //切换到其他界面时 视频暂停播放
                    VideoListFragment videoListFragment= (VideoListFragment) fragment;
                    videoListFragment.releasePlayer();
                    break;
                }
            }
        }
    }

    /**
     * Broadcasts the channel-change action with the page to open; this fragment receives it only
     * while its receiver is registered, between onActivityCreated and onDestroy.
     */
    public static void sendChannelChange(Context context, int position){
        Intent intent = new Intent();
        intent.setAction(CHANNEL_CHANGE_ACTION);
        intent.putExtra(EXTRA_POSITION,position);
        context.sendBroadcast(intent);
    }

    /**
     * 读取本地缓存的频道数据
     */
    private List<ChannelItem> loadCachedChannels() {
        List<ChannelItem> list = new ArrayList<ChannelItem>();
        // The cache holds a JSON array of channel objects; an empty or null string yields an empty
        // list, and a non-array value makes getAsJsonArray throw.
        String res = CacheUtil.getMyChannels(getActivity());
        if (!TextUtils.isEmpty(res)) {
            JsonParser jp = new JsonParser();
            JsonArray jsonArray = jp.parse(res).getAsJsonArray();
            for (JsonElement json:jsonArray) {
                ChannelItem channelItem = ApiConfig.gson.fromJson(json,ChannelItem.class);
                list.add(channelItem);
            }
        }
        return list;
    }


    public void refreshCurrentChannel() {
        // Same name-to-type dispatch as onClick, except that the subscription tab does nothing
        // here.
        int currentNum = viewPager.getCurrentItem();
        if (channels.get(currentNum).getName().equals("订阅")) {
        } else if (channels.get(currentNum).getName().equals("推荐")) {
            ((NewsListFragment2) fragments.get(currentNum)).scrollToTop();
        } else if (channels.get(currentNum).getName().equals("热点")) {
            ((NewsListFragment) fragments.get(currentNum)).scrollToTop();
        } else if (channels.get(currentNum).getName().equals("视频")) {
            ((VideoListFragment) fragments.get(currentNum)).scrollToTop();

        } else {
            ((NewsListFragment5) fragments.get(currentNum)).scrollToTop();
        }
    }
}
