package com;

import com.selreno.textart.textonphoto.R;

/**
 * A colour picked on the wheel shows in the dialog's swatch.
 */
public class ColorSelectedListener implements ColorWheelView.OnColorSelectedListener {

    public ColorSelectedListener(TextActivityClickListener listener) {
    }

    @Override
    public void onColorSelected(ColorWheelView wheel, int color) {
        ((RingDrawable) wheel.getRootView().findViewById(R.id.color_swatch).getBackground()).setColor(color);
    }
}
