/*
 * Robolectric tests of the push notification service. Each push builds the service with a
 * json_payload extra and runs one start command, and the tests then read the notifications posted
 * through the shadow NotificationManager. The cases cover channel sound and its "sound" switch,
 * the is_show flag and the board_host value it stores, filtering type 6 pushes by the user's
 * stored categories, and the tap intent that opens HomeDashboard, which forwards to the article
 * screen.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import letest.ncertbooks.onesignal.MyNotificationExtenderService;
import letest.ncertbooks.result.utils.SharedPrefUtil;

public class MyNotificationExtenderServiceTest extends TestSupport {

    /** Delivers a pushed payload to the service as the push stand-in does. */
    static void push(String data) {
        // The outer id, title and body are the same for every push. Only the data object, spliced
        // in as raw JSON text, differs between tests.
        Intent intent = new Intent().putExtra("json_payload",
                "{\"id\":\"n1\",\"title\":\"New article\",\"body\":\"Read it\",\"data\":" + data + "}");
        // create() and then one startCommand with flags 0 and startId 1, as a single delivery
        // would.
        Robolectric.buildService(MyNotificationExtenderService.class, intent).create().startCommand(0, 1);
    }

    static NotificationManager notifications() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static void assertPosted(int count) {
        assertEquals(count, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void shownWithSoundUnlessSoundIsZero() {
        push("{\"type\":\"1\"}");
        assertPosted(1);
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("New article", notification.extras.getString(Notification.EXTRA_TITLE));
        // The sound is checked on the notification's channel, because from Android 8 the channel,
        // not the notification, holds the sound.
        assertTrue(notifications().getNotificationChannel(notification.getChannelId()).getSound() != null);

        // Clearing first makes index 0 below the notification from the second push.
        notifications().cancelAll();
        push("{\"type\":\"1\",\"sound\":\"0\"}");
        notification = shadowOf(notifications()).getAllNotifications().get(0);
        // "sound":"0" yields a channel with no sound.
        assertNull(notifications().getNotificationChannel(notification.getChannelId()).getSound());
    }

    @Test
    public void isShowZeroShowsNothingAndStoresANonEmptyBoardHost() {
        push("{\"is_show\":\"0\",\"board_host\":\"https://results.example/\"}");
        assertPosted(0);
        // is_show "0" posts nothing, yet a non-empty board_host is still saved in SharedPrefUtil.
        assertEquals("https://results.example/", SharedPrefUtil.getString("board_host"));

        push("{\"is_show\":\"0\",\"board_host\":\"\"}");
        assertPosted(0);
        // An empty board_host leaves the saved value as it was.
        assertEquals("https://results.example/", SharedPrefUtil.getString("board_host"));
    }

    @Test
    public void typeSixIsShownOnlyForTheUsersCategories() {
        // The user's categories are stored as the comma-separated ids "4913,4920".
        context().getSharedPreferences(UserCategoryStore.PREFS, Context.MODE_PRIVATE).edit()
                .putString(UserCategoryStore.KEY_CATEGORY_IDS, "4913,4920").commit();
        push("{\"type\":\"6\",\"pref_id\":\"4914\"}");
        push("{\"type\":\"6\",\"pref_id\":\"0\"}");
        // 4914 is not among the stored ids and 0 is not either, so neither push is shown.
        assertPosted(0);
        push("{\"type\":\"6\",\"pref_id\":\"4920\"}");
        // 4920 is in the list, so exactly one notification is posted.
        assertPosted(1);
    }

    @Test
    public void tappingTheNotificationOpensTheAppOnItsArticle() {
        // The data object's id "42" and title "Exam news" are what reach the article screen, not
        // the outer "New article".
        push("{\"id\":\"42\",\"title\":\"Exam news\"}");
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent without
        // sending it.
        Intent launch = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeDashboard.class.getName(), launch.getComponent().getClassName());

        HomeDashboard dashboard = Robolectric.buildActivity(HomeDashboard.class, launch).setup().get();
        // Launched with the notification's intent, HomeDashboard starts the article screen itself.
        // The string id arrives there as the int extra 42.
        Intent article = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ImportantInfoDesActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(42, article.getIntExtra("id", 0));
        assertEquals("Exam news", article.getStringExtra("title"));
    }
}
