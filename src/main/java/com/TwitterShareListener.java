/*
 * Passes one fixed app package name to OtherShareListener, for sharing from the save screen.
 */
package com;

import com.selreno.textart.textonphoto.SaveImageActivity;

public class TwitterShareListener extends OtherShareListener {

    public TwitterShareListener(SaveImageActivity activity) {
        super(activity, "com.twitter.android");
    }
}
