package letest.ncertbooks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import letest.ncertbooks.utils.pref.AppPreferences;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Base of the tests and the start class: the app's backend served on loopback by MockWebServer
 * (each path answers what {@link #serve} gave it, else 404), and waiting for background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    /**
     * JUnit makes a new test instance per test, so every test gets its own server on a fresh port.
     */
    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, MockResponse> responses = new ConcurrentHashMap<>();

    @Before
    public void startBackend() throws Exception {
        // Robolectric keeps static fields between tests while it makes a new application for
        // each: the singletons that hold the application's state are dropped first.
        for (Class<?> type : new Class<?>[]{com.config.config.ConfigManager.class, AppDatabase.class}) {
            // Both classes must keep a static field named "instance"; renaming it makes
            // getDeclaredField throw NoSuchFieldException.
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Served before the start, so the first config load already finds it.
        serve("/config", "{\"latest_version\": 1}");
        // The map is read on each request, so a test can serve paths after the server started; the
        // dispatcher runs on the server's thread, which is why the map is concurrent.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = responses.get(request.getPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // server.url("/") ends in a slash, so the app's paths are added after it.
        context().getSharedPreferences(AppPreferences.PREFS, Context.MODE_PRIVATE).edit()
                .putString(AppPreferences.KEY_API_HOST, server.url("/").toString()).commit();
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    protected void serve(String path, String body) {
        responses.put(path, new MockResponse().setBody(body));
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms sleep, about 5 s, besides the time spent idling.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle and check, so a result posted during the last sleep is still seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Animations run only while the window is drawn: advances the clock and draws, frame by frame. */
    public static void pumpFrames(View root, int frames) {
        // The root must already be laid out: a width or height of 0 makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < frames; i++) {
            // 16 ms is about one frame at 60 Hz.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }
}
