// Stand-in for Firebase Realtime Database (not served): one in-memory JSON tree per process.
package com.google.firebase.database;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    /** Children are ordered as Firebase orders keys: integer keys numerically first, then strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = index(a), y = index(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };
    private static Map<String, Object> root = new TreeMap<>(KEY_ORDER);
    /** Paths whose reads are refused, as security rules refuse them; only tests fill it. */
    public static final Set<String> refusedReads = new HashSet<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    static Integer index(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>(Arrays.asList(path.split("/")));
        parts.removeIf(String::isEmpty);
        return parts;
    }

    static synchronized Object read(List<String> path) {
        return walk(root, path);
    }

    /** The node at a path below another node, or null. */
    static Object walk(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    static synchronized void write(List<String> path, Object value) {
        Object stored = normalize(value);
        if (path.isEmpty()) {
            // A leaf value written at the root empties the tree here, while Firebase keeps it as
            // the root's value.
            root = stored instanceof Map ? (Map<String, Object>) stored : new TreeMap<>(KEY_ORDER);
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            parents.add(node);
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>(KEY_ORDER);
                node.put(key, next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (stored == null) node.remove(last); else node.put(last, stored);
        // Firebase keeps no empty objects: remove parents that a delete left empty.
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
    }

    /** Converts a written value to the stored form: maps of Long, Double, String and Boolean. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
        }
        Map<String, Object> node = new TreeMap<>(KEY_ORDER);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) node.put(String.valueOf(i), list.get(i));
        } else if (value instanceof Map) {
            node.putAll((Map<String, Object>) value);
        } else {
            // Objects are converted by Jackson, so Firebase's @Exclude and @PropertyName
            // annotations are not honored here as Firebase honors them.
            node.putAll(MAPPER.convertValue(value, Map.class));
        }
        node.replaceAll((k, v) -> normalize(v));
        node.values().removeIf(v -> v == null);
        return node.isEmpty() ? null : node;
    }
}
