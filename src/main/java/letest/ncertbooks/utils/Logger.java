/*
 * Sends error messages straight to Log.e under the given tag.
 */
package letest.ncertbooks.utils;

import android.util.Log;

public class Logger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
