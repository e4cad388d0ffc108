/*
 * Hosts a four-page ViewPager of discovery fragments with a row of tabs, a title and a sliding
 * indicator under the tabs. Tab clicks call setTab(View), which moves the pager; the pager's
 * listener then animates the indicator and calls setTab(int) to mark the selected tab and change
 * the title. While the user drags, onPageScrolled moves the indicator in step with the finger, and
 * once a new page is chosen onPageSelected animates it under that tab. Leaving through the back
 * key or back() finishes the activity, setting RESULT_OK first when the static resultOk flag is
 * true.
 */
package com.telrotra.module.discover.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.adapter.FragmentAdapter;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseFragmentActivity;
import com.telrotra.module.discover.view.fragment.DiscoverLiveFragment;
import com.telrotra.module.discover.view.fragment.DiscoverListFragment2;
import com.telrotra.module.discover.view.fragment.DiscoverListFragment3;
import com.telrotra.module.discover.view.fragment.SubscribeListFragment;

import java.util.ArrayList;

/**
 * 发现类目页
 */
public class DiscoverActivity extends MyBaseFragmentActivity {
    private ViewPager pager; // 页卡

    private TextView titleView;

    private LinearLayout indicatorLayout;

    /**
     * Tab view ids in page order; index i must match fragment i added in setupViewPager and case i
     * of the title switch in setTab(int).
     */
    private int[] tabIds = {R.id.tab_taday, R.id.tab_hot,
            R.id.tab_media, R.id.tab_live};

    private FragmentAdapter adapter;

    private ArrayList<Fragment> fragments;

    /**
     * Indicator x offset the last drag step aimed at; it is also the start point when the
     * indicator is snapped back to the current tab.
     */
    private int indicatorTargetX;

    /**
     * Indicator x offset where the last animation left it, used as the start of the next animation
     * so moves look continuous.
     */
    private int indicatorX;

    /**
     * Width of one tab in pixels: 187.5/750 is a quarter of the getState() value, so 1080 gives
     * 270; indicator positions are the page index times this.
     */
    private int tabWidth = (int) (187.5 * MyApplication
            .getInstance().getState() / 750.0);

    /**
     * Page last reported by onPageSelected; onPageScrolled compares it with the scroll position to
     * tell the drag direction.
     */
    private int currentPage;

    /**
     * True while the pager settles after release, which stops onPageScrolled from moving the
     * indicator; false while the finger drags.
     */
    private boolean isScrolling;

    /**
     * Static, so it is shared by every instance and keeps its value between them; both back paths
     * read it.
     */
    public static boolean resultOk = false;// 返回时是否设置RESULT_OK

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discover);
        setBackgroundColor(R.color.blue_000638);
        // Views must be looked up before setupViewPager, which uses pager and titleView.
        initViews();
        setupViewPager();
    }

    private void initViews() {

        pager = (ViewPager) findViewById(R.id.pager);

        indicatorLayout = (LinearLayout) findViewById(R.id.img_ll);

        titleView = (TextView) findViewById(R.id.title);

    }

    private void setupViewPager() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new DiscoverListFragment2());
        fragments.add(new DiscoverListFragment3());
        fragments.add(new SubscribeListFragment());
        fragments.add(new DiscoverLiveFragment());
        adapter = new FragmentAdapter(
                getSupportFragmentManager(), fragments);

        pager.setAdapter(adapter);

        pager.setOnPageChangeListener(new PageChangeListener());
        // ViewPager does not report its first page through onPageSelected, so the first tab and
        // title are marked here directly.
        setTab(0);
    }

    /**
     * 根据点击的tab切换页卡
     */
    public void setTab(View view) {
        // Maps the clicked tab to its page; a page change fires onPageSelected, which moves the
        // indicator and updates tabs and title.
        switch (view.getId()) {
            case R.id.tab_taday:
                pager.setCurrentItem(0);
                break;
            case R.id.tab_hot:
                pager.setCurrentItem(1);
                break;
            case R.id.tab_media:
                pager.setCurrentItem(2);
                break;
            case R.id.tab_live:
                pager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    public void back(View view) {
        if (resultOk) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes here with the same result handling as back(), instead of passing
        // the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resultOk) {
                setResult(Activity.RESULT_OK);
            }
            finish();
            return false;

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

            // Skipped while settling, so only finger drags move the indicator step by step.
            if (!isScrolling) {
                if (currentPage == position) {
                    // Dragging toward the next page: with tabWidth 270, currentPage 1 and offset
                    // 0.4 the target is 270 + 108 = 378.
                    indicatorTargetX = (currentPage * tabWidth)
                            + (int) (tabWidth * positionOffset);
                }
                if (currentPage == position + 1) {
                    // Dragging back toward the previous page: currentPage 2, position 1, offset
                    // 0.7 gives 540 - 81 = 459.
                    indicatorTargetX = (currentPage * tabWidth)
                            - (int) (tabWidth * (1.0f - positionOffset));
                }
                Animation an = new TranslateAnimation(indicatorX,
                        indicatorTargetX, 0.0f, 0.0f);
                an.setFillAfter(true);
                // Zero duration with fill-after makes the indicator jump to the target and stay
                // there.
                an.setDuration(0);
                indicatorLayout.startAnimation(an);
                indicatorX = indicatorTargetX;

            }

        }

        @Override
        public void onPageSelected(int position) {

            // Animates from wherever dragging left the indicator to the new tab's x over 200 ms,
            // then records that x and the page for later scroll steps.
            Animation an = new TranslateAnimation(indicatorX, tabWidth * position,
                    0.0f, 0.0f);
            indicatorX = tabWidth * position;
            currentPage = position;
            if (an != null) {
                an.setFillAfter(true);
                an.setDuration(200);
                indicatorLayout.startAnimation(an);
            }
            setTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 1 and 2 are ViewPager's dragging and settling states.
            if (state == 1) {// pager页手指stateDragging状态

                isScrolling = false;

            } else if (state == 2) {// 松手后自动滑动

                isScrolling = true;

                // 当前设置的页面就是当前页面，还原indicator到当前页
                if (pager.getCurrentItem() == currentPage) {

                    // Released without changing page: onPageSelected will not fire, so the
                    // indicator is moved from the dragged position back under the current tab
                    // here.
                    indicatorLayout.clearAnimation();
                    Animation an = new TranslateAnimation(indicatorTargetX,
                            currentPage * tabWidth, 0.0f, 0.0f);
                    an.setFillAfter(true);
                    an.setDuration(1);
                    indicatorLayout.startAnimation(an);
                    indicatorTargetX = currentPage * tabWidth;
                }
            }
        }
    }

    public void setTab(int currentPage) {
        // Exactly one tab is selected for pages 0 to 3; any other value deselects them all and
        // leaves the title unchanged.
        for (int i = 0; i < tabIds.length; i++) {
            if (i == currentPage) {
                findViewById(tabIds[i]).setSelected(true);
            } else {
                findViewById(tabIds[i]).setSelected(false);
            }
        }

        switch (currentPage) {
            case 0:
                titleView.setText("今日看点");
                break;
            case 1:
                titleView.setText("热门头条");
                break;
            case 2:
                titleView.setText("优质媒体");
                break;
            case 3:
                titleView.setText("精彩直播");
                break;
            default:
                break;
        }

    }

}
