/*
 * Shows one item of HTML content in a WebView, using the description, title, date and id passed in
 * the intent extras. An empty description is read from the local database on a background task,
 * and if that is also empty it is fetched over the network, with the reply arriving in
 * onCustomResponse. showContent wraps the content in a page colored for day or night mode and
 * applies the stored text zoom. It then intercepts link taps, sending PDF links to the download
 * screen and other links to the in-app browser. The floating buttons and the settings dialog share
 * one click handler, which also changes the zoom.
 */
package letest.ncertbooks;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.Menu;

import com.adssdk.AdsSDK;
import com.adssdk.util.AdsCallBack;
import com.config.statistics.BaseStatsAdsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

import database.DbHelper;
import letest.ncertbooks.utils.AppStyle;
import letest.ncertbooks.utils.NetworkUtil;
import letest.ncertbooks.utils.SupportUtil;
import letest.ncertbooks.utils.pref.AppPreferences;

public class ImportantInfoDesActivity extends BaseStatsAdsActivity implements View.OnClickListener, NetworkUtil.OnCustomResponse, AdsCallBack {

    private WebView wvDescription;
    private int contentId = 0;
    private String description = "";
    private String title = "";
    private String showDate = "";
    private FloatingActionButton fabToggle, fabShare, fabSettings;
    private View settingsView;
    private boolean dayMode;

    /**
     * Missing keys fall back to empty strings and id 0. Statistics are recorded only when the
     * intent has extras.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            description = bundle.getString("des", "");
            title = bundle.getString("title", "");
            showDate = bundle.getString("show_date", "");
            contentId = bundle.getInt("id", 0);
            addStatistics(getStatisticsLevel(contentId, title));
            setEnableOnDestroyMethod();
        }
    }

    /**
     * Makes onNativeAdsCache act on its first call only.
     */
    private boolean adLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        // Extras must be read before setupViews, which chooses between showing the description
        // directly and loading it.
        readIntentExtras();

        RelativeLayout adView = findViewById(R.id.adView);
        SupportUtil.initAds(adView, this, "default");
        loadNativeAds();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
            SupportUtil.actionBarColor(this, getSupportActionBar());
        }
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_description, menu);
        return true;
    }

    /**
     * Returns the text between the last '/' and the last '.', for example "ch1" for
     * ".../notes/ch1.pdf". It returns "error.pdf" for an empty url, a non-PDF url or one without
     * '/'. Because the url ends in ".pdf", its last '.' always comes after its last '/'.
     */
    private String extractFileName(String url) {
        String fileName = "error.pdf";
        if (!TextUtils.isEmpty(url) && !isNotPdf(url) && url.contains("/")) {
            fileName = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
        }

        return fileName;
    }

    private boolean isNotPdf(String url) {
        // The check ignores case, so "A.PDF" counts as a PDF.
        return !url.toLowerCase().endsWith(".pdf");
    }

    /**
     * The share button's visibility stands for the state of both secondary buttons. The toggle
     * icon switches with them.
     */
    private void toggleFabs() {
        if (fabShare.getVisibility() == View.VISIBLE) {
            fabToggle.setImageResource(R.drawable.ic_zoom_in);
            setFabVisibility(View.GONE);
        } else {
            fabToggle.setImageResource(R.drawable.ic_menu_more_white);
            setFabVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the new zoom before applying it, so the next showContent starts from it.
     */
    private void changeTextZoom(int textSize) {
        AppPreferences.setWebFontSize(this, textSize);
        wvDescription.getSettings().setTextZoom(textSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_expand_menu_button:
                toggleFabs();
                break;
            case R.id.fab_share_option:
                shareContent();
                break;
            case R.id.fab_settings_option:
                showSettingsDialog();
                break;
            case R.id.decrease_font_size:
                // Each press changes the zoom by 10 percentage points of the stored value, down to 10.
                changeTextZoom(Math.max(10, AppPreferences.getWebFontSize(this) - 10));
                break;
            case R.id.increase_font_size:
                // There is no upper limit here: a stored 100 becomes 110.
                changeTextZoom(AppPreferences.getWebFontSize(this) + 10);
                break;
        }
    }

    /**
     * The views are looked up before showContent runs, because it uses settingsView and
     * wvDescription. dayMode is read once here, so a mode change made elsewhere does not reach
     * this screen until it is created again.
     */
    private void setupViews() {
        findViewById(R.id.cv_category).setVisibility(View.GONE);

        if (AppStyle.isApplySelfStudyDesign(this)) {
            findViewById(R.id.show_date_header).setVisibility(View.VISIBLE);
            TextView tvTitle = findViewById(R.id.title);
            TextView tvShowDate = findViewById(R.id.show_date);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(showDate)) {
                tvShowDate.setText(showDate);
                tvShowDate.setVisibility(View.VISIBLE);
            } else {
                tvShowDate.setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.show_date_header).setVisibility(View.GONE);
        }

        wvDescription = findViewById(R.id.tv_description);
        wvDescription.setBackgroundColor(Color.TRANSPARENT);
        fabToggle = findViewById(R.id.fab_expand_menu_button);
        fabShare = findViewById(R.id.fab_share_option);
        fabSettings = findViewById(R.id.fab_settings_option);

        fabToggle.setOnClickListener(this);
        fabShare.setOnClickListener(this);
        fabSettings.setOnClickListener(this);
        settingsView = findViewById(R.id.settings_linear_layout);

        dayMode = AppPreferences.isDayMode(this);
        // Non-empty content from the extras is shown directly, and the database and network are
        // skipped.
        if (!description.equalsIgnoreCase("")) {
            showContent(description);
        } else {
            loadContentAsync();
        }
    }

    private void openPDF(String url) {
        try {
            // Nothing opens when the title is empty. The title fills several arguments, and any
            // exception is printed and swallowed.
            if (!TextUtils.isEmpty(title)) {
                SupportUtil.openPdfDownloadActivity(this, contentId, title, extractFileName(url), url, title, true, false, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareContent() {
        // Html.fromHtml strips markup from the title before it is shared.
        SupportUtil.share(Html.fromHtml(title).toString(), this);
    }

    /**
     * Each call reapplies the colors and the stored zoom and installs a new WebViewClient.
     */
    private void showContent(String content) {
        settingsView.setBackgroundColor(dayMode ? Color.WHITE : Color.BLACK);
        wvDescription.getSettings().setTextZoom(AppPreferences.getWebFontSize(this));
        String textColorHex = dayMode ? "#000" : "#FFF";
        String backColorHex = dayMode ? "#FFF" : "#000";

        // Colors are set as inline CSS on body: in day mode "#000" text on "#FFF", and the reverse
        // at night.
        String styledHTML = "<html><head><style type=\"text/css\">body{color: " + textColorHex + "; background-color: " + backColorHex + "}</style></head><body>" + content + "</body></html>";

        wvDescription.loadDataWithBaseURL(null, styledHTML, "text/html", "utf-8", null);
        // The request-based overload sends ".pdf" links to openPDF and everything else to
        // BrowserActivity. It returns true so the WebView does not navigate by itself. The String
        // overload returns true as well, so it also blocks navigation but opens nothing.
        wvDescription.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                super.shouldOverrideUrlLoading(view, request);
                if (isNotPdf(request.getUrl().toString())) {
                    openInBrowser(request.getUrl().toString(), title);
                } else {
                    openPDF(request.getUrl().toString());
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                super.shouldOverrideUrlLoading(view, request);
                return true;
            }
        });
    }

    /**
     * Unlike openBrowser in the dashboard, this does no network check. It also passes "type" as
     * true and uses the name as the click label.
     */
    private void openInBrowser(String url, String name) {
        Intent browserIntent = new Intent(this, BrowserActivity.class);
        browserIntent.putExtra("url", url);
        browserIntent.putExtra("name", name);
        browserIntent.putExtra("type", true);
        browserIntent.putExtra("_Click_Article", name);
        startActivity(browserIntent);
    }

    /**
     * Reads the description on a TaskRunner background task, inside the database helper's
     * callDBFunction. The callback either shows the result or falls back to the network fetch.
     */
    public void loadContentAsync() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                DbHelper database = AppDatabase.getInstance().getDbHelper();
                database.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        description = database.getDescription(contentId);

                        return null;
                    }
                });

                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                if (!description.equalsIgnoreCase("")) {
                    showContent(description);
                } else {
                    fetchContentImportantId();
                }
            }
        });
    }

    private void fetchContentImportantId() {
        // This activity is the listener, so the reply arrives in onCustomResponse.
        NetworkUtil.fetchContentImportantID(contentId, this);
    }

    @Override
    public void onCustomResponse(boolean isSuccess, String response) {
        // A failed response leaves the WebView empty, and no retry is made.
        if (isSuccess) {
            showContent(response);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_settings:
                showSettingsDialog();
                return true;

            case R.id.action_share:
                shareContent();
                return true;

            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setFabVisibility(final int visibility) {
        fabShare.setVisibility(visibility);
        fabSettings.setVisibility(visibility);
    }

    /**
     * Builds a new dialog on each call: a bottom sheet in the self-study design, otherwise a plain
     * dialog. The font-size buttons are routed to this activity's onClick, so the zoom changes
     * while the dialog stays open.
     */
    private void showSettingsDialog() {
        Dialog dialog;
        if (AppStyle.isApplySelfStudyDesign(this)) {
            dialog = new BottomSheetDialog(this, R.style.AppTheme_Dialog);
        } else {
            dialog = new Dialog(this, R.style.AppTheme_Dialog);
        }
        dialog.setCancelable(true);
        // Window features must be requested before setContentView adds the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setContentView(R.layout.settings_dialog);

        dialog.findViewById(R.id.decrease_font_size).setOnClickListener(this);
        dialog.findViewById(R.id.increase_font_size).setOnClickListener(this);

        dialog.findViewById(R.id.settings_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onNativeAdsCache() {
        // After the first call, the ads callback registered under this class name is removed, so
        // later cache events are ignored as well.
        if (!adLoaded) {
            adLoaded = true;
            if (AdsSDK.getInstance() != null) {
                AdsSDK.getInstance().removeAdsCallBack(getClass().getName());
            }

            loadNativeAds();
        }
    }

    private void loadNativeAds() {

    }
}
