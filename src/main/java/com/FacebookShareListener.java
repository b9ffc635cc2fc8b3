/*
 * An OtherShareListener that passes the fixed package name com.facebook.katana to its superclass.
 */
package com;

import com.selreno.textart.textonphoto.SaveImageActivity;

public class FacebookShareListener extends OtherShareListener {

    public FacebookShareListener(SaveImageActivity activity) {
        super(activity, "com.facebook.katana");
    }
}
