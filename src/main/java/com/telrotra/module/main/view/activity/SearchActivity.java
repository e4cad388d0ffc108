/*
 * Search screen with two views: a keyword history list shown first, and a three-tab results pager
 * shown once a keyword is applied. History comes from SearchHistoryPresenter through
 * setSearchList, which refills the searchResults list behind the wrapped RecyclerView adapter.
 * Applying a keyword hides the history view, saves the word through the presenter and passes it to
 * each of the three list fragments, held in a fixed order: news, live, then the third tab. The tab
 * row, the ViewPager and a sliding indicator stay in step through currentPage, indicatorStartX and
 * indicatorCurrentX, which the page-change listener updates.
 */
package com.telrotra.module.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseFragmentActivity;
import com.telrotra.common.view.ScrollTabItemView;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.main.adapter.SearchHistoryAdapter;
import com.telrotra.module.main.bean.SearchBean;
import com.telrotra.module.main.presenter.SearchHistoryPresenter;
import com.telrotra.module.main.view.activity.callback.SearchViewCallback;
import com.telrotra.module.main.view.channel.LiveListFragment;
import com.telrotra.module.main.view.channel.LiveListFragment2;
import com.telrotra.module.main.view.channel.NewsListFragment3;

import java.util.ArrayList;

/**
 * 搜索页
 * 
 */
public class SearchActivity extends MyBaseFragmentActivity implements
		SearchViewCallback {

	private RecyclerView recyclerView;
	ArrayList<SearchBean> searchResults = new ArrayList<SearchBean>();
	private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
	private SearchHistoryAdapter searchAdapter;
	EditText searchEditText;
	ImageView cancelButton;
	SearchHistoryPresenter presenter;
	private TextView clearHistoryView;

	/**
	 * Read from EXTRA_SEARCH_TYPE in initData; stays -1 when the extra is absent.
	 */
	int searchType = -1;
	private String keyWord = "";

	/**
	 * The casts in applyKeyWord rely on this index order: 0 news, 1 live, 2 LiveListFragment.
	 */
	private ArrayList<Fragment> fragments;

	// tab栏view集合
	private ArrayList<ScrollTabItemView> tabViews;

	ViewPager viewPager;

	// 滑动指示器
	private LinearLayout indicatorView;
	// 指示器初始x坐标
	private int indicatorStartX;
	// 指示器现在x坐标
	private int indicatorCurrentX;
	// 指示器长度
	private int tabWidth;

	private LinearLayout tabContainer;

	// 当前页面Index
	private int currentPage;

	/**
	 * False while the finger drags and true once the pager settles after release; onPageScrolled
	 * moves the indicator only while it is false.
	 */
	private boolean scrolling;

	/**
	 * Keyword that applyKeyWord applies; it must be set before that call, because this file only
	 * starts it as empty.
	 */
	String searchWord = "";
	View contentView;

	View searchContentView;

	public static final String EXTRA_SEARCH_TYPE = "extra_search_type";
	public static final int TAB_NEWS = 0;
	public static final int TAB_LIVE = 1;

	public static final String EXTRA_KEY_WORD = "extra_key_word";

	/**
	 * One listener serves all three tabs; each tab carries its index (0, 1 or 2) as its tag.
	 */
	private View.OnClickListener tabClickListener = new SearchTabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
		initData();
	}

	private void initViews() {
		searchEditText = (EditText) findViewById(R.id.search_et);
		cancelButton = (ImageView) findViewById(R.id.search_cancel);
		recyclerView = (RecyclerView) findViewById(R.id.list);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		clearHistoryView = (TextView) findViewById(R.id.clear_history);
		presenter = new SearchHistoryPresenter(this, this);
		LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
				SearchActivity.this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		viewPager = (ViewPager) findViewById(R.id.pager);
		contentView = findViewById(R.id.content);
		searchContentView = findViewById(R.id.searchContent);
		tabContainer = (LinearLayout) findViewById(R.id.tab_content);
		indicatorView = (LinearLayout) findViewById(R.id.img_ll);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initData() {
		searchAdapter = new SearchHistoryAdapter(SearchActivity.this,
				searchResults, presenter);
		// The list is attached through the header/footer wrapper, so data changes are announced on
		// wrapperAdapter rather than on searchAdapter.
		wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF((RecyclerView.Adapter) searchAdapter);
		recyclerView.setAdapter(wrapperAdapter);
		wrapperAdapter.setOnItemClickListener(new SearchItemClickListener(SearchActivity.this));
		// Indicator and tab width is one third of the width stored in MyApplication, which
		// SplashActivity sets to the display width. Multiplying before dividing keeps integer
		// precision: a width of 1080 gives 1080*250/750 = 360.
		tabWidth = MyApplication.getInstance().getState() * 250 / 750;
		presenter.loadHistory();

		searchEditText.setOnTouchListener(new SearchTouchListener(this));
		
		
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));

		searchEditText.setOnKeyListener(new SearchKeyListener(this));
		
		cancelButton.setOnClickListener(new SearchClearInputListener(this));

		clearHistoryView.setOnClickListener(new SearchHistoryClearListener(this));

		searchType = getIntent().getIntExtra(EXTRA_SEARCH_TYPE, -1);
		keyWord = getIntent().getStringExtra(EXTRA_KEY_WORD);
		// TextUtils.isEmpty also covers a missing extra (null); the cursor is placed after the
		// prefilled word.
		if (!TextUtils.isEmpty(keyWord)) {
			searchEditText.setText(keyWord);
			searchEditText.setSelection(keyWord.length());
		}

		// initTabs must run first, because initFragments ends with setTab, which walks tabViews.
		initTabs();
		initFragments();
	}

	public void goBack(View v) {
		this.finish();
	}

	@Override
	public void setSearchList(ArrayList<SearchBean> searchResults) {
		// An empty result only hides the clear-history link; entries already in searchResults stay
		// and are not redrawn.
		if (searchResults.size() == 0) {
			clearHistoryView.setVisibility(View.INVISIBLE);
		} else {
			clearHistoryView.setVisibility(View.VISIBLE);
			// Refills the same list instance that was handed to the adapter in initData instead of
			// replacing the field.
			this.searchResults.clear();
			this.searchResults.addAll(searchResults);
			wrapperAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public ArrayList<SearchBean> getSearchList() {
		return searchResults;
	}

	@Override
	public TextView getEmptyView() {
		return clearHistoryView;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	final void finishWithResult() {
		Intent data = new Intent();
		// The typed text goes under EXTRA_KEY_WORD only when the box is non-empty; otherwise
		// RESULT_OK is recorded with no extra. setResult only records the result.
		if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
			data.putExtra(EXTRA_KEY_WORD, searchEditText.getText().toString());
		}
		setResult(RESULT_OK, data);
	}

	/**
	 * 应用搜索关键字
	 */
	final void applyKeyWord() {
		// Swaps the history view for the results view, then updates the saved history, the search
		// box and all three fragments from searchWord. Setting the box text also fires the text
		// watcher attached in initData.
		contentView.setVisibility(View.GONE);
		searchContentView.setVisibility(View.VISIBLE);

		// 存历史记录
		presenter.saveKeyword(searchWord);

		// 更新搜索栏
		searchEditText.setText(searchWord);

		// 更新新闻列表
		((NewsListFragment3) fragments.get(0)).search(searchWord);

		// 更新直播列表
		((LiveListFragment2) fragments.get(1)).search(searchWord);

		// 更新触电号列表
		((LiveListFragment) fragments.get(2)).search(searchWord);

	}

	/**
	 * 初始化fragment
	 */
	private void initFragments() {
		// Each fragment gets search("") before it is paged in, so it starts with an empty keyword.
		fragments = new ArrayList<Fragment>();

		// 构建新闻fragment
		NewsListFragment3 newsFragment = new NewsListFragment3();
		newsFragment.search("");
		fragments.add(newsFragment);

		// 构建直播fragment
		LiveListFragment2 liveFragment = new LiveListFragment2();
		liveFragment.search("");
		fragments.add(liveFragment);

		// 构建触电号fragment
		LiveListFragment touchFragment = new LiveListFragment();
		touchFragment.search("");
		fragments.add(touchFragment);

		// 适配Viewpager
		pagerAdapter = new SearchTabAdapter(getSupportFragmentManager(),
				fragments);
		// This listener keeps the indicator position and tab highlight in step with swipes.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new SearchPageChangeListener());

		// The String extra "type": only "1" opens the live tab; any other value, or none, opens news.
		if ("1".equals(getIntent().getStringExtra("type"))) {
			viewPager.setCurrentItem(1);
			setTab(1);
		} else {
			viewPager.setCurrentItem(0);
			setTab(0);
		}
	}

	/**
	 * 初始化tab头
	 */
	private void initTabs() {
		tabViews = new ArrayList<ScrollTabItemView>();
		ScrollTabItemView tab = new ScrollTabItemView(SearchActivity.this);
		tab.setText("新闻");
		tabContainer.addView(tab);
		tab.setOnClickListener(tabClickListener);
		tab.setTag(0);
		tabViews.add(tab);
		tab = new ScrollTabItemView(SearchActivity.this);
		tab.setText("直播");
		tabContainer.addView(tab);
		tab.setOnClickListener(tabClickListener);
		tab.setTag(1);
		tabViews.add(tab);
		tab = new ScrollTabItemView(SearchActivity.this);
		tab.setText("触电号");
		tabContainer.addView(tab);
		tab.setOnClickListener(tabClickListener);
		tab.setTag(2);
		tabViews.add(tab);
	}
	
	/**
	 * Highlights exactly the tab at position and clears the others; a position outside 0..2 clears
	 * all three.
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

	// 滑动指示器
	public class SearchPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Jumps the indicator from its last drag position to the slot of the new page; with
			// tabWidth 360 and position 2, the target x is 720.
			Animation animation = new TranslateAnimation(indicatorStartX,
					tabWidth * position, 0, 0);
			indicatorCurrentX = tabWidth * position;
			currentPage = position;
			if (animation != null) {
				// true:图片停在动画结束位置
				animation.setFillAfter(true);
				// Zero duration plus fillAfter makes the move instant and keeps the view at the
				// end position.
				animation.setDuration(0);
				indicatorView.startAnimation(animation);
			}
			setTab(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Follows the finger only during a drag; while the pager settles,
			// onPageScrollStateChanged snaps the indicator instead.
			if (!scrolling) {
				// 页面从左往右滑动，position为之前页面
				if (currentPage == position) {
					// Swiping toward the next page: position equals currentPage and the offset
					// grows. For example, tabWidth 360, page 0 and offset 0.5 give x = 180.
					indicatorStartX = tabWidth * currentPage
							+ (int) (tabWidth * positionOffset);
				}
				// Swiping back: position is the page to the left. For example, page 1, position 0
				// and offset 0.75 give 360 - (int)(360*0.25) = 270.
				if (currentPage == position + 1) {
					indicatorStartX = tabWidth * currentPage
							- (int) (tabWidth * (1 - positionOffset));
				}
				// Translates from the last drawn x to the new one, then records it so the next
				// frame starts where this one ended.
				Animation mAnimation = new TranslateAnimation(indicatorCurrentX,
						indicatorStartX, 0, 0);
				mAnimation.setFillAfter(true);
				mAnimation.setDuration(0);
				indicatorView.startAnimation(mAnimation);
				indicatorCurrentX = indicatorStartX;
			}
		}

		@Override
		public void onPageScrollStateChanged(int i) {
			// State 1 is ViewPager's dragging state and 2 its settling state; the idle state (0)
			// changes nothing here.
			if (i == 1) {
				scrolling = false;
			} else if (i == 2) {
				scrolling = true;
				indicatorCurrentX = currentPage * tabWidth;
				// If the page did not change after the release, the indicator snaps back to the
				// current slot, since onPageSelected does not fire for an unchanged page.
				if (viewPager.getCurrentItem() == currentPage) {
					indicatorView.clearAnimation();
					Animation animation = new TranslateAnimation(
							indicatorStartX, currentPage * tabWidth, 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(1);
					indicatorView.startAnimation(animation);
					indicatorStartX = currentPage * tabWidth;
				}
			}
		}
	}

	/**
	 * Pager adapter over the fixed fragment list; FragmentStatePagerAdapter saves the state of
	 * pages that leave the window and drops their fragments.
	 */
	private class SearchTabAdapter extends FragmentStatePagerAdapter {

		private FragmentManager fragmentManager;

		private ArrayList<Fragment> fragments;

		/**
		 * Leaves the list null; getCount and getItem need setFragments to supply one first.
		 */
		public SearchTabAdapter(FragmentManager fm) {
			super(fm);
			fragmentManager = fm;
		}

		public SearchTabAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments) {
			super(fm);
			fragmentManager = fm;
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		/**
		 * POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the old
		 * fragments.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		// 必须调用该方法来达到刷新fragment的目的
		@SuppressWarnings("unused")
		public void setFragments(ArrayList<Fragment> fragments) {
			// Removes the old fragments from the manager and runs the transaction at once, so
			// stale pages are gone before the pager refreshes with the new list.
			if (this.fragments != null) {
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

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
	}

	/**
	 * Assigned in initFragments.
	 */
	private SearchTabAdapter pagerAdapter;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// A fragment's list view may not exist if that page was never created, hence the null
		// check before clearing child views.
		for (int i = 0; i < fragments.size(); i++) {
			if (fragments.get(i) instanceof NewsListFragment3) {
				if (((NewsListFragment3) fragments.get(i)).getRecyclerView() != null)
					((NewsListFragment3) fragments.get(i)).getRecyclerView()
							.removeAllViews();
			} else if (fragments.get(i) instanceof LiveListFragment2) {
				if (((LiveListFragment2) fragments.get(i)).getRecyclerView() != null)
					((LiveListFragment2) fragments.get(i)).getRecyclerView()
							.removeAllViews();
			} else if (fragments.get(i) instanceof LiveListFragment) {
				if (((LiveListFragment) fragments.get(i)).getRecyclerView() != null)
					((LiveListFragment) fragments.get(i)).getRecyclerView()
							.removeAllViews();
			}
		}
	}
}
