package com;

import android.graphics.Bitmap;

/**
 * A colour lookup table: 512x512, 8x8 squares of 64x64 cells; blue picks the square, red the
 * column and green the row of the cell.
 */
public class LookupFilter {
    public Bitmap lookupBitmap;

    public void setLookupBitmap(Bitmap lookupBitmap) {
        this.lookupBitmap = lookupBitmap;
    }
}
