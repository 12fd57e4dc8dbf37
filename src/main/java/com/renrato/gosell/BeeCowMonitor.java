/*
 * Static setup hook called with the Application; its body is empty.
 */
package com.renrato.gosell;

import android.app.Application;

public class BeeCowMonitor {

    public static void setup(Application app) {
    }
}
