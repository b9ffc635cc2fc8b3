/*
 * Maps each ShapeStyle.Type ordinal to a switch case number: CIRCLE to 1, FLOWER to 2, and every
 * other type to 0.
 */
package com;

/**
 * Switch lookup table for shape types.
 */
public class ShapeSwitchMap {

    public static final int[] TYPE_CASES = new int[ShapeStyle.Type.values().length];

    static {
        try {
            TYPE_CASES[ShapeStyle.Type.CIRCLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TYPE_CASES[ShapeStyle.Type.FLOWER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
