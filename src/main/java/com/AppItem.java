package com;

/**
 * An app of the home screen's list, as the app-list server gives it.
 */
public class AppItem {
    public final String name;
    public final String iconUrl;
    public final String link;

    public AppItem(String name, String iconUrl, String link) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.link = link;
    }
}
