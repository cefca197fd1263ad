package com.config.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the config library's statistics activity: it keeps what the user viewed, newest
 * first, in the preferences {@link #PREFS}. A view given to {@link #addStatistics} is saved when
 * the activity is destroyed, once {@link #setEnableOnDestroyMethod} was called.
 */
public class BaseStatsAdsActivity extends AppCompatActivity {

    private static final String PREFS = "statistics";
    private static final String KEY_VIEWED = "viewed";
    private String statistics;
    private boolean saveOnDestroy = false;

    public String getStatisticsLevel(int id, String title) {
        return TextUtils.isEmpty(title) ? String.valueOf(id) : title;
    }

    public void addStatistics(String statistics) {
        this.statistics = statistics;
    }

    public void setEnableOnDestroyMethod() {
        saveOnDestroy = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (saveOnDestroy && statistics != null) {
            JSONArray viewed = new JSONArray().put(statistics);
            for (String item : getStatistics(this)) {
                viewed.put(item);
            }
            preferences(this).edit().putString(KEY_VIEWED, viewed.toString()).apply();
        }
    }

    /** What was viewed, newest first. */
    public static List<String> getStatistics(Context context) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray viewed = new JSONArray(preferences(context).getString(KEY_VIEWED, "[]"));
            for (int i = 0; i < viewed.length(); i++) {
                list.add(viewed.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
