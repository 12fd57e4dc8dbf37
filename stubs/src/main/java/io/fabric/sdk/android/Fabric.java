// Stand-in for the unserved Fabric SDK: only the members this app calls. Crash reporting is not rebuilt.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
