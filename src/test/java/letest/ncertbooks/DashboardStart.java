/*
 * Starts HomeDashboard under Robolectric's native graphics and prints the toolbar title, the
 * visible bottom tabs with the selected one, and the home list rows. It then draws the whole
 * window into a PNG file.
 */
package letest.ncertbooks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;


import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the manifest does (McqApplication, then the launcher activity HomeDashboard),
 * prints what the dashboard shows and saves target/screenshots/dashboard.png. The backend's config
 * is served on loopback. Run: mvn -q test -Dtest=DashboardStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardStart extends TestSupport {

    @Test
    public void start() throws Exception {
        HomeDashboard activity = Robolectric.buildActivity(HomeDashboard.class).setup().get();
        // Lets 200 ms of posted startup work run, so the home fragment and its list exist before
        // they are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tv_title)).getText());
        BottomNavigationView bottomNav = activity.findViewById(R.id.bottom_navigation);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < bottomNav.getMenu().size(); i++) {
            // Only tabs whose views are visible are listed, so a hidden tab such as the
            // board-result one is left out.
            if (bottomNav.findViewById(bottomNav.getMenu().getItem(i).getItemId()).getVisibility() == View.VISIBLE) {
                tabs.append(i == 0 ? "" : " | ").append(bottomNav.getMenu().getItem(i).getTitle());
            }
        }
        // The selected tab is found by looking up the navigation's selected item id in its menu.
        System.out.println("Tabs: " + tabs + "  (selected: " + bottomNav.getMenu().findItem(bottomNav.getSelectedItemId()).getTitle() + ")");
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        System.out.println("Home list:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + list.getAdapter().getItem(i));
        }

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the NATIVE graphics mode is what makes
        // draw() put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/dashboard.png");
        // The folder is relative to the working directory and is created when it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
