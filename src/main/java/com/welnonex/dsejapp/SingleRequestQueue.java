package com.welnonex.dsejapp;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Sends one request on a queue of its own, which stops, and so ends its threads, once that request
 * is done.
 */
public class SingleRequestQueue {
    public static void add(Context context, Request<?> request) {
        final RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    queue.stop();
                }
            }
        });
        queue.add(request);
    }
}
