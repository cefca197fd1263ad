package com.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the list screens of the MCQ, PDF and video libraries: shows a title and lists
 * either the files of a folder or a stored list (a JSON array of strings kept in the preferences
 * {@link #PREFS} under the list's key).
 */
public class StoredListActivity extends AppCompatActivity {

    public static final String PREFS = "stored_lists";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_KEY = "key";
    private static final String EXTRA_FOLDER = "folder";

    public static void openStoredList(Context context, String title, String key) {
        context.startActivity(new Intent(context, StoredListActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_KEY, key));
    }

    public static void openFolder(Context context, String title, File folder) {
        context.startActivity(new Intent(context, StoredListActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_FOLDER, folder.getAbsolutePath()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        List<String> items = new ArrayList<>();
        String folder = getIntent().getStringExtra(EXTRA_FOLDER);
        if (folder != null) {
            String[] names = new File(folder).list();
            if (names != null) {
                for (String name : names) {
                    items.add(name);
                }
            }
        } else {
            try {
                JSONArray stored = new JSONArray(getSharedPreferences(PREFS, MODE_PRIVATE)
                        .getString(getIntent().getStringExtra(EXTRA_KEY), "[]"));
                for (int i = 0; i < stored.length(); i++) {
                    items.add(stored.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        setContentView(listView);
    }
}
