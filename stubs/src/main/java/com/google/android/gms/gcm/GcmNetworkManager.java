// Stand-in for the unserved play-services-gcm: only the members jobqueue's GcmScheduler uses. GCM scheduling is not rebuilt.
package com.google.android.gms.gcm;

import android.content.Context;

/** Accepts tasks without scheduling them; jobqueue then runs jobs only while the app runs. */
public class GcmNetworkManager {
    private static final GcmNetworkManager INSTANCE = new GcmNetworkManager();

    public static GcmNetworkManager getInstance(Context context) {
        return INSTANCE;
    }

    public void schedule(Task task) {
    }

    public void cancelAllTasks(Class<? extends GcmTaskService> service) {
    }
}
