package com.app.ConnectionRequest;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.app.AppController.AppContoller;
import com.app.InterfaceRadio.CallbackVolley;

import java.nio.charset.StandardCharsets;

/**
 * One GET through the app's Volley queue. The reply comes back on the main thread through
 * CallbackVolley with the same tag.
 */
public class RequestData {
    private final CallbackVolley callback;
    private final String tag;
    private final String url;

    public RequestData(CallbackVolley callback, String tag, String url) {
        this.callback = callback;
        this.tag = tag;
        this.url = url;
    }

    public void getNetworkData() {
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> callback.getResponce(response, false, tag),
                error -> callback.getResponce(error.toString(), true, tag)) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The feeds are UTF-8 (Hindi) even when the server names no charset.
                return Response.success(new String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        AppContoller.getInstance().addToRequestQueue(request, tag);
    }

    public void cancelRequest(String tag) {
        AppContoller.getInstance().cancelRequest(tag);
    }
}
