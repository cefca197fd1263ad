package com.mcq.util;

import android.content.Context;

import com.helper.activity.StoredListActivity;

/**
 * Replacement for the MCQ library's entry points: the performance screen lists the stored
 * results of the given user.
 */
public class MCQClassUtil {

    public static void openPerformanceActivity(Context context, String userId) {
        StoredListActivity.openStoredList(context, "Performance", "performance_" + userId);
    }
}
