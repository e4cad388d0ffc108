/*
 * Implements AccountService by building request bodies and handing them to VolleyRequests, which
 * sends them to endpoints taken from ApiConfig and passes the reply to the caller's
 * ResponseCallback. Registration and third-party login add the last saved location when one
 * exists. The current user lives in a UserDao, and updateProfile and fetchJwt read it to build
 * user-specific URLs: updateProfile needs a saved user, and fetchJwt sends nothing without one.
 * Avatar upload goes to an UploadThread, which compresses the image on a new thread and posts the
 * upload back to the caller's thread.
 */
package com.telrotra.module.mine.sync;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.common.util.AppVersionUtil;
import com.telrotra.common.util.ImageUtils.CompressOptions;
import com.telrotra.common.util.LocationUtil;
import com.telrotra.common.db.UserDao;
import com.telrotra.module.main.bean.LocationBean;
import com.telrotra.module.mine.bean.RegisterBean;
import com.telrotra.module.mine.bean.ThirdPartyAccountBean;
import com.telrotra.module.mine.bean.UserBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountServiceImpl implements AccountService {
    @Override
    public void sendCode(ResponseCallback responseCallback, String mobileNumber, boolean isRegister) {
        UserBean userBean = new UserBean();
        userBean.setMobileNumber(mobileNumber);
        userBean.setClient("ITOUCHTV_APP");
        // The purpose string tells the server which flow the code is for: true gives
        // "registration" and false gives "resetPassword".
        if (isRegister) {
            userBean.setPurpose("registration");
        } else {
            userBean.setPurpose("resetPassword");
        }
        VolleyRequests.sendRequest(Method.POST, ApiConfig.verificationCodeUrl, ApiConfig.gson.toJson(userBean), null, responseCallback);
    }

    @Override
    public void register(ResponseCallback responseCallback, String mobileNumber, String code, String password,
                         Context context) {
        RegisterBean data = new RegisterBean();
        data.setMobileNumber(mobileNumber);
        data.setPassword(password);
        data.setVerificationCode(code);
        // The device id is sent with the "IMEI_" prefix; loginThirdParty and submitFeedback build
        // it the same way.
        data.setDeviceId("IMEI_" + MyApplication.getInstance().getDeviceId2());
        LocationBean location = LocationUtil.loadSavedLocation(context);
        // With no saved location, latitude, longitude and region codes stay unset and registration
        // still goes ahead. The codes become strings by concatenation, so a city code 42 is sent
        // as "42".
        if (location != null) {
            data.setLatitude(location.getLatitude());
            data.setLongitude(location.getLongitude());
            data.setCityCode("" + location.getCityCode());
            data.setProvinceCode("" + location.getProvinceCode());
        }
        VolleyRequests.sendRequest(Method.POST, ApiConfig.appUserUrl, ApiConfig.gson.toJson(data), null, responseCallback);
    }

    @Override
    public void login(ResponseCallback responseCallback, String mobileNumber, String password) {
        // Unlike most calls here, login passes a plain field map to sendJsonRequest instead of a
        // Gson-serialized JSON string.
        Map<String, String> params = new HashMap<>();
        params.put("mobileNumber", mobileNumber);
        params.put("password", password);
        params.put("client", "ITOUCHTV_APP");
        VolleyRequests.sendJsonRequest(Request.Method.POST, ApiConfig.loginUrl, params, null, responseCallback);
    }

    @Override
    public void resetPassword(ResponseCallback responseCallback, String mobileNumber, String code, String password,
                              Context context) {
        RegisterBean data = new RegisterBean();
        data.setMobileNumber(mobileNumber);
        // The password goes into the newPassword field here, whereas register uses the password
        // field.
        data.setNewPassword(password);
        data.setVerificationCode(code);
        data.setClient("ITOUCHTV_APP");
        VolleyRequests.sendRequest(Method.POST, ApiConfig.passwordUrl, ApiConfig.gson.toJson(data), null,
                responseCallback);
    }

    @Override
    public void saveCurrentUser(UserBean user, Context context) {
        // A fresh UserDao is made for each save and each read, so this class holds no DAO instance
        // of its own.
        UserDao userDao = new UserDao(context);
        userDao.saveUser(user);
    }

    @Override
    public UserBean getCurrentUser(Context context) {
        return new UserDao(context).getUser();
    }

    @Override
    public void loginThirdParty(Context context, ResponseCallback responseCallback, ThirdPartyAccountBean data) {
        // The caller's bean is filled in place before serializing, so after the call the passed
        // object still carries the device id, client tag, OS and location.
        data.setDeviceId("IMEI_" + MyApplication.getInstance().getDeviceId2());
        LocationBean location = LocationUtil.loadSavedLocation(context);
        data.setClient("ITOUCHTV_APP");
        data.setOs("android");
        // Here latitude and longitude are sent as strings, whereas register hands them to
        // RegisterBean unconverted.
        if (location != null) {
            data.setProvinceCode(location.getProvinceCode() + "");
            data.setCityCode(location.getCityCode() + "");
            data.setLatitude(location.getLatitude() + "");
            data.setLongitude(location.getLongitude() + "");
        }

        VolleyRequests.sendRequest(Method.POST, ApiConfig.thirdPartyLoginUrl, ApiConfig.gson.toJson(data), null,
                responseCallback);

    }

    @Override
    public void updateProfile(Context context, String nickName, String avatarUrl, String signature,
                              ResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Empty or null values are left out of the body, so with all three empty the PUT body
            // is "{}".
            if (!TextUtils.isEmpty(nickName)) {
                jsonObject.put("nickName", nickName);
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                jsonObject.put("avatarUrl", avatarUrl);
            }
            if (!TextUtils.isEmpty(signature)) {
                jsonObject.put("signature", signature);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The URL is appUserUrl + "/" + the saved user's id, so id 42 gives ".../42".
        // getCurrentUser's result is dereferenced directly, so a user must already be saved.
        VolleyRequests.sendRequest(Method.PUT, ApiConfig.appUserUrl + "/" + getCurrentUser(context).getId(),
                jsonObject.toString(), null, callback);
    }

    @Override
    public void loadVenderInfo(String vender, final ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("vender", vender);
        // The vender value goes as a parameter of a GET to the upload-token URL.
        VolleyRequests.sendJsonRequest(Method.GET, ApiConfig.uploadTokenUrl, params, null, callback);
    }

    @Override
    public void uploadAvatar(final Context context, final File file, final String key, final String token, CompressOptions options,
                              final UploadCallback callback) {
        // new Handler() binds to the calling thread's Looper, so uploadAvatar must be called from
        // a thread that has one; the upload itself is later posted back to that thread.
        final Handler handler = new Handler();
        Thread uploadThread = new UploadThread(this,file, options, handler, key, token, callback);
        uploadThread.start();
    }

    @Override
    public void fetchJwt(ResponseCallback responseCallback) {
        // The saved user is read through the application context, not a caller-supplied one.
        UserBean userBean = new UserDao(MyApplication.getInstance()).getUser();
        // With no saved user, nothing is sent and responseCallback is never called. For id 42 the
        // URL is appUserDetailUrl + "42/jwt", sent with an empty POST body.
        if (userBean != null) {
            VolleyRequests.sendRequest(Method.POST, ApiConfig.appUserDetailUrl + userBean.getId() + "/jwt", "", null,
                    responseCallback);
        }
    }

    @Override
    public void submitFeedback(ResponseCallback responseCallback, String content, String contact) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("comments", content);
        // Contact is optional and left out when empty; comments and deviceId are always sent.
        if (!TextUtils.isEmpty(contact)) {
            param.put("contact", contact);
        }
        param.put("deviceId", "IMEI_" + MyApplication.getInstance().getDeviceId2());
        VolleyRequests.sendJsonRequest(Request.Method.POST, ApiConfig.feedbackUrl, param, null, responseCallback);
    }
}
