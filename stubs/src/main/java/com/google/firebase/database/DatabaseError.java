// Stand-in for the unserved firebase-database: an in-process tree with the members this app calls.
package com.google.firebase.database;

/** Reason a listener was cancelled; the in-process database never cancels one. */
public class DatabaseError {
    private DatabaseError() {
    }
}
