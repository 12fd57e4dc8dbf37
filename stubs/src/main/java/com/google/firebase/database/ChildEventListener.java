// Stand-in for the unserved firebase-database: an in-process tree with the members this app calls.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    /** Not sent by the in-process database; here so listeners written for the full interface compile. */
    default void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    /** Not sent by the in-process database; here so listeners written for the full interface compile. */
    default void onCancelled(DatabaseError error) {
    }
}
