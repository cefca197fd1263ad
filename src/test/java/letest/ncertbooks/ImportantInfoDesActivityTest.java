/*
 * Robolectric tests for the article screen. Each test builds the activity with start(), which runs
 * its lifecycle and drains the main looper, then checks what it shows. The page HTML is read from
 * the WebView shadow's last loadDataWithBaseURL call, alongside the action bar, the header views,
 * the floating menu and the settings dialog. The article text comes from the intent extras, or,
 * when only an id is given, from the database or the MockWebServer backend that TestSupport sets
 * up. Link taps are sent straight to the page's WebViewClient, and the tests then read the
 * activities it starts.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.pdfviewer.PDFViewer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import letest.ncertbooks.utils.AppStyle;
import letest.ncertbooks.utils.pref.AppPreferences;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class ImportantInfoDesActivityTest extends TestSupport {

    /**
     * setup() runs create, start and resume. The extra idle then runs work the activity posted to
     * the main looper during those steps, so assertions see its settled state.
     */
    static ImportantInfoDesActivity start(Intent intent) {
        ImportantInfoDesActivity activity = Robolectric.buildActivity(ImportantInfoDesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Puts the four extras under the keys des, title, show_date and id. The id-only tests build
     * their own intent, so those three text extras are absent there.
     */
    static Intent article(String des, String title, String showDate, int id) {
        return new Intent(context(), ImportantInfoDesActivity.class)
                .putExtra("des", des).putExtra("title", title).putExtra("show_date", showDate).putExtra("id", id);
    }

    static WebView webView(ImportantInfoDesActivity activity) {
        return activity.findViewById(R.id.tv_description);
    }

    /**
     * Gives null until the WebView has received a loadDataWithBaseURL call. The tests treat that
     * null as "nothing shown yet", both when waiting and when a fetch fails.
     */
    static String shownHtml(ImportantInfoDesActivity activity) {
        return shadowOf(webView(activity)).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * commit() writes synchronously, so the value is in the app's preferences before start()
     * builds the activity that reads it.
     */
    static void setPreference(String key, boolean value) {
        context().getSharedPreferences(AppPreferences.PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /** Lets the page's WebViewClient decide on a link, as a tap on it does. */
    static boolean tapLink(ImportantInfoDesActivity activity, String url) {
        // Mimics a user tap: a main-frame GET with a gesture, no redirect and no request headers.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // The client's answer is returned as is. True means the app took the link itself instead
        // of letting the WebView load it.
        return shadowOf(webView(activity)).getWebViewClient().shouldOverrideUrlLoading(webView(activity), request);
    }

    @Test
    public void showsTheArticleOfTheExtrasInDayColoursAtTheStoredZoom() {
        // The zoom is stored before the activity exists, so the 120 asserted below must have been
        // read during creation.
        AppPreferences.setWebFontSize(context(), 120);
        ImportantInfoDesActivity activity = start(article("<p>Hello</p>", "Exam news", "1 Dec", 9));

        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("Exam news", actionBar.getTitle().toString());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Day mode wraps the des extra unchanged in a body styled black on white (#000 on #FFF).
        assertTrue(shownHtml(activity).contains("body{color: #000; background-color: #FFF}</style></head><body><p>Hello</p></body>"));
        assertEquals(120, webView(activity).getSettings().getTextZoom());
        // Without the self-study design preference, the date header stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.show_date_header).getVisibility());
    }

    @Test
    public void selfStudyDesignShowsTheHeaderAndNightModeSwapsColours() {
        // Both preferences are committed before start() so the activity reads them while it is
        // created.
        setPreference(AppStyle.KEY_SELF_STUDY_DESIGN, true);
        setPreference(AppPreferences.KEY_DAY_MODE, false);
        ImportantInfoDesActivity activity = start(article("<p>Hi</p>", "Exam news", "", 9));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.show_date_header).getVisibility());
        TextView title = activity.findViewById(R.id.title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Exam news", title.getText().toString());
        // show_date is the empty string here, and the date view is hidden while the title view
        // still shows the title.
        assertEquals(View.GONE, activity.findViewById(R.id.show_date).getVisibility());
        // Night mode swaps the day colours: white text (#FFF) on black (#000).
        assertTrue(shownHtml(activity).contains("body{color: #FFF; background-color: #000}"));
    }

    @Test
    public void withOnlyAnIdTheTextComesFromTheDatabase() throws Exception {
        // Stores an article whose first argument, 4, matches the id extra below, so the activity
        // can find it by that id.
        DashboardTabsTest.insertArticle(4, 4913, "Stored", "<p>stored text</p>", 0);
        ImportantInfoDesActivity activity = start(new Intent(context(), ImportantInfoDesActivity.class).putExtra("id", 4));
        // The text is not on screen right after start(), so waitFor keeps draining the main looper
        // until the HTML arrives.
        waitFor(() -> shownHtml(activity) != null);
        assertTrue(shownHtml(activity).contains("<p>stored text</p>"));
        // A request count of zero shows that the stored text was used and nothing was asked of the
        // backend.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void withNoStoredTextTheTextComesFromTheBackend() throws Exception {
        // Nothing is stored for id 8, so its text must come from GET /content/8 on the
        // MockWebServer.
        serve("/content/8", "<p>fetched text</p>");
        ImportantInfoDesActivity activity = start(new Intent(context(), ImportantInfoDesActivity.class).putExtra("id", 8));
        waitFor(() -> shownHtml(activity) != null);
        assertTrue(shownHtml(activity).contains("<p>fetched text</p>"));
    }

    @Test
    public void aFailedFetchLeavesThePageEmpty() throws Exception {
        // No body is registered for /content/8, so the dispatcher answers 404.
        ImportantInfoDesActivity activity = start(new Intent(context(), ImportantInfoDesActivity.class).putExtra("id", 8));
        // takeRequest blocks for up to 5 s until the request arrives and checks that the right
        // path was asked for.
        assertEquals("/content/8", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The 200 ms pause lets the 404 response be handled, and the idle then runs whatever it
        // posted. Only after that does a null HTML show that the page stayed empty.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownHtml(activity));
    }

    @Test
    public void fabsSettingsDialogShareAndUp() {
        ImportantInfoDesActivity activity = start(article("<p>Hello</p>", "Exam news", "", 9));
        View share = activity.findViewById(R.id.fab_share_option);
        View settings = activity.findViewById(R.id.fab_settings_option);
        // The expand button reveals the share and settings buttons. A second click on it, further
        // down, hides them again.
        activity.findViewById(R.id.fab_expand_menu_button).performClick();
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals(View.VISIBLE, settings.getVisibility());

        settings.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no stored size the first increase gives 110, and the WebView zoom follows at once.
        // Two decreases then go 110 → 100 → 90, so each button steps the size by 10.
        dialog.findViewById(R.id.increase_font_size).performClick();
        assertEquals(110, AppPreferences.getWebFontSize(context()));
        assertEquals(110, webView(activity).getSettings().getTextZoom());
        dialog.findViewById(R.id.decrease_font_size).performClick();
        dialog.findViewById(R.id.decrease_font_size).performClick();
        assertEquals(90, AppPreferences.getWebFontSize(context()));
        dialog.findViewById(R.id.settings_iv_cancel).performClick();
        assertFalse(dialog.isShowing());

        share.performClick();
        // Share starts a chooser. The text of its wrapped EXTRA_INTENT begins with the article
        // title and a newline.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("Exam news\n"));
        activity.findViewById(R.id.fab_expand_menu_button).performClick();
        assertEquals(View.GONE, share.getVisibility());

        // The settings menu item opens the same kind of dialog, and the Up (home) item finishes
        // the activity.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkOpensTheBrowser() {
        ImportantInfoDesActivity activity = start(article("<a href=\"https://a.example/page\">x</a>", "Exam news", "", 9));
        // An ordinary https link is claimed by the app, which returns true instead of loading it
        // in the page.
        assertTrue(tapLink(activity, "https://a.example/page"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        // The link opens BrowserActivity with the link as "url" and the article title as "name".
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://a.example/page", browser.getStringExtra("url"));
        assertEquals("Exam news", browser.getStringExtra("name"));
    }

    @Test
    public void aPdfLinkIsDownloadedIntoThePdfFolderAndHandedToAViewer() throws Exception {
        byte[] pdf = "%PDF-1.4 test book".getBytes("UTF-8");
        // The body is raw bytes written through an okio Buffer, which is why this test puts a
        // response directly instead of calling serve().
        responses.put("/files/book.pdf", new MockResponse().setBody(new Buffer().write(pdf)));
        // server.url gives the loopback address of the MockWebServer, so the link in the page
        // points back at the test backend.
        String url = server.url("/files/book.pdf").toString();
        ImportantInfoDesActivity activity = start(article("<a href=\"" + url + "\">book</a>", "Exam news", "", 9));
        assertTrue(tapLink(activity, url));
        Intent download = shadowOf(activity).getNextStartedActivity();

        // The intent that the PDF link started is used to open PdfDownloadActivity, which
        // downloads the file under its last path segment, book.pdf.
        PdfDownloadActivity screen = DashboardDrawerTest.open(PdfDownloadActivity.class, download);
        File file = new File(PDFViewer.getDownloadFolder(context()), "book.pdf");
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity below
        // still returns the viewer intent.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertArrayEquals(pdf, Files.readAllBytes(file.toPath()));
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The viewer gets a content URI under the fileprovider authority and the pdf path, not the
        // file's path on disk.
        assertEquals("content://letest.ncertbooks.fileprovider/pdf/book.pdf", viewer.getDataString());
    }
}
