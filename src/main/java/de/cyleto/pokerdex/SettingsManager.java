/*
 * Gives static typed access to the calling activity's private SharedPreferences. The constructor
 * stores the activity in a static field, and every read and write reaches the preferences through
 * LoadRead. An instance must therefore be constructed before any static call, or LoadRead throws a
 * NullPointerException. Each Write overload takes a fresh editor, puts one value and commits it
 * before returning.
 */
package de.cyleto.pokerdex;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Map;

public class SettingsManager
{
    /**
     * Static, so all instances share it; the most recent constructor call decides whose
     * preferences are read and written.
     */
    private static Activity activity = null;

    public SettingsManager(Activity activity)
    {
        this.activity = activity;
    }

    private static SharedPreferences LoadRead()
    {
        // These are the activity's own preferences, not shared with other activities.
        SharedPreferences settings = activity.getPreferences(Activity.MODE_PRIVATE);
        return settings;
    }
    /**
     * Each call returns a new editor, so values put by separate Write calls are not batched
     * together.
     */
    private static SharedPreferences.Editor LoadWrite()
    {
        SharedPreferences settings = LoadRead();
        return settings.edit();
    }

    public static Map<String,?> ReadAll()
    {
        SharedPreferences settings = LoadRead();
        return settings.getAll();
    }
    /**
     * The boxed defaultValue is unboxed for getBoolean, so passing null throws a
     * NullPointerException; the same holds for ReadFloat, ReadInt and ReadLong.
     */
    public static Boolean ReadBoolean(String key, Boolean defaultValue)
    {
        SharedPreferences settings = LoadRead();
        return settings.getBoolean(key, defaultValue);
    }
    // Returns the class of the preferences object itself; the key is not used.
    public static Class<?> ReadClass(String key)
    {
        SharedPreferences settings = LoadRead();
        return settings.getClass();
    }
    public static Float ReadFloat(String key, Float defaultValue)
    {
        SharedPreferences settings = LoadRead();
        return settings.getFloat(key, defaultValue);
    }
    public static Integer ReadInt(String key, Integer defaultValue)
    {
        SharedPreferences settings = LoadRead();
        return settings.getInt(key, defaultValue);
    }
    public static Long ReadLong(String key, Long defaultValue)
    {
        SharedPreferences settings = LoadRead();
        return settings.getLong(key, defaultValue);
    }
    public static String ReadString(String key, String defaultValue)
    {
        SharedPreferences settings = LoadRead();
        return settings.getString(key, defaultValue);
    }

    /**
     * commit writes to storage on the calling thread, so a call from the UI thread blocks until
     * the write finishes.
     */
    public static void Write(String key, Boolean value)
    {
        SharedPreferences.Editor editor = LoadWrite();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public static void Write(String key, Float value)
    {
        SharedPreferences.Editor editor = LoadWrite();
        editor.putFloat(key, value);
        editor.commit();
    }
    public static void Write(String key, int value)
    {
        SharedPreferences.Editor editor = LoadWrite();
        editor.putInt(key, value);
        editor.commit();
    }
    public static void Write(String key, Long value)
    {
        SharedPreferences.Editor editor = LoadWrite();
        editor.putLong(key, value);
        editor.commit();
    }
    public static void Write(String key, String value)
    {
        SharedPreferences.Editor editor = LoadWrite();
        editor.putString(key, value);
        editor.commit();
    }
}
