/*
 * Implements every ChildEventListener callback with an empty body, so a subclass overrides only
 * the events it handles. Any callback left as it is, onCancelled included, does nothing with its
 * snapshot or error.
 */
package com.renrato.gosell.firebase.listener;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * No-op adapter for ChildEventListener; subclasses override only the callbacks they need.
 */
public class BCChildEventListener implements ChildEventListener {

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {

    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

    }

    /**
     * Database errors reach here, and unless a subclass overrides this method nothing reports
     * them.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
