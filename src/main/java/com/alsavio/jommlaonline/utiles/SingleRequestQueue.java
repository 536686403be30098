package com.alsavio.jommlaonline.utiles;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * A Volley queue for one request: its threads stop once that request has finished.
 */
public class SingleRequestQueue {

    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.addRequestEventListener((finished, event) -> {
            // Any finished request stops the whole queue, so add exactly one request to each
            // queue.
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestQueue.stop();
        });
        return requestQueue;
    }
}
