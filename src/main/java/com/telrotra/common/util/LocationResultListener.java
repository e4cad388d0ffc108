/*
 * Receives the result of the location client started in LocationUtil.startLocation. On success it
 * fills the shared LocationBean with coordinates, city and province, and adds city and province
 * codes when LocationUtil.findRegion finds the city name. It then stops and destroys the client,
 * persists the bean through LocationUtil.saveLocation and calls SplashActivity.sendJumpBroadcast.
 * On a non-zero error code it only stops and destroys the client, so nothing is saved or
 * broadcast.
 */
package com.telrotra.common.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.telrotra.common.bean.RegionBean;
import com.telrotra.module.main.bean.LocationBean;
import com.telrotra.module.main.view.activity.SplashActivity;

final class LocationResultListener implements AMapLocationListener{
	final LocationBean locationBean;
	final Context context;
	final AMapLocationClient locationClient;
	
	LocationResultListener(LocationBean locationBean, Context context, AMapLocationClient locationClient){
		this.locationBean = locationBean;
		this.context = context;
		this.locationClient = locationClient;
	}
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if(null != aMapLocation){
			if (aMapLocation.getErrorCode() == 0) {
				double longitude = aMapLocation.getLongitude();
				double latitude = aMapLocation.getLatitude();
	    		   String cityName=aMapLocation.getCity();
	    		   String provinceName=aMapLocation.getProvince();
	    		   
	    		   locationBean.setLongitude(longitude);
	    		   locationBean.setLatitude(latitude);
	    		   locationBean.setCityName(cityName);
	    		   locationBean.setProvinceName(provinceName);
	    		   RegionBean region = LocationUtil.findRegion(context.getApplicationContext(), cityName);
	    		   // Without a matching region the two codes are not set on the bean before it is
	    		   // saved.
	    		   if(null != region){
		    		   locationBean.setCityCode(region.getCityCode());
		    		   locationBean.setProvinceCode(region.getProvinceCode());
	    		   }
	    		   
	    		   locationClient.stopLocation();
	    		   locationClient.onDestroy();
	    		   LocationUtil.saveLocation(context, locationBean);
	    		   SplashActivity.sendJumpBroadcast(context);
			}else{
				//定位失败
				locationClient.stopLocation();
	    		locationClient.onDestroy();
			}
		}
		
		
	}
	
}
