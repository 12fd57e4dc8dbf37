// Stand-in for the unserved play-services-gcm: only the members jobqueue's GcmJobSchedulerService uses. GCM scheduling is not rebuilt.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public abstract int onRunTask(TaskParams params);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
