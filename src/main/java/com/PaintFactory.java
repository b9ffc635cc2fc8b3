/*
 * Builds anti-aliased Paint objects through a fluent Builder and makes a tiling checkerboard
 * shader; createPatternShader uses the Builder for its grey cells.
 */
package com;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

public class PaintFactory {

    public static Builder newPaint() {
        return new Builder();
    }

    /**
     * A white and light grey checkerboard with cells of the given size, shown behind translucent
     * colours.
     */
    public static Shader createPatternShader(int size) {
        // The tile is two cells per side: for size 10 it is 20x20, grey in the top-left and
        // bottom-right 10x10 squares and white elsewhere, and REPEAT tiling continues the board.
        Bitmap bitmap = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Paint grey = newPaint().color(Color.LTGRAY).build();
        canvas.drawRect(0, 0, size, size, grey);
        canvas.drawRect(size, size, size * 2, size * 2, grey);
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    public static class Builder {
        /**
         * Each setter changes this one Paint, and build returns it without copying, so a later
         * setter call still alters a Paint already handed out.
         */
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Builder style(Paint.Style style) {
            paint.setStyle(style);
            return this;
        }

        public Builder strokeWidth(float width) {
            paint.setStrokeWidth(width);
            return this;
        }

        public Builder color(int color) {
            paint.setColor(color);
            return this;
        }

        public Builder shader(Shader shader) {
            paint.setShader(shader);
            return this;
        }

        public Paint build() {
            return paint;
        }
    }
}
