/*
 * Runs the app's main screen: a bottom bar of four tabs whose fragments are kept alive and swapped
 * by hiding and showing them, plus a slide-down channel panel opened from the plus button. The
 * panel holds two grids, the user's channels and the other channels; tapping an item copies it
 * into the opposite adapter, flies a bitmap snapshot across a full-window overlay, and closing the
 * panel saves both lists and tells the home fragment which channel to show. Three broadcast
 * receivers registered in init are unregistered in onDestroy. The activity also receives
 * version-check and download-progress callbacks and shows the update and progress dialogs.
 */
package com.telrotra.module.main.view.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseFragmentActivity;
import com.telrotra.common.bean.AppVersionBean;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.view.Main_tab_item;
import com.telrotra.module.discover.view.fragment.DiscoverFragment2;
import com.telrotra.module.live.view.recommend.LiveHomeFragment;
import com.telrotra.module.main.DownloadProgressDialog;
import com.telrotra.module.main.adapter.ChannelCallback;
import com.telrotra.module.main.adapter.ChannelSwitchAdapter;
import com.telrotra.module.main.bean.ChannelItem;
import com.telrotra.module.main.presenter.ChannelPresenter;
import com.telrotra.module.main.presenter.ChannelPresenter2;
import com.telrotra.module.main.view.ChannelDragGrid;
import com.telrotra.module.main.view.ChannelOtherGridView;
import com.telrotra.module.main.view.activity.callback.UpdateCallback;
import com.telrotra.module.main.view.channel.HomeFragment;
import com.telrotra.module.main.view.news.callback.ChannelListView;
import com.telrotra.module.mine.view.fragment.MineFragment;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends MyBaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ChannelListView, UpdateCallback {
	private static final String CHANNEL_CHANGE_ACTION = "com.telrotra.module.main.view.activity.HomeActivity.ACTION_CHANNEL_CHANGE";

	/**
	 * Milliseconds within which a second back press exits; see onBackPressed.
	 */
	private static final int BACK_PRESS_INTERVAL = 2000;

	/**
	 * Reused by setTab(View), which begins a fresh transaction on every tab click.
	 */
	private FragmentManager fragmentManager = null;
	private FragmentTransaction fragmentTransaction = null;

	private ChannelChangeReceiver channelChangeReceiver;
	/** 广播接收器 */
	HomeActivity.ScreenReceiver screenReceiver;
	private HomeActivity.FinishReceiver finishReceiver;

	/** 点击返回键，每2秒退出 */
	private long lastBackPressTime;

	private HomeFragment mainFragment = null;
	private LiveHomeFragment liveFragment = null;
	private MineFragment mineFragment = null;
	private DiscoverFragment2 discoverFragment = null;

	/**
	 * Order matters: a tab's index here is the value currentTab takes when that tab is shown (0
	 * home, 1 live, 2 discover, 3 mine).
	 */
	private int[] tabIds = new int[]{
			R.id.tab_main,
			R.id.tab_live,
			R.id.tab_discover,
			R.id.tab_mine
	};

	private Main_tab_item tabMain, tabLive, tabDiscover, tabMine;

	private LinearLayout headerLayout, channelLayout;

	ImageView plusButton;

	ChannelPresenter versionPresenter;

	TextView editChannelText;

	ChannelDragGrid userChannelGrid;
	ChannelOtherGridView otherChannelGrid;

	private ChannelPresenter2 channelPresenter;

	ChannelCallback userChannelAdapter;
	ChannelSwitchAdapter otherChannelAdapter;

	ArrayList<ChannelItem> otherChannels = new ArrayList<>();
	ArrayList<ChannelItem> userChannels = new ArrayList<>();

	/**
	 * When true, onItemClick ignores every tap on either channel grid.
	 */
	boolean clickLocked = false;

	/**
	 * Tracks whether the plus button is rotated open; toggleMenu flips it after choosing the
	 * animation direction.
	 */
	private boolean menuOpen = false;

	/**
	 * Position tapped in the user grid while not editing, or -1 for none; consumed when the panel
	 * closes.
	 */
	private int pendingPosition = -1;

    /**
     * Starts at 0 because init shows the home fragment and highlights the home tab.
     */
    private int currentTab = 0;

    private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screen width is stored before the layout is inflated.
		super.onCreate(savedInstanceState);
		int x = getWindowManager().getDefaultDisplay().getWidth();// 获取手机屏幕的宽度值
		MyApplication.getInstance().setState(x);
		setContentView(R.layout.activity_home);

		// initViews must run before init, since init's setupChannelGrids uses the grids and
		// channelPresenter created there.
		initViews();
		
		init();
	}

	private void initViews() {
		channelLayout = (LinearLayout) findViewById(R.id.ll_channel);
		userChannelGrid = (ChannelDragGrid) findViewById(R.id.userGridView);
		otherChannelGrid = (ChannelOtherGridView) findViewById(R.id.otherGridView);

		channelPresenter = new ChannelPresenter2(this, this);

		editChannelText = (TextView) findViewById(R.id.tv_edit_channel);
		editChannelText.setOnClickListener(this);

		plusButton = (ImageView) findViewById(R.id.plus);
		plusButton.setOnClickListener(this);

	}

	/**
	 * Each receiver is created and registered only when its field is null, so calling init again
	 * does not register a receiver twice.
	 */
	public void init() {
		if (screenReceiver == null) {
			this.screenReceiver = new HomeActivity.ScreenReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			registerReceiver(screenReceiver, intentFilter);
		}
		// Showing the fragment and highlighting the tab are separate steps; both must agree with
		// currentTab's initial 0.
		showFragment(HomeFragment.class);
		setTab(R.id.tab_main);

		setupChannelGrids();


		if (channelChangeReceiver == null) {
			channelChangeReceiver = new ChannelChangeReceiver();

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(CHANNEL_CHANGE_ACTION);
			registerReceiver(channelChangeReceiver, intentFilter);
		}

		// The presenter is given this activity as its callback and starts loading right away.
		versionPresenter = new ChannelPresenter(HomeActivity.this, this);
		versionPresenter.loadChannels();

		if (finishReceiver == null) {
			IntentFilter intentFilter = new IntentFilter();
			finishReceiver = new HomeActivity.FinishReceiver();
			intentFilter.addAction("ACTION_FINISH_HOMEACTIVITY");
			registerReceiver(finishReceiver, intentFilter);
		}
	}

	/**
	 * Marks only the tab whose id matches as selected and clears the rest, so exactly one tab
	 * stays highlighted when id is in tabIds.
	 */
	private void setTab(int id) {
		for (int i=0; i<tabIds.length; i++) {
			if (id != tabIds[i]) {
				((Main_tab_item)findViewById(tabIds[i])).setSelected(false);
			} else {
				((Main_tab_item)findViewById(tabIds[i])).setSelected(true);
			}
		}
	}

	/**
	 * 底部四个按钮的点击事件
	 * @param v
	 */
	public void setTab(View v) {
		// Tapping the tab that is already current does nothing, except on home, where it asks the
		// first HomeFragment in the manager's list to refresh its current channel.
		fragmentManager = this.getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		switch (v.getId()) {
			case R.id.tab_main:
				if (currentTab != 0) {
					currentTab = 0;

					showFragment(HomeFragment.class);
					setBackgroundColor(R.color.white_FAFAFA);
					// The plus button, and so the channel panel, is reachable only from the home
					// tab.
					plusButton.setVisibility(View.VISIBLE);
				} else {
	                List<Fragment> list = fragmentManager.getFragments();
	                for (int i = 0; i < list.size(); i++) {
	                    if (list.get(i) instanceof HomeFragment) {
	                        HomeFragment fragment = ((HomeFragment)list.get(i));
	                        fragment.refreshCurrentChannel();
	                        break;
	                    }
	                }
				}

				break;
			case R.id.tab_live:
				if (currentTab != 1) {
					currentTab = 1;

					showFragment(LiveHomeFragment.class);
					setBackgroundColor(R.color.white_FAFAFA);
					plusButton.setVisibility(View.GONE);
				}
				break;

			case R.id.tab_discover:
				if (currentTab != 2) {
					currentTab = 2;

					showFragment(DiscoverFragment2.class);
					setBackgroundColor(R.color.white_FAFAFA);
					plusButton.setVisibility(View.GONE);
				}
				break;

			case R.id.tab_mine:
				if (currentTab != 3) {
					currentTab = 3;

					showFragment(MineFragment.class);
					// The mine tab is the only one that switches the background to the red color.
					setBackgroundColor(R.color.red_FF6060);
					plusButton.setVisibility(View.GONE);
				}
				break;

			default:
				Bundle bundle = new Bundle();
				bundle.putString("text", "999");
				Fragment ticket_fragment = new Fragment();
				fragmentTransaction.replace(R.id.tabcontent, ticket_fragment);
				plusButton.setVisibility(View.GONE);
				break;
		}

		// The highlight is updated on every click, including a repeat click on the current tab.
		setTab(v.getId());
	}

	/*
	 * 获取wifi设备mac地址
	 */
	public String getMacAddress() {
		// Tries the wlan0 address first by running cat and taking the first line it prints,
		// trimmed; only if that yields nothing does it read the eth0 address file.
		String mac = "";
		Process cmd = null;


		try {
			cmd = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(cmd.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			String txt = "";
			while (txt != null) {
				txt = input.readLine();
				if (txt != null) {
					mac = txt.trim();
					break;
				}
			}
			input.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cmd != null) {
				// The process is destroyed in finally so it is released whether reading succeeded
				// or threw.
				cmd.destroy();
			}
		}

		if(mac == null || "".equals(mac)) {
			try{
				// The eth0 value is upper-cased and cut to 17 characters, the length of a
				// colon-separated six-byte address such as "AA:BB:CC:DD:EE:FF"; if the file is
				// shorter, substring throws, the exception is caught and the empty string is
				// returned.
				mac = readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return mac;
	}

	/**
	 * 读取文件内容
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	public static String readFile(String fileName) throws Exception {
		// Reads the whole file through readAll and then closes the reader.
		FileReader fr = new FileReader(fileName);
		String text = readAll(fr);
		fr.close(); //别忘了关闭
		return text;
	}

	/**
	 * 读取全部内容，不包括关闭
	 * @param r
	 * @return
	 * @throws Exception
	 */
	public static String readAll(Reader r) throws Exception {
		// Reads 4096-character chunks until read returns -1; a 10000-character input takes three
		// appends of 4096, 4096 and 1808 characters. The reader is left open for the caller.
		StringBuilder sb = new StringBuilder(); //存放文件内容的字符串
		char[] buf = new char[4096];
		int numRead = r.read(buf);
		while (numRead >= 0) {
			sb.append(buf, 0, numRead);
			numRead = r.read(buf);
		}
		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.plus:
				toggleMenu(v);
				break;
			case R.id.tv_edit_channel:
				// The button's own label is the edit state: if it shows the order/delete text, the
				// panel enters edit mode; otherwise it leaves edit mode and saves the current
				// order.
				if(getString(R.string.channel_order_del).equals(editChannelText.getText().toString())){
					editChannelText.setText(getString(R.string.channel_btn_ok));
					userChannelAdapter.setEditMode(true);
				}else{
					editChannelText.setText(getString(R.string.channel_order_del));
					userChannelAdapter.setEditMode(false);
					saveChannelOrder();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Rotates the plus button 0 to 45 degrees on open and back on close over 200 ms, while the
	 * panel fades in or out.
	 */
	private void toggleMenu(View v){
		ObjectAnimator animator;

		if(!menuOpen){
			animator = ObjectAnimator.ofFloat(v, "rotation", 0f, 45f);
			animateChannelPanel(true, channelLayout);
		}else{
			animator = ObjectAnimator.ofFloat(v, "rotation", 45f, 0f);
			animateChannelPanel(false, channelLayout);
		}
		menuOpen = !menuOpen;
		animator.setDuration(200);
		animator.start();
	}

	/**
	 * Expanding clears pendingPosition so a tap from an earlier opening is not replayed.
	 * Collapsing saves both lists first, then either sends a channel change to the home fragment
	 * when the user list changed, using the tapped position or 0, or just selects the tapped
	 * channel when nothing changed and a tap is pending.
	 */
	private void animateChannelPanel(boolean expand, final View targetView) {
		ObjectAnimator animator;
		if (expand) {
			targetView.setVisibility(View.VISIBLE);

			animator = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f);

			pendingPosition = -1;
		} else {
			saveChannelOrder();
			if(userChannelAdapter.isChanged()){
				if (mainFragment == null) {
					// The home fragment is found by its class-name tag, the tag showFragment gives
					// it, and cached for later closes.
					mainFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
				}
				if (mainFragment != null) {
					mainFragment.sendChannelChange(this, pendingPosition == -1 ? 0 : pendingPosition);
				}
			}else{
				if(pendingPosition != -1){
					if (mainFragment == null) {
						mainFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
					}
					if (mainFragment != null) {
						mainFragment.selectChannel(pendingPosition);
					}
				}
			}
			// Every close leaves edit mode and resets the label, so the panel always reopens in
			// normal mode.
			userChannelAdapter.setEditMode(false);
			editChannelText.setText(getString(R.string.channel_order_del));

			animator = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f);
		}

		// The 320 ms fade is handed to HomeFadeAnimatorListener along with the direction and the
		// panel view.
		animator.addListener(new HomeFadeAnimatorListener(this, expand, targetView));
		animator.setDuration(320);
		animator.start();
	}

    /**
     * New adapters are built over the same two list fields each call, and each list is loaded from
     * the presenter only when it is still empty, so a rebuild keeps already loaded channels.
     */
    private void setupChannelGrids(){

    	userChannelAdapter = new ChannelCallback(getApplicationContext(), userChannels, new HomeEditButtonListener(this));
		userChannelGrid.setAdapter(userChannelAdapter);

		otherChannelAdapter = new ChannelSwitchAdapter(this, otherChannels);
		otherChannelGrid.setAdapter(otherChannelAdapter);

		otherChannelGrid.setOnItemClickListener(this);
		userChannelGrid.setOnItemClickListener(this);

		if (userChannels.size() == 0) {
			channelPresenter.loadMyChannels();
		}

		if (otherChannels.size() == 0) {
			channelPresenter.loadOtherChannels();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
		
		// User grid in edit mode: any item but position 0 is copied into the other list and
		// animated over after 50 ms; position 0 cannot be moved. User grid not in edit mode: the
		// tap is remembered and the panel closes, which then selects that channel. Other grid: the
		// item is copied into the user list and animated back.
		if(clickLocked) return;
		switch(parent.getId()){
			case R.id.userGridView:
				if(userChannelAdapter.isEditMode()){
					if(position != 0){
						ImageView copyTextView = snapshotView(view);
						if(copyTextView != null){
							TextView textView = (TextView) view.findViewById(R.id.text_item);
							int[] startLocation = new int[2];
							textView.getLocationInWindow(startLocation);
							ChannelItem channel = ((ChannelCallback)parent.getAdapter()).getChannel(position);
							// The target adapter gets the channel before the move runnable is
							// posted, so the new grid cell exists when its position is measured.
							otherChannelAdapter.setShowLast(false);
							otherChannelAdapter.addChannel(channel);
							//获取终点的坐标
							new Handler().postDelayed(new HomeChannelMoveRunnable(this, copyTextView, startLocation, channel, position), 50);
						}
					}
				}else{
					pendingPosition = position;
					toggleMenu(plusButton);
				}
				break;
			case R.id.otherGridView:
				ImageView copyTextView = snapshotView(view);
				if(copyTextView != null){
					TextView textView = (TextView) view.findViewById(R.id.text_item);
					int[] startLocation = new int[2];
					textView.getLocationInWindow(startLocation);
					ChannelItem channel = ((ChannelSwitchAdapter)parent.getAdapter()).getChannel(position);// 获取点击频道
					userChannelAdapter.setShowLast(false);
					userChannelAdapter.addChannel(channel);
					new Handler().postDelayed(new HomeChannelMoveBackRunnable(this, copyTextView, startLocation, channel, position), 50);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 点击ITEM移动动画
	 *
	 * @param moveView
	 * @param startLocation
	 * @param endLocation
	 * @param moveChannel
	 * @param clickGridView
	 *            当前点击的GRIDVIEW
	 */
	final void animateChannelItem(View moveView, int[] startLocation, int[] endLocation, final ChannelItem moveChannel, final GridView clickGridView){
		int[] initLocation = new int[2];
		// 获取传递过来的VIEW坐标
		moveView.getLocationInWindow(initLocation);
		// 得到要移动的VIEW,并放入对应的容器中
		ViewGroup moveViewGroup = createOverlayLayer();
		View mMoveView = addViewAt(moveViewGroup, moveView, initLocation);
		// 创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		moveAnimation.setDuration(300L);
		// 动画集合
		AnimationSet moveAnimationSet = new AnimationSet(true);
		moveAnimationSet.setFillAfter(false);
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		moveAnimationSet.setAnimationListener(new HomeDragAnimationListener(this, moveViewGroup, mMoveView, clickGridView));
	}

	/**
	 * 添加视图
	 * @param viewGroup
	 * @param view
	 * @param initLocation
	 * @return
	 */
	private View addViewAt(ViewGroup viewGroup, View view, int[] initLocation){
		// Margins equal to the view's window coordinates place it where it was taken from, because
		// the overlay is a full-size LinearLayout on the decor view.
		int x = initLocation[0];
		int y = initLocation[1];
		viewGroup.addView(view);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
		view.setLayoutParams(mLayoutParams);
		return view;
	}
	
	/**
	 * 获取移动的VIEW，放入对应ViewGroup布局容器
	 * 头像在列表图标基础上做一层镜像
	 * @param view
	 * @return
	 */
	private ImageView snapshotView(View view) {
		// The old cache is destroyed first so a stale image is not reused, and the bitmap is
		// copied before the cache is disabled, since disabling it releases the cached bitmap.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(bitmap);
		return iv;
	}

	/**
	 * 创建移动的ITEM对应的ViewGroup布局容器
	 */
	private ViewGroup createOverlayLayer(){
		// Each call adds a new full-size LinearLayout on top of the decor view to hold one flying
		// copy.
		ViewGroup decor = (ViewGroup) getWindow().getDecorView();
		LinearLayout layout = new LinearLayout(this);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		layout.setLayoutParams(layoutParams);
		decor.addView(layout);
		return layout;
	}


	@Override
	public void updateUserChannels(List<ChannelItem> channels) {
		// Replaces the user grid's data and redraws it; updateOtherChannels does the same for the
		// other grid.
		userChannelAdapter.setChannels(channels);
		userChannelAdapter.notifyDataSetChanged();
	}

	@Override
	public void updateOtherChannels(List<ChannelItem> channels) {
		otherChannelAdapter.setChannels(channels);
		otherChannelAdapter.notifyDataSetChanged();
	}

	/**
	 * 保存频道顺序
	 */
	private void saveChannelOrder(){
		// Both lists are passed together, so the saved state holds the user order and the
		// remaining channels as they are at this moment.
		channelPresenter.saveChannels(userChannelAdapter.getChannels(), otherChannelAdapter.getChannels());
	}


	@Override
	public void onBackPressed() {
		// While the channel panel is visible, Back only closes it, which also saves and applies
		// the channel choice.
		if (channelLayout.getVisibility() == View.VISIBLE){
			toggleMenu(plusButton);
		}else{
			// 当用户希望退出程序而按返回键时 把日志及时上传
			LogUploader.uploadImmediately();
			// lastBackPressTime starts at 0, so the first press always shows the toast. With a
			// press recorded at 10000, a press at 11500 (1500 apart) exits, while one at 12500
			// (2500 apart) shows the toast again and becomes the new reference time.
			long now = System.currentTimeMillis();
			if (now - lastBackPressTime > BACK_PRESS_INTERVAL) {
				ToastUtil2.show(this, "再按一次退出");
				lastBackPressTime = now;
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Each receiver is unregistered and its field set to null, matching the null checks used
		// when init registers them.
		if (channelChangeReceiver != null){
			unregisterReceiver(channelChangeReceiver);
			channelChangeReceiver = null;
		}
		
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}
		if (finishReceiver != null) {
			unregisterReceiver(finishReceiver);
			finishReceiver = null;
		}

		// A HomeEmptyRunnable is posted 500 ms after destruction on the activity's handler.
		handler.postDelayed(new HomeEmptyRunnable(this), 500);
	}
	
	/**
	 * Registered only for screen-on and screen-off, and uploads logs immediately on either.
	 */
	private class ScreenReceiver extends BroadcastReceiver {
		private String action = null;
		@Override
		public void onReceive(Context context, Intent intent) {
			action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
				LogUploader.uploadImmediately();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
				LogUploader.uploadImmediately();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
			}
		}
	}

	/**
	 * Rebuilds both channel grids when the change action arrives; sendChannelChangeBroadcast sends
	 * that action.
	 */
	class ChannelChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(CHANNEL_CHANGE_ACTION.equals(action)) {
				setupChannelGrids();
			}
		}
		
	}
    
    /**
     * Closes this activity when the finish action is broadcast.
     */
    class FinishReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ACTION_FINISH_HOMEACTIVITY".equals(intent.getAction())) {
				finish();
			}
		}
    }
    
    public static void sendChannelChangeBroadcast(Context context) {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(CHANNEL_CHANGE_ACTION);
		context.sendBroadcast(broadcastIntent);
	}
    
    /**
	 * 显示指定的Fragment
	 * 
	 * @param fragmentClass
	 */
	private void showFragment(Class<?> fragmentClass) {
		// 获取Fragment名称
		String fragmentName = fragmentClass.getName();
		// 获得FragmentManager
		FragmentManager fm = getSupportFragmentManager();
		// 获取所有的Fragment
		List<Fragment> fragments = fm.getFragments();
		// 开启事务
		FragmentTransaction ft = fm.beginTransaction();
		if (fragments != null) {
			// 隐藏所有的Fragment
			for (Fragment fragment : fragments) {
				if (fragment != null && !fragmentName.equals(fragment.getClass().getName())) {
					ft.hide(fragment);
				}
			}
		}
		// 获取指定Fragment
		Fragment fragment = fm.findFragmentByTag(fragmentName);
		if (fragment == null) {
			// 如果没有则创建
			ft.add(R.id.tabcontent, Fragment.instantiate(this, fragmentName), fragmentName);
		} else {
			// 如果有则显示
			ft.show(fragment);
		}
		// 提交
		ft.commit();
	}

	private DownloadProgressDialog downloadDialog;
	private Dialog updateDialog;

	@Override
	public void onDownloadProgress(long downloaded, long total, int percent) {
		if (isFinishing())
			return;

		// A new progress dialog is made whenever none is showing, so progress arriving after a
		// dismissal opens a fresh one; at 100 percent it is dismissed.
		if (downloadDialog == null || !downloadDialog.isShowing()) {
			downloadDialog = new DownloadProgressDialog(this);
			downloadDialog.setTitle("正在下载");
			downloadDialog.setCancelable(false);
			downloadDialog.show();
		}
		downloadDialog.updateProgress(percent, downloaded, total);
		if (percent == 100) {
			// 隐藏
			if (!isFinishing()) {
				if (downloadDialog != null && downloadDialog.isShowing()) {
					downloadDialog.dismiss();
				}
			}

		}
	}

	@Override
	public void onCheckFinished(boolean checkOk) {
		// On a failed check a toast is shown and any showing progress dialog is closed; a
		// successful check does nothing here.
		if (!checkOk) {
			ToastUtil2.show(this, "下载失败");
			if (downloadDialog != null && downloadDialog.isShowing()) {// 如果正在下载将其取消
				downloadDialog.dismiss();
			}
		}
	}


	@Override
	public void onVersionChecked(boolean success, AppVersionBean bean, boolean isLatest) {
		if (success) {
			if (!isLatest) {

				// When isSupported is 0 the dialog can be cancelled and its cancel button only
				// closes it; any other value makes it non-cancelable and routes cancel through
				// HomeExitDialogListener.
				AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("发现新版本").setCancelable(bean.getIsSupported() == 0 ? true : false).setPositiveButton("立即更新", new HomeUpdateDialogListener(this, bean));
				// The message joins the target version and description; version "2.1" with an
				// empty description yields "最新版本:2.1" followed by a blank line, and when both are
				// empty no message is set.
				String msg = "";
				if (!TextUtils.isEmpty(bean.getTargetVersion())) {
					msg += "最新版本:" + bean.getTargetVersion() + "\n\n";
				}
				if (!TextUtils.isEmpty(bean.getTargetVersionDescription())) {
					msg += bean.getTargetVersionDescription();
				}
				if (!TextUtils.isEmpty(msg)) {
					dialog.setMessage(msg);
				}

				if (bean.getIsSupported() == 0) {
					dialog.setNegativeButton("取消", null);
				} else {
					dialog.setNegativeButton("取消", new HomeExitDialogListener(this));
				}
				updateDialog = dialog.create();
				if (!isFinishing()) {
					updateDialog.show();
				}

			} else {
				LogUtil.logVerbose("mxs", "mxs 最新版本");
			}
		}

	}

	/**
	 * Returns the index into tabIds of the tab shown last by setTab(View).
	 */
	public int getCurrentTab(){
	    return currentTab;
    }
	
}
