/*
 * Attaches Firebase database listeners to a reference when constructed and keeps them so they can
 * be removed together later. Each constructor registers a value listener, a child listener or
 * both, and detach removes whichever were registered.
 */
package com.renrato.gosell.ui.modules.live.firebase;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class FirebaseRefListener {
    private ChildEventListener childEventListener;
    private ValueEventListener valueEventListener;
    private DatabaseReference ref;

    public FirebaseRefListener(DatabaseReference ref, ValueEventListener valueEventListener,
                               ChildEventListener childEventListener) {
        // If any argument is null, nothing is attached and all fields stay null, so a later detach
        // does nothing.
        if (ref == null || valueEventListener == null || childEventListener == null) {
            return;
        }
        this.valueEventListener = valueEventListener;
        this.childEventListener = childEventListener;
        this.ref = ref;

        this.ref.addValueEventListener(this.valueEventListener);
        this.ref.addChildEventListener(this.childEventListener);
    }

    public FirebaseRefListener(DatabaseReference ref, ValueEventListener valueEventListener) {
        if (ref == null || valueEventListener == null) {
            return;
        }
        this.valueEventListener = valueEventListener;
        this.ref = ref;

        this.ref.addValueEventListener(this.valueEventListener);
    }

    public FirebaseRefListener(DatabaseReference ref, ChildEventListener childEventListener) {
        if (ref == null || childEventListener == null) {
            return;
        }
        this.childEventListener = childEventListener;
        this.ref = ref;

        this.ref.addChildEventListener(this.childEventListener);
    }

    /**
     * The fields are not cleared, so calling detach again repeats the same removal calls.
     */
    public void detach() {
        // A listener field is only set together with ref, so ref is non-null whenever these
        // removals run.
        if (this.valueEventListener != null)
            this.ref.removeEventListener(this.valueEventListener);
        if (this.childEventListener != null)
            this.ref.removeEventListener(this.childEventListener);
    }

}
