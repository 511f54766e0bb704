// Stand-in for the Firebase Realtime Database's DataSnapshot (not served in a usable version): the value at one node of the JSON tree that DatabaseReference.get() read.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class DataSnapshot {
    private final String key;
    /** A JSONObject, JSONArray, Boolean, Number or String; null when the node is missing. */
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** Whether a non-null value exists at the slash-separated path below this node. */
    public boolean hasChild(String path) {
        return descend(value, split(path)) != null;
    }

    /** The snapshot at the slash-separated path below this node (its value is null when missing). */
    public DataSnapshot child(String path) {
        List<String> segments = split(path);
        String childKey = segments.isEmpty() ? key : segments.get(segments.size() - 1);
        return new DataSnapshot(childKey, descend(value, segments));
    }

    /**
     * This node's value as the given type: null when missing; Boolean, String, Long, Integer,
     * Double and Float are converted from the matching JSON value; otherwise an
     * IllegalArgumentException.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        Object converted = null;
        if (valueType.isInstance(value)) {
            converted = value;
        } else if (value instanceof Number) {
            Number number = (Number) value;
            if (valueType == Long.class) {
                converted = number.longValue();
            } else if (valueType == Integer.class) {
                converted = number.intValue();
            } else if (valueType == Double.class) {
                converted = number.doubleValue();
            } else if (valueType == Float.class) {
                converted = number.floatValue();
            }
        }
        if (converted == null) {
            throw new IllegalArgumentException("Failed to convert a value of type "
                    + value.getClass().getName() + " to " + valueType.getName());
        }
        return valueType.cast(converted);
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /** The value below node at the given segments; null when any step is missing. */
    static Object descend(Object node, List<String> segments) {
        for (String segment : segments) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(segment);
            if (node == JSONObject.NULL) {
                return null;
            }
        }
        return node;
    }
}
