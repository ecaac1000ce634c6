/*
 * Stand-in for the memory of the native SIP library (libsipclientwrapper) behind SipClientWrapperJNI: its C++
 * objects cross the JNI as long handles. Here a handle names a NativeObject, which holds a struct's fields by
 * name, a vector's or set's items, or a map's entries. Struct-valued fields, items and entries are NativeObjects
 * owned by their parent, so a getter hands out a handle into the parent as C++ hands out a reference; setters,
 * add, insert and copy constructors copy, as C++ does.
 */
package com.prirodor.communicator.sipclient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class NativeHeap {

    static final class NativeObject {
        final String type;
        final Map<String, Object> fields = new HashMap<>();
        final List<Object> items = new ArrayList<>();
        final Map<String, Object> entries = new TreeMap<>();
        /** The next item an iterator hands out. */
        int position;
        long handle;

        NativeObject(String type) {
            this.type = type;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof NativeObject)) {
                return false;
            }
            NativeObject that = (NativeObject) other;
            return type.equals(that.type) && fields.equals(that.fields) && items.equals(that.items)
                    && entries.equals(that.entries);
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, fields, items, entries);
        }
    }

    private static final Map<Long, NativeObject> objects = new HashMap<>();
    private static long lastHandle = 0x1000;

    private NativeHeap() {
    }

    /** A new object of the type, with the fields given as name, value, name, value, ... */
    static synchronized long create(String type, Object... fields) {
        NativeObject object = new NativeObject(type);
        for (int i = 0; i < fields.length; i += 2) {
            object.fields.put((String) fields[i], copyValue(fields[i + 1]));
        }
        return handle(object);
    }

    /** A vector of count copies of element, as std::vector(count) builds it. */
    static synchronized long sized(String type, long count, Object element) {
        NativeObject vector = new NativeObject(type);
        for (long i = 0; i < count; i++) {
            vector.items.add(copyValue(element));
        }
        return handle(vector);
    }

    static synchronized long handle(NativeObject object) {
        if (object == null) {
            return 0;
        }
        if (object.handle == 0) {
            object.handle = ++lastHandle;
            objects.put(object.handle, object);
        }
        return object.handle;
    }

    static synchronized NativeObject object(long handle) {
        if (handle == 0) {
            return null;
        }
        NativeObject object = objects.get(handle);
        if (object == null) {
            throw new IllegalStateException("No native object at handle " + handle);
        }
        return object;
    }

    static synchronized void delete(long handle) {
        NativeObject object = objects.remove(handle);
        if (object != null) {
            object.handle = 0;
        }
    }

    static synchronized long copy(long handle) {
        return handle(copyOf(object(handle)));
    }

    static synchronized NativeObject copyOf(NativeObject object) {
        NativeObject copy = new NativeObject(object.type);
        object.fields.forEach((name, value) -> copy.fields.put(name, copyValue(value)));
        for (Object item : object.items) {
            copy.items.add(copyValue(item));
        }
        object.entries.forEach((key, value) -> copy.entries.put(key, copyValue(value)));
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof NativeObject) {
            return copyOf((NativeObject) value);
        }
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    /** The value of a plain field, or unset when it was never set. */
    @SuppressWarnings("unchecked")
    static synchronized <T> T field(long handle, String name, T unset) {
        NativeObject object = object(handle);
        return object.fields.containsKey(name) ? (T) object.fields.get(name) : unset;
    }

    static synchronized void set(long handle, String name, Object value) {
        object(handle).fields.put(name, value);
    }

    /**
     * The handle of a struct-valued field. A field never set is built empty, as a member of the C++ struct is, unless
     * type is null: then it is an optional pointer and reads as 0, as it does once set to null.
     */
    static synchronized long struct(long handle, String name, String type) {
        NativeObject object = object(handle);
        if (!object.fields.containsKey(name)) {
            if (type == null) {
                return 0;
            }
            object.fields.put(name, new NativeObject(type));
        }
        return handle((NativeObject) object.fields.get(name));
    }

    static synchronized void setStruct(long handle, String name, long value) {
        NativeObject source = object(value);
        object(handle).fields.put(name, source == null ? null : copyOf(source));
    }

    static synchronized long size(long handle) {
        NativeObject object = object(handle);
        return object.items.size() + object.entries.size();
    }

    static synchronized void clear(long handle) {
        NativeObject object = object(handle);
        object.items.clear();
        object.entries.clear();
    }

    /** Appends a copy of value; a set (unique) keeps one of equal values. */
    static synchronized void add(long handle, Object value, boolean unique) {
        NativeObject object = object(handle);
        if (!unique || !object.items.contains(value)) {
            object.items.add(copyValue(value));
        }
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T item(long handle, int index) {
        return (T) object(handle).items.get(index);
    }

    static synchronized void setItem(long handle, int index, Object value) {
        object(handle).items.set(index, copyValue(value));
    }

    static synchronized boolean contains(long handle, Object value) {
        return object(handle).items.contains(value);
    }

    static synchronized void remove(long handle, Object value) {
        object(handle).items.remove(value);
    }

    static synchronized boolean hasKey(long handle, String key) {
        return object(handle).entries.containsKey(key);
    }

    static synchronized void put(long handle, String key, NativeObject value) {
        object(handle).entries.put(key, copyOf(value));
    }

    /** An iterator over a vector's or set's items, or a map's values in key order. */
    static synchronized long iterator(long handle) {
        NativeObject container = object(handle);
        NativeObject iterator = new NativeObject(container.type + "Iterator");
        iterator.items.addAll(container.entries.isEmpty() ? container.items : container.entries.values());
        return handle(iterator);
    }

    static synchronized boolean hasNext(long handle) {
        NativeObject iterator = object(handle);
        return iterator.position < iterator.items.size();
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T next(long handle) {
        NativeObject iterator = object(handle);
        return (T) iterator.items.get(iterator.position++);
    }
}
