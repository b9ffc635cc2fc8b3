package com;

/**
 * A filter of the editor's effect list: the name of its thumbnail drawable.
 */
public class FilterItem extends ImageItem {

    public FilterItem(String name, boolean selected) {
        super(name, selected);
    }
}
