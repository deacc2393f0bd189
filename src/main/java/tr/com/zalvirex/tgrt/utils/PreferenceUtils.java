/*
 * Reads and writes int values in the application's default shared preferences; a read returns the
 * given default when the key is absent.
 */
package tr.com.zalvirex.tgrt.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Int values in the default shared preferences.
 */
public final class PreferenceUtils {

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
