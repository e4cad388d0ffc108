/*
 * Builds analytics records that describe the device, location, network, user and action, stores
 * them locally and uploads them in batches. upload queues a LogUploadThread on a single worker
 * thread. That run stores the text from buildRecord, reads all stored records and, once there are
 * at least 10 or a forced upload finds any, passes them to uploadRecords with a LogUploadCallback.
 * The static isUploading flag is raised by the worker and lowered by the callback, so a new batch
 * does not start while one is pending. The remaining helpers turn share platforms, marker ints and
 * floats into parameter values.
 */
package com.telrotra.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.AnalysisBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.common.util.share.SharePlatform;
import com.telrotra.module.main.bean.LocationBean;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上传逻辑处理类
 */
public class LogUploader {

	private static final int UPLOAD_THRESHOLD = 10;

	/**
	 * One thread runs every queued LogUploadThread in submission order, so storing, querying and
	 * starting uploads never overlap one another.
	 */
	private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

	private static boolean enabled = false;

	/**
	 * Set by LogUploadThread before it sends a batch and cleared by LogUploadCallback on success
	 * or failure; while it is true, worker runs still store records but start no upload.
	 */
	public static boolean isUploading = false;

	public static final int CODE_ONE = 1;

	public static final int CODE_TWO = 2;

	public static final int CODE_THREE = 3;

	public static final int CODE_FOUR = 4;

	public static final int CODE_FIVE = 5;

	public static final int CODE_SIX = 6;

	public static final int CODE_SEVEN = 7;

	public static final int CODE_EIGHT = 8;

	public static final int CODE_NINE = 9;

	public static final int CODE_TEN = 10;

	public enum LogAction {
		start, // 启动
		register, // 注册
		login, // 登录
		viewNews, // 点击查看列表
		clickNews, // 点击查看详情
		readNews, // 浏览地址，可以精确到页面的dom级别
		recommendNews, // 推荐页
		hotNews, // 热点页
		discover_hot,
		discover_today,
		discover_media,
		discover_live,
		channelNews,
		subscribedMediaNews,
		hotMediaState,
		clickVideo, // 包括直播，栏目的视频，专题的视频，点播的视频
					// tvClick，直播推荐，直播频道
		collect, // 收藏
		uncollect, // 取消收藏
		rating, // 稿件评分
		share, // 分享
		comment, // 评论
		searchclick, // 搜索框点击
		like, // 点赞
		unLike, // 取消赞
		report, // 举报
		mediaNumberClick, // 号主页点击
		mediaSubscribe, // 号详情订阅
		mediaUnSubscibe, // 号详情取消订阅

		tvClick, // 电视
		tvShow, // 电视节目
		tvAppoint,

		search, // 搜索
		complaint,  //点击投诉
		tvPlayButtonClick,  //电视播放按钮
		tvChannelClick,  //电视频道
		newcontent, //内容入库时间
		collectedNews,  //收藏中的新闻点击
		//不记录日志，只触发上传
		code_null,
	}

	/**
	 * Maps an action to the five-digit code written into the record; actions with no case here,
	 * such as hotNews, search, tvShow or code_null, fall through to the empty string.
	 */
	private static String actionCode(LogAction action) {
		String code = "";
		switch (action) {
		case start:
			code = "00000";
			break;
		case register:
			code = "00001";
			break;
		case login:
			code = "00002";
			break;
		case viewNews:
			code = "00003";
			break;
		case clickNews:
			code = "00004";
			break;
		case readNews:
			code = "00005";
			break;
		case clickVideo:
			code = "00006";
			break;
		case collect:
			code = "00007";
			break;
		case uncollect:
			code = "00008";
			break;
		case rating:
			code = "00009";
			break;
		case share:
			code = "00010";
			break;
		case comment:
			code = "00011";
			break;
		case searchclick:
			code = "00012";
			break;
		case like:
			code = "00013";
			break;
		case unLike:
			code = "00014";
			break;
		case report:
			code = "00015";
			break;
		case mediaNumberClick:
			code = "00016";
			break;
		case mediaSubscribe:
			code = "00017";
			break;
		case mediaUnSubscibe:
			code = "00018";
			break;
		case tvPlayButtonClick:
			code = "00019";
			break;
		case tvClick:
			code = "00020";
			break;
		case tvChannelClick:
			code = "00021";
			break;
		case tvAppoint:
			code = "00022";
			break;
		}
		return code;
	}

	/**
	 * Joins 24 fields with '|' in a fixed order with no field names, so adding, removing or
	 * reordering an append shifts every later field; missing values are written as empty text, and
	 * the final parameter field has no trailing separator.
	 */
	static String buildRecord(LogAction action, String parameter, String userCode) {
		TelephonyManager manager = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		LocationBean location = LocationUtil.loadSavedLocation(MyApplication.getInstance());
		String strPush = AppInfoUtil.getChannelId(MyApplication.getInstance());
		String mCode = AppInfoUtil.getAppKey();
		if (TextUtils.isEmpty(userCode)) {
			// A null or empty userCode is replaced by the API version that ApiConfig gives for
			// this action.
			userCode = ApiConfig.getApiVersion(action);
		}
		StringBuilder builder = new StringBuilder();
		builder.append("1").append("|");
		builder.append(TimeUtils.formatDate(System.currentTimeMillis(), "yyyyMMddHHmmss")).append("|");// 本地日志记录时间
		builder.append("android").append("|");
		builder.append(Build.VERSION.RELEASE).append("|");// 系统版本
		builder.append("").append("|");// 运行方式
		builder.append(Build.MODEL).append("|");// 设备型号
		// getDeviceId may return null, which is written as an empty field rather than the text
		// null.
		builder.append(manager.getDeviceId() != null ? manager.getDeviceId() : "").append("|");// 设备唯一标识
		builder.append("0000").append("|");// 系统渠道号
		builder.append("V" + AppVersionUtil.getVersionName(MyApplication.getInstance())).append("|");// 版本号
		// 设备类型 1.手机 2.平板
		builder.append(isTablet(MyApplication.getInstance()) ? 2 : 1).append("|");
		// Without a saved location, all four location fields stay empty, which keeps the field
		// count at 24.
		builder.append(location != null ? location.getLongitude() : "").append("|");// 经度
		builder.append(location != null ? location.getLatitude() : "").append("|");// 纬度
		builder.append(location != null ? location.getProvinceName() : "").append("|");// 省
		builder.append(location != null ? location.getCityName() : "").append("|");// 市
		builder.append(rootState()).append("|");// -1 没记录 1是root 0没root
		builder.append(networkType()).append("|");// 网络类型
		builder.append(carrierCode()).append("|");// 运营商代码
		builder.append(strPush).append("|");// 推送渠道
		builder.append(mCode).append("|");// 账号id
		builder.append(MyApplication.screenWidth + "*" + MyApplication.screenHeight).append("|");// 屏幕的宽高，“*”星号分割
		UserBean currentUser = new AccountServiceImpl().getCurrentUser(MyApplication.getInstance());
		// With no signed-in user, the user id field is empty but its separator is still written.
		if (currentUser != null) {
			builder.append(currentUser.getId()).append("|");// 用户id
		} else {
			builder.append("").append("|");// 用户id
		}
		builder.append(userCode).append("|");// 统计API版本
		builder.append(actionCode(action)).append("|");// 行为代码
		builder.append(parameter);// 具体参数参考日志参数表

		LogUtil.logVerbose("mxs", " mxs record+" + builder.toString());
		LogUtil.logError("mxs", " mxs record parameter=" + parameter);
		LogUtil.logError("mxs", " mxs record analysis_code="+actionCode(action));
		return builder.toString();
	}

	/**
	 * Treats both the large and the extra-large screen size classes as tablets, because the masked
	 * size is compared with >= against the large constant.
	 */
	private static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Reports 1 if the file at this path exists, 0 if it does not, and -1 only when the file check
	 * throws.
	 */
	private static int rootState() {
		int status = -1;
		try {
			File file = new File("/system/app/Superuser.apk");
			if (file.exists()) {
				status = 1;
			} else {
				status = 0;
			}
		} catch (Exception e) {
		}

		return status;
	}

	/**
	 * Turns NetworkUtil's numeric type into text: 1 gives wifi, 2 to 4 give 2g to 4g, and any
	 * other value gives 0.
	 */
	private static String networkType() {
		String code = "0";
		switch (NetworkUtil.getNetworkType(MyApplication.getInstance())) {
		case 2:
			code = "2g";
			break;
		case 3:
			code = "3g";
			break;
		case 4:
			code = "4g";
			break;
		case 1:
			code = "wifi";
			break;

		}
		return code;
	}

	private static String carrierCode() {
		return NetworkUtil.getCarrierType(MyApplication.getInstance()) + "";
	}

	/**
	 * Wraps every record string in a JSON array under log, passes that JSON text through
	 * AnalysisEncoder and sends the result as the bigdatalog value; a null or empty list sends
	 * nothing and never calls the callback, so LogUploadThread calls this only with at least one
	 * record.
	 */
	static void uploadRecords(List<AnalysisBean> datas, ResponseCallback callback) {
		if (datas != null && datas.size() > 0) {
			JSONObject object = new JSONObject();
			JSONObject mainObject = new JSONObject();
			JSONArray array = new JSONArray();
			for (AnalysisBean analysisBean : datas) {
				array.put(analysisBean.getRecord());
			}
			try {
				object.put("log", array);
				mainObject.put("bigdatalog", AnalysisEncoder.encode(object.toString()));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			VolleyRequests.sendRequest(1, ApiConfig.logUploadUrl, mainObject.toString(), null, callback);
		}
	}

	/**
	 * Storing and uploading never run on the caller's thread; the calls run in order on one
	 * worker, so a record stored just before an immediate upload goes out with it.
	 */
	public static void upload(LogAction action, String parameter, String userCode) {
		WORKER.execute(new LogUploadThread(action, parameter, userCode));
	}

	/**
	 * 强制立即上传所有日志
	 */
	public static void uploadImmediately() {
		LogUtil.logDebug("mxs", "mxs immediatelyUpLoadLog");
		upload(LogAction.code_null, "", "");
	}

	/**
	 * Unlisted platforms map to 0; for example, WEIXIN gives 3.
	 */
	public static int sharePlatformCode(SharePlatform platform) {
		int code = 0;
		switch (platform) {
		case SINA:
			code = 2;
			break;
		case WEIXIN:
			code = 3;
			break;
		case WEIXIN_CIRCLE:
			code = 4;
			break;
		case QZONE:
			code = 5;
			break;
		case QQ:
			code = 6;
			break;
		}
		return code;
	}

	/**
	 * Treats -100 as a no-value marker: 5 gives "5" and -100 gives an empty string.
	 */
	public static String intOrBlank(int number) {
		return number == -100 ? "" : number + "";
	}

	public static String intOrBlankCode(int number) {
		return number == -100 ? "" : number + "";
	}

	/**
	 * Rounds the float's exact binary value to a whole number, with halves rounded away from zero:
	 * 2.5f gives 3.0, -2.5f gives -3.0 and 2.4f gives 2.0.
	 */
	public static double roundFloat(float f) {
		BigDecimal bg = new BigDecimal(f);
		return bg.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}
