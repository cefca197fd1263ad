/*
 * Hides the soft keyboard for a view's window, and reports when the keyboard shows or hides by
 * watching the window insets of the activity's content view.
 */
package letest.ncertbooks.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class KeyboardUtils {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static void forceCloseKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, which identifies the window whose keyboard is hidden.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Tells the listener each time the soft keyboard shows or hides over the activity's content. */
    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        View content = activity.findViewById(android.R.id.content);
        // Setting this listener replaces any earlier insets listener on the content view.
        ViewCompat.setOnApplyWindowInsetsListener(content, new androidx.core.view.OnApplyWindowInsetsListener() {
            // Starts false, so a first pass with the keyboard hidden reports nothing; the listener
            // hears only changes.
            private boolean shown = false;

            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                boolean visible = insets.isVisible(WindowInsetsCompat.Type.ime());
                if (visible != shown) {
                    shown = visible;
                    listener.onToggleSoftKeyboard(visible);
                }
                // Hands the insets on to the default handling so the content view still applies
                // them.
                return ViewCompat.onApplyWindowInsets(view, insets);
            }
        });
    }
}
