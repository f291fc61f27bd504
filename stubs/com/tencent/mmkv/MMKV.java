// Replacement for Tencent MMKV (the served AAR holds only Android native libraries, which the JVM host cannot
// load): a key-value store a file per ID under the root directory, with MMKV's called members. Values are kept
// in memory and written through to the file on each change; Parcelables are kept as their Parcel bytes.
// The crypt key is accepted and not used. Working replacement.
package com.tencent.mmkv;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final HashMap<String, Object> values;

    public static synchronized String initialize(String dir) {
        new File(dir).mkdirs();
        rootDir = dir;
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    /**
     * The mode is ignored, so every ID gets the same in-memory, single-process handling, unlike
     * MMKV, where the mode chooses between single-process and multi-process access to the file.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, mmapID));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Object> read = null;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                read = (HashMap<String, Object>) in.readObject();
            } catch (Exception ignored) {
                // an unreadable file starts empty, as MMKV does with a corrupted one
            }
        }
        values = read != null ? read : new HashMap<>();
    }

    private synchronized MMKV set(String key, Serializable value) {
        if (value == null) values.remove(key); else values.put(key, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (Exception ignored) {
            // the value stays in memory
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object v = values.get(key);
        return type.isInstance(v) ? (T) v : defaultValue;
    }

    /**
     * Returns a copy of every stored value, unlike MMKV, which throws
     * UnsupportedOperationException from getAll and offers allKeys instead.
     */
    @Override public Map<String, ?> getAll() { return new HashMap<>(values); }
    @Override public String getString(String key, String defValue) { return get(key, String.class, defValue); }
    @SuppressWarnings("unchecked")
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return get(key, Set.class, defValues); }
    @Override public int getInt(String key, int defValue) { return get(key, Integer.class, defValue); }
    @Override public long getLong(String key, long defValue) { return get(key, Long.class, defValue); }
    @Override public float getFloat(String key, float defValue) { return get(key, Float.class, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return get(key, Boolean.class, defValue); }
    @Override public synchronized boolean contains(String key) { return values.containsKey(key); }
    @Override public Editor edit() { return this; }
    /**
     * Both listener calls do nothing here, so no change is ever reported, unlike MMKV, which
     * throws UnsupportedOperationException from them.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }

    @Override public Editor putString(String key, String value) { return set(key, value); }
    @Override public Editor putStringSet(String key, Set<String> values) { return set(key, values == null ? null : new HashSet<>(values)); }
    @Override public Editor putInt(String key, int value) { return set(key, value); }
    @Override public Editor putLong(String key, long value) { return set(key, value); }
    @Override public Editor putFloat(String key, float value) { return set(key, value); }
    @Override public Editor putBoolean(String key, boolean value) { return set(key, value); }
    @Override public Editor remove(String key) { return set(key, null); }
    @Override public Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }

    public boolean encode(String key, double value) { set(key, value); return true; }

    public double decodeDouble(String key, double defaultValue) { return get(key, Double.class, defaultValue); }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, value.describeContents());
        set(key, parcel.marshall());
        parcel.recycle();
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        byte[] bytes = get(key, byte[].class, null);
        if (bytes == null) return defaultValue;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) { set(key, null); }

    public synchronized void removeValuesForKeys(String[] keys) {
        for (String key : keys) values.remove(key);
        set("", null);
    }

    public synchronized void clearAll() {
        values.clear();
        set("", null);
    }

    /**
     * Does nothing, so values stay in memory, unlike MMKV, which drops its memory cache and
     * reloads from the file on the next access.
     */
    public synchronized void clearMemoryCache() { }
}
