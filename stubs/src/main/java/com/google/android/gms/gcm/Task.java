// Stand-in for the unserved play-services-gcm: only the members jobqueue's GcmScheduler uses. GCM scheduling is not rebuilt.
package com.google.android.gms.gcm;

public abstract class Task {
}
