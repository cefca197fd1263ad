package com.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Stand-in for the sign-in service, which is not rebuilt here. The user is signed out unless a
 * user id is stored under {@link #KEY_USER_ID} in the preferences {@link #PREFS}; it signs nobody
 * in itself.
 */
public class LoginSdk {

    public static final String PREFS = "login_sdk";
    public static final String KEY_USER_ID = "user_id";

    private static final LoginSdk instance = new LoginSdk();
    private Context context;

    public static LoginSdk getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLoginComplete() {
        return !TextUtils.isEmpty(getUserId());
    }

    public String getUserId() {
        return preferences().getString(KEY_USER_ID, "");
    }

    /** The profile page of the sign-in service; this stand-in only says who is signed in. */
    public void openProfile(Context context) {
        String text = isLoginComplete() ? "Signed in as " + getUserId() : "Not signed in";
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
