package com;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppInfoProvider {
    public Context context;

    public AppInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Throws NameNotFoundException when no package is named packageName; flags are passed on as
     * the lookup flags.
     */
    public final ApplicationInfo getPackageAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
