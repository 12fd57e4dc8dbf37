/*
 * Firebase value listener whose data-change and cancellation callbacks both do nothing, so every
 * event is received and ignored unless a subclass overrides one.
 */
package com.renrato.gosell.firebase.listener;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class BCValueEventListener implements ValueEventListener {

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

}
