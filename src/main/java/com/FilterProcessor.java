package com;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Maps every pixel of the input through a LookupFilter's table, on the CPU. Blue falls between two
 * adjacent squares; their cells are blended by blue's fraction.
 */
public class FilterProcessor {
    public Bitmap input;
    public LookupFilter lookup;

    /**
     * The context is what a GPU renderer would take; the CPU needs none.
     */
    public FilterProcessor(Context context) {
    }

    public void setInput(Bitmap input) {
        this.input = input;
    }

    public void setLookup(LookupFilter lookup) {
        this.lookup = lookup;
    }

    public Bitmap process() {
        int width = input.getWidth();
        int height = input.getHeight();
        int[] pixels = new int[width * height];
        int[] table = new int[512 * 512];
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        lookup.lookupBitmap.getPixels(table, 0, 512, 0, 0, 512, 512);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float blue = (p & 0xff) * 63f / 255f;
            int lower = (int) blue;
            int upper = (int) Math.ceil(blue);
            float fraction = blue - lower;
            // green picks the cell's row, red its column
            int cell = Math.round((p >> 8 & 0xff) * 63f / 255f) * 512 + Math.round((p >> 16 & 0xff) * 63f / 255f);
            int low = table[lower / 8 * 64 * 512 + lower % 8 * 64 + cell];
            int high = table[upper / 8 * 64 * 512 + upper % 8 * 64 + cell];
            int out = p & 0xff000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                out |= Math.round((low >> shift & 0xff) * (1 - fraction) + (high >> shift & 0xff) * fraction) << shift;
            }
            pixels[i] = out;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
