/*
 * A share button that sends the saved picture straight to the Instagram app's package.
 */
package com;

import com.selreno.textart.textonphoto.SaveImageActivity;

public class InstagramShareListener extends OtherShareListener {

    public InstagramShareListener(SaveImageActivity activity) {
        super(activity, "com.instagram.android");
    }
}
