/*
 * Reads and writes strings in the private "result_prefs" file through the application instance. A
 * missing key reads as "". Writes use apply, so they are saved to disk in the background while
 * reads in the same process see them at once.
 */
package letest.ncertbooks.result.utils;

import android.content.Context;
import android.content.SharedPreferences;

import letest.ncertbooks.McqApplication;

public class SharedPrefUtil {

    public static final String PREFS = "result_prefs";

    private static SharedPreferences preferences() {
        return McqApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return preferences().getString(key, "");
    }
}
