/*
 * Draws a color swatch as a ring: a patterned backdrop disc, a fill disc in the drawable's color
 * and a white stroked outline, all sized from the canvas each time it draws.
 */
package com;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;

public class RingDrawable extends ColorDrawable {
    public Paint fillPaint, shadowPaint;
    public Paint strokePaint;
    public float strokeWidth;


    public RingDrawable(int color) {
        super(color);
        PaintFactory.Builder circleStrokePaintBuilder = PaintFactory.newPaint();
        circleStrokePaintBuilder.style(Paint.Style.STROKE);
        // strokeWidth is still 0 here; draw sets the real width.
        circleStrokePaintBuilder.strokeWidth(strokeWidth);
        circleStrokePaintBuilder.color(Color.WHITE);
        strokePaint = circleStrokePaintBuilder.build();

        PaintFactory.Builder circleFillPaintBuilder = PaintFactory.newPaint();
        circleFillPaintBuilder.style(Paint.Style.FILL);
        circleFillPaintBuilder.color(Color.TRANSPARENT);
        fillPaint = circleFillPaintBuilder.build();

        PaintFactory.Builder circleShadowPaintBuilder = PaintFactory.newPaint();
        circleShadowPaintBuilder.shader(PaintFactory.createPatternShader(8 * 2));
        shadowPaint = circleShadowPaintBuilder.build();
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        float centerX = canvas.getWidth() / 2.0f;
        float centerY = canvas.getHeight() / 2.0f;
        float strokeDivider = 12f;
        // Stroke is one twelfth of the half-width: a 120 px canvas gives centerX 60, stroke 5,
        // discs of radius 52.5 and the ring at 55.
        strokeWidth = centerX / strokeDivider;
        strokePaint.setStrokeWidth(strokeWidth);
        fillPaint.setColor(getColor());

        // The backdrop disc is drawn first so a translucent fill color shows the pattern beneath
        // it.
        canvas.drawCircle(centerX, centerY, centerX - strokeWidth * 1.5f, shadowPaint);
        canvas.drawCircle(centerX, centerY, centerX - strokeWidth * 1.5f, fillPaint);
        canvas.drawCircle(centerX, centerY, centerX - strokeWidth, strokePaint);
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        // draw reads getColor each time, so invalidating makes the ring repaint with the new
        // color.
        this.invalidateSelf();
    }
}
