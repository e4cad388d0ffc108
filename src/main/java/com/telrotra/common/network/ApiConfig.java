/*
 * Holds the process-wide endpoint addresses that the network layer reads as mutable static fields.
 * Each URL field starts with an initializer value. Calling one of the three environment methods
 * replaces the four service bases, the two H5 bases and the live-room base, sets
 * UrlUtils.ENVIRONMENT, and then runs buildUrls. buildUrls recomputes every derived URL from those
 * bases and finishes with the live-room group. Code that reads a URL field sees the environment
 * applied most recently, or the initializer value if none has been applied. The class also maps
 * log actions to API version strings and holds one shared Gson instance.
 */
package com.telrotra.common.network;

import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.UrlUtils;
import com.google.gson.Gson;

/**
 * API配置（各环境地址与接口URL）
 */
public class ApiConfig {
    /**
     * The service bases and h5Base start as null and are assigned only by the environment methods.
     * buildUrls therefore needs one of those methods to run first; otherwise string concatenation
     * produces URLs that begin with the text "null".
     */
    public static String userServiceBase = null;
    public static String newsServiceBase = null;
    public static String liveServiceBase = null;
    public static String supplementServiceBase = null;
    public static String h5Base = null;
    /**
     * h5BaseWithSlash and liveRoomBaseUrl end with a slash, while the four service bases and
     * h5Base do not. The paths added in buildUrls start with "/" for the slashless bases, and the
     * paths in buildLiveUrls start without one for liveRoomBaseUrl.
     */
    public static String h5BaseWithSlash = "https://apph5.newsapp.example/";
    public static String liveRoomBaseUrl = "https://api.newsapp.example:8090/liveservice/";
    /**
     * Dev constants, applied by useDevEnvironment. The dev set's environment name is the same
     * string as the test set's.
     */
    public static final String devUserHost = "http://192.168.31.83:8180";
    public static final String devNewsHost = "http://192.168.31.77:8182";
    public static final String devLiveHost = "http://192.168.31.80:8186";
    public static final String devSupplementHost = "http://192.168.31.86:8184";
    public static final String devH5Url = "https://dev-apph5.newsapp.example";
    public static final String devH5UrlWithSlash = "https://dev-apph5.newsapp.example/";
    /**
     * localLiveBaseUrl and localLiveBaseUrlAlt hold the same value: the dev method uses the first
     * as liveRoomBaseUrl and the test method uses the second.
     */
    public static final String localLiveBaseUrl = "http://192.168.31.68:8186/";
    public static final String devEnvName = "test";
    public static final String testUserUrl = "https://test1.newsapp.example:8090/userservice";
    public static final String testNewsUrl = "https://test1.newsapp.example:8090/newsservice";
    public static final String testLiveUrl = "https://test1.newsapp.example:8090/liveservice";
    public static final String testSupplementUrl = "https://test1.newsapp.example:8090/supplementservice";
    public static final String testH5Url = "https://test-apph5.newsapp.example";
    public static final String testH5UrlWithSlash = "https://test-apph5.newsapp.example/";
    public static final String localLiveBaseUrlAlt = "http://192.168.31.68:8186/";
    public static final String testEnvName = "test";
    /**
     * Production constants, applied by useProductionEnvironment. The user, news, live and
     * supplement bases share one host and port and differ only in the service path segment.
     */
    public static final String prodUserUrl = "https://api.newsapp.example:8090/userservice";
    public static final String prodNewsUrl = "https://api.newsapp.example:8090/newsservice";
    public static final String prodLiveUrl = "https://api.newsapp.example:8090/liveservice";
    public static final String prodSupplementUrl = "https://api.newsapp.example:8090/supplementservice";
    public static final String prodH5Url = "https://apph5.newsapp.example";
    public static final String prodH5UrlWithSlash = "https://apph5.newsapp.example/";
    public static final String prodLiveUrlWithSlash = "https://api.newsapp.example:8090/liveservice/";
    public static final String prodEnvName = "production";
    /**
     * One Gson instance shared across the app. Gson instances are thread-safe, so callers can
     * reuse this one instead of creating their own.
     */
    public static final Gson gson = new Gson();

    /**
     * These initializer values apply until an environment method runs buildUrls, which overwrites
     * each field that it assigns.
     */
    public static String verificationCodeUrl = "https://api.newsapp.example:8090/userservice/v1/verificationCode";
    public static String appUserUrl = "https://api.newsapp.example:8090/userservice/v1/appUser";
    public static String loginUrl = "https://api.newsapp.example:8090/userservice/v1/login";
    public static String channelUrl = "https://api.newsapp.example:8090/newsservice/v2/channel";
    public static String recommendNewsUrl = "https://api.newsapp.example:8090/newsservice/v3/recommendNews";
    public static String todayNewsUrl = "https://api.newsapp.example:8090/newsservice/v1/todayNews";
    /**
     * These eight fields are computed once, at class initialization, from the initial
     * liveRoomBaseUrl. Later changes to liveRoomBaseUrl do not reach them until buildLiveUrls
     * runs.
     */
    public static String mediaLivingUrl = liveRoomBaseUrl + "v1/mediaLivingNew";
    public static String mediaAnnounceUrl = liveRoomBaseUrl + "v1/mediaAnnounce";
    public static String joinLivingRoomUrl = liveRoomBaseUrl + "v1/joinInLivingRoom";
    public static String createRyTokenUrl = liveRoomBaseUrl + "v1/createRYToken";
    public static String leaveLiveRoomUrl = liveRoomBaseUrl + "v1/leaveLiveRoom";
    public static String currentCountUrl = liveRoomBaseUrl + "v1/currentCount/";
    public static String getComplaintUrl = liveRoomBaseUrl + "v1/getComplaint/";
    public static String addComplaintUrl = liveRoomBaseUrl + "v1/addComplaint/";
    public static String albumNewsUrl = "https://api.newsapp.example:8090/newsservice/v1/albumNews";
    public static String hotTopUrl = "https://api.newsapp.example:8090/newsservice/v1/hotTop";
    public static String excellentLiveUrl = "https://api.newsapp.example:8090/liveservice/v1/excellentLive";
    public static String recommendLiveUrl = "https://api.newsapp.example:8090/liveservice/v1/recommendLive";
    public static String tvChannelsUrl = "https://api.newsapp.example:8090/liveservice/v1/tvChannels";
    public static String passwordUrl = "https://api.newsapp.example:8090/userservice/v1/password";
    public static String thirdPartyLoginUrl = "https://api.newsapp.example:8090/userservice/v1/thirdPartyAccount/login";
    public static String hotMediaStateUrl = "https://api.newsapp.example:8090/newsservice/v1/hotMediaState";
    public static String newsContentUrl = "https://api.newsapp.example:8090/newsservice/v3/newscontent";
    public static String liveMenuUrl = "https://api.newsapp.example:8090/liveservice/v1/menu/";
    public static String userProfileUrl = "https://api.newsapp.example:8090/userservice/v1/appUser";
    public static String collectedNewsUrl = "https://api.newsapp.example:8090/newsservice/v3/collectedNews";
    public static String subscribedMediaUrl = "https://api.newsapp.example:8090/newsservice/v1/subscribedMedia";
    public static String weMediaDetailUrl = "https://api.newsapp.example:8090/newsservice/v1/weMediaDetail";
    public static String subscribeNewsUrl = "https://api.newsapp.example:8090/newsservice/v1/subscribeNews";
    public static String weMediaNewsUrl = "https://api.newsapp.example:8090/newsservice/v1/weMediaNews";
    public static String channelNewsUrl = "https://api.newsapp.example:8090/newsservice/v3/channelNews";
    public static String weMediaUrl = "https://api.newsapp.example:8090/newsservice/v1/weMedia";
    public static String uploadTokenUrl = "https://api.newsapp.example:8090/supplementservice/v1/uploadToken";
    /**
     * imageCdnUrl comes from no base, and buildUrls assigns it the same fixed value in every
     * environment.
     */
    public static String imageCdnUrl = "http://img1.cloud.newsapp.example/";
    public static String searchUrl = "https://api.newsapp.example:8090/supplementservice/v1/search";
    public static String subscribedMediaNewsUrl = "https://api.newsapp.example:8090/newsservice/v1/subscribedMediaNews";
    public static String hotNewsUrl = "https://api.newsapp.example:8090/newsservice/v1/hotNews";
    public static String deviceUrl = "https://api.newsapp.example:8090/userservice/v1/device";
    public static String connectivityCheckUrl = "http://www.baidu.com";
    public static String placeholderUrl = "";
    public static String checkVersionUrl = "https://api.newsapp.example:8090/supplementservice/v1/checkVersion";
    public static String complaintReasonUrl = "https://api.newsapp.example:8090/supplementservice/v1/complaintReason";
    public static String complaintUrl = "https://api.newsapp.example:8090/supplementservice/v1/complaint";
    public static String checkVersionV2Url = "https://api.newsapp.example:8090/supplementservice/v2/checkVersion";
    public static String punchinUrl = "https://api.newsapp.example:8090/userservice/v1/punchin";
    public static String appUserDetailUrl = "https://api.newsapp.example:8090/userservice/v1/appUser/";
    public static String tvChannelDisplayUrl = "https://api.newsapp.example:8090/newsservice/v1/tvChanneldisplay";
    public static String tvChannelCloseUrl = "https://api.newsapp.example:8090/newsservice/v1/tvChannelclose";
    public static String feedbackUrl = "https://api.newsapp.example:8090/supplementservice/v1/feedback";
    public static String tvChannelPlayUrl = "https://api.newsapp.example:8090/liveservice/v1/tvChannelPlayUrl";
    public static String newsShareUrl = "https://api.newsapp.example:8090/newsservice/v1/newsshare";
    public static String relevantNewsUrl = "https://api.newsapp.example:8090/newsservice/v3/relevantNewsRecommend";
    public static String newsLikeUrl = "https://api.newsapp.example:8090/newsservice/v1/newslike";
    public static String newsVideoUrl = "https://api.newsapp.example:8090/newsservice/v2/newsVideo";
    /**
     * The H5 page URLs end with an open query parameter ("sid=" or "mediaLiveId="), so the
     * identifier is concatenated directly after them.
     */
    public static String newsDetailH5Url = "https://apph5.newsapp.example/v1.2/newsdetail.html?sid=";
    public static String newsShareH5Url = "https://apph5.newsapp.example/v1.2/newsshare.html?sid=";
    public static String liveDetailH5Url = "https://apph5.newsapp.example/v1.2/livedetail.html?sid=";
    public static String liveShareH5Url = "https://apph5.newsapp.example/v1.2/liveshare.html?sid=";
    public static String videoShareH5Url = "https://apph5.newsapp.example/v1.2/videoshare.html?sid=";
    public static String weatherSmallUrl = "https://apph5.newsapp.example/v1.2/weathersmall.html";
    public static String weatherUrl = "https://apph5.newsapp.example/v1.2/weather.html";
    public static String ldsShareH5Url = "https://apph5.newsapp.example/v1.2/ldsshare.html?mediaLiveId=";
    /**
     * 1000 * 60 * 60 is 3,600,000 ms, which is one hour.
     */
    public static final int cacheMaxAgeMillis = 1000 * 60 * 60;
    public static final String versionDefault = "0";
    public static final String versionNone = "-1";
    public static final String versionThree = "3";
    public static String logUploadUrl = "https://log.newsapp.example:8090/bigdataservice/v1/log";
    public static String commentUrl = "https://api.newsapp.example:8090/newsservice/v1/comment";
    public static String commentListUrl = "https://api.newsapp.example:8090/newsservice/v1/commentList";

    /**
     * Besides the test service bases, this sets liveRoomBaseUrl to the local-network live address,
     * so the live-room URLs built here use a different host from the other test URLs.
     */
    public static void useTestEnvironment() {
        userServiceBase = testUserUrl;
        newsServiceBase = testNewsUrl;
        liveServiceBase = testLiveUrl;
        supplementServiceBase = testSupplementUrl;
        h5Base = testH5Url;
        h5BaseWithSlash = testH5UrlWithSlash;
        liveRoomBaseUrl = localLiveBaseUrlAlt;
        UrlUtils.ENVIRONMENT = testEnvName;
        // buildUrls reads the base fields, so it must run after all of them are assigned; called
        // earlier, it would mix this environment's bases with the previous one's.
        buildUrls();
    }

    public static void useDevEnvironment() {
        userServiceBase = devUserHost;
        newsServiceBase = devNewsHost;
        liveServiceBase = devLiveHost;
        supplementServiceBase = devSupplementHost;
        h5Base = devH5Url;
        h5BaseWithSlash = devH5UrlWithSlash;
        liveRoomBaseUrl = localLiveBaseUrl;
        // Dev uses the same environment name as the test method.
        UrlUtils.ENVIRONMENT = devEnvName;
        buildUrls();
    }

    /**
     * Worked example: after this call userServiceBase is the production user service base, so
     * buildUrls sets loginUrl to that base followed by "/v1/login".
     */
    public static void useProductionEnvironment() {
        userServiceBase = prodUserUrl;
        newsServiceBase = prodNewsUrl;
        liveServiceBase = prodLiveUrl;
        supplementServiceBase = prodSupplementUrl;
        h5Base = prodH5Url;
        h5BaseWithSlash = prodH5UrlWithSlash;
        liveRoomBaseUrl = prodLiveUrlWithSlash;
        UrlUtils.ENVIRONMENT = prodEnvName;
        buildUrls();
    }

    /**
     * Rebuilds each service URL by appending a fixed versioned path to one of the current bases.
     * Each line reads only base fields, so the lines can run in any order, with one exception:
     * mediaLivingUrl is set here and then reassigned by buildLiveUrls at the end.
     */
    public static void buildUrls() {
        verificationCodeUrl = userServiceBase + "/v1/verificationCode";
        appUserUrl = userServiceBase + "/v1/appUser";
        loginUrl = userServiceBase + "/v1/login";
        channelUrl = newsServiceBase + "/v2/channel";
        recommendNewsUrl = newsServiceBase + "/v3/recommendNews";
        todayNewsUrl = newsServiceBase + "/v1/todayNews";
        hotTopUrl = newsServiceBase + "/v1/hotTop";
        excellentLiveUrl = liveServiceBase + "/v1/excellentLive";
        recommendLiveUrl = liveServiceBase + "/v1/recommendLive";
        tvChannelsUrl = liveServiceBase + "/v1/tvChannels";
        // buildLiveUrls, called at the end of this method, overwrites this value. After buildUrls
        // returns, mediaLivingUrl is liveRoomBaseUrl followed by "v1/mediaLivingNew".
        mediaLivingUrl = liveServiceBase + "/v1/mediaLiving";
        passwordUrl = userServiceBase + "/v1/password";
        thirdPartyLoginUrl = userServiceBase + "/v1/thirdPartyAccount/login";
        hotMediaStateUrl = newsServiceBase + "/v1/hotMediaState";
        albumNewsUrl = newsServiceBase + "/v1/albumNews";
        newsContentUrl = newsServiceBase + "/v3/newscontent";
        liveMenuUrl = liveServiceBase + "/v1/menu/";
        userProfileUrl = userServiceBase + "/v1/appUser";
        collectedNewsUrl = newsServiceBase + "/v3/collectedNews";
        subscribedMediaUrl = newsServiceBase + "/v1/subscribedMedia";
        weMediaDetailUrl = newsServiceBase + "/v1/weMediaDetail";
        subscribeNewsUrl = newsServiceBase + "/v1/subscribeNews";
        weMediaNewsUrl = newsServiceBase + "/v1/weMediaNews";
        channelNewsUrl = newsServiceBase + "/v3/channelNews";
        weMediaUrl = newsServiceBase + "/v1/weMedia";
        uploadTokenUrl = supplementServiceBase + "/v1/uploadToken";
        imageCdnUrl = "http://img1.cloud.newsapp.example/";
        // The built search URL uses a v2 path and the initializer uses v1, so the search version
        // changes once an environment is applied.
        searchUrl = supplementServiceBase + "/v2/search";
        subscribedMediaNewsUrl = newsServiceBase + "/v1/subscribedMediaNews";
        hotNewsUrl = newsServiceBase + "/v1/hotNews";
        deviceUrl = userServiceBase + "/v1/device";
        checkVersionUrl = supplementServiceBase + "/v1/checkVersion";
        complaintReasonUrl = supplementServiceBase + "/v1/complaintReason";
        complaintUrl = supplementServiceBase + "/v1/complaint";
        connectivityCheckUrl = "";
        placeholderUrl = "";
        checkVersionV2Url = supplementServiceBase + "/v2/checkVersion";
        punchinUrl = userServiceBase + "/v1/punchin";
        appUserDetailUrl = userServiceBase + "/v1/appUser/";
        tvChannelDisplayUrl = liveServiceBase + "/v1/tvChanneldisplay";
        tvChannelCloseUrl = liveServiceBase + "/v1/tvChannelclose";
        feedbackUrl = supplementServiceBase + "/v1/feedback";
        tvChannelPlayUrl = liveServiceBase + "/v1/tvChannelPlayUrl";
        newsShareUrl = newsServiceBase + "/v1/newsshare";
        relevantNewsUrl = newsServiceBase + "/v3/relevantNewsRecommend";
        newsLikeUrl = newsServiceBase + "/v1/newslike";
        newsVideoUrl = newsServiceBase + "/v2/newsVideo";
        newsDetailH5Url = h5Base + "/v1.2/newsdetail.html?sid=";
        newsShareH5Url = h5Base + "/v1.2/newsshare.html?sid=";
        liveDetailH5Url = h5Base + "/v1.2/livedetail.html?sid=";
        liveShareH5Url = h5Base + "/v1.2/liveshare.html?sid=";
        videoShareH5Url = h5Base + "/v1.2/videoshare.html?sid=";
        weatherSmallUrl = h5Base + "/v1.2/weathersmall.html";
        weatherUrl = h5Base + "/v1.2/weather.html";
        ldsShareH5Url = h5Base + "/v1.2/ldsshare.html?mediaLiveId=";
        commentUrl = newsServiceBase + "/v1/comment";
        commentListUrl = newsServiceBase + "/v1/commentList";
        // Runs last, so the live-room group comes from the current liveRoomBaseUrl, and its
        // mediaLivingUrl value replaces the one assigned above.
        buildLiveUrls();
    }

    /**
     * Appends paths without a leading slash because every liveRoomBaseUrl value used here ends
     * with "/". It is private, so only buildUrls triggers it.
     */
    private static void buildLiveUrls() {
        currentCountUrl = liveRoomBaseUrl + "v1/currentCount/";
        mediaLivingUrl = liveRoomBaseUrl + "v1/mediaLivingNew";
        mediaAnnounceUrl = liveRoomBaseUrl + "v1/mediaAnnounce";
        joinLivingRoomUrl = liveRoomBaseUrl + "v1/joinInLivingRoom";
        createRyTokenUrl = liveRoomBaseUrl + "v1/createRYToken";
        leaveLiveRoomUrl = liveRoomBaseUrl + "v1/leaveLiveRoom";
        getComplaintUrl = liveRoomBaseUrl + "v1/getComplaint/";
        addComplaintUrl = liveRoomBaseUrl + "v1/addComplaint/";
    }

    /**
     * Returns the API version string for a LogAction. recommendNews, channelNews, newcontent and
     * collectedNews give "v3", and every other case gives "v1". A null action throws
     * NullPointerException at the switch, because a Java enum switch dereferences its argument.
     */
    public static String getApiVersion(LogUploader.LogAction action) {
        switch (action) {
            case register:
                return "v1";
            case login:
                return "v1";
            case clickNews:
                return "v1";
            case recommendNews:
                return "v3";
            case hotNews:
                return "v1";
            case channelNews:
                return "v3";
            case subscribedMediaNews:
                return "v1";
            case mediaNumberClick:
                return "v1";
            case mediaSubscribe:
                return "v1";
            case mediaUnSubscibe:
                return "v1";
            case hotMediaState:
                return "v1";
            case discover_hot:
                return "v1";
            case discover_today:
                return "v1";
            case discover_media:
                return "v1";
            case discover_live:
                return "v1";
            case collect:
                return "v1";
            case uncollect:
                return "v1";
            case share:
                return "v1";
            case search:
                return "v1";
            case complaint:
                return "v1";
            case newcontent:
                return "v3";
            case collectedNews:
                return "v3";
            // Returns "v1" for any action that has no case of its own.
            default:
                return "v1";
        }
    }
}
