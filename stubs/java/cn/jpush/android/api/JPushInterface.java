// Stand-in for the push service SDK's JPushInterface (cn.jpush.android.api). The real service
// cannot be had here; this keeps the state the app asks about: init starts push and makes a
// registration id, resumePush restarts it, isPushStopped says whether it runs.
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {
    private static boolean running;
    private static String registrationId = "";

    /** No service logs here: nothing to switch. */
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Starts push; the first call makes this device's registration id.
     */
    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
        running = true;
    }

    /**
     * "" until init has run.
     */
    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    /**
     * True while push is not running (never started).
     */
    public static synchronized boolean isPushStopped(Context context) {
        return !running;
    }

    public static synchronized void resumePush(Context context) {
        running = true;
    }
}
