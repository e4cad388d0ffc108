/*
 * Base Activity that sets up the window and shares helpers for cached lists. onCreate hides the
 * title bar. From KitKat on, it also makes the status bar translucent and colours it through
 * tintManager. It then registers the activity with MyApplication, and onDestroy unregisters it.
 * onPause and onResume report to the Umeng analytics agent, and onPause also cancels queued
 * network requests. The subscription, like and report helpers each keep one JSON map in CacheUtil.
 * A read parses that map into a new HashMap. A save reads the map, puts one entry in it and writes
 * the whole map back.
 */
package com.telrotra.common.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.tint.SystemBarTintManager;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.StatusBarUtil;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.main.presenter.MediaNoDetailPresenter;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyBaseActivity extends Activity {
    /**
     * At most one dialog is kept. showProgressDialog reuses it while it is showing, and onDestroy
     * dismisses it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Created only in onCreate, and only on KitKat or later. setBackgroundColor and
     * setStatusBarTintEnabled test the same version, so they rely on onCreate having run first.
     */
    public SystemBarTintManager tintManager;
    /**
     * Static, so the one-second click guard in isFastDoubleClick is shared by every instance of
     * this class and its subclasses.
     */
    private static long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before any content is added, so
        // subclasses must call super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // OR-ing adds the translucent status flag and keeps the window's other flags.
            winParams.flags |= bits;
            window.setAttributes(winParams);

            // 沉浸式状态栏
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white_FAFAFA);

            // Light mode is switched on to match the white default tint set just above.
            StatusBarUtil.setLightMode(this,true);
        }
        // Paired with removeActivity in onDestroy, so MyApplication does not keep holding a
        // destroyed activity.
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * 设置状态栏底色
     */
    protected void setBackgroundColor(int colorId) {
        // Only the three listed colours change light mode. Any other colour id changes the tint
        // but keeps the previous light mode setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager.setStatusBarTintResource(colorId);
            if (colorId == R.color.black_282828) {
                StatusBarUtil.setLightMode(this, false);
            } else if (colorId == R.color.white_FAFAFA) {
                StatusBarUtil.setLightMode(this, true);
            } else if (colorId == R.color.blue_000638) {
                StatusBarUtil.setLightMode(this, false);
            }
        }
    }

    public void setStatusBarTintEnabled(boolean isEnabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager.setStatusBarTintEnabled(isEnabled);
        }
    }

    public void showProgressDialog(String title, String message, boolean cancelable) {
        // No dialog is shown for an activity that is already finishing.
        if (isFinishing()) return;
        // While a dialog is visible, its text and cancelable flag are updated in place instead of
        // opening a second one. Once it has been dismissed, a new dialog is created.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setTitle(title);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(cancelable);
        } else
            mProgressDialog = ProgressDialog.show(this, title, message, cancelable);

    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause report to MobclickAgent is matched by the resume report in onResume.
        MobclickAgent.onPause(this);
        // Requests are tagged with the log tag (ApiJsonRequest), so that is the tag cancelled.
        MyApplication.getInstance().getRequestQueue().cancelAll(MyApplication.getInstance().getLogTag());
        // This is only a hint to the VM, and the collection may not happen.
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 获取订阅的所有信息
     */
    public Map<String, SubscribeBean> getInfoData(MediaNoDetailPresenter presenter) {
        // Stays null on the logged-in path. A non-null user with a non-zero id makes the presenter
        // check subscriptions instead, so callers must handle a null result. Otherwise the local
        // map is returned, and it is empty when nothing is cached.
        Map<String, SubscribeBean> subscriptionList = null;
        UserBean currentUser = new AccountServiceImpl().getCurrentUser(this);
        if (currentUser != null && currentUser.getId() != 0) {
            getNetData(presenter, currentUser);
        } else {
            subscriptionList = getSubscriptionLocalList();
        }
        return subscriptionList;
    }

    public void getNetData(MediaNoDetailPresenter presenter, UserBean currentUser) {
        // Passes the locally cached subscriptions to the presenter together with the user id.
        presenter.checkSubscriptionWithCache(currentUser.getId(), getSubscriptionLocalList());
    }

    /**
     * 获取订阅的列表(没登录)
     */
    public Map<String, SubscribeBean> getSubscriptionLocalList() {
        String localListJson = CacheUtil.getSubscriptionLocalJson(this);
        Map<String, SubscribeBean> subscription = new HashMap();
        // Null or empty cached JSON yields an empty map, so this never returns null. Malformed
        // JSON makes Gson throw, and nothing here catches it.
        if (!TextUtils.isEmpty(localListJson)) {
            // The TypeToken subclass keeps the generic Map<String, SubscribeBean> type, so Gson
            // builds SubscribeBean values instead of plain maps.
            SubscriptionLocalTypeToken typeToken = new SubscriptionLocalTypeToken(this);
            Type type = typeToken.getType();
            Map<String, SubscribeBean> netMap = ApiConfig.gson.fromJson(localListJson, type);
            subscription.putAll(netMap);
        }
        return subscription;
    }


    public UserBean getUserBean() {
        AccountServiceImpl accountService = new AccountServiceImpl();
        UserBean userBean = accountService.getCurrentUser(this); //账户登录信息
        // Never returns null: a user who is not logged in gets a new, empty UserBean.
        return userBean == null ? new UserBean() : accountService.getCurrentUser(this);
    }

    public void saveSubscriptionLocalList(SubscribeBean subscribeBean) {
        Map<String, SubscribeBean> subscriptionLocalList = getSubscriptionLocalList();
        if (subscriptionLocalList == null) {
            subscriptionLocalList = new HashMap<String, SubscribeBean>();
        }
        if (subscribeBean != null)
            subscriptionLocalList.put(subscribeBean.getWeMediaSid() + "", subscribeBean);
        CacheUtil.saveSubscriptionLocalJson(this, ApiConfig.gson.toJson(subscriptionLocalList));
    }

    public void saveSubscriptionNetList(SubscribeBean subscribeBean, int uid) {
        Map<String, SubscribeBean> subscriptionNetList = getSubscriptionNetList(uid);
        // Stores a fresh bean instead of the passed one. It holds only weMediaSid, plus the
        // current time as both its last view time and its update time. subscribeBean must not be
        // null.
        SubscribeBean subscribeNetBean = new SubscribeBean();
        subscribeNetBean.setWeMediaSid(subscribeBean.getWeMediaSid());
        subscribeNetBean.setLastViewTime(System.currentTimeMillis());
        subscribeNetBean.setUpdateTime(System.currentTimeMillis());
        subscriptionNetList.put(subscribeBean.getWeMediaSid() + "", subscribeNetBean);
        CacheUtil.saveSubscriptionNetJson(this, ApiConfig.gson.toJson(subscriptionNetList), uid);
    }

    public Map<String, SubscribeBean> getSubscriptionNetList(int uid) {
        // Each uid has its own cached list, so different users on one device do not share entries.
        String netJson = CacheUtil.getSubscriptionNetJson(this, uid);
        Map<String, SubscribeBean> subscription = new HashMap();
        if (!TextUtils.isEmpty(netJson)) {
            SubscriptionNetTypeToken netTypeToken = new SubscriptionNetTypeToken(this);
            Type type = netTypeToken.getType();
            Map<String, SubscribeBean> netMap = ApiConfig.gson.fromJson(netJson, type);
            subscription.putAll(netMap);
        }
        return subscription;
    }

    public Map<String, SubscribeBean> getLikeList() {
        String likeListJson = CacheUtil.getLikeListJson(this);
        Map<String, SubscribeBean> likeList = new HashMap();
        if (!TextUtils.isEmpty(likeListJson)) {
            LikeListTypeToken likeListTypeToken = new LikeListTypeToken(this);
            Type type = likeListTypeToken.getType();
            Map<String, SubscribeBean> netMap = ApiConfig.gson.fromJson(likeListJson, type);
            likeList.putAll(netMap);
        }
        return likeList;
    }

    public void saveLikeList(SubscribeBean subscribeBean) {
        Map<String, SubscribeBean> likeList = getLikeList();
        if (likeList == null) {
            likeList = new HashMap<String, SubscribeBean>();
        }
        if (subscribeBean != null)
            likeList.put(subscribeBean.getMediaId() + "", subscribeBean);
        CacheUtil.saveLikeListJson(this, ApiConfig.gson.toJson(likeList));
    }


    public Map<String, SubscribeBean> getReportList() {
        String reportListJson = CacheUtil.getReportListJson(this);
        Map<String, SubscribeBean> likeList = new HashMap();
        // Parsed the same way as the like list: empty JSON gives an empty map, never null.
        if (!TextUtils.isEmpty(reportListJson)) {
            ReportListTypeToken reportListTypeToken = new ReportListTypeToken(this);
            Type type = reportListTypeToken.getType();
            Map<String, SubscribeBean> netMap = ApiConfig.gson.fromJson(reportListJson, type);
            likeList.putAll(netMap);
        }
        return likeList;
    }

    public void saveReportList(SubscribeBean subscribeBean) {
        Map<String, SubscribeBean> reportList = getReportList();
        if (reportList == null) {
            reportList = new HashMap<String, SubscribeBean>();
        }
        if (subscribeBean != null)
            reportList.put(subscribeBean.getMediaId() + "", subscribeBean);
        CacheUtil.saveReportListJson(this, ApiConfig.gson.toJson(reportList));
    }

    public boolean isLogin() {
        boolean isLogin = false;
        UserBean currentUser = new AccountServiceImpl().getCurrentUser(this);
        // Logged in means a non-null user with a non-zero id, the same test that getInfoData uses.
        if (currentUser != null && currentUser.getId() != 0) {
            isLogin = true;
        }
        return isLogin;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 关闭页面时，移除页面的activity引用
         */
        MyApplication.getInstance().removeActivity(this);
        // Dismissed here so that a showing dialog closes together with its activity.
        dismissProgressDialog();
        setContentView(R.layout.tab_gap_layout);
        System.gc();
    }

    /**
     * 阻止快速点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only accepted clicks move lastClickTime. With clicks at 0, 600 and 1100 ms, the click at
        // 600 ms is blocked and the click at 1100 ms passes, because both are measured from 0. The
        // first call always passes. If the clock goes back, timeD is not above 0, so the click
        // passes and resets the time.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public void showSoftInput(EditText editText) {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);

    }

    public void hiddenSoftInput(EditText editText) {
        editText.clearFocus();// 把焦点从中移除
        InputMethodManager inputMethodManager = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
