/*
 * Gives the dashboard its toolbar as the action bar and shows an update menu when the loaded
 * config names a newer version than the one installed. Subclasses call initBaseViews after setting
 * a layout that contains the toolbar, and they supply the title, update-menu and search hooks.
 */
package letest.ncertbooks;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.config.config.ConfigManager;

import org.json.JSONObject;

/**
 * Base of the dashboard: its toolbar as the action bar, and the app-update check against the
 * version that the loaded config names.
 */
public abstract class BaseDrawerActivity extends AppCompatActivity {

    protected void initBaseViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The toolbar's own title is turned off, leaving the title to setScreenTitle.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        McqApplication.getInstance().loadConfig();
        McqApplication.getInstance().getConfigManager().getConfig(new ConfigManager.OnConfigLoaded() {
            @Override
            public void onConfigLoaded(JSONObject config) {
                try {
                    // The installed versionCode is compared with the config's "latest_version". A
                    // missing key reads as 0, so the menu appears only when the config names a
                    // higher number, for example 12 against an installed 11.
                    int installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    if (config.optInt("latest_version", 0) > installed) {
                        showAppUpdateMenu();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected abstract void setScreenTitle(String title);

    protected abstract void showAppUpdateMenu();

    protected abstract void setSearchVisible(boolean isVisible);
}
