/*
 * Holds app-wide constants and builds H5 and player URLs that carry the user id, jwt and device
 * id. getMediaUrl and buildPlayUrl assemble a plain query, using id 0 and an empty jwt when there
 * is no user. They pass it through encodeQueryParams, which replaces everything after the first
 * '?' with its Base64 form. getUserParams returns its query unencoded.
 */
package com.telrotra.common.util;

import android.text.TextUtils;
import android.util.Base64;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;

import java.lang.reflect.Type;
import java.util.Map;

public class UrlUtils {

    public static final boolean DEBUG = false;
    public static final boolean LOG_ENABLED = true;

    public static final String API_VERSION = "v1";

    //网络请求
    public static final String HEADER_DEVICE_ID = "X-ITOUCHTV-DEVICE-ID";
    /**
     * Unlike the constants around them, ENVIRONMENT and PAGE_LIMIT are non-final and can be
     * changed at run time.
     */
    public static String ENVIRONMENT = "production";
    public static int PAGE_LIMIT = 1000;

    public static final boolean CACHE_ENABLED = true;

    //event
    public static final String ACTION_UPDATE_REMIND_LIST = "ACTION_UPDATE_REMINDLIST";
    public static final String ACTION_REFRESH_SUBSCRIBED = "ACTION_REFRESH_SUBSCRIBED";
    public static final String ACTION_FINISH_HOME_ACTIVITY = "ACTION_FINISH_HOMEACTIVITY";
    public static final String ACTION_UPDATE_COLLECT = "ACTION_UPDATE_COLLECT";
    public static final String ACTION_UPDATE_LIKE = "ACTION_UPDATE_LIKE";
    public static final String ACTION_VIDEO_LIST_UPDATE_LIKE_COUNT = "ACTION_VIDEO_LIST_UPDATE_LIKE_COUNT";

    public static final String EMPTY = "";


    public static String getMediaUrl(int pCode, int cCode, String alreadySub, UserBean user) {
        int userId = 0;
        String jwt = EMPTY;
        if (user != null) {
            userId = user.getId();
            jwt = TextUtils.isEmpty(user.getJwt()) ? EMPTY : user.getJwt();
        }
        // Values are concatenated without URL escaping; the Base64 step afterwards turns the whole
        // query into one opaque token.
        String mediaUrl = ApiConfig.h5BaseWithSlash + "v1.2/media.html?pCode=" + pCode + "&cCode=" + cCode + "&alreadySub=" + alreadySub + "&id=" + userId + "&jwt=" + jwt;
        return encodeQueryParams(mediaUrl);
    }

    public static String buildPlayUrl(String playUrl, boolean take, UserBean user,
                                      boolean like, boolean autoReport, int channelID, boolean useSelfPlayer, String addParams) {
        String jwt = EMPTY;
        int userId = 0;
        if (user == null) {
            jwt = EMPTY;
            userId = 0;
        } else {
            userId = user.getId();
            jwt = TextUtils.isEmpty(user.getJwt()) ? EMPTY : user.getJwt();
        }
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(addParams)) {
            // addParams must be a JSON object of string values; each pair is appended as
            // &key=value after the fixed parameters.
            Type type = new StringMapTypeToken().getType();
            Map<String, String> map = ApiConfig.gson.fromJson(addParams, type);
            for (Map.Entry<String, String> e : map.entrySet()) {
                buffer.append("&" + e.getKey() + "=" + e.getValue());
            }
        }
        // playUrl is expected to carry its own '?', since the fixed parameters start with '&' and
        // encodeQueryParams needs a '?' to split on.
        String url = playUrl + "&take=" + take +
                "&like=" + like + "&report=" + autoReport + "&userId=" + userId + "&jwt=" + jwt + "&channelID=" + channelID + "&deviveId=" + "IMEI_" + MyApplication.getInstance().getDeviceId2() + "&autoplay=" + useSelfPlayer + buffer.toString();
        return encodeQueryParams(url);
    }

    public static String getUserParams() {
        AccountServiceImpl accountService = new AccountServiceImpl();
        UserBean user = accountService.getCurrentUser(MyApplication.getInstance());
        if (user != null) {
            return "userId=" + user.getUserid() + "&deviveId=" + "IMEI_" + MyApplication.getInstance().getDeviceId2();
        }
        return "userId=" + 0 + "&deviveId=" + "IMEI_" + MyApplication.getInstance().getDeviceId2();

    }

    /**
     * 将url中?之后的参数部分Base64编码
     */
    public static String encodeQueryParams(String url) {
        // The limit of 2 splits only at the first '?', so any later '?' stays inside the encoded
        // part. A URL with no '?' has no second element, and indexing it throws.
        String[] urlArray = url.split("\\?", 2);


        // NO_WRAP keeps the Base64 text on one line so it can sit in a URL, and the bytes use the
        // platform default charset; for example "a?b=1" becomes "a?Yj0x".
        String p = Base64.encodeToString(urlArray[1].getBytes(), Base64.NO_WRAP);
        url = urlArray[0] + "?" + p;
        return url;
    }
}
