// Stand-in for Google Tag Manager (com.google.android.gms.tagmanager; play-services-tagmanager is
// not served by Maven Central): the data layer, a model that pushes merge into (maps merged key by key, dotted keys
// naming nested maps); an event push also records the event. No tags fire here.
package com.google.android.gms.tagmanager;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {

    public static final String EVENT_KEY = "event";

    private final Map<String, Object> model = new HashMap<>();
    private final List<Map<String, Object>> events = new ArrayList<>();

    DataLayer() {
    }

    /** A map of alternating keys and values. */
    public static Map<String, Object> mapOf(Object... objects) {
        if (objects.length % 2 != 0) {
            throw new IllegalArgumentException("expected an even number of arguments");
        }
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < objects.length; i += 2) {
            if (!(objects[i] instanceof String)) {
                throw new IllegalArgumentException("key is not a string: " + objects[i]);
            }
            map.put((String) objects[i], objects[i + 1]);
        }
        return map;
    }

    public void push(String key, Object value) {
        push(mapOf(key, value));
    }

    public synchronized void push(Map<String, Object> update) {
        for (Map.Entry<String, Object> e : update.entrySet()) {
            putDotted(model, e.getKey(), e.getValue());
        }
        if (update.containsKey(EVENT_KEY)) {
            events.add(new HashMap<>(update));
            Log.d("GoogleTagManager", "event " + update);
        }
    }

    public void pushEvent(String eventName, Map<String, ?> update) {
        Map<String, Object> map = new HashMap<>(update);
        map.put(EVENT_KEY, eventName);
        push(map);
    }

    /** The value at a dotted key ("a.b"), or null. */
    @SuppressWarnings("unchecked")
    public synchronized Object get(String key) {
        Object current = model;
        for (String part : key.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<String, Object>) current).get(part);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static void putDotted(Map<String, Object> target, String key, Object value) {
        String[] parts = key.split("\\.");
        Map<String, Object> map = target;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = map.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new HashMap<String, Object>();
                map.put(parts[i], next);
            }
            map = (Map<String, Object>) next;
        }
        String last = parts[parts.length - 1];
        if (value instanceof Map && map.get(last) instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                putDotted((Map<String, Object>) map.get(last), e.getKey(), e.getValue());
            }
        } else {
            // Stores the pushed object itself, so a map stored here is later merged into in place
            // and a new list replaces an old one; the Tag Manager data layer stores copies and
            // merges lists index by index.
            map.put(last, value);
        }
    }

    @Override
    public synchronized String toString() {
        return model.toString();
    }
}
