/*
 * Stand-in for Tencent's com.tencent.mmkv.MMKV (served only as Android native code, which does not
 * load on the JVM): a key-value store with the members the app calls, kept in memory and written
 * through to a file under the app's files directory, so values survive a restart.
 */
package com.tencent.mmkv;

import android.content.Context;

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

public class MMKV {
    private static final MMKV DEFAULT = new MMKV();
    private final Map<String, Object> values = new HashMap<>();
    private File file;

    /** Points the default store at this app's files directory and loads what it holds. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        DEFAULT.load(new File(dir, "mmkv.default"));
        return dir.getAbsolutePath();
    }

    /**
     * Returns the shared store even before initialize, unlike MMKV, which throws
     * IllegalStateException then; values stored before initialize stay only in memory, and
     * initialize clears them when it loads the file.
     */
    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    @SuppressWarnings("unchecked")
    private synchronized void load(File file) {
        this.file = file;
        values.clear();
        if (!file.exists()) return;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            values.putAll((Map<String, Object>) in.readObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized MMKV put(String key, Object value) {
        values.put(key, value);
        save();
        return this;
    }

    private synchronized void save() {
        if (file == null) return;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new HashMap<>(values));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T get(String key, T defValue) {
        Object value = values.get(key);
        return value == null ? defValue : (T) value;
    }

    /**
     * Every encode here returns true, even when writing the file fails, unlike MMKV, whose encode
     * reports failure through its return value.
     */
    public boolean encode(String key, int value) { put(key, value); return true; }

    public boolean encode(String key, long value) { put(key, value); return true; }

    public boolean encode(String key, float value) { put(key, value); return true; }

    public boolean encode(String key, double value) { put(key, value); return true; }

    public boolean encode(String key, boolean value) { put(key, value); return true; }

    public boolean encode(String key, String value) { put(key, value); return true; }

    public int decodeInt(String key, int defValue) { return get(key, defValue); }

    public long decodeLong(String key, long defValue) { return get(key, defValue); }

    public float decodeFloat(String key, float defValue) { return get(key, defValue); }

    public double decodeDouble(String key, double defValue) { return get(key, defValue); }

    public boolean decodeBool(String key, boolean defValue) { return get(key, defValue); }

    public String decodeString(String key, String defValue) { return get(key, defValue); }

    public MMKV putInt(String key, int value) { return put(key, value); }

    public MMKV putLong(String key, long value) { return put(key, value); }

    public MMKV putFloat(String key, float value) { return put(key, value); }

    public MMKV putBoolean(String key, boolean value) { return put(key, value); }

    public MMKV putString(String key, String value) { return put(key, value); }

    public MMKV putStringSet(String key, Set<String> value) {
        return put(key, value == null ? null : (Serializable) new HashSet<>(value));
    }

    public MMKV putBytes(String key, byte[] value) { return put(key, value); }

    public int getInt(String key, int defValue) { return get(key, defValue); }

    public long getLong(String key, long defValue) { return get(key, defValue); }

    public float getFloat(String key, float defValue) { return get(key, defValue); }

    public boolean getBoolean(String key, boolean defValue) { return get(key, defValue); }

    public String getString(String key, String defValue) { return get(key, defValue); }

    public Set<String> getStringSet(String key, Set<String> defValue) { return get(key, defValue); }

    public byte[] getBytes(String key, byte[] defValue) { return get(key, defValue); }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    public synchronized String[] allKeys() {
        return values.isEmpty() ? null : values.keySet().toArray(new String[0]);
    }
}
