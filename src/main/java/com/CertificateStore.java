package com;

import android.content.Context;

/**
 * Keeps the application context of the first init; later calls change nothing.
 */
public final class CertificateStore {
    public static Context context;

    public static synchronized void init(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
        }
    }
}
