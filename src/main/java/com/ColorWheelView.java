/*
 * onSizeChanged lays out the dots once for each size change and keeps them in two parallel lists,
 * which onDraw paints and onTouchEvent searches. A touch snaps selectedColor to the nearest dot's
 * colour, redraws, and tells listener, which is called without a null check and must be set before
 * any touch.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Rings of colour dots: white at the centre, hue around, saturation outwards, value 1. The
 * selected colour's dot wears a grey ring.
 */
public class ColorWheelView extends View {
    public ShapeStyle.Type shape;
    public int density;
    public int selectedColor;
    public OnColorSelectedListener listener;
    /** x, y and radius of each dot, its colour at the same index of dotColors. */
    public final ArrayList<float[]> dots = new ArrayList<>();
    public final ArrayList<Integer> dotColors = new ArrayList<>();
    public final Paint dotPaint = PaintFactory.newPaint().build();
    public final Paint selectionPaint = PaintFactory.newPaint().style(Paint.Style.STROKE).strokeWidth(3).color(Color.GRAY).build();

    public interface OnColorSelectedListener {
        void onColorSelected(ColorWheelView wheel, int color);
    }

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dots.clear();
        dotColors.clear();
        // Rings are step apart, so the outer ring at radius step * (density - 1) stays inside the
        // smaller half-side. For example, a 600 by 600 view at density 10 gives step 30 and radii
        // 0 to 270.
        float step = Math.min(w, h) / 2f / density;
        for (int i = 0; i < density; i++) {
            float radius = step * i;
            float size;
            switch (ShapeSwitchMap.TYPE_CASES[shape.ordinal()]) {
                case 2: // flower: dots grow outwards
                    size = step * 0.8f * (i + 1) / density;
                    break;
                default: // circle: dots of one size
                    size = step * 0.4f;
            }
            // Dots sit about 2.5 sizes apart along each ring. Ring 0 has radius 0, so it gets
            // exactly one dot. Example: circle shape, step 30, size 12, ring 5 at radius 150 gives
            // int(942.5 / 30) = 31 dots.
            int count = Math.max(1, (int) (2 * Math.PI * radius / (2.5f * size)));
            for (int j = 0; j < count; j++) {
                double angle = 2 * Math.PI * j / count;
                dots.add(new float[]{w / 2f + radius * (float) Math.cos(angle), h / 2f + radius * (float) Math.sin(angle), size});
                // Hue is the dot's angle in degrees, and value stays 1. Saturation rises linearly
                // from 0 on ring 0, which makes the centre dot white, to 1 on the outer ring.
                dotColors.add(Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), i / (density - 1f), 1f}));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < dots.size(); i++) {
            float[] dot = dots.get(i);
            dotPaint.setColor(dotColors.get(i));
            canvas.drawCircle(dot[0], dot[1], dot[2], dotPaint);
            if (dotColors.get(i) == selectedColor) {
                canvas.drawCircle(dot[0], dot[1], dot[2], selectionPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch action, moves included, reselects, so a drag updates the colour
        // continuously. Squared distances are enough for the comparison.
        int nearest = 0;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < dots.size(); i++) {
            float dx = dots.get(i)[0] - event.getX();
            float dy = dots.get(i)[1] - event.getY();
            if (dx * dx + dy * dy < nearestDistance) {
                nearestDistance = dx * dx + dy * dy;
                nearest = i;
            }
        }
        selectedColor = dotColors.get(nearest);
        invalidate();
        listener.onColorSelected(this, selectedColor);
        return true;
    }
}
