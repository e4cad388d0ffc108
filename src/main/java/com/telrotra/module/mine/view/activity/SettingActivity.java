/*
 * Runs the settings screen: the app version, persisted toggles for WiFi autoplay and push, the
 * cache size with a clear action, and the feedback and update entries. Clearing the cache starts
 * CacheClearThread, which lowers cacheCountdown while CacheClearHandler redraws the label. Those
 * classes share the fields cacheCountdown, cacheUnit, cacheSizeView, memoryLayout and handler.
 * Update checks go through ChannelPresenter, built with this activity as its UpdateCallback, so
 * results arrive in onVersionChecked, onCheckFinished and onDownloadProgress.
 */
package com.telrotra.module.mine.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.bean.AppVersionBean;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.FileUtils;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.main.DownloadProgressDialog;
import com.telrotra.module.main.presenter.ChannelPresenter;
import com.telrotra.module.main.view.activity.callback.UpdateCallback;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.zcw.togglebutton.ToggleButton;

public class SettingActivity extends MyBaseActivity implements View.OnClickListener, UpdateCallback {
	private TextView versionView;
    private ToggleButton wifiToggle;
    private ToggleButton pushToggle;
    AutoLinearLayout memoryLayout;
    TextView cacheSizeView;
    /**
     * Integer part of the cache size measured before clearing. CacheClearThread counts it down and
     * CacheClearHandler reads it, treating a negative value as done.
     */
    int cacheCountdown = 0;
	private ImageView backButton;
	/**
	 * Set to this in onCreate; the toggle listeners pass it to CacheUtil as the Context.
	 */
	SettingActivity self;
    /**
     * Created during construction on the main thread, so its messages are handled there even when
     * CacheClearThread sends them.
     */
    Handler handler = new CacheClearHandler(this);
    /**
     * Unit part of the formatted size, appended to each countdown value shown.
     */
    String cacheUnit;
	private Dialog updateDialog;
	private DownloadProgressDialog progressDialog;
	ChannelPresenter apkDownloader;
	private String cacheSizeText;
	private String cacheSizeAfter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setBackgroundColor(R.color.white_FAFAFA);
	
		self = this;
		// Views must be found before initData fills them and initListeners attaches to them.
		initViews();
		initData();
		initListeners();
	}
	
	//初始化view
	private void initViews() {
	    versionView = (TextView) findViewById(R.id.tv_version);
	    wifiToggle = (ToggleButton) findViewById(R.id.tb_wifi);
	    pushToggle = (ToggleButton) findViewById(R.id.tb_push);
	    memoryLayout = (AutoLinearLayout) findViewById(R.id.ll_memory);
	    cacheSizeView = (TextView) findViewById(R.id.tv_cache);
	    backButton = (ImageView) findViewById(R.id.back);
	    apkDownloader=new ChannelPresenter(this,this);
	    findViewById(R.id.ll_feedback).setOnClickListener(this);
	}
	
	//初始化数据
	private void initData() {
		versionView.setText("当前版本V"+getVersionName(this));
	    if (CacheUtil.isWifiAutoPlay(self)) {
			wifiToggle.setToggleOn();
		} else {
			wifiToggle.setToggleOff();
		}
	    
	    if (CacheUtil.isPushEnabled(self)) {
			pushToggle.setToggleOn();
		}else {
			pushToggle.setToggleOff();
		}
        try {
        	// If measuring or formatting throws, the label keeps whatever text it already had.
        	cacheSizeText=FileUtils.formatSize(FileUtils.getFolderSize(getCacheDir()));     	
	        cacheSizeView.setText(cacheSizeText);
        } catch (Exception e) {
        }
      findViewById(R.id.ll_update).setOnClickListener(this);
    }
        
	//初始化事件
	private void initListeners() {
		backButton.setOnClickListener(this);
		memoryLayout.setOnClickListener(this);
		wifiToggle.setOnToggleChanged(new WifiToggleListener(this));
	    pushToggle.setOnToggleChanged(new PushToggleListener(this));
	}
	
	  /**
	   * Returns the package's versionName, or an empty string when it is null, empty, or the
	   * lookup throws; the version code is only logged.
	   */
	  public static String getVersionName(Context context)  //此方法用于获取并打印APK版本号
	    {
	        String version = "";
	        
	        try
	        {
	            //获取packagemanager的实例  
	            PackageManager packageManager = context.getPackageManager();
	            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0); 
	          
	          version =packInfo.versionName;
	          int verCode=packInfo.versionCode;
	          
	                if (version != null && version.length() > 0)  
	           {  
	               Log.i("VersionInfo", version);  
	               Log.i("VersionInfo", verCode+"");
	           } else {
	               version = "";
	           }
	            
	        } catch (Exception e) {
	            Log.e("VersionInfo", "Exception", e);  
	           
	        }
	        return version;  
	    }

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: //返回
			finish();
			break;
		case R.id.ll_feedback: //意见反馈
			startActivity(new Intent(this, MineOpinionActivity.class));
			break;
		case R.id.ll_update: //检查更新
			// Starts the update check through the presenter built with this activity as callback.
			apkDownloader.loadChannels();
			break;
		case R.id.ll_memory: //缓存
			try {
				cacheSizeText=FileUtils.formatSize(FileUtils.getFolderSize(getCacheDir()));
				FileUtils.clearCache(this);
				cacheSizeAfter=FileUtils.formatSize(FileUtils.getFolderSize(getCacheDir()));
				// Example: if the size before clearing formats as "12.5 MB", cacheCountdown
				// becomes 12 and cacheUnit "MB". The thread then shows 11MB, 10MB and so on, and
				// at -1 the label reads 0MB and the row is enabled again.
				cacheCountdown = (int) Double.parseDouble(cacheSizeText.split(" ")[0]);
				cacheUnit = cacheSizeText.split(" ")[1];
				// The row is disabled only after parsing succeeds, so a size text without a space
				// throws earlier and leaves the row clickable.
				memoryLayout.setEnabled(false);
				// A size under 1 in its unit truncates to 0, so no animation runs and a toast
				// confirms the clearing at once.
				if (cacheCountdown > 0) {
					new CacheClearThread(this).start();
				} else {
					memoryLayout.setEnabled(true);
					ToastUtil2.show(this, "缓存已清理");
				}
			} catch (Exception e) {
			}
			break;	
		}
	}
	@Override
	   public void onDownloadProgress(long downloadedSize, long totalSize, int downloadRate) {
	        if (!isFinishing()) {
	            // A new dialog is made whenever none is showing, so progress reported after a
	            // dismiss opens a fresh one.
	            if (progressDialog == null || !progressDialog.isShowing()) {
	                progressDialog = new DownloadProgressDialog(this);
	                progressDialog.setTitle("正在下载");
	                progressDialog.show();
	            }
	            progressDialog.updateProgress(downloadRate, downloadedSize, totalSize);
	            if (downloadRate == 100 && !isFinishing()) {
	                if (progressDialog != null && progressDialog.isShowing()) {
	                    progressDialog.dismiss();
	                }
	            }
	        }
	    }
	   @Override
	    public void onCheckFinished(boolean isNeedUpdate) {
	        // A false result is treated as a failed download: a toast is shown and any open
	        // progress dialog is closed.
	        if (!isNeedUpdate) {
	            ToastUtil2.show(this, "下载失败");
	            if (progressDialog != null && progressDialog.isShowing()) {
	                progressDialog.dismiss();
	            }
	        }

	    }

	   @Override
	    public void onVersionChecked(boolean isGetVersionOk, AppVersionBean appVersion, boolean isNewestVersion) {
	        if (isGetVersionOk) {
	            //判断是否已经最新版本
	            if(!isNewestVersion){
	              
	            	// An isSupported value of 0 lets the dialog be dismissed; any other value
	            	// makes it non-cancelable, so the user must pick one of its buttons.
	            	AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("发现新版本").setCancelable((appVersion.getIsSupported() == 0) ? true : false).setPositiveButton("立即更新", new UpdateConfirmListener(this,appVersion));
	              
	                // The message joins the target version and its description, either of which
	                // may be missing; if both are empty the dialog has no message.
	                String message = "";
	                if (!TextUtils.isEmpty(appVersion.getTargetVersion())) {
	                    message += ("最新版本:" + appVersion.getTargetVersion() + "\n\n");
	                }
	                if (!TextUtils.isEmpty(appVersion.getTargetVersionDescription())) {
	                    message += appVersion.getTargetVersionDescription();
	                }
	                if (!TextUtils.isEmpty(message)) {
	                    builder.setMessage(message);
	                }
	                // With isSupported 0, cancel just closes the dialog. Otherwise
	                // UpdateCancelListener closes this screen and broadcasts
	                // ACTION_FINISH_HOMEACTIVITY.
	                if (appVersion.getIsSupported() == 0) {
	                    builder.setNegativeButton("取消", null);
	                } else {
	                    builder.setNegativeButton("取消", new UpdateCancelListener(this));
	                }
	                updateDialog = builder.create();
	                // The dialog is skipped if the activity is finishing by the time the result
	                // arrives.
	                if (!isFinishing()) {
	                    updateDialog.show();
	                }
	                
	        	}else{
	        		LogUtil.logVerbose("dev", "dev "+"最新版本");
	        		 ToastUtil2.showLongToast(this, "已经是最新版本");
	        	}
	        } else {
	            ToastUtil2.showLongToast(this, "检测版本失败，请重试");
	        }
	    }
	
	/**
     * 回退
     * @param view
     */
    public void goBack(View view){
    	finish();
    }
}
