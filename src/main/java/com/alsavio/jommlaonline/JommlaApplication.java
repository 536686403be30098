package com.alsavio.jommlaonline;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Initialises Fresco once for the whole app, as the layouts' SimpleDraweeView needs it.
 */
public class JommlaApplication extends Application {

    @Override
    public void onCreate() {
        // super.onCreate runs first, and Fresco is set up before any activity is created, so no
        // SimpleDraweeView inflates without it.
        super.onCreate();
        Fresco.initialize(this);
    }
}
