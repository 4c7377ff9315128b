/*
 * Stores and reads values in private shared-preference files. put and get write any Serializable
 * object as the Base64 of its Java serialisation into a string entry, in a named file or the
 * default one, and read it back. getBoolean and putBoolean keep plain boolean entries in the
 * default file. init keeps the application context for getContext, while the other methods take
 * their own context.
 */
package cc.telnero.mlyx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Shared preferences. Values of put/get are serialised objects; a null value removes the key.
 */
public class SpUtil {
    /**
     * The file of the forms without a name.
     */
    private static final String DEFAULT_NAME = "sp_default";

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    public static void put(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                // A value that is not Serializable throws ClassCastException here, and the catch
                // below logs it and returns without writing.
                out.writeObject((Serializable) value);
                out.close();
                // NO_WRAP keeps the encoding on one line and must match the flag that get uses to
                // decode.
                editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                Logger.e("SpUtil.put " + key + ": " + e);
                // Returning here skips apply, so a failed write leaves the stored entry unchanged.
                return;
            }
        }
        editor.apply();
    }

    public static Object get(Context context, String name, String key) {
        String stored = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
            return in.readObject();
        } catch (Exception e) {
            Logger.e("SpUtil.get " + key + ": " + e);
            // Data that cannot be decoded or read is logged and gives null, just as a missing key
            // does.
            return null;
        }
    }

    public static void put(Context context, String key, Object value) {
        put(context, DEFAULT_NAME, key, value);
    }

    public static Object get(Context context, String key) {
        return get(context, DEFAULT_NAME, key);
    }

    /**
     * Boolean entries are stored directly rather than serialised, so these two methods pair only
     * with each other.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
