/*
 * Uploads one local file to the configured server by reading it fully into memory and posting the
 * raw bytes, with the remote path passed as a query parameter. The request goes through the shared
 * Volley queue. On a reply whose Error is 0, the Url field is wrapped in a FileInfo and handed to
 * the callback. A read, network or reply error is only logged, and the callback is not called.
 */
package com.fenronix.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenronix.AppConfig;
import com.fenronix.network.VolleyManager;
import com.tencent.upload.task.data.FileInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;

/**
 * Desc: 图片上传: 把文件内容 POST 到服务器的 /upload?path=cosPath, 回复中的 Url 经 onUploadSuccess 交回;
 * 失败只记日志
 */
public class CosUploader {

    private static final String TAG = "CosUploader";

    private Context context;

    /**
     * @param sign 用户的上传签名 (自己的服务器不用)
     */
    public CosUploader(Context context, String sign) {
        // The sign argument is neither stored nor used here.
        this.context = context;
    }

    public void upload(String localPath, String cosPath, final UploadCallback callback) {
        final byte[] body;
        String url;
        try {
            RandomAccessFile file = new RandomAccessFile(localPath, "r");
            // The whole file is held in one array, and its length is cast to int, so the file must
            // fit in an int-sized array on the heap.
            body = new byte[(int) file.length()];
            file.readFully(body);
            file.close();
            // serverUrl is used directly, not through AppConfig.resolve. URL encoding turns a
            // remote path such as img/a b.png into img%2Fa+b.png.
            url = AppConfig.serverUrl + "/upload?path=" + URLEncoder.encode(cosPath, "UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "upload: " + localPath, e);
            // Returning here means no request is sent and the callback is never called.
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Same rule as HttpClient: a missing Error counts as success.
                            if (json.optInt("Error") != 0) {
                                Log.e(TAG, "upload failed: " + json.optString("Message"));
                                return;
                            }
                            FileInfo result = new FileInfo();
                            // getString throws when Url is absent. That lands in the JSONException
                            // branch and is only logged.
                            result.url = json.getString("Url");
                            callback.onUploadSuccess(result);
                        } catch (JSONException e) {
                            Log.e(TAG, "upload reply: " + response, e);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "upload failed", error);
                    }
                }) {
            @Override
            public byte[] getBody() {
                return body;
            }

            @Override
            public String getBodyContentType() {
                return "application/octet-stream";
            }
        };
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
}
