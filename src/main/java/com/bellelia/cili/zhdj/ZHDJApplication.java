/*
 * Sets up the shared preference store once at process start, so it exists before any activity
 * reads the logged-in user.
 */
package com.bellelia.cili.zhdj;

import android.app.Application;

import com.bellelia.cili.zhdj.api.PreferManager;

public class ZHDJApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferManager.init(this);
    }
}
