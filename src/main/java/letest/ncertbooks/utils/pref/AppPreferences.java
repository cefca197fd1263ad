/*
 * Reads and writes the app's settings in one private SharedPreferences file. Each getter opens the
 * file through one helper and falls back to a default when its key has never been written.
 */
package letest.ncertbooks.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

import letest.ncertbooks.R;

/**
 * The app's settings: the article text zoom, day or night colours, and the backend host.
 */
public class AppPreferences {

    public static final String PREFS = "app_preferences";
    public static final String KEY_WEB_FONT_SIZE = "web_font_size";
    public static final String KEY_DAY_MODE = "day_mode";
    public static final String KEY_API_HOST = "api_host";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getWebFontSize(Context context) {
        // With no stored value the zoom is 100.
        return preferences(context).getInt(KEY_WEB_FONT_SIZE, 100);
    }

    public static void setWebFontSize(Context context, int size) {
        // apply() updates the in-memory values at once and writes them to disk in the background,
        // so a getter called right after sees the new size.
        preferences(context).edit().putInt(KEY_WEB_FONT_SIZE, size).apply();
    }

    public static boolean isDayMode(Context context) {
        // With no stored value the app starts in day mode.
        return preferences(context).getBoolean(KEY_DAY_MODE, true);
    }

    /** The backend's base URL, ending in "/". */
    public static String getApiHost(Context context) {
        // With no stored value the host comes from the api_host string resource.
        return preferences(context).getString(KEY_API_HOST, context.getString(R.string.api_host));
    }
}
