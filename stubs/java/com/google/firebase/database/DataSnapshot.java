// Stand-in for Firebase Realtime Database's DataSnapshot: a read-only view of one node of the tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    public DataSnapshot child(String path) {
        List<String> parts = FirebaseDatabase.split(path);
        return new DataSnapshot(parts.get(parts.size() - 1), FirebaseDatabase.walk(node, parts));
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, ?> entry : ((Map<String, ?>) node).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /** As Firebase gives it: maps, Lists for keys 0..n, Long, Double, String or Boolean. */
    public Object getValue() {
        return plain(node);
    }

    public <T> T getValue(Class<T> type) {
        try {
            return FirebaseDatabase.MAPPER.convertValue(getValue(), type);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException("Failed to convert value to " + type.getName() + ": " + e.getMessage());
        }
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, ?> map = (Map<String, ?>) node;
        Map<String, Object> copy = new LinkedHashMap<>();
        boolean array = true;
        int expected = 0;
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // Here only keys exactly 0, 1, 2 and on, without gaps, make a List. Firebase also
            // makes one when every key is an integer and the largest key is under twice the key
            // count, filling gaps with null.
            array &= String.valueOf(expected++).equals(entry.getKey());
            copy.put(entry.getKey(), plain(entry.getValue()));
        }
        return array ? new ArrayList<>(copy.values()) : copy;
    }
}
