package letest.ncertbooks.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view out of sight downwards and back up; each call returns the started animation.
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    public static Animation slideUp(View view) {
        return slide(view, view.getHeight(), 0);
    }

    public static Animation slideDown(View view) {
        return slide(view, 0, view.getHeight());
    }

    private static Animation slide(View view, float fromY, float toY) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        return animation;
    }
}
