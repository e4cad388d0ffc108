/*
 * Hosts two pages in a ViewPager, a LiveListFragment at position 0 and a RecommendFragment at
 * position 1, with a tab for each and a sliding indicator under the tabs. onCreateView inflates
 * the layout and finds the views, then builds the tabs before the pager because setupViewPager
 * ends by marking a tab through setTab. PageChangeListener keeps the indicator offset in step with
 * dragging and selection, switches autoplay and visibility of the recommend page, and refreshes
 * the list page. onHiddenChanged forwards this fragment's own hidden state to the recommend page.
 */
package com.telrotra.module.live.view.recommend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.view.ScrollTabItemLargeView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 直播首页
 *
 */
@SuppressLint("ResourceAsColor")
public class LiveHomeFragment extends SubscribeFragment implements View.OnClickListener {

    private LinearLayout tabLayout;
    private ImageView indicatorImage;
    private LinearLayout tabIndicatorContainer;

    private ViewPager viewPager;
    private View searchView;

    /**
     * Indicator geometry in pixels. tabWidth is one tab's slot, translateX is the indicator's
     * latest target offset, and lastTranslateX is where the next animation starts. Page n sits at
     * n * tabWidth.
     */
    private int tabWidth, translateX, lastTranslateX;
    /**
     * Last page reported by onPageSelected. onPageScrolled compares it with the scroll position to
     * tell which way the drag is going.
     */
    private int currentPosition;
    /**
     * Set false when a drag starts and true once the pager settles. While it is true,
     * onPageScrolled leaves the indicator alone.
     */
    private boolean scrolling = false;//是否在滑动

    private View tabGapView;
    private ArrayList<Fragment> fragments;

    private ArrayList<ScrollTabItemLargeView> tabViews = new ArrayList<>();
    private static final String SKIN_FILE_NAME = "BlackFantacy.skin";
    private static final String SKIN_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator
            + SKIN_FILE_NAME;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with the application context rather than the given inflater, so the layout
        // resolves attributes from the application theme instead of the activity's.
        rootView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.fragment_live, container, false);
        findViews();
        setupUi();
        return rootView;
    }

    private void findViews() {
        tabLayout = (LinearLayout)rootView.findViewById(R.id.tab_content);
        indicatorImage = (ImageView)rootView.findViewById(R.id.img1);
        tabIndicatorContainer = (LinearLayout)rootView.findViewById(R.id.img_ll);
        viewPager = (ViewPager)rootView.findViewById(R.id.pager);

        // Inflated with no parent, so its root layout parameters are not applied.
        tabGapView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.tab_gap_layout, null);

        searchView = rootView.findViewById(R.id.search);
    }

    private void setupUi() {
        // Tabs must exist first, because setupViewPager ends with setTab(0), which walks tabViews.
        setupTabs();

        setupViewPager();

        // Scales the indicator container's declared width by getState() over 750, multiplying
        // first so integer division loses less. A width of 375 with getState() 1080 gives 405000 /
        // 750 = 540.
        tabWidth = (tabIndicatorContainer.getLayoutParams().width * MyApplication.getInstance().getState()) / 750;
        searchView.setOnClickListener(new SearchClickListener(this));
    }

    private void setupViewPager() {
        // Order matters: other methods cast fragments.get(0) to LiveListFragment and
        // fragments.get(1) to RecommendFragment.
        fragments = new ArrayList<>();
        LiveListFragment liveListFragment = new LiveListFragment();
        fragments.add(liveListFragment);
        RecommendFragment recommendFragment = new RecommendFragment();
        fragments.add(recommendFragment);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The list was already passed to the constructor, so setFragments first removes those same
        // fragments from the child manager, executing the transaction at once, and then notifies
        // the pager.
        pagerAdapter.setFragments(fragments);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);
        // Marks the first tab selected directly instead of waiting for a page-selected callback
        // for the initial item.
        setTab(0);
    }

    private void setupTabs() {
        tabViews.clear();

        ScrollTabItemLargeView tab1 = new ScrollTabItemLargeView(MyApplication.getInstance());
        tab1.setText("看现场");
        tabLayout.addView(tab1);
        tab1.setOnClickListener(this);
        // The Integer tag is the pager position that onClick reads back, so tag values must match
        // positions in the fragments list.
        tab1.setTag(0);
        tabViews.add(tab1);

        ScrollTabItemLargeView tab2 = new ScrollTabItemLargeView(MyApplication.getInstance());
        tab2.setText("爱电视");
        tabLayout.addView(tab2);
        tab2.setOnClickListener(this);
        tab2.setTag(1);
        tabViews.add(tab2);
    }

    @Override
    public void onClick(View v) {
        // Unboxes the tab's Integer tag. When the page actually changes, the pager fires
        // onPageSelected, which updates the tabs and the indicator.
        viewPager.setCurrentItem((int)v.getTag());
    }

    private void setTab(int index) {
        // Exactly one tab ends up selected when index is in range; an out-of-range index clears
        // every tab.
        for (int i = 0; i < tabViews.size(); ++i) {
            if (index == i) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clears the support Fragment's private mChildFragmentManager field by reflection after
        // detach. A support library without that field throws NoSuchFieldException, which is
        // rethrown as RuntimeException.
        try {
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The handleVisibility argument is true whenever the recommend page is out of view, both
        // here on hide and in onPageSelected on page 0. Showing this fragment again resumes the
        // recommend page only when page 1 is current.
        if (hidden) {
            ((RecommendFragment)fragments.get(1)).handleVisibility(true);
            LogUtil.logVerbose("mxs", "mxs liveFragment hidden");
        } else {
            if (viewPager.getCurrentItem() == 1) {
                ((RecommendFragment)fragments.get(1)).handleVisibility(false);
            }
            LogUtil.logVerbose("mxs", "mxs liveFragment show");
        }
    }

    /**
     * Pager adapter over a swappable fragment list. With the one-argument constructor, fragments
     * stays null, so getCount and getItem throw NullPointerException until setFragments runs.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;
        private ArrayList<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            fragmentManager = fm;
            fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, so a
            // replaced list takes effect.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
        public void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                // Removes the previous fragments and executes the transaction immediately, so they
                // are gone from the manager before the new list is shown.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }
    }

    //viewpager滑动事件处理
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Autoplay on the recommend page is on only while that page is selected. The indicator
         * jumps from translateX to index * tabWidth with a zero-length animation that fillAfter
         * holds in place. lastTranslateX and currentPosition are updated for the next scroll
         * frames.
         */
        @Override
        public void onPageSelected(int index) {
            ((RecommendFragment)fragments.get(1)).setAutoPlay(index == 1);
            //下划线移动动画
            Animation animation = new TranslateAnimation(translateX, (tabWidth * index), 0, 0);
            lastTranslateX = (tabWidth * index);
            currentPosition = index;
            //当前item的位置赋给全局变量
            if (animation != null) {
                animation.setFillAfter(true);/*图片停在动画结束的位置*/
                animation.setDuration(0);
                tabIndicatorContainer.startAnimation(animation);//开始动画
            }

            // With page 0 current, the recommend page is treated as hidden (true); any other page
            // shows it (false).
            if (viewPager.getCurrentItem() == 0) {
                ((RecommendFragment)fragments.get(1)).handleVisibility(true);
            } else {
                ((RecommendFragment)fragments.get(1)).handleVisibility(false);
            }
            setTab(index);

            // Selecting the recommend page also refreshes the list fragment at position 0.
            if (index == 1) {
                ((LiveListFragment)fragments.get(0)).refresh();
            }
        }

        /**
         * position is the left page of the visible pair and offset runs from 0 to 1. With tabWidth
         * 540: from page 0 at offset 0.25, translateX is 135; from page 1 with position 0 and offset
         * 0.75, it is 540 - 135 = 405.
         */
        @Override
        public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
            // Frames are tracked only between the start of a drag and its release. After that,
            // onPageSelected and the settle branch below place the indicator, which includes pages
            // changed by tab clicks.
            if (!scrolling) {
                if (currentPosition == position) {//正在滑动第一个指示器时
                    translateX = tabWidth * currentPosition
                            + (int) (tabWidth * offset);
                }
                if (currentPosition == (position + 1)) {//正在滑动最后一个指示器时
                    translateX = tabWidth * currentPosition
                            - (int) (tabWidth * (1 - offset));
                }
                // Moves instantly from the previous frame's offset to the new one, and fillAfter
                // keeps the view there until the next frame.
                Animation animation = new TranslateAnimation(lastTranslateX, translateX, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(0);
                tabIndicatorContainer.startAnimation(animation);
                lastTranslateX = translateX;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == 1) {//用户正在滑动
                scrolling = false;
            } else if (state == 2) {//松开手指时
                scrolling = true;
                // On release, the next frame starts from the selected page's slot. If the pager
                // already sits on currentPosition, the indicator snaps to that slot in 1 ms and
                // translateX is synced. Example: with tabWidth 540, a release at offset 0.3 on
                // page 0 with no page change snaps 162 back to 0.
                lastTranslateX = currentPosition * tabWidth;//最后一个指示器停留时位置
                if (viewPager.getCurrentItem() == currentPosition) {
                    tabIndicatorContainer.clearAnimation();//清除动画，重新设定
                    Animation animation = new TranslateAnimation(translateX, (currentPosition
                            * tabWidth), 0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(1);
                    tabIndicatorContainer.startAnimation(animation);
                    translateX = currentPosition * tabWidth;
                }
            }
        }
    }
}
