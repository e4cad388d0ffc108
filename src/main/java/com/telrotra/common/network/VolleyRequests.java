/*
 * Sends JSON requests through the application's shared Volley queue and builds the headers those
 * requests attach. sendRequest and sendJsonRequest pick a request subclass and listener pair, then
 * enqueue the request. Each request later calls buildHeaders, which adds device and user headers
 * and, for https URLs, a timestamp and an HMAC-SHA256 signature over method, URL, timestamp and
 * body digest. Results reach the caller only through the ResponseCallback held by the listeners.
 */
package com.telrotra.common.network;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.SignatureKeys;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * 封装请求,该类仅管发请求
 */
public class VolleyRequests {
    /**
     * 对于body的数据使用它
     *
     * @param method
     * @param url
     * @param params
     * @param headers
     * @param callback
     */
    public static void sendRequest(int method, String url, String params, Map<String, String> headers, ResponseCallback callback) {
        if (url != null) {
            LogUtil.logDebug("volley", "url=" + url.toString());
        }
        if (params != null) {
            LogUtil.logDebug("volley", "params=" + params);
        }
        // Method and URL are given twice: once to the superclass and once for header signing, with
        // params serving as the signed body.
        MethodHeaderRequest request = new MethodHeaderRequest(method, url, params, new SuccessListener(callback), new ErrorResponseListener(callback), headers, method, url, params);
        MyApplication.getInstance().requestQueue.add(request);
    }

    /**
     * 对于body的数据用它
     *
     * @param method
     * @param url
     * @param params
     * @param headers
     * @param callback
     */
    public static void sendJsonRequest(int method, String url, Map<String, String> params, Map<String, String> headers, ResponseCallback callback) {
        if (url != null) {
            LogUtil.logDebug("volley", "url=" + url.toString());
        }
        if (params != null) {
            LogUtil.logDebug("volley", "params=" + params.toString());
        }
        // Only POST gets a JSON body request. Every other method, including PUT and DELETE, falls
        // to GetParamsRequest, whose constructor takes no method and whose headers are signed as
        // GET.
        if (Request.Method.POST == method) {
            //POST请求
            JsonBodyRequest request =
                    new JsonBodyRequest(method, url, params, new DebugSuccessListener(callback), new DebugErrorListener(callback), headers, params, url);
            MyApplication.getInstance().requestQueue.add(request);
        } else {
            //GET请求
            GetParamsRequest request =
                    new GetParamsRequest(url, params, new PlainSuccessListener(callback), new LoggingErrorListener(callback), headers, url, params);
            MyApplication.getInstance().requestQueue.add(request);
        }
    }

    /**
     * Returns null instead of headers if anything throws, including a null url, since the whole
     * body sits in one catch.
     */
    static Map<String, String> buildHeaders(String url, String jsonBody, String method) {
        Map<String, String> headers;
        try {
            headers = new HashMap<String, String>();
            // Content-Type is set only for non-https URLs; https requests instead get the signing
            // headers below.
            if(!url.startsWith("https")){
                headers.put("Content-Type", "application/json");
            }
            headers.put("X-ITOUCHTV-DEVICE-ID", "IMEI_" + MyApplication.getInstance().getDeviceId2());
            UserBean user = new AccountServiceImpl().getCurrentUser(MyApplication.getInstance());
            // User id and bearer token are added only when a current user with a non-empty id
            // exists.
            if (user != null && !TextUtils.isEmpty(user.getUserid())) {
                headers.put("X-ITOUCHTV-USER-ID",user.getUserid()+ "");
                headers.put("Authorization", "Bearer " + user.getJwt());
            }
            if (url.startsWith("https")){
                headers.put("X-ITOUCHTV-Ca-Key", SignatureKeys.getCode());
                long timeout = System.currentTimeMillis();
                headers.put("X-ITOUCHTV-Ca-Timestamp", timeout+ "");
                String stringToSigned;
                // For method GET, url U and timestamp 1000, the string to sign is
                // "GET\nU\n1000\n", with the trailing newline kept.
                if (jsonBody == null || "".equals(jsonBody)){
                    stringToSigned = method+"\n"+url+"\n"+timeout+"\n"; //GET
                } else {
                    // With a body, the 16-byte MD5 digest of its bytes is Base64-encoded to 24
                    // characters and appended after the timestamp line.
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    stringToSigned = method+"\n"+url+"\n"+timeout+"\n"+new String(Base64.encodeBase64(md.digest(jsonBody.getBytes())));
                }
                headers.put("X-ITOUCHTV-Ca-Signature", hmacSha256Base64(stringToSigned));
            }
        } catch (Exception e) {
            headers = null;
        }
        return headers;
    }

    /**
     * Returns the Base64 text of the string's UTF-8 MD5 digest as 24 bytes, or null if the digest
     * cannot be computed.
     */
    public static byte[] md5Base64(String str) {
        byte[] md5sum = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5sum = Base64.encodeBase64(md5.digest(str.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return md5sum;
    }
    /**
     * [加密方法]
     * @param data		[对应要加密的参数]
     * @return			[加密后的参数]
     */
    public static String hmacSha256Base64(String data) {
        Log.d("volley","stringToSigned="+data);
        String result = null;
        try {
            // The MAC is keyed with the bytes of SignatureKeys.getSecret(). The 32-byte MAC
            // becomes 44 Base64 characters, and any failure leaves the result null.
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] salt = SignatureKeys.getSecret().getBytes();
            mac.init(new SecretKeySpec(salt, 0, salt.length, "HmacSHA256"));
            result = new String(Base64.encodeBase64(mac.doFinal(data.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    //字节数组转16进制字符串
    private static String bytesToHex(final byte[] b) {
        StringBuffer hexBuffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF keeps negative bytes positive: byte -1 becomes 255 and prints as
            // ff rather than ffffffff. Single digits are padded so each byte yields two
            // characters, e.g. 10 gives 0a.
            String str = Integer.toHexString(b[i] & 0xFF);
            if (str.length() == 1) {
                hexBuffer.append("0");
            }
            hexBuffer.append(str);
        }
        return hexBuffer.toString();
    }

    /**
     * 拼接get请求参数
     *
     * @param url
     * @param params
     * @return
     */
    static String appendQueryParams(String url, Map<String, String> params) {
        // A null or empty map returns the URL unchanged.
        if (params != null && params.size() != 0) {
            StringBuilder urlBuilder = new StringBuilder(url);
            urlBuilder.append("?");
            Iterator it = params.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                System.out.println("key= " + key + " and value= " + params.get(key));
                // Each pair is written with a trailing ampersand in map iteration order, and the
                // last ampersand is removed below. For example, url u with {a=1, b=2} becomes
                // u?a=1&b=2&, then u?a=1&b=2.
                urlBuilder.append(key + "=" + params.get(key) + "&");
            }
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            url = urlBuilder.toString();
        }
        return url;
    }
}
