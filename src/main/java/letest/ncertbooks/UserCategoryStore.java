/*
 * Reads the user's category ids, stored comma-joined in private preferences, into a list of
 * integers. Entries that fail to parse are logged and skipped, so "3, x,5" gives [3, 5], and an
 * unset key gives an empty list.
 */
package letest.ncertbooks;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's chosen category ids, stored comma-joined under {@link #KEY_CATEGORY_IDS}.
 */
public class UserCategoryStore {

    public static final String PREFS = "user_categories";
    public static final String KEY_CATEGORY_IDS = "category_ids";

    public static List<Integer> getCategoryIdList() {
        List<Integer> ids = new ArrayList<>();
        String stored = McqApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_CATEGORY_IDS, "");
        for (String id : TextUtils.split(stored, ",")) {
            try {
                // Trimming lets entries with spaces around the commas parse.
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return ids;
    }
}
