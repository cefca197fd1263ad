package com.onesignal;

/**
 * Replacement for the push service's entry point: only the sound setting that the extender sets
 * for the notification it shows.
 */
public class OneSignal {

    static boolean soundEnabled = true;

    public static void enableSound(boolean enable) {
        soundEnabled = enable;
    }
}
