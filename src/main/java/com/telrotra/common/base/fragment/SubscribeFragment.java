/*
 * Base fragment that gives subclasses network-state hooks and shared storage helpers.
 * ConnectivityReceiver, held in connectivityReceiver, calls the five empty on... hooks, which
 * subclasses override. Reminder orders are kept as a JSON array under a key the caller supplies.
 * Subscriptions are kept in two stores: a per-user JSON map keyed by media sid, and the
 * SubscribeLocalDao table; markSubscribedMedia reads both. The news caches and openH5Page read the
 * user and the saved location through the same application-wide helpers.
 */
package com.telrotra.common.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.LocationUtil;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.view.WebViewActivity;
import com.telrotra.module.discover.bean.DiscoverMediaBean;
import com.telrotra.module.live.bean.RemindOrderBean;
import com.telrotra.module.main.bean.LocationBean;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* Fragment基类
*/


public class SubscribeFragment extends Fragment {
	public View rootView;
	/**
	 * Built with this fragment so its broadcasts land on this fragment's hooks; this class does
	 * not register it itself.
	 */
	public BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	
	
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tags the application's logs with the concrete subclass name rather than
		// "SubscribeFragment".
		MyApplication.getInstance().setLogTag(getClass().getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	/**
	 * Empty by default; ConnectivityReceiver calls it when the active network is available and is
	 * Wi-Fi.
	 */
	public void onWifiConnected() {
		
	}
	
	public void onEthernetConnected() {
		
	}
	
	public void onMobileConnected() {
		
	}
	
	/**
	 * Called both when there is no active network and when the active network reports it is
	 * unavailable.
	 */
	public void onNetworkUnavailable() {
		
	}
	
	public void onSubscribeRefresh() {
		
	}
	
	/**
	 * Appends the order to the JSON array stored under the key and rewrites the whole array.
	 * Nothing compares pk values, so saving the same order twice stores it twice. The toast is
	 * shown after the write.
	 */
	public void saveRemindOrder(final RemindOrderBean bean, String remindOrderStorageKey) {
		final String cache = CacheUtil.getCache(MyApplication.getInstance(), remindOrderStorageKey);
		final List<RemindOrderBean> list = new ArrayList<>();
		final Gson gson = new Gson();
		if(!TextUtils.isEmpty(cache)) {
			JsonParser jsonParser = new JsonParser();
			JsonArray jsonList = jsonParser.parse(cache).getAsJsonArray();
			for (JsonElement jsonElement : jsonList) {
				list.add(gson.fromJson(jsonElement, RemindOrderBean.class));
			}
		}
		
		list.add(bean);
		final String jsonList = gson.toJson(list);
		CacheUtil.putCache(MyApplication.getInstance(), jsonList, remindOrderStorageKey);
		
		ToastUtil2.show(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.yiyuyue));
		
	}
	
	/**
	 * Rebuilds the stored array without any entry whose pk equals the bean's, so every duplicate
	 * of one order is removed. When nothing is cached it writes the empty array "[]", and the
	 * cancelled toast still shows even if no entry matched.
	 */
	public void removeRemindOrder(final RemindOrderBean bean, String remindOrderStorageKey) {
		
		String cache = CacheUtil.getCache(MyApplication.getInstance(), remindOrderStorageKey);
		final List<RemindOrderBean> list = new ArrayList<>();
		final Gson gson = new Gson();
		RemindOrderBean cachedBean;
		if(!TextUtils.isEmpty(cache)) {
			JsonParser jsonParser = new JsonParser();
			JsonArray jsonList = jsonParser.parse(cache).getAsJsonArray();
			for (JsonElement jsonElement : jsonList) {
			 	cachedBean = gson.fromJson(jsonElement, RemindOrderBean.class);
				// equals is called on each cached entry's pk, so every stored entry needs a
				// non-null pk.
				if(!cachedBean.getPk().equals(bean.getPk())) {
					list.add(cachedBean);
				}
			}
		}
 
		
		final String jsonList = gson.toJson(list);
		CacheUtil.putCache(MyApplication.getInstance(), jsonList, remindOrderStorageKey);
		
		ToastUtil2.show(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.yiquxiao));
		
	}
	
	/**
	 * msg.obj must hold a RemindOrderBean; when progBegin is empty, nothing is scheduled.
	 */
	public void scheduleRemindFromMessage(Message msg) {
		RemindOrderBean remindOrderBean = (RemindOrderBean)msg.obj;
		
		if(!TextUtils.isEmpty(remindOrderBean.getProgBegin())) {
			
			// progBegin is parsed as a long and formatted with a Chinese unit marker after each
			// field, so each field can be cut out by splitting on its marker.
			String remindTime = com.telrotra.common.util.TimeUtils.formatDate(Long.parseLong(remindOrderBean.getProgBegin()), "yyyy年MM月dd日HH时mm分ss秒");
			//解析出年月日时分后设置闹钟提醒
			int year = Integer.parseInt(remindTime.split("年")[0]);
			
			// Each later field is the text after the previous marker and before its own; for
			// example, month is the part between 年 and 月. Seconds are never read.
			int month = Integer.parseInt(remindTime.split("年")[1].split("月")[0]);
			
			int day = Integer.parseInt(remindTime.split("年")[1].split("月")[1].split("日")[0]);
			
			int hour = Integer.parseInt(remindTime.split("年")[1].split("月")[1].split("日")[1].split("时")[0]);
			
			int minute = Integer.parseInt(remindTime.split("年")[1].split("月")[1].split("日")[1].split("时")[1].split("分")[0]);

			// The pk is parsed as an int while the arguments are evaluated, so a non-numeric pk
			// throws NumberFormatException before any alarm is set.
			com.telrotra.common.util.AlarmManager.AlarmHelper.setAlarm(
					MyApplication.getInstance(), 
					0, 
					year, 
					month, 
					day, 
					hour, 
					minute, 
					Integer.parseInt(remindOrderBean.getPk()), 
					0, 
					remindOrderBean.getChannel(), 
					remindOrderBean.getName());
			}
		}
		
	
			
	/**
	 * Decodes the JSON map saved for this user id into a new HashMap keyed by media sid as a
	 * string. Returns an empty map when nothing is cached, so callers can always modify the result
	 * and save it back.
	 */
	public Map<String, SubscribeBean> getSubscribesForUser(int userId) {
		String cache = CacheUtil.getSubscriptionNetJson(MyApplication.getInstance(), userId);
		Map<String, SubscribeBean> map = new HashMap<>();
		if(!TextUtils.isEmpty(cache)) {
			Type type = new SubscribeMapType(this).getType();
			map.putAll((Map<String, SubscribeBean>)ApiConfig.gson.fromJson(cache, type));
		}

		return map;
	}
	
	/**
	 * Reads, changes and rewrites the user's map: an entry with the same sid is replaced. Only the
	 * sid and two timestamps, both set to now, are stored.
	 */
	public void addSubscribeForUser(DiscoverMediaBean bean, int userId) {
		Map<String, SubscribeBean> map = getSubscribesForUser(userId);
		SubscribeBean subscribeBean = new SubscribeBean();
		subscribeBean.setWeMediaSid(bean.getWeMediaSid());
		subscribeBean.setLastViewTime(System.currentTimeMillis());
		subscribeBean.setUpdateTime(System.currentTimeMillis());
		map.put("" + bean.getWeMediaSid(), subscribeBean);
		String json = ApiConfig.gson.toJson(map);
		CacheUtil.saveSubscriptionNetJson(MyApplication.getInstance(), json, userId);
	}
	
	/**
	 * Only the sid is taken from the given bean; its other fields are dropped and both timestamps
	 * are reset to now.
	 */
	public void addSubscribeBeanForUser(SubscribeBean subscribeBean, int userId) {
		Map<String, SubscribeBean> map = getSubscribesForUser(userId);
		SubscribeBean newBean = new SubscribeBean();
		newBean.setWeMediaSid(subscribeBean.getWeMediaSid());
		newBean.setLastViewTime(System.currentTimeMillis());
		newBean.setUpdateTime(System.currentTimeMillis());
		map.put("" + subscribeBean.getWeMediaSid(), newBean);
		String json = ApiConfig.gson.toJson(map);
		CacheUtil.saveSubscriptionNetJson(MyApplication.getInstance(), json, userId);
	}
	
	/**
	 * The subscriptions not tied to a user id, separate from getSubscribesForUser. They are the rows
	 * of SubscribeLocalDao, the table every other logged-out subscribe path reads and writes.
	 */
	public Map<String, SubscribeBean> getSubscribes() {
		Map<String, SubscribeBean> map = new HashMap<>();
		// Only sid, name, avatar and subscriber count are copied back. A later row with an equal
		// sid overwrites an earlier one in the map.
		for (SubscribeLocalDBBean local : new SubscribeLocalDao(MyApplication.getInstance()).queryAll()) {
			SubscribeBean bean = new SubscribeBean();
			bean.setWeMediaSid(local.getWeMediaSid());
			bean.setWeMediaName(local.getWeMediaName());
			bean.setAvatarUrl(local.getAvatarUrl());
			bean.setSubscribeCnt(local.getSubscribeCnt());
			map.put("" + local.getWeMediaSid(), bean);
		}

		return map;
	}
	
	/**
	 * Only the eight fields set below reach the row; any other SubscribeBean field, desc among
	 * them, is not stored.
	 */
	public void saveSubscribeBean(SubscribeBean subscribeBean) {
		// Replaces the stored fields of the row with the same sid, or adds a row.
		SubscribeLocalDBBean local = new SubscribeLocalDBBean();
		local.setWeMediaSid(subscribeBean.getWeMediaSid());
		local.setWeMediaName(subscribeBean.getWeMediaName());
		local.setAvatarUrl(subscribeBean.getAvatarUrl());
		local.setSubscribeCnt(subscribeBean.getSubscribeCnt());
		local.setUpdateNewsCount(subscribeBean.getUpdateNewsCount());
		local.setUpdateTime(subscribeBean.getUpdateTime());
		local.setTitle(subscribeBean.getTitle());
		local.setLastViewTime(subscribeBean.getLastViewTime());
		new SubscribeLocalDao(MyApplication.getInstance()).upsert(local);
	}
	
	/**
	 * Writes to the local table, not the per-user map, with both timestamps set to now.
	 */
	public void subscribeMedia(DiscoverMediaBean discoverMediaBean) {
		SubscribeBean subscribeBean = new SubscribeBean();
		subscribeBean.setWeMediaSid(discoverMediaBean.getWeMediaSid());
		subscribeBean.setLastViewTime(System.currentTimeMillis());
		subscribeBean.setUpdateTime(System.currentTimeMillis());
		subscribeBean.setWeMediaName(discoverMediaBean.getWeMediaName());
		subscribeBean.setAvatarUrl(discoverMediaBean.getAvatarUrl());
		subscribeBean.setSubscribeCnt(discoverMediaBean.getSubscribeCnt());
		subscribeBean.setDesc(discoverMediaBean.getDesc());
		saveSubscribeBean(subscribeBean);
	}
	
	/**
	 * A user counts as logged in only when one exists and its id is non-zero. This reads the user
	 * through getActivity, while getUser uses the application context.
	 */
	public boolean isLoggedIn() {
		final AccountServiceImpl accountService = new AccountServiceImpl();
		final UserBean user = accountService.getCurrentUser(getActivity());

		if(user != null && user.getId() != 0)
			return true;
		else 
			return false;
	}
	
	public int getUserId() {
		return getUser().getId();
	}
	
	/**
	 * Never returns null: when there is no current user it returns a new UserBean, so getUserId
	 * then returns that bean's default id.
	 */
	public UserBean getUser() {
		AccountServiceImpl accountService = new AccountServiceImpl();
		return accountService.getCurrentUser(MyApplication.getInstance()) == null ? new UserBean() : accountService.getCurrentUser(MyApplication.getInstance());
	}
	
	/**
	 * Reads subscribed news cached under "discover_subscribed_news" and returns an empty list when
	 * none is cached.
	 */
	public List<NewBean> getNewBeanList() {
		String cache = CacheUtil.getCache(MyApplication.getInstance(), "discover_subscribed_news");
		List<NewBean> list = new ArrayList<>();
		if(!TextUtils.isEmpty(cache)) {
			Type type = new NewBeanListType(this).getType();
			list.addAll((List<NewBean>)ApiConfig.gson.fromJson(cache, type));
		}
		
		return list;
	}
	
	/**
	 * Decodes the same way as getNewBeanList, but reads the "discover_hot_news" cache.
	 */
	public List<NewBean> getCachedNewBeanList() {
		String cache = CacheUtil.getCache(MyApplication.getInstance(), "discover_hot_news");
		List<NewBean> list = new ArrayList<>();
		if(!TextUtils.isEmpty(cache)) {
			Type type = new CachedNewBeanListType(this).getType();
			list.addAll((List<NewBean>)ApiConfig.gson.fromJson(cache, type));
		}
		
		return list;
	}
    

    	public void openH5Page(String url) {
			LocationBean bean = LocationUtil.loadSavedLocation(MyApplication.getInstance());
        	// Both codes stay 0 when no location has been saved.
        	int provinceCode = 0, cityCode = 0;
	        if(bean != null) {
				provinceCode = bean.getProvinceCode();
				cityCode = bean.getCityCode();
	        }

        	Intent intent = new Intent();
        	intent.setClass(MyApplication.getInstance(), WebViewActivity.class);    
        	// UrlUtils builds the final URL from the province code, city code, given url and
        	// current user.
        	String h5url = UrlUtils.getMediaUrl(provinceCode, cityCode, url, getUser());
			LogUtil.logInfo("h5url", h5url);
        	intent.putExtra("url", h5url);    
        	intent.putExtra("title", "");  
        	intent.putExtra("title_refresh", true);
        	// Started from the fragment, so the result comes back to this fragment's
        	// onActivityResult with request code UrlUtils.PAGE_LIMIT.
        	startActivityForResult(intent, UrlUtils.PAGE_LIMIT);
    	}
    	
    	/**
    	 * Sets mediaCheck to true on each listed media whose sid is a key in either subscription
    	 * store. It never sets the flag back to false, and a null or empty list does nothing.
    	 */
    	public void markSubscribedMedia(List<DiscoverMediaBean> otherMediasList) {
    		if(otherMediasList == null || otherMediasList.size() <= 0)
    			return;
    		Map<String, SubscribeBean> cachedSubscribes = new HashMap<>();
    		cachedSubscribes.putAll(getSubscribes());
    		// The two stores are merged by sid key. When logged out, getUser returns a new
    		// UserBean, so the per-user lookup uses that bean's id.
    		cachedSubscribes.putAll(getSubscribesForUser(getUser().getId()));
    		
    		for(DiscoverMediaBean discoverMediaBean : otherMediasList) {
    			Set<Map.Entry<String, SubscribeBean>> entrySet = cachedSubscribes.entrySet();
    			for(Map.Entry<String, SubscribeBean> subscribeBean : entrySet) {
    				// Keys were written as the decimal sid, so parsing them gives the sid back.
    				// Every entry is scanned for each media item.
    				int mediaId = Integer.parseInt(subscribeBean.getKey());
    				if(discoverMediaBean.getWeMediaSid() == mediaId)
    					discoverMediaBean.setMediaCheck(true);
    			}
    		}
    	}
	
	
}
