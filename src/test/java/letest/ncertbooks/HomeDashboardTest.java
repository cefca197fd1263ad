/*
 * Checks HomeDashboard's start screen under Robolectric: the home list, search filtering, the
 * bottom panel's slide while scrolling, and the back-press exit window. startDashboard, homeList
 * and endTranslationY are also used by the other dashboard tests.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import letest.ncertbooks.fragments.SearchableFragment;

public class HomeDashboardTest extends TestSupport {

    static HomeDashboard startDashboard() {
        // setup() takes the dashboard through create, start and resume, and makes it visible; the
        // 150 ms idle then runs work posted during startup.
        HomeDashboard activity = Robolectric.buildActivity(HomeDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        return activity;
    }

    static ListView homeList(HomeDashboard activity) {
        // The home fragment's root view is its ListView.
        return (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** How far down the ended animation leaves the view. */
    static float endTranslationY(Animation animation) {
        Transformation transformation = new Transformation();
        // The time one millisecond after the end gives the animation's final state, so the end
        // offset can be read without running frames.
        animation.getTransformation(animation.getStartTime() + animation.getDuration() + 1, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // MTRANS_Y picks the vertical translation out of the nine values of the 3x3 matrix.
        return values[Matrix.MTRANS_Y];
    }

    @Test
    public void opensOnHomeWithTheHomeList() {
        HomeDashboard activity = startDashboard();
        assertEquals("Home", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchableFragment);
        ListView list = homeList(activity);
        // The home list has 25 rows, from "NCERT Books(2023-24)" first to "NCERT Books(2019-20)"
        // last.
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("NCERT Books(2023-24)", list.getAdapter().getItem(0));
        assertEquals("NCERT Books(2019-20)", list.getAdapter().getItem(24));
    }

    @Test
    public void typingInTheSearchViewFiltersTheHomeList() {
        HomeDashboard activity = startDashboard();
        SearchView search = activity.findViewById(R.id.search_view);
        // Setting the query without submitting it still filters; "solution" leaves five rows, each
        // checked case-insensitively.
        search.setQuery("solution", false);
        ListView list = homeList(activity);
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(((String) list.getAdapter().getItem(i)).toLowerCase().contains("solution"));
        }
        // An empty query brings back all 25 rows.
        search.setQuery("", false);
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void scrollingSlidesTheBottomPanelWithoutCuttingARunningSlideShort() {
        HomeDashboard activity = startDashboard();
        View panel = activity.findViewById(R.id.viewer_ll);
        View root = activity.getWindow().getDecorView();
        ListView list = homeList(activity);

        // frames (and with them the slide) advance only as the test advances the clock
        ShadowChoreographer.setPaused(true);
        // Scrolling down to row 15 starts the panel's slide down; the 16 ms idle lets the scroll
        // be noticed.
        list.setSelection(15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Animation down = panel.getAnimation();
        assertNotNull(down);

        // the list scrolls back while the panel slides: the running slide is left alone
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Scrolling back up during the slide must leave the same animation object running rather
        // than replacing it.
        assertSame(down, panel.getAnimation());
        assertFalse(down.hasEnded());

        pumpFrames(root, 30);
        assertTrue(down.hasEnded());
        // The finished slide leaves the panel moved down by its full height.
        assertEquals(panel.getHeight(), endTranslationY(down), 0.5f);
        list.setSelection(15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        list.setSelection(0);
        // A down-then-up scroll after the first slide has ended starts a new animation, which
        // returns the panel to no offset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Animation up = panel.getAnimation();
        assertNotSame(down, up);
        pumpFrames(root, 30);
        assertEquals(0f, endTranslationY(up), 0.5f);
    }

    @Test
    public void backPressTwiceWithinTwoSecondsExits() {
        HomeDashboard activity = startDashboard();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Waiting 2100 ms lets the two-second window pass, so the next press counts as a first
        // press again and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse("the window has passed", activity.isFinishing());

        // This press comes right after the previous one, inside the window, so the dashboard
        // finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
