/*
 * Sends form-encoded POST requests through the shared Volley queue and reports the outcome to a
 * Handler. The target address first goes through AppConfig.resolve, so only its path and query are
 * kept. A reply is handed back under the caller's what code only if it parses as a JSON object
 * whose Error field is 0. Otherwise what -1 carries a message string.
 */
package com.fenronix.api;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenronix.AppConfig;
import com.fenronix.network.VolleyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Desc: 网络请求 (Volley, 以表单 POST 发往 AppConfig 中的服务器地址).
 * 成功: handler 收到 what, obj 为回复文本; 失败 (网络错误或回复的 Error 不为 0): what 为 -1, obj 为错误信息.
 */
public class HttpClient {

    /**
     * Same as post, with all arguments forwarded unchanged.
     */
    public static void request(Context context, String url, Map<String, String> params, Handler handler, int what) {
        post(context, url, params, handler, what);
    }

    public static void post(Context context, String url, final Map<String, String> params,
                            final Handler handler, final int what) {
        StringRequest request = new StringRequest(Request.Method.POST, AppConfig.resolve(url),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // optInt returns 0 when Error is absent, so a reply without that field
                            // counts as success.
                            if (json.optInt("Error") != 0) {
                                handler.obtainMessage(-1, json.optString("Message")).sendToTarget();
                                return;
                            }
                        } catch (JSONException e) {
                            // Any reply that is not a JSON object, such as an HTML error page,
                            // ends here.
                            handler.obtainMessage(-1, "数据解析错误").sendToTarget();
                            return;
                        }
                        // The raw reply text is forwarded rather than the parsed object, so the
                        // receiver parses it again, as LoginActivity does with
                        // JsonParser.parseUser.
                        handler.obtainMessage(what, response).sendToTarget();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handler.obtainMessage(-1, "网络连接失败").sendToTarget();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the request body. A null or empty map sends no
                // body.
                return params;
            }
        };
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
}
