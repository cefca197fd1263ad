/*
 * Runs the main dashboard: the bottom bar swaps fragments into one container, the side drawer
 * opens other screens and actions, and the search field forwards each text change to the home
 * fragment. Every swap goes through showFragment, which replaces the container and adds a back
 * stack entry. It also gives the current bookmark flag and category id to any fragment that
 * arrives without arguments. Keyboard toggles and slide callbacks both start animations on the
 * same sliding view and share slideAnimation, which updateBottomBarVisibility checks so that a new
 * slide does not start while one is running. onCreate shows the home fragment at once and then
 * selects the home tab 100 ms later through a posted runnable.
 */
package letest.ncertbooks;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.helper.callback.Response;
import com.login.LoginSdk;
import com.mcq.util.MCQClassUtil;
import com.pdfviewer.PDFViewer;

import letest.ncertbooks.fragments.BoardResultFragment;
import letest.ncertbooks.fragments.DefaultFragment;
import letest.ncertbooks.fragments.NotificationFragment;
import letest.ncertbooks.fragments.SearchableFragment;
import letest.ncertbooks.history.HistoryActivity;
import letest.ncertbooks.result.utils.NetworkUtils;
import letest.ncertbooks.utils.AnimationUtil;
import letest.ncertbooks.utils.HomeDesignUtil;
import letest.ncertbooks.utils.KeyboardUtils;
import letest.ncertbooks.utils.SupportUtil;
import updates.UpdatesFragment;

public class HomeDashboard extends BaseDrawerActivity
        implements NavigationView.OnNavigationItemSelectedListener, Response.SlideListener {

    /**
     * Set by the first back press and cleared by a runnable posted for 2000 ms later. Only a
     * second press inside that window exits.
     */
    boolean backPressedOnce = false;
    private int pageIndex = 0;
    /**
     * The view that the keyboard listener and the slide callbacks animate up and down.
     */
    private View slidingView;
    /**
     * Created once and then reused, so the search listener always forwards queries to the same
     * instance that the home tab shows.
     */
    private SearchableFragment homeFragment;
    /**
     * The last animation started on slidingView, or null before the first one. It is used to tell
     * whether a slide is still running.
     */
    private Animation slideAnimation;
    private MenuItem appUpdateItem;
    private HomeDesignUtil designUtil;
    private BottomNavigationView bottomNav;
    /**
     * Passed to UpdatesFragment and put into the arguments of fragments that have none. The
     * updates tab resets it to 0 unless keyboardFlag is set.
     */
    private int bookmarkFlag = 0;
    private boolean keyboardShown = false;
    private String categoryId;
    /**
     * When true, the next selection of the updates tab keeps the current bookmarkFlag. That
     * selection then clears it.
     */
    private boolean keyboardFlag = false;

    /**
     * Casts the bar's first child to its menu view and unchecks every item view, so no tab shows
     * as selected until the delayed home selection in onCreate.
     */
    private void clearNavigationChecks() {

        BottomNavigationMenuView menuView =
                (BottomNavigationMenuView) bottomNav.getChildAt(0);

        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView itemView =
                    (BottomNavigationItemView) menuView.getChildAt(i);
            itemView.setChecked(false);
        }

    }

    /**
     * Starts BrowserActivity with the url and name extras only when a network is available.
     * Otherwise it shows a no-internet toast and opens nothing.
     */
    private void openBrowser(String url, String name) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Intent browserIntent = new Intent(this, BrowserActivity.class);
            browserIntent.putExtra("url", url);
            browserIntent.putExtra("name", name);
            startActivity(browserIntent);
        } else {
            NetworkUtils.showToastInternet(this);
        }
    }

    @Override
    public void onBackPressed() {
        // On a second press inside the window, the superclass handles back and then finish closes
        // the activity outright. Without finish, the press could only pop one of the fragment
        // entries that showFragment adds to the back stack.
        if (backPressedOnce) {
            super.onBackPressed();

            finish();
            return;
        }

        this.backPressedOnce = true;

        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Presses more than 2 s apart each show the toast again, because the flag has been reset
        // to false by then.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);

    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_dashboard);
        // designUtil must exist before setSearchVisible, onPause or the navigation listener run,
        // since they call it without a null check.
        designUtil = new HomeDesignUtil(this, 3);

        SupportUtil.initAds(findViewById(R.id.adView), this);

        // Shown before the bottom bar is wired. If the fragment has no arguments, it gets
        // bookmarkFlag 0 and a null categoryId, because neither field has been set yet.
        showFragment(getOrCreateHomeFragment());

        slidingView = findViewById(R.id.viewer_ll);
        setScreenTitle("Dashboard");

        bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);

        // Hides the board tab from the bar. The listener still has a case for its id.
        bottomNav.findViewById(R.id.action_board).setVisibility(View.GONE);
        initBaseViews();

        clearNavigationChecks();

        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        SupportUtil.handleNotification(this);
        setupAppUpdateItem(navigationView);
        designUtil.setDrawerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the drawer opens from the left.
                KeyboardUtils.forceCloseKeyboard(designUtil.getEtSearch());
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Submitting only clears focus from the search field and returns false, so the
        // SearchView's own handling still runs. Each text change goes to homeFragment even while
        // another tab is showing.
        designUtil.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                designUtil.getEtSearch().clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (homeFragment != null) {
                    homeFragment.onSearchQuery(newText);
                }
                return false;
            }
        });

        setupKeyboardListener();

        // After 100 ms the home tab is selected. This runs navigationListener, which calls
        // showFragment again for the home fragment (adding one more back stack entry) and changes
        // the title from "Dashboard" to "Home".
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bottomNav != null) {
                    bottomNav.setSelectedItemId(R.id.action_home);

                }
            }
        }, 100);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Creates the home fragment on the first call only. Later calls return the same instance.
     */
    private Fragment getOrCreateHomeFragment() {
        if (homeFragment == null) {
            homeFragment = SearchableFragment.newInstance();
        }

        return homeFragment;
    }

    /**
     * Hides the update item until showAppUpdateMenu makes it visible. Its title is colored red
     * across its whole length, 0 to 10 characters for "App Update".
     */
    private void setupAppUpdateItem(NavigationView navigationView) {
        appUpdateItem = navigationView.getMenu().findItem(R.id.nav_update);
        if (appUpdateItem != null) {
            appUpdateItem.setVisible(false);
            SpannableString spanString = new SpannableString("App Update");
            int end = spanString.length();
            spanString.setSpan(new ForegroundColorSpan(Color.RED), 0, end, 0);
            appUpdateItem.setTitle(spanString);
        }
    }

    /**
     * Each case picks a fragment, a title, search visibility and a designUtil selection index:
     * updates 0, home 1, board 2, notification 3. The board case leaves search visibility as it
     * was. An id outside the switch leaves fragment null, and showFragment's try block catches the
     * resulting exception, so the container keeps its current fragment. Returning true marks the
     * tapped item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            Fragment fragment = null;
            switch (item.getItemId()) {
                case R.id.action_home:
                    fragment = getOrCreateHomeFragment();
                    setScreenTitle("Home");
                    setSearchVisible(true);
                    designUtil.setSelection(1);
                    break;
                case R.id.action_updates:
                    if (!keyboardFlag) {
                        bookmarkFlag = 0;
                    }
                    // Kept in a field so that fragments without arguments, shown later through
                    // showFragment, receive the same category id.
                    categoryId = SupportUtil.getDailyUpdateIds();
                    fragment = UpdatesFragment.newInstance(bookmarkFlag, categoryId);
                    setScreenTitle("Updates");
                    setSearchVisible(true);
                    designUtil.setSelection(0);
                    // Cleared here, so a kept bookmarkFlag applies to one updates selection only.
                    keyboardFlag = false;
                    break;
                case R.id.action_board:
                    fragment = BoardResultFragment.newInstance();
                    setScreenTitle("Board Result");
                    designUtil.setSelection(2);
                    break;
                case R.id.action_notification:
                    fragment = NotificationFragment.newInstance();
                    setScreenTitle("Notification");
                    setSearchVisible(false);
                    designUtil.setSelection(3);
                    break;
            }
            showFragment(fragment);
            return true;
        }
    };

    /**
     * Replaces whatever the container holds and pushes one back stack entry per call. Any
     * exception is printed and swallowed, leaving the current fragment in place.
     */
    public void showFragment(Fragment fragment) {
        try {

            // Fragments without arguments get the current bookmark flag and category id
            if (fragment.getArguments() == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("isbookmark", bookmarkFlag);
                bundle.putString("cat_id", categoryId);
                fragment.setArguments(bundle);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Fragment newDefaultFragment() {
        return new DefaultFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_help:
                SupportUtil.rateUs(this);
                break;

            case R.id.action_share:
                SupportUtil.share("", this);
                break;
        }

        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The ids come from both this app's R and com.mcq.R. After any item, matched or not, the
     * drawer closes and the click is reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        if (id == R.id.nav_share) {
            SupportUtil.share("", this);
        } else if (id == R.id.nav_help) {
            SupportUtil.rateUs(this);
        } else if (id == R.id.nav_profile) {
            SupportUtil.accountAppOpens(this);
        } else if (id == R.id.nav_privacy) {
            String url = "https://publisher.example/app-privacy-policy";
            openBrowser(url, getResources().getString(R.string.nav_privacy));
        } else if (id == R.id.nav_performance) {
            // The performance screen needs a completed login and receives the login's user id.
            // Otherwise a centred toast asks the user to log in.
            if (LoginSdk.getInstance().isLoginComplete()) {
                String userId = LoginSdk.getInstance().getUserId();
                MCQClassUtil.openPerformanceActivity(this, userId);
            } else {
                SupportUtil.showToastCentre(this, "Please login first.");
            }
        } else if (id == com.mcq.R.id.nav_history) {
            startActivity(new Intent(this, HistoryActivity.class));
        } else if (id == com.mcq.R.id.nav_updates_bookmarks) {
            // Opens the updates screen with the daily update ids, an "Article Bookmarks" title and
            // 1 as the last argument.
            SupportUtil.openUpdatesActivity(this, SupportUtil.getDailyUpdateIds(), "Article Bookmarks", 1);
        } else if (id == com.mcq.R.id.nav_channel_bookmarks) {
            McqApplication.getInstance().getVideoUtil(this).openBookmarkChannels("Channel Bookmarks");
        } else if (id == com.mcq.R.id.nav_video_bookmarks) {
            McqApplication.getInstance().getVideoUtil(this).openBookmarkVideos("Video Bookmarks");
        } else if (id == com.mcq.R.id.nav_pdf_downloaded) {
            PDFViewer.openPdfDownloadedListActivity(this);
        } else if (id == com.mcq.R.id.nav_bookmarks) {
            McqApplication.getInstance().openMcqBookmarks(this);
        } else if (id == R.id.nav_update) {
            SupportUtil.updateApp(this);
        } else if (id == com.mcq.R.id.nav_pdf_bookmark) {
            PDFViewer.openPdfBookmarkActivity(this);
        }

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    protected void setScreenTitle(String mTitle) {
        // Titles set before designUtil exists are dropped.
        if (designUtil != null) {
            designUtil.setTitle(mTitle);
        }
    }

    @Override
    protected void showAppUpdateMenu() {
        if (appUpdateItem != null) {
            appUpdateItem.setVisible(true);
        }
    }

    @Override
    protected void setSearchVisible(boolean isVisible) {
        // VISIBLE shows the search field and GONE removes it from the layout.
        designUtil.getEtSearch().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * When the keyboard appears, slidingView slides down, and when it hides, the view slides up.
     * The animation is stored so that updateBottomBarVisibility waits for it to end.
     */
    public void setupKeyboardListener() {
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible) {
                    slideAnimation = AnimationUtil.slideDown(slidingView);
                } else {
                    slideAnimation = AnimationUtil.slideUp(slidingView);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is closed whenever the activity pauses.
        KeyboardUtils.forceCloseKeyboard(designUtil.getEtSearch());
    }

    /**
     * slideState holds the latest direction from onSlideUp or onSlideDown, and slideShown holds
     * the last direction actually animated.
     */
    private boolean slideState = true;
    private boolean slideShown = true;
    /**
     * Created during construction on the main thread, so the delayed runnable in onCreate runs on
     * that thread.
     */
    private final Handler handler = new Handler();


    /**
     * A slide starts only when no animation is running and the slideState field differs from
     * slideShown. The argument only picks the direction, and both callers pass the field itself.
     * Example: slideShown is true and onSlideDown arrives, so slideState becomes false, slideShown
     * becomes false and a slide down starts, while a repeated onSlideDown does nothing. A change
     * that arrives mid-animation is dropped, not queued, but slideShown keeps its old value, so
     * the next callback can still act on it.
     */
    @Override
    public void updateBottomBarVisibility(boolean slideState) {
        boolean canSlide = slideAnimation == null || slideAnimation.hasEnded();

        if (canSlide && slideShown != this.slideState) {
            slideShown = this.slideState;

            if (slideState) {
                slideAnimation = AnimationUtil.slideUp(slidingView);
            } else {
                slideAnimation = AnimationUtil.slideDown(slidingView);
            }
        }
    }

    @Override
    public void onSlideUp() {
        slideState = true;
        updateBottomBarVisibility(slideState);
    }

    @Override
    public void onSlideDown() {
        slideState = false;
        updateBottomBarVisibility(slideState);
    }
}
