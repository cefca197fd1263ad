package letest.ncertbooks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import letest.ncertbooks.utils.pref.AppPreferences;
import okhttp3.mockwebserver.MockWebServer;

/** Shared by the tests and the start class: the backend on loopback, and waiting for background work. */
public class TestSupport {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Points the app's backend host at the server. */
    public static void useBackend(MockWebServer server) {
        context().getSharedPreferences(AppPreferences.PREFS, Context.MODE_PRIVATE).edit()
                .putString(AppPreferences.KEY_API_HOST, server.url("/").toString()).commit();
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
