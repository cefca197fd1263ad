package letest.ncertbooks.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import letest.ncertbooks.McqApplication;
import letest.ncertbooks.utils.pref.AppPreferences;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches articles and their text from the backend at the host of the settings.
 */
public class NetworkUtil {

    public interface OnCustomResponse {
        void onCustomResponse(boolean isSuccess, String response);
    }

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** The article's HTML by id; the answer comes on the main thread, unsuccessful on any failure. */
    public static void fetchContentImportantID(int id, OnCustomResponse callback) {
        fetch("content/" + id, callback);
    }

    /** The articles of the comma-joined categories, a JSON array; answered as above. */
    public static void fetchArticles(String catIds, OnCustomResponse callback) {
        fetch("articles?cat_id=" + catIds, callback);
    }

    private static void fetch(String path, final OnCustomResponse callback) {
        String url = AppPreferences.getApiHost(McqApplication.getInstance()) + path;
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    deliver(callback, response.isSuccessful(), response.body().string());
                } catch (IOException e) {
                    deliver(callback, false, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final OnCustomResponse callback, final boolean isSuccess, final String response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCustomResponse(isSuccess, response);
            }
        });
    }
}
