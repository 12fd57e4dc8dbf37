// Stand-in for the unserved Fabric SDK: only the members this app calls. Crash reporting is not rebuilt.
package io.fabric.sdk.android;

public abstract class Kit {
}
