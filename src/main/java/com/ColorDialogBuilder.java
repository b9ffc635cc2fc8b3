/*
 * Wraps an AlertDialog.Builder around the color_dialog layout; the constructor finds the wheel and
 * swatch once. Each setter writes straight into the wheel's public fields or into the builder. The
 * instance itself is the positive button's listener and forwards the wheel's selectedColor to
 * okListener. Setters must come before build(), which creates the dialog from the builder's state.
 * setShape and setDensity must also come before the wheel's first layout, because onSizeChanged
 * reads both.
 */
package com;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.selreno.textart.textonphoto.R;

/**
 * An AlertDialog with a colour wheel and a swatch of the colour picked on it; ok hands that
 * colour on.
 */
public class ColorDialogBuilder implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;
    public final ColorWheelView wheel;
    public final RingDrawable swatch = new RingDrawable(Color.WHITE);
    public OnColorOkListener okListener;

    public interface OnColorOkListener {
        void onColorOk(int color);
    }

    public ColorDialogBuilder(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.color_dialog, null);
        wheel = (ColorWheelView) layout.findViewById(R.id.color_wheel);
        layout.findViewById(R.id.color_swatch).setBackground(swatch);
        builder = new AlertDialog.Builder(context);
        builder.setView(layout);
    }

    public static ColorDialogBuilder with(Context context) {
        return new ColorDialogBuilder(context);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setInitialColor(int color) {
        // The wheel rings only a dot whose colour equals this value exactly, so an initial colour
        // that is not on the wheel shows only in the swatch.
        wheel.selectedColor = color;
        swatch.setColor(color);
    }

    public void setShape(ShapeStyle.Type shape) {
        wheel.shape = shape;
    }

    public void setDensity(int density) {
        wheel.density = density;
    }

    public void setOnColorSelectedListener(ColorWheelView.OnColorSelectedListener listener) {
        wheel.listener = listener;
    }

    public void setPositiveButton(String text, OnColorOkListener listener) {
        okListener = listener;
        builder.setPositiveButton(text, this);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public AlertDialog build() {
        return builder.create();
    }

    /** The positive button: ok gets the wheel's colour. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // okListener is set only in setPositiveButton, the only place this listener is registered,
        // so it is non-null here.
        okListener.onColorOk(wheel.selectedColor);
    }
}
