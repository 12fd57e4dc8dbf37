// Stand-in for the unserved Crashlytics SDK: only the members this app calls. Crash reporting is not rebuilt.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
