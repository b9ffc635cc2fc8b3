/*
 * Passes one fixed app package name to OtherShareListener for sharing.
 */
package com;

import com.selreno.textart.textonphoto.SaveImageActivity;

public class WhatsappShareListener extends OtherShareListener {

    public WhatsappShareListener(SaveImageActivity activity) {
        super(activity, "com.whatsapp");
    }
}
