// Stand-in for Firebase Realtime Database's DatabaseReference: writes to the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    private static long lastPushTime;
    private static int pushCount;

    DatabaseReference(List<String> path) {
        super(path, null, null);
    }

    public DatabaseReference child(String childPath) {
        if (childPath.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + childPath
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
        List<String> childParts = new ArrayList<>(path);
        childParts.addAll(FirebaseDatabase.split(childPath));
        return new DatabaseReference(childParts);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** A new child with a unique key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            pushCount = now == lastPushTime ? pushCount + 1 : 0;
            lastPushTime = now;
            // Keys here are '-' then the time in 12 hex digits and a per-millisecond counter in 6.
            // Firebase's push ids are 20 characters from its own alphabet, ending in random ones.
            return child(String.format("-%012x%06x", now, pushCount));
        }
    }

    public Task<Void> setValue(Object value) {
        FirebaseDatabase.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            child(entry.getKey()).setValue(entry.getValue());
        }
        return Tasks.forResult(null);
    }
}
