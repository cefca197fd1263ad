package com.video;

import android.app.Activity;

import com.helper.activity.StoredListActivity;

/**
 * Replacement for the video library's helper: its bookmark screens list the stored channels and
 * videos under the given title.
 */
public class VideoUtil {

    private final Activity activity;

    public VideoUtil(Activity activity) {
        this.activity = activity;
    }

    public void openBookmarkChannels(String title) {
        StoredListActivity.openStoredList(activity, title, "channel_bookmarks");
    }

    public void openBookmarkVideos(String title) {
        StoredListActivity.openStoredList(activity, title, "video_bookmarks");
    }
}
