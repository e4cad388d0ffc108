/*
 * Builds image URLs by appending a fixed imageMogr2 query suffix for a thumbnail size or a 50k
 * size limit. Every method returns "" for null or empty input.
 */
package com.telrotra.common.util;

public class ImageUrlUtil {
	
	//常规图片尺寸:205 x 291
	//高清图片尺寸:410 x 750
	//正方形缩略图:130 x 130
	
	public static String getSmallThumbnailUrl(String url){
		//缩放
		if(url==null){
			return "";
		}else if(url.equals("")){
			return "";
		}else{
			// Example: "a.jpg" becomes "a.jpg?imageMogr2/thumbnail/!205x291".
			url=url+"?imageMogr2/thumbnail/!205x291";
		}
		return url;
	}
	
	public static String getLargeThumbnailUrl(String url){
		if(url==null){
			return "";
		}else if(url.equals("")){
			return "";
		}else{
			url=url+"?imageMogr2/thumbnail/!410x750";
		}
		return url;
	}
	/*不改变尺寸压缩*/
	public static String getCompressedUrl(String url){
		if(url==null){
			return "";
		}else if(url.equals("")){
			return "";
		}else{
			url=url+"?imageMogr2/size-limit/50k";
		}
		return url;
	}
	
	
	public static String getSquareThumbnailUrl(String url){
		if(url==null){
			return "";
		}else if(url.equals("")){
			return "";
		}else{
			url=url+"?imageMogr2/thumbnail/!130x130";
		}
		return url;
	}
}
