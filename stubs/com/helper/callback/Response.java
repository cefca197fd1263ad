package com.helper.callback;

/**
 * Replacement for the helper library's callbacks: the slide callbacks the dashboard implements.
 */
public interface Response {

    interface SlideListener {
        void onSlideUp();

        void onSlideDown();

        void updateBottomBarVisibility(boolean slideState);
    }
}
