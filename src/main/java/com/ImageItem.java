package com;

/**
 * A named entry of a picker list (a font file, a filter thumbnail) and whether it is the chosen one.
 */
public class ImageItem {
    public String name;
    public boolean selected;

    public ImageItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
