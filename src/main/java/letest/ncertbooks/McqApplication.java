/*
 * Keeps the application instance that other classes reach through getInstance; it is set in
 * onCreate and is null before then. Starts the login SDK, builds the config URL from the stored
 * API host, reloads the config when the network returns, and holds the current activity between
 * attachActivity and detachActivity.
 */
package letest.ncertbooks;

import android.app.Activity;
import android.app.Application;

import com.config.config.ConfigManager;
import com.config.util.ConfigUtil;
import com.helper.activity.StoredListActivity;
import com.login.LoginSdk;
import com.video.VideoUtil;

import letest.ncertbooks.utils.pref.AppPreferences;

public class McqApplication extends Application {

    private static McqApplication instance;
    private Activity activity;

    public static McqApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK init so that any code reaching getInstance during init finds
        // this instance.
        instance = this;
        LoginSdk.getInstance().init(this);
    }

    public ConfigManager getConfigManager() {
        return ConfigManager.getInstance();
    }

    public void loadConfig() {
        // "config" is appended with no separator, so a host value ending in "/" gives
        // ".../config", while one without the slash runs the two together.
        getConfigManager().loadConfig(AppPreferences.getApiHost(this) + "config");
    }

    /** Loads the config when the network comes back, unless it is loaded already. */
    public void initNetworkCallbacks() {
        getConfigManager().getNetworkMonitor().setOnNetworkAvailable(new Runnable() {
            @Override
            public void run() {
                // loadConfig itself does nothing once the config is loaded or loading
                if (ConfigUtil.isConnected(McqApplication.this)) {
                    loadConfig();
                }
            }
        });
    }

    public void attachActivity(Activity activity) {
        // The reference stays until detachActivity clears it.
        this.activity = activity;
    }

    public void detachActivity() {
        activity = null;
    }

    public VideoUtil getVideoUtil(Activity activity) {
        // A new VideoUtil on every call; nothing is cached.
        return new VideoUtil(activity);
    }

    public void openMcqBookmarks(Activity activity) {
        StoredListActivity.openStoredList(activity, "MCQ Bookmarks", "mcq_bookmarks");
    }
}
