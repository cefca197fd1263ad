/*
 * Checks the dashboard's bottom-navigation tabs under Robolectric: updates, notifications and
 * board result. It also checks how the bottom panel reacts to the soft keyboard. Helpers insert
 * article rows straight into the app's SQLite database and switch tabs by clicking the tab's view.
 * After each switch they idle the main looper, so the fragment transaction has finished before the
 * container's fragment is read.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;


import letest.ncertbooks.fragments.BoardResultFragment;
import letest.ncertbooks.fragments.NotificationFragment;
import letest.ncertbooks.onesignal.MyNotificationExtenderService;
import letest.ncertbooks.result.utils.SharedPrefUtil;
import letest.ncertbooks.utils.SupportUtil;

public class DashboardTabsTest extends TestSupport {

    /**
     * Writes a row straight into the articles table, skipping the fetch path; every row gets the
     * same show_date.
     */
    static void insertArticle(int id, int catId, String title, String description, int isBookmark) {
        SQLiteDatabase db = AppDatabase.getInstance().getDbHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("cat_id", catId);
        values.put("title", title);
        values.put("description", description);
        values.put("show_date", "12 Dec 2026");
        values.put("is_bookmark", isBookmark);
        // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing, and
        // the result is not checked here.
        db.insert("articles", null, values);
    }

    static Fragment selectTab(HomeDashboard activity, int itemId) {
        // Clicking the tab view goes through the same listener as a user tap.
        activity.findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String title(HomeDashboard activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    static ListView updatesList(HomeDashboard activity) throws Exception {
        ListView list = (ListView) selectTab(activity, R.id.action_updates).getView();
        // The updates list is filled on a background task, so the helper waits until it has rows.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void updatesTabListsTheArticlesTheBackendServesAndOpensOneOnTap() throws Exception {
        // The stored article 2 is bookmarked. The fetched copy of it carries no bookmark field,
        // and the later database check shows that the save keeps the bookmark.
        insertArticle(2, 4982, "Old title", "<p>old</p>", 1);
        // The request path includes the daily-update category ids, so the served list answers
        // exactly the fetch the Updates tab makes.
        serve("/articles?cat_id=" + SupportUtil.getDailyUpdateIds(), "[{\"id\":1,\"cat_id\":4913,\"title\":\"JEE dates\","
                + "\"description\":\"<p>dates</p>\",\"show_date\":\"12 Dec\"},{\"id\":2,\"cat_id\":4982,\"title\":\"Misc news\"}]");
        HomeDashboard activity = HomeDashboardTest.startDashboard();
        // The search view is hidden first, so seeing it visible again shows that the Updates tab
        // turned it on.
        activity.findViewById(R.id.search_view).setVisibility(View.GONE);

        ListView list = updatesList(activity);
        assertEquals("Updates", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_view).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // The expected order puts article 2 before article 1.
        assertEquals("Misc news\nMiscellaneous", list.getAdapter().getItem(0));
        assertEquals("JEE dates\nIIT-JEE", list.getAdapter().getItem(1));
        assertEquals(1, AppDatabase.getInstance().getDbHelper().getArticles("4982", 1).size());

        // Position 1 is "JEE dates", so the opened screen must receive its id, title and
        // description.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImportantInfoDesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("id", 0));
        assertEquals("JEE dates", opened.getStringExtra("title"));
        assertEquals("<p>dates</p>", opened.getStringExtra("des"));
    }

    @Test
    public void whenTheFetchFailsTheUpdatesTabListsTheStoredDailyUpdates() throws Exception {
        // With nothing served the fetch fails. Of the stored rows, only category 4913 is among the
        // daily-update ids, so the category 7315 row is expected to be left out.
        insertArticle(1, 4913, "JEE dates", "<p>dates</p>", 0);
        insertArticle(3, 7315, "Not a daily update", "<p>other</p>", 0);
        ListView list = updatesList(HomeDashboardTest.startDashboard());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("JEE dates\nIIT-JEE", list.getAdapter().getItem(0));
    }

    @Test
    public void notificationTabListsPostedNotificationsAndHidesSearch() {
        // The push payload is delivered through the notification service's startCommand, which
        // stores it for the Notification tab to list.
        Intent push = new Intent().putExtra("json_payload",
                "{\"id\":\"n1\",\"title\":\"Results out\",\"body\":\"Class 10 results\",\"data\":{}}");
        Robolectric.buildService(MyNotificationExtenderService.class, push).create().startCommand(0, 1);
        HomeDashboard activity = HomeDashboardTest.startDashboard();

        Fragment fragment = selectTab(activity, R.id.action_notification);
        assertTrue(fragment instanceof NotificationFragment);
        assertEquals("Notification", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.search_view).getVisibility());
        ListView list = (ListView) fragment.getView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Results out\nClass 10 results", list.getAdapter().getItem(0));
    }

    @Test
    public void boardResultTabShowsTheStoredBoardHost() {
        // The host is stored before start, so the tab loads it into its WebView.
        SharedPrefUtil.setString("board_host", "https://results.example/board");
        HomeDashboard activity = HomeDashboardTest.startDashboard();
        BottomNavigationView bottomNav = activity.findViewById(R.id.bottom_navigation);
        // The board tab's view is hidden, yet selecting its id in code still opens the
        // board-result fragment.
        assertEquals(View.GONE, bottomNav.findViewById(R.id.action_board).getVisibility());

        bottomNav.setSelectedItemId(R.id.action_board);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof BoardResultFragment);
        assertEquals("Board Result", title(activity));
        assertEquals("https://results.example/board", shadowOf((WebView) fragment.getView()).getLastLoadedUrl());
    }

    @Test
    public void softKeyboardSlidesThePanelAndLeavingTheScreenClosesIt() {
        HomeDashboard activity = HomeDashboardTest.startDashboard();
        // With the choreographer paused, animation frames advance only when the test pumps them.
        ShadowChoreographer.setPaused(true);
        View panel = activity.findViewById(R.id.viewer_ll);
        View content = activity.findViewById(android.R.id.content);

        // Insets marking the IME as visible are what the dashboard reads as the keyboard opening.
        WindowInsets shown = new WindowInsetsCompat.Builder()
                .setVisible(WindowInsetsCompat.Type.ime(), true).build().toWindowInsets();
        content.dispatchApplyWindowInsets(shown);
        assertNotNull(panel.getAnimation());
        pumpFrames(activity.getWindow().getDecorView(), 30);
        // With the keyboard up, the panel ends moved down by its own height.
        assertEquals(panel.getHeight(), HomeDashboardTest.endTranslationY(panel.getAnimation()), 0.5f);

        WindowInsets hidden = new WindowInsetsCompat.Builder()
                .setVisible(WindowInsetsCompat.Type.ime(), false).build().toWindowInsets();
        content.dispatchApplyWindowInsets(hidden);
        pumpFrames(activity.getWindow().getDecorView(), 30);
        // When the keyboard hides, the panel slides back to no offset.
        assertEquals(0f, HomeDashboardTest.endTranslationY(panel.getAnimation()), 0.5f);

        View search = activity.findViewById(R.id.search_view);
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(search, 0);
        assertTrue(shadowOf(manager).isSoftInputVisible());
        // Pausing the dashboard must hide the soft keyboard that was shown for the search view.
        activity.onPause();
        assertFalse(shadowOf(manager).isSoftInputVisible());
    }
}
