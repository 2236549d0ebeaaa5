// Stand-in for Firebase Realtime Database's Query: reads of the in-memory tree, answered on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final List<String> path;
    private final String orderByChild;
    private final Object equalTo;

    Query(List<String> path, String orderByChild, Object equalTo) {
        this.path = path;
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
    }

    /**
     * Here it only names the field a following equalTo compares. Children still come in key order,
     * while Firebase sorts them by this child's value.
     */
    public Query orderByChild(String key) {
        return new Query(path, key, null);
    }

    public Query equalTo(String value) {
        return new Query(path, orderByChild, value);
    }

    public Query equalTo(boolean value) {
        return new Query(path, orderByChild, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (FirebaseDatabase.refusedReads.contains(String.join("/", path))) {
                listener.onCancelled(new DatabaseError("Permission denied"));
            } else {
                listener.onDataChange(snapshot());
            }
        });
    }

    private DataSnapshot snapshot() {
        Object value = FirebaseDatabase.read(path);
        if (equalTo != null && value instanceof Map) {
            Map<String, Object> matches = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
            for (Map.Entry<String, ?> child : ((Map<String, ?>) value).entrySet()) {
                Object field = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderByChild) : null;
                if (Objects.equals(field, equalTo)) matches.put(child.getKey(), child.getValue());
            }
            value = matches.isEmpty() ? null : matches;
        }
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
    }
}
