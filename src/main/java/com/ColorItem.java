/*
 * A colour string for Color.parseColor and its selected flag.
 */
package com;

public class ColorItem {
    public String color;
    public boolean selected;

    public ColorItem(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
