package com;

/**
 * The shapes of the colour wheel; ShapeSwitchMap indexes them by ordinal.
 */
public class ShapeStyle {

    public enum Type {
        FLOWER, CIRCLE
    }
}
