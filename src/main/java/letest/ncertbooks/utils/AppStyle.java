package letest.ncertbooks.utils;

import android.content.Context;

import letest.ncertbooks.utils.pref.AppPreferences;

public class AppStyle {

    public static final String KEY_SELF_STUDY_DESIGN = "self_study_design";

    /** Whether the self-study design is chosen in the settings; off unless set. */
    public static boolean isApplySelfStudyDesign(Context context) {
        return context.getSharedPreferences(AppPreferences.PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_SELF_STUDY_DESIGN, false);
    }
}
