/*
 * Volley request that sends either a JSON body or a query string and parses the reply body into a
 * JSONObject. Two constructors send a body with any method: one builds it from a String-to-String
 * map, the other takes a ready JSON string. The third constructor always uses GET and moves the
 * map into the URL query. Each instance is tagged with the application's log tag, and
 * parseNetworkResponse turns an empty reply into a null success and any decoding or JSON failure
 * into a ParseError.
 */
package com.telrotra.common.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.telrotra.common.application.MyApplication;

import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义JSON请求类（支持GET和POST请求）
 */
public class ApiJsonRequest extends JsonRequest<JSONObject> {

    /**
     * 构造方法（参数以JSON作为body）
     * @param method 请求方法
     * @param url 请求地址
     * @param params 请求参数
     * @param listener 成功监听
     * @param errorListener 错误监听
     */
    public ApiJsonRequest(int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The map goes through JSONObject, so every value is sent as a JSON string; a page value
        // of 1, for example, is sent as "1" rather than as a number.
        super(method, url, mapToJson(params).toString(), listener, errorListener);
        // 设置请求标签
        setTag(MyApplication.getInstance().getLogTag());
    }

    /**
     * 构造方法（支持JSON字符串作为请求body）
     * @param method 请求方法
     * @param url 请求地址
     * @param jsonBody JSON格式的body字符串
     * @param listener 成功监听
     * @param errorListener 错误监听
     */
    public ApiJsonRequest(int method, String url, String jsonBody,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonBody, listener, errorListener);
        // 设置请求标签
        setTag(MyApplication.getInstance().getLogTag());
    }

    /**
     * 构造方法（使用GET请求，参数拼接到URL）
     * @param url 请求地址
     * @param params 请求参数
     * @param listener 成功监听
     * @param errorListener 错误监听
     */
    public ApiJsonRequest(String url, Map<String, String> params,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body is null, so this GET sends no payload; all parameters travel in the URL.
        super(Method.GET, buildUrlWithParams(url, params), null, listener, errorListener);
        // 设置请求标签
        setTag(MyApplication.getInstance().getLogTag());
    }

    /**
     * 将Map转换为JSONObject
     */
    private static JSONObject mapToJson(Map<String, String> params) {
        return new JSONObject(params);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString;
            // Checked before decoding so that a zero-length reply reaches the listener as a null
            // JSONObject instead of failing as unparsable JSON.
            if (response.data.length == 0) {
                // 空响应视为成功
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
            // 先转换字节数据为字符串
            jsonString = new String(response.data, "UTF-8");
            // 再将字符串解析为JSONObject
            JSONObject jsonObject = new JSONObject(jsonString);
            // 后续处理解析成功结果
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Catching Exception sends both encoding and JSON parse failures to the error
            // listener, wrapped as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    /**
     * 拼接URL参数（GET请求时使用）
     */
    private static String buildUrlWithParams(String baseUrl, Map<String, String> params) {
        // A null or empty map returns the base URL unchanged, so no bare "?" is appended.
        if (params == null || params.size() == 0) {
            return baseUrl;
        }

        // Example: base "u" with params a=1 and b=2 builds "u?a=1&b=2&", and the substring call
        // drops the final "&" to give "u?a=1&b=2". Pairs follow the map's key iteration order, and
        // keys and values are appended exactly as given.
        String url = baseUrl + "?";

        for (String key : params.keySet()) {
            System.out.println("key= " + key + " and value= " + params.get(key));
            url += key + "=" + params.get(key) + "&";
        }
        url = url.substring(0, url.length() - 1);
        return url;
    }
}
