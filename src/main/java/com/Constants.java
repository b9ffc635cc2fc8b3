package com;

import android.os.Environment;

public final class Constants {

    /**
     * The app's folder on external storage; ImageUtils keeps its temp images under Temp/TempImage/.
     */
    public static final String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Text On Photo/";

    /**
     * MainActivity's request code for MyCreationActivity, apart from 191, 292, 9824, 444 and 100.
     */
    public static final int REQUEST_MY_CREATIONS = 555;
}
