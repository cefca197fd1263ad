/*
 * Checks the dashboard's navigation drawer and options menu under Robolectric. Each test starts
 * HomeDashboard and picks a menu item through choose, which returns the activity that the item
 * started, or null when the item only showed a toast. open then builds that screen from the intent
 * and checks its title and list. Static helpers seed the SharedPreferences files that
 * StoredListActivity and LoginSdk read, so a screen can show stored rows without a backend.
 * context, pumpFrames, waitFor and serve come from TestSupport.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.config.config.ConfigManager;
import com.google.android.material.navigation.NavigationView;
import com.helper.activity.StoredListActivity;
import com.login.LoginSdk;
import com.pdfviewer.PDFViewer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import letest.ncertbooks.history.HistoryActivity;
import updates.UpdatesActivity;

public class DashboardDrawerTest extends TestSupport {

    /** Opens the drawer, chooses the item, checks that the drawer closes; gives the started screen. */
    static Intent choose(HomeDashboard activity, int itemId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so it is already open when the item is chosen.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Fails when the menu has no item with this id or the item was not handled.
        assertTrue(navigationView.getMenu().performIdentifierAction(itemId, 0));
        // Sixty frames give the drawer's closing slide time to finish before its state is checked.
        pumpFrames(activity.getWindow().getDecorView(), 60);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Null when the item started nothing; the sign-in and offline cases check for this
        // together with their toast.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the screen that the intent starts. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The target class is checked first, so an intent for the wrong screen fails with a clear
        // mismatch before Robolectric tries to build it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, and makes it visible.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work posted during startup, so the list is filled before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static ListView list(Activity screen) {
        // Assumes the screen's list is the first child of the content view.
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void storeList(String key, String json) {
        // commit() writes synchronously, so a screen opened right afterwards reads the new list.
        context().getSharedPreferences(StoredListActivity.PREFS, Context.MODE_PRIVATE).edit().putString(key, json).commit();
    }

    static void signIn(String userId) {
        // Storing the user id under LoginSdk's key is what the profile and performance items treat
        // as being signed in.
        context().getSharedPreferences(LoginSdk.PREFS, Context.MODE_PRIVATE).edit().putString(LoginSdk.KEY_USER_ID, userId).commit();
    }

    /**
     * Both help and app update send the user to the app's store page.
     */
    static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=letest.ncertbooks", intent.getDataString());
    }

    @Test
    public void shareAndHelpFromTheDrawerAndTheMenu() {
        HomeDashboard activity = HomeDashboardTest.startDashboard();
        Intent chooser = choose(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("NCERT Books: https://play.google.com/store/apps/details?id=letest.ncertbooks",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertStorePage(choose(activity, R.id.nav_help));

        // The toolbar menu's share and help items must start the same kinds of intent as the
        // drawer's.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).clickMenuItem(R.id.action_help);
        assertStorePage(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appUpdateItemStaysHiddenWhenTheConfigNamesNoNewerVersion() throws Exception {
        HomeDashboard activity = HomeDashboardTest.startDashboard();
        // Waits until the config has loaded, so the hidden item is checked after the config has
        // had its chance to reveal it.
        waitFor(() -> ConfigManager.getInstance().isConfigLoaded());
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        assertFalse(navigationView.getMenu().findItem(R.id.nav_update).isVisible());
    }

    @Test
    public void appUpdateItemShowsForANewerVersionAndOpensTheStore() throws Exception {
        // Served before start, so the config request made at startup gets it; the item only
        // appears once the response is read, hence waitFor.
        serve("/config", "{\"latest_version\": 2}");
        HomeDashboard activity = HomeDashboardTest.startDashboard();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        waitFor(() -> navigationView.getMenu().findItem(R.id.nav_update).isVisible());
        assertStorePage(choose(activity, R.id.nav_update));
    }

    @Test
    public void profileAndPerformanceFollowTheSignIn() {
        HomeDashboard activity = HomeDashboardTest.startDashboard();
        // Without a stored user id, profile only shows a toast and starts nothing.
        assertNull(choose(activity, R.id.nav_profile));
        assertEquals("Not signed in", ShadowToast.getTextOfLatestToast());
        assertNull(choose(activity, R.id.nav_performance));
        assertEquals("Please login first.", ShadowToast.getTextOfLatestToast());

        signIn("u7");
        // The performance list is stored under "performance_" followed by the signed-in user's id.
        storeList("performance_u7", "[\"Physics test: 8/10\"]");
        assertNull(choose(activity, R.id.nav_profile));
        assertEquals("Signed in as u7", ShadowToast.getTextOfLatestToast());
        StoredListActivity performance = open(StoredListActivity.class, choose(activity, R.id.nav_performance));
        assertEquals("Performance", performance.getTitle().toString());
        assertEquals("Physics test: 8/10", list(performance).getAdapter().getItem(0));
    }

    @Test
    public void privacyPolicyOpensTheBrowserOnlyWhenOnline() {
        HomeDashboard activity = HomeDashboardTest.startDashboard();
        Intent browser = choose(activity, R.id.nav_privacy);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://publisher.example/app-privacy-policy", browser.getStringExtra("url"));
        assertEquals("Privacy Policy", browser.getStringExtra("name"));

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the test makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertNull(choose(activity, R.id.nav_privacy));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsTheViewedArticles() {
        Intent article = new Intent(context(), ImportantInfoDesActivity.class)
                .putExtra("des", "<p>text</p>").putExtra("title", "Board exam tips").putExtra("id", 5);
        // Setting up and then destroying the article screen goes through its whole lifecycle,
        // which records the article as viewed.
        Robolectric.buildActivity(ImportantInfoDesActivity.class, article).setup().destroy();
        HomeDashboard activity = HomeDashboardTest.startDashboard();

        HistoryActivity history = open(HistoryActivity.class, choose(activity, com.mcq.R.id.nav_history));
        assertEquals("History", history.getTitle().toString());
        assertEquals(1, list(history).getAdapter().getCount());
        assertEquals("Board exam tips", list(history).getAdapter().getItem(0));
    }

    @Test
    public void articleBookmarksListOnlyBookmarkedArticles() throws Exception {
        // Both rows are in category 4920 and only the first is bookmarked; the expected row text
        // shows 4920's category name as "Class 10".
        DashboardTabsTest.insertArticle(1, 4920, "Kept", "<p>a</p>", 1);
        DashboardTabsTest.insertArticle(2, 4920, "Not kept", "<p>b</p>", 0);
        HomeDashboard activity = HomeDashboardTest.startDashboard();

        UpdatesActivity bookmarks = open(UpdatesActivity.class, choose(activity, com.mcq.R.id.nav_updates_bookmarks));
        assertEquals("Article Bookmarks", bookmarks.getTitle().toString());
        ListView list = (ListView) bookmarks.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The fragment fills its list on a background task, so the test waits for the first row
        // before counting.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Kept\nClass 10", list.getAdapter().getItem(0));
    }

    @Test
    public void bookmarkAndDownloadItemsListWhatTheirStoreHolds() throws Exception {
        storeList("channel_bookmarks", "[\"Physics channel\"]");
        storeList("video_bookmarks", "[\"Optics lecture\"]");
        storeList("pdf_bookmarks", "[\"Maths book\"]");
        storeList("mcq_bookmarks", "[\"Question 12\"]");
        // The download folder is created if missing and given one file; the downloaded-PDFs screen
        // lists it by file name.
        File folder = PDFViewer.getDownloadFolder(context());
        folder.mkdirs();
        assertTrue(new File(folder, "notes.pdf").createNewFile());
        HomeDashboard activity = HomeDashboardTest.startDashboard();

        // Each row holds the menu item id, the expected screen title and the expected first list
        // entry.
        Object[][] items = {
                {com.mcq.R.id.nav_channel_bookmarks, "Channel Bookmarks", "Physics channel"},
                {com.mcq.R.id.nav_video_bookmarks, "Video Bookmarks", "Optics lecture"},
                {com.mcq.R.id.nav_pdf_bookmark, "PDF Bookmarks", "Maths book"},
                {com.mcq.R.id.nav_bookmarks, "MCQ Bookmarks", "Question 12"},
                {com.mcq.R.id.nav_pdf_downloaded, "Downloaded PDFs", "notes.pdf"},
        };
        for (Object[] item : items) {
            // Every item is chosen from the same dashboard, so each choice also checks that the
            // drawer closes again.
            AppCompatActivity screen = open(StoredListActivity.class, choose(activity, (Integer) item[0]));
            assertEquals(item[1], screen.getTitle().toString());
            assertEquals(1, list(screen).getAdapter().getCount());
            assertEquals(item[2], list(screen).getAdapter().getItem(0));
        }
    }
}
