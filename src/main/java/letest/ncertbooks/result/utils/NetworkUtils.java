/*
 * Checks connectivity through ConfigUtil and shows the short "no internet" toast from the string
 * resources.
 */
package letest.ncertbooks.result.utils;

import android.content.Context;
import android.widget.Toast;

import com.config.util.ConfigUtil;

import letest.ncertbooks.R;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return ConfigUtil.isConnected(context);
    }

    public static void showToastInternet(Context context) {
        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
    }
}
