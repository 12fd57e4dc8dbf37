// Stand-in for the unserved firebase-database: an in-process tree with the members this app calls.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null, 0);
    }

    /** The location below this one; the path may have several parts separated by "/". */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String part : pathString.split("/")) if (!part.isEmpty()) childPath.add(part);
        return new DatabaseReference(db, childPath);
    }

    /** A new child location under a unique key that sorts after all earlier pushed keys. */
    public DatabaseReference push() {
        return child(db.pushKey());
    }

    /** Replaces the value here; null removes it. */
    public Task<Void> setValue(Object value) {
        db.write(Collections.singletonMap(path, value));
        return Tasks.forResult(null);
    }

    /** Writes each value at its child path (which may hold "/") in one change. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) writes.put(child(entry.getKey()).path, entry.getValue());
        db.write(writes);
        return Tasks.forResult(null);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }

    /** Runs the handler on the current value and stores what it leaves, with no write in between. */
    public void runTransaction(Transaction.Handler handler) {
        db.transact(this, handler);
    }
}
