/*
 * Keeps one Volley queue for the whole process, shared by all instances. It queues a JSON POST for
 * registration and a JSON array GET for the bouquet's channels. Volley hands each answer to the
 * caller's callback on the main thread, and one shared listener turns any error into a JSONObject
 * with "error" and, when the server answered, its status code.
 */
package com.seldetra.qezyplay.METROTV.Volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import static com.seldetra.qezyplay.METROTV.Constants.Constants.*;

/**
 * Sends the app's requests to the server with Volley and hands each answer to a VolleyCallback.
 * The system property "server_main_url", when set, takes the place of SERVER_MAIN_URL.
 */
public class SendPayerStatusToServer {
    private static RequestQueue requestQueue;

    public interface VolleyCallback {
        void onSuccess(JSONObject result);

        void onFailure(JSONObject result);
    }

    public SendPayerStatusToServer(Context context) {
        // Without the class lock, two instances built at once on different threads could each make
        // a queue.
        synchronized (SendPayerStatusToServer.class) {
            if (requestQueue == null) {
                // The application context keeps the long-lived queue from holding on to the
                // caller's activity.
                requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                    @Override
                    public String rewriteUrl(String originalUrl) {
                        // The property is read on every request, not when the queue is built, so a
                        // test can point an existing queue at a new server. Each occurrence of
                        // SERVER_MAIN_URL in the URL is replaced, and the path after it is kept.
                        String serverMainUrl = System.getProperty("server_main_url");
                        return serverMainUrl == null ? originalUrl : originalUrl.replace(SERVER_MAIN_URL, serverMainUrl);
                    }
                }));
            }
        }
    }

    /**
     * Posts the registration parameters as JSON; the server's answer goes to onSuccess as it came.
     */
    public void postRegistrationRequest(final VolleyCallback callback, JSONObject parameters) {
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, SERVER_URL_TO_POST_REG_DATA, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response);
                    }
                }, failureListener(callback)));
    }

    /**
     * Gets the channels of the bouquet, handed on as {"status":"200","data":[rows]}.
     */
    public void getChannelVsLanguageRequest(final VolleyCallback callback) {
        requestQueue.add(new JsonArrayRequest(SERVER_URL_TO_GET_LANGUAGE_VS_CHANNEL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Wrapping the bare array lets both calls hand onSuccess a JSONObject. The
                        // status is the string "200" whatever HTTP code arrived.
                        Map<String, Object> result = new HashMap<>();
                        result.put(STATUS, "200");
                        result.put("data", response);
                        callback.onSuccess(new JSONObject(result));
                    }
                }, failureListener(callback)));
    }

    private static Response.ErrorListener failureListener(final VolleyCallback callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Map<String, Object> result = new HashMap<>();
                result.put("error", String.valueOf(error));
                // networkResponse is null when no HTTP answer came, as on a timeout or with no
                // connection, and then only "error" is set. A status put here is an int, not a
                // string as on success.
                if (error.networkResponse != null)
                    result.put(STATUS, error.networkResponse.statusCode);
                callback.onFailure(new JSONObject(result));
            }
        };
    }
}
