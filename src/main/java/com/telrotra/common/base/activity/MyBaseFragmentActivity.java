/*
 * Base FragmentActivity with the same window setup and lifecycle hooks as MyBaseActivity. It hides
 * the title bar and, from KitKat on, shows a translucent, white-tinted status bar. It stays
 * registered with MyApplication from create to destroy, sends Umeng pause and resume reports, and
 * cancels requests on pause. It has no progress dialog, cache or login helpers.
 */
package com.telrotra.common.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.tint.SystemBarTintManager;
import com.telrotra.common.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * FragmentActivity 基类
 */
public class MyBaseFragmentActivity extends FragmentActivity {
    /**
     * Public and not assigned in this class, so it stays null unless a subclass sets it.
     */
    public Handler handler;
    /**
     * Null below KitKat. setBackgroundColor and setStatusBarTintEnabled use it only behind the
     * same version check.
     */
    public SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content is added, so subclasses call super.onCreate before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);

            // 沉浸式状态栏
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white_FAFAFA);
            StatusBarUtil.setLightMode(this, true);
        }
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * 设置状态栏底色
     */
    protected void setBackgroundColor(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager.setStatusBarTintResource(colorId);
            if (colorId == R.color.black_282828) {
                StatusBarUtil.setLightMode(this, false);
            } else if (colorId == R.color.white_FAFAFA) {
                StatusBarUtil.setLightMode(this, true);
            } else if (colorId == R.color.blue_000638) {
                StatusBarUtil.setLightMode(this, false);
            } else if (colorId == R.color.red_FF6060) {
                StatusBarUtil.setLightMode(this, false);
            }
        }
    }

    public void setStatusBarTintEnabled(boolean isEnabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager.setStatusBarTintEnabled(isEnabled);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Requests are tagged with the log tag (ApiJsonRequest), so that is the tag cancelled.
        MyApplication.getInstance().getRequestQueue().cancelAll(MyApplication.getInstance().getLogTag());
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 关闭页面时，移除页面的activity引用
         */
        MyApplication.getInstance().removeActivity(this);
        setContentView(R.layout.tab_gap_layout);
        System.gc();
    }


}
