/*
 * Shows a first-run walkthrough of four full-screen images that the user swipes through, then
 * leads to HomeActivity. The whole layout is built in code: a ViewPager fed by GuidePagerAdapter
 * fills a RelativeLayout, a start-button view sits at the bottom centre, and a row of dot
 * indicators sits in a 70dp strip along the bottom. Page changes and start-button clicks go to
 * GuidePageListener and GuideClickListener, both given this activity, and updateButtonVisibility
 * and goToHome are package-visible for code outside this class. The static hasSeenGuide and
 * markGuideShown read and write a stored guide version in shared preferences.
 */
package com.telrotra.module.main.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.touchtv.R;
import com.telrotra.common.util.AppInfoUtil;

import java.util.ArrayList;

/**
 * 启动页面
 */
public class GuideActivity extends Activity {
	/**
	 * One dot per page, in page order; index 0 starts with the small image and every other dot
	 * with the big one.
	 */
	ArrayList<ImageView> indicators;
	private static final String PREFS_NAME = "guide_file";
	private static final String KEY_VERSION = "key_version";
	/**
	 * Raising this value makes hasSeenGuide return false again for any install that stored a lower
	 * version, so the guide shows once more.
	 */
	private static final int GUIDE_VERSION = 1;
	private View startView;
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private Button startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}

	private void setupViews() {
		RelativeLayout rl = new RelativeLayout(this);
		setContentView(rl);
		// Inflated against rl but not attached, so the layout params set in setupStartButton take
		// effect when it is added to rl later.
		startView = LayoutInflater.from(this).inflate(
				R.layout.guide_start_view, rl, false);
		startButton = (Button) startView.findViewById(R.id.start_btn);
		pageViews = new ArrayList<View>();
		// setupStartButton needs startView and startButton, so it must follow the inflate and
		// lookup above.
		setupStartButton();
		
		//引导页
		pageViews.add(createPageView(R.drawable.bg_guide_1));
		pageViews.add(createPageView(R.drawable.bg_guide_2));
		pageViews.add(createPageView(R.drawable.bg_guide_3));
		pageViews.add(createPageView(R.drawable.bg_guide_4));

		PagerAdapter guidePagerAdapter = new GuidePagerAdapter(pageViews);
		viewPager = new ViewPager(this);
		viewPager.setAdapter(guidePagerAdapter);
		viewPager.addOnPageChangeListener(new GuidePageListener(this));
		rl.addView(viewPager, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Added after the pager so the start button is drawn on top of the pages.
		rl.addView(startView);

		// 添加一个圆点提示
		LinearLayout jumpLayout = new LinearLayout(GuideActivity.this);
		jumpLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		jumpLayout.setPadding(0, 0, 0, 60);
		RelativeLayout.LayoutParams layoutPar = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, AppInfoUtil.dpToPx(this, 70));
		layoutPar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl.addView(jumpLayout, layoutPar);

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int padding = AppInfoUtil.dpToPx(this, 4);
		indicators = new ArrayList<ImageView>();
		// The loop follows pageViews, so adding a page also adds a dot.
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(this);
			if (i == 0) {
				imageView.setImageResource(R.drawable.guide_indicators_small);
			} else {
				imageView.setImageResource(R.drawable.guide_indicators_big);
			}
			imageView.setPadding(padding, 0, padding, 0);
			jumpLayout.addView(imageView, layoutParams);
			indicators.add(imageView);
		}
	}

	/**
	 * 设置启动按钮显示和隐藏
	 */
	void updateButtonVisibility(int selectedIndex) {
		// Only the last page shows the button; with four pages that is index 3, and indices 0 to 2
		// hide it.
		if (selectedIndex == (pageViews.size() - 1)) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.GONE);
		}
	}

	private void setupStartButton() {
		RelativeLayout.LayoutParams startButtonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		startButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		startButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		startView.setLayoutParams(startButtonParams);

		startButton.setOnClickListener(new GuideClickListener(this));
	}

	/**
	 * 创建图片
	 */
	private View createPageView(int id) {
		ImageView imageView = new ImageView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(id);
		return imageView;
	}
	
	/**
	 * 创建背景图片
	 */
	private View createBackgroundView(String image) {
		ImageView imageView = new ImageView(this);
		android.view.ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The string must hold a decimal resource id; anything else makes parseInt throw a
		// NumberFormatException.
		imageView.setBackgroundResource(Integer.parseInt(image));
		return imageView;
	}

	final void goToHome() {
		Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task instead of stacking
		// a new one, and finish removes the guide so Back does not return to it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	public static boolean hasSeenGuide(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(PREFS_NAME,
				MODE_PRIVATE);

		// The literal key equals KEY_VERSION; with nothing stored the default 0 is below
		// GUIDE_VERSION 1, so a fresh install gets false.
		int guideVersion = preferences.getInt("key_version", 0);
		if (guideVersion >= GUIDE_VERSION) {
			return true;
		}

		return false;
	}

	public static void markGuideShown(Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
				.edit();
		editor.putInt(KEY_VERSION, GUIDE_VERSION);
		// commit writes synchronously, so a hasSeenGuide call right after this sees the new
		// version.
		editor.commit();
	}

	/**
	 * 装载图片的容器
	 */
	private static class GuidePagerAdapter extends PagerAdapter {

		/**
		 * The list is used as given, not copied, so its order is the page order.
		 */
		private ArrayList<View> views;

		public GuidePagerAdapter(ArrayList<View> views) {
			super();
			this.views = views;
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			return (views != null) ? views.size() : 0;
		}

		/**
		 * The page view itself is returned as the key object, so isViewFromObject can match by
		 * identity; the container must be a ViewPager for the casts here and in destroyItem.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	
	/**
	 * After the base teardown the content view is replaced with tab_gap_layout, which drops the
	 * pager and image views built in setupViews.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		setContentView(R.layout.tab_gap_layout);
	}
}
