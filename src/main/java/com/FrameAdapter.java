/*
 * A StickerAdapter for the editor's frame images, built from their resource ids.
 */
package com;

import com.selreno.textart.textonphoto.DashActivity;

public class FrameAdapter extends StickerAdapter {
    public FrameAdapter(DashActivity activity, Integer[] resIds) {
        super(activity, resIds);
    }
}
