package com;

import android.content.Context;
import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public final class Logger {

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(Context context, String tag, Throwable error) {
        Log.e(tag, context.getClass().getSimpleName() + ": " + error.getMessage(), error);
    }

    /**
     * A failure worth reporting; there is no crash reporter, so it goes to the log.
     */
    public static void report(Context context, String tag, Throwable error) {
        error(context, tag, error);
    }
}
