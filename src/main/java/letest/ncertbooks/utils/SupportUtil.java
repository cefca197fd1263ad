/*
 * Static helpers the screens call to reach other screens and apps: banner ads, opening an article
 * from a notification tap, the store page, sharing, the profile, centred toasts, the action bar
 * colour, the updates list and the PDF download screen. Most build an intent from their arguments
 * and start it at once.
 */
package letest.ncertbooks.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.adssdk.AdsSDK;
import com.login.LoginSdk;

import letest.ncertbooks.ImportantInfoDesActivity;
import letest.ncertbooks.PdfDownloadActivity;
import letest.ncertbooks.R;
import updates.UpdatesActivity;

public class SupportUtil {

    /**
     * Web address prefix for the store listing; the package name is appended to it.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void initAds(RelativeLayout adView, Activity activity) {
        AdsSDK.getInstance().loadBannerAds(adView);
    }

    public static void initAds(RelativeLayout adView, Activity activity, String adType) {
        // The ad-type overload forwards to the two-argument version.
        initAds(adView, activity);
    }

    /** Opens the article whose id a tapped notification put into the launching intent's extras. */
    public static void handleNotification(Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        // No extras, or an empty "id", means the activity was opened normally, so nothing happens.
        if (extras == null || TextUtils.isEmpty(extras.getString("id"))) {
            return;
        }
        try {
            Intent intent = new Intent(activity, ImportantInfoDesActivity.class);
            // The id arrives as a string: "42" opens article 42, while a non-number is logged and
            // nothing opens.
            intent.putExtra("id", Integer.parseInt(extras.getString("id")));
            // A missing title becomes "".
            intent.putExtra("title", extras.getString("title", ""));
            activity.startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public static String getDailyUpdateIds() {
        // Joins the ids with commas, the form that getArticles and fetchArticles expect; for
        // example [3, 5] becomes "3,5".
        return TextUtils.join(",", HomeListData.getDailyUpdateCategoryIds());
    }

    /** The app's store page. */
    public static void rateUs(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market: scheme targets the store app; if no app handles it, the web store page
            // opens instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(STORE_PAGE + packageName)));
        }
    }

    public static void updateApp(Activity activity) {
        // Updating goes to the same store page as rating.
        rateUs(activity);
    }

    public static void share(String text, Activity activity) {
        String appText = activity.getString(R.string.app_name) + ": " + STORE_PAGE + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(text) ? appText : text + "\n" + appText);
        // The chooser lets the user pick the target app each time.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    public static void accountAppOpens(Activity activity) {
        LoginSdk.getInstance().openProfile(activity);
    }

    public static void showToastCentre(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void openUpdatesActivity(Context context, String catIds, String title, int isBookmark) {
        context.startActivity(new Intent(context, UpdatesActivity.class)
                .putExtra("cat_id", catIds)
                .putExtra("title", title)
                .putExtra("isbookmark", isBookmark));
    }

    public static void actionBarColor(Activity activity, ActionBar actionBar) {
        // Fills the bar with the colorPrimary resource.
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimary)));
    }

    /** Opens the screen that downloads the PDF at url as fileName.pdf and, with openWhenDone, shows it. */
    public static void openPdfDownloadActivity(Activity activity, int id, String title, String fileName, String url,
                                               String subject, boolean openWhenDone, boolean isBook, int position) {
        // Only the title, file name, url and open flag are passed on; PdfDownloadActivity appends
        // ".pdf" to the file name.
        activity.startActivity(new Intent(activity, PdfDownloadActivity.class)
                .putExtra("title", title)
                .putExtra("file_name", fileName)
                .putExtra("url", url)
                .putExtra("open", openWhenDone));
    }
}
