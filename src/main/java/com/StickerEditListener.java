/*
 * Wires one sticker's actions to the editor. Delete takes the sticker off the canvas and out of
 * the overlay list. A touch marks it as the sticker in edit, and onTop raises it above its
 * siblings.
 */
package com;

import com.selreno.textart.textonphoto.DashActivity;

public class StickerEditListener implements StickerView.OperationListener {
    public final DashActivity activity;
    public final StickerView sticker;

    public StickerEditListener(DashActivity activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onDeleteClick() {
        activity.canvasView.removeView(sticker);
        // Both removals are needed: the first takes it off the screen, the second out of the list
        // the activity keeps of overlays.
        activity.overlayViews.remove(sticker);
    }

    @Override
    public void onEdit() {
        activity.markStickerInEdit(sticker);
    }

    @Override
    public void onTop() {
        sticker.bringToFront();
    }
}
