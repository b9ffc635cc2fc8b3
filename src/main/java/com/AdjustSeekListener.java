package com;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import com.selreno.textart.textonphoto.DashActivity;

/**
 * The adjustment seek bar: the chosen adjustment's value is stored and shown live as a colour
 * filter on the photo; the bar's centre (100, or 255 for temperature) gives the identity.
 */
public class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DashActivity activity;

    public AdjustSeekListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ColorMatrix matrix = new ColorMatrix();
        if (activity.isBrightnessChanged) {
            activity.brightnessValue = progress;
            matrix.set(shift(progress - 100, progress - 100, progress - 100));
        } else if (activity.isSaturationChanged) {
            activity.saturationProgress = progress;
            matrix.setSaturation(progress / 100f);
        } else if (activity.isExposureChanged) {
            activity.exposureValue = progress;
            // from two stops under to two stops over
            float scale = (float) Math.pow(2, (progress - 100) / 50f);
            matrix.setScale(scale, scale, scale, 1);
        } else if (activity.isHueChanged) {
            activity.hueProgress = progress;
            // a turn of up to 180 degrees either way about the grey axis
            double angle = Math.toRadians((progress - 100) * 1.8);
            float cos = (float) Math.cos(angle);
            float sin = (float) (Math.sin(angle) / Math.sqrt(3));
            float a = cos + (1 - cos) / 3, b = (1 - cos) / 3 - sin, c = (1 - cos) / 3 + sin;
            matrix.set(new float[]{a, b, c, 0, 0, c, a, b, 0, 0, b, c, a, 0, 0, 0, 0, 0, 1, 0});
        } else if (activity.isTempChanged) {
            activity.tempValue = progress;
            // warmer: more red and less blue
            matrix.set(shift((progress - 255) / 2f, 0, (255 - progress) / 2f));
        } else {
            return;
        }
        activity.mainBackground.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private static float[] shift(float red, float green, float blue) {
        return new float[]{1, 0, 0, 0, red, 0, 1, 0, 0, green, 0, 0, 1, 0, blue, 0, 0, 0, 1, 0};
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
