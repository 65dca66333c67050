// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): the contents of a document at one
// moment, and its mapping onto the app's data classes (no-argument constructor, fields set by name).
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** A snapshot of a document; a missing one has no fields. */
public class DocumentSnapshot {
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    /**
     * This stub turns any value into text with toString; Firestore throws when the field is not a
     * string.
     */
    public String getString(String field) {
        Object v = get(field);
        return v == null ? null : v.toString();
    }

    public Date getDate(String field) {
        // The stored value is cast as is; Firestore turns a stored Timestamp into a Date.
        return (Date) get(field);
    }

    /** The document as an object of the class, or null when it is missing. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : valueType.cast(map(data, valueType));
    }

    private static Object map(Map<?, ?> fields, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                // Sets declared fields directly, private ones too, skipping setters and
                // annotations; Firestore maps through public setters and fields.
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || !fields.containsKey(f.getName())) continue;
                    f.setAccessible(true);
                    f.set(object, convert(fields.get(f.getName()), f.getGenericType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object to " + type.getName(), e);
        }
    }

    private static Object convert(Object value, Type type) {
        Class<?> c = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (value == null) {
            if (c.isPrimitive()) throw new RuntimeException("null for a field of type " + c.getName());
            return null;
        }
        if (c.isInstance(value) && !List.class.isAssignableFrom(c)) return value;
        if (c == String.class) return value.toString();
        if (c == long.class || c == Long.class) return ((Number) value).longValue();
        if (c == int.class || c == Integer.class) return ((Number) value).intValue();
        if (c == double.class || c == Double.class) return ((Number) value).doubleValue();
        if (c == boolean.class || c == Boolean.class) return (Boolean) value;
        if (List.class.isAssignableFrom(c)) {
            Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<>();
            for (Object v : (List<?>) value) list.add(convert(v, item instanceof Class || item instanceof ParameterizedType ? item : Object.class));
            return list;
        }
        if (value instanceof Map) return map((Map<?, ?>) value, c);
        return c.cast(value);
    }
}
