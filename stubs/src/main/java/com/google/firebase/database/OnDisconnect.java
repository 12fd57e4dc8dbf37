// Stand-in for the unserved firebase-database: an in-process tree with the members this app calls.
package com.google.firebase.database;

/**
 * Writes to make when this client loses the database. The database lives in this process, so the
 * client never loses it and such writes never become due: there is nothing to queue or cancel.
 */
public class OnDisconnect {
    OnDisconnect() {
    }

    public void setValue(Object value) {
    }

    public void cancel() {
    }
}
