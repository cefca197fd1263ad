/*
 * Robolectric tests of the connection status text on the MCQ screen, together with the
 * ConfigManager config load and its network monitor. With a network, the first activity shows
 * "Connecting…" while the single /config request is in flight, and a later activity shows
 * "Connected" without a new request. Offline, the screen shows "Not connected", sends nothing and
 * registers one network callback. A network becoming available then triggers exactly one load, and
 * destroying the activities removes the callback.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.config.config.ConfigManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

public class MCQActivityTest extends TestSupport {

    /**
     * Reads the text of the connection status view.
     */
    static String status(MCQActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_connection_status)).getText().toString();
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void connectingWhileTheConfigLoadsThenConnected() throws Exception {
        ActivityController<MCQActivity> controller = Robolectric.buildActivity(MCQActivity.class).setup();
        // "Connecting…" is read right after setup, before the config request has been answered.
        assertEquals("Connecting…", status(controller.get()));
        waitFor(() -> ConfigManager.getInstance().isConfigLoaded());
        // One request: the config load that the first activity started.
        assertEquals(1, server.getRequestCount());

        MCQActivity second = Robolectric.buildActivity(MCQActivity.class).setup().get();
        // The config is already loaded, so the new activity shows "Connected" straight away and
        // sends no second request.
        assertEquals("Connected", status(second));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void offlineItIsNotConnectedAndTheConfigLoadsOnceTheNetworkComesBack() throws Exception {
        // A null active network makes ConfigUtil.isConnected return false, so the screen starts
        // offline.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        ActivityController<MCQActivity> controller = Robolectric.buildActivity(MCQActivity.class).setup();
        assertEquals("Not connected", status(controller.get()));
        assertEquals(0, server.getRequestCount());
        // One callback, because NetworkMonitor registers with the ConnectivityManager only for its
        // first activity.
        assertEquals(1, shadowOf(connectivity()).getNetworkCallbacks().size());

        // A connected Wi-Fi network is set before the callbacks fire, so any connectivity check
        // the activity makes now passes.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Network network = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity()).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        waitFor(() -> ConfigManager.getInstance().isConfigLoaded());
        // A second onAvailable after the load must not fetch again: loadConfig returns early once
        // the config is loaded.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity()).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded once", 1, server.getRequestCount());

        // The recreated activity is finished, then the original is taken down. NetworkMonitor
        // unregisters only when its last activity leaves, so an empty callback list shows every
        // activity unregistered.
        controller.recreate().get().finish();
        controller.pause().stop().destroy();
        assertTrue(shadowOf(connectivity()).getNetworkCallbacks().isEmpty());
    }
}
