package com.config.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replacement for the config library's manager: loads the app's config (a JSON object) from the
 * backend once, hands it to whoever asks for it on the main thread, and watches the network for
 * the activities that register.
 */
public class ConfigManager {

    public interface OnConfigLoaded {
        void onConfigLoaded(JSONObject config);
    }

    private static ConfigManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final List<OnConfigLoaded> pending = new ArrayList<>();
    private final NetworkMonitor networkMonitor = new NetworkMonitor();
    private JSONObject config;
    private boolean loading = false;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public boolean isConfigLoaded() {
        return config != null;
    }

    /** Starts one load from the url unless the config is loaded or loading already. */
    public void loadConfig(String url) {
        if (isConfigLoaded() || loading) {
            return;
        }
        loading = true;
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> loading = false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject loaded = null;
                try {
                    if (response.isSuccessful()) {
                        loaded = new JSONObject(response.body().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                final JSONObject result = loaded;
                handler.post(() -> {
                    loading = false;
                    if (result != null) {
                        config = result;
                        for (OnConfigLoaded listener : pending) {
                            listener.onConfigLoaded(config);
                        }
                        pending.clear();
                    }
                });
            }
        });
    }

    /** Hands the config to the listener on the main thread, now if loaded, else once it loads. */
    public void getConfig(final OnConfigLoaded listener) {
        if (isConfigLoaded()) {
            handler.post(() -> listener.onConfigLoaded(config));
        } else {
            pending.add(listener);
        }
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    /** Calls its listener on the main thread each time a network becomes available, while at least one activity is registered. */
    public class NetworkMonitor {
        private final Set<Activity> activities = new HashSet<>();
        private Runnable onAvailable;
        private ConnectivityManager connectivityManager;
        private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                handler.post(() -> {
                    if (onAvailable != null) {
                        onAvailable.run();
                    }
                });
            }
        };

        public void setOnNetworkAvailable(Runnable onAvailable) {
            this.onAvailable = onAvailable;
        }

        public void register(Activity activity) {
            if (activities.isEmpty()) {
                connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                connectivityManager.registerDefaultNetworkCallback(callback);
            }
            activities.add(activity);
        }

        public void unregister(Activity activity) {
            if (activities.remove(activity) && activities.isEmpty()) {
                connectivityManager.unregisterNetworkCallback(callback);
            }
        }
    }
}
