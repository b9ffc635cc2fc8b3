/*
 * Copies each seek bar's progress into the text editor's state and applies it to the preview at
 * once, telling the bars apart by identity against the activity's fields: text size, text opacity,
 * shadow offset, and any other bar as shadow radius.
 */
package com;

import android.widget.SeekBar;

import com.selreno.textart.textonphoto.TextActivity;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final TextActivity activity;

    public SeekBarChangeListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == activity.seekBar) {
            activity.textSize = progress;
            // TextView.setTextSize(float) reads the value in scaled pixels, so a progress of 30
            // gives 30sp text.
            activity.previewTextView.setTextSize(progress);
        } else if (seekBar == activity.textOpacitySeekBar) {
            activity.textOpacity = progress;
            // Alpha is progress as a fraction of the bar's maximum; with a max of 100, a progress
            // of 40 gives alpha 0.4.
            activity.previewTextView.setAlpha(progress / (float) seekBar.getMax());
        } else {
            if (seekBar == activity.shadowXYSeekBar) {
                activity.shadowOffset = progress;
            } else {
                activity.shadowRadius = progress;
            }
            // The shadow is rebuilt from both stored values and keeps its current colour; the one
            // offset is used for both x and y.
            activity.previewTextView.setShadowLayer(activity.shadowRadius, activity.shadowOffset, activity.shadowOffset, activity.previewTextView.getShadowColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
