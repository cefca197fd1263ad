/*
 * Adds connection status tracking to the MCQ base screen. onCreate attaches the activity to the
 * application before the base setup runs, then registers with the network monitor and shows one of
 * three status strings. onDestroy detaches the activity and unregisters it.
 */
package letest.ncertbooks;

import android.os.Bundle;

import com.config.util.ConfigUtil;

import base.McqBaseActivity;

public class MCQActivity extends McqBaseActivity {

    private void showNotConnectTextView(){
        setConnectionStatus(R.string.not_connected);
    }

    private void showSuccessConnectionTextView(){
        setConnectionStatus(R.string.connected);
    }

    private void showConnectingTextView(){
        setConnectionStatus(R.string.connecting);
    }

    /**
     * When offline, it shows "not connected". When online with no config manager or an unloaded
     * config, it shows "connecting" and starts loadConfig. When online with a loaded config, it
     * shows "connected". When the application instance is null, nothing changes.
     */
    private void updateConnectionStatus(){
        if (ConfigUtil.isConnected(this)) {
            if(McqApplication.getInstance() != null && (McqApplication.getInstance().getConfigManager() == null || !McqApplication.getInstance().getConfigManager().isConfigLoaded())) {
                showConnectingTextView();
                McqApplication.getInstance().loadConfig();
            }else if(McqApplication.getInstance() != null && McqApplication.getInstance().getConfigManager() != null && McqApplication.getInstance().getConfigManager().isConfigLoaded()) {
                showSuccessConnectionTextView();
            }
        }else{
            showNotConnectTextView();
        }
    }

    private void registerReceiverCallBacks(){
        // Registration errors are printed and swallowed, so onCreate still goes on to show the
        // status.
        try {
            McqApplication.getInstance().getConfigManager().getNetworkMonitor().register(this);
            McqApplication.getInstance().initNetworkCallbacks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is attached before super.onCreate, so the application already holds it
        // while the base class sets up.
        McqApplication.getInstance().attachActivity(this);
        super.onCreate(savedInstanceState);
        registerReceiverCallBacks();
        updateConnectionStatus();
    }

    @Override
    protected void onDestroy() {
        // Cleanup happens in onDestroy, so it also runs when the system destroys the activity
        // without finish being called, as on rotation.
        McqApplication.getInstance().detachActivity();
        McqApplication.getInstance().getConfigManager().getNetworkMonitor().unregister(this);
        super.onDestroy();
    }
}
