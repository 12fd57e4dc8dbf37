// Stand-in for the unserved firebase-database: an in-process tree with the members this app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * One database per process: a tree of maps (children by key) over String, Long, Double and
 * Boolean leaves. A write replaces the maps along its path, so a snapshot keeps what it saw.
 * After each write every listener whose view changed gets its events on the main looper.
 */
public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new SecureRandom();
    private Object root;
    private long lastPushTime;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Applies every path to value write at once, then tells the listeners. */
    synchronized void write(Map<List<String>, Object> writes) {
        long now = System.currentTimeMillis();
        for (Map.Entry<List<String>, Object> write : writes.entrySet()) {
            root = put(root, write.getKey(), 0, normalize(write.getValue(), now));
        }
        for (Registration registration : new ArrayList<>(registrations)) registration.update(false);
    }

    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        @SuppressWarnings("unchecked")
        TreeMap<String, Object> map = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(map.get(path.get(index)), path, index + 1, value);
        if (child == null) map.remove(path.get(index));
        else map.put(path.get(index), child);
        return map.isEmpty() ? null : map;
    }

    void transact(DatabaseReference ref, Transaction.Handler handler) {
        DataSnapshot snapshot;
        synchronized (this) {
            // Unlike Firebase, which may call doTransaction more than once and again whenever the
            // stored value changes underneath it, this stub calls the handler exactly once, under
            // the database lock, on the value stored now, and writes whatever data the result
            // carries.
            Transaction.Result result = handler.doTransaction(new MutableData(get(ref.path)));
            write(Collections.singletonMap(ref.path, result.data.getValue()));
            snapshot = new DataSnapshot(ref.key(), get(ref.path));
        }
        // The completion callback always gets a null error and committed true on the main looper,
        // whereas Firebase reports committed false when a transaction is aborted or fails.
        post(() -> handler.onComplete(null, true, snapshot));
    }

    /** 8 characters of write time then 12 random ones: unique keys that sort in push order. */
    synchronized String pushKey() {
        // Two pushes in the same millisecond here get a stamp one millisecond apart, so keys can
        // run ahead of the clock, whereas Firebase keeps the time and raises the random part
        // instead.
        long time = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        lastPushTime = time;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, time /= 64) key[i] = PUSH_CHARS.charAt((int) (time % 64));
        for (int i = 8; i < 20; i++) key[i] = PUSH_CHARS.charAt(random.nextInt(64));
        return new String(key);
    }

    synchronized void listen(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
        Registration registration = new Registration(query, valueListener, childListener);
        registrations.add(registration);
        registration.update(true);
    }

    synchronized void unlisten(List<String> path, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.query.path.equals(path) && (registration.valueListener == listener || registration.childListener == listener)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Stored form of a written value: POJOs go through Gson, lists become maps keyed by index. */
    static Object normalize(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            BigDecimal number = new BigDecimal(value.toString());
            try {
                return number.longValueExact();
            } catch (ArithmeticException e) {
                return number.doubleValue();
            }
        }
        if (ServerValue.TIMESTAMP.equals(value)) return now;
        if (value instanceof Collection) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Object item : (Collection<?>) value) map.put(String.valueOf(map.size()), item);
            return normalize(map, now);
        }
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue(), now);
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        return normalize(fromJson(GSON.toJsonTree(value)), now);
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) map.put(entry.getKey(), fromJson(entry.getValue()));
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) list.add(fromJson(item));
            return list;
        }
        if (!json.isJsonPrimitive()) return null;
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        return primitive.isBoolean() ? primitive.getAsBoolean() : primitive.isNumber() ? primitive.getAsBigDecimal() : primitive.getAsString();
    }

    /** Gson form of a stored value; a map keyed 0..n-1 reads back as an array. */
    static JsonElement toJson(Object value) {
        if (!(value instanceof Map)) return GSON.toJsonTree(value);
        Map<?, ?> map = (Map<?, ?>) value;
        boolean array = true;
        for (int i = 0; i < map.size() && array; i++) array = map.containsKey(String.valueOf(i));
        if (array) {
            JsonArray json = new JsonArray();
            for (int i = 0; i < map.size(); i++) json.add(toJson(map.get(String.valueOf(i))));
            return json;
        }
        JsonObject json = new JsonObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) json.add(String.valueOf(entry.getKey()), toJson(entry.getValue()));
        return json;
    }

    /** A listener on a query; it remembers the view it last reported to send only changes. */
    private final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object last;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        void update(boolean initial) {
            Object now = query.view(get(query.path));
            if (!initial && Objects.equals(now, last)) return;
            Map<String, Object> before = children(last);
            last = now;
            if (valueListener != null) {
                DataSnapshot snapshot = new DataSnapshot(query.key(), now);
                deliver(() -> valueListener.onDataChange(snapshot));
                return;
            }
            Map<String, Object> after = children(now);
            for (Map.Entry<String, Object> entry : before.entrySet()) {
                if (after.containsKey(entry.getKey())) continue;
                DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                deliver(() -> childListener.onChildRemoved(snapshot));
            }
            String previous = null;
            for (Map.Entry<String, Object> entry : after.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                String previousKey = previous;
                if (!before.containsKey(entry.getKey())) {
                    deliver(() -> childListener.onChildAdded(snapshot, previousKey));
                } else if (!Objects.equals(before.get(entry.getKey()), entry.getValue())) {
                    deliver(() -> childListener.onChildChanged(snapshot, previousKey));
                }
                previous = entry.getKey();
            }
        }

        @SuppressWarnings("unchecked")
        private Map<String, Object> children(Object node) {
            return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
        }

        private void deliver(Runnable callback) {
            post(() -> {
                if (active) callback.run();
            });
        }
    }
}
