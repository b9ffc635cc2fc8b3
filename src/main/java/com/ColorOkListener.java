package com;

/**
 * Ok: the picked colour goes to the preview text and is kept as the text colour ("#RRGGBB").
 */
public class ColorOkListener implements ColorDialogBuilder.OnColorOkListener {
    public final TextActivityClickListener listener;

    public ColorOkListener(TextActivityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onColorOk(int color) {
        listener.activity.setPreviewTextColor(color);
        listener.activity.textColor = String.format("#%06X", 0xFFFFFF & color);
    }
}
