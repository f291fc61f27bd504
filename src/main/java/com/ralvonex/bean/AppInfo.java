package com.ralvonex.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app offered in the "open with" map chooser (FullMap, activity/navigation MapHelper):
 * its label, its package name (or the "mapsPkg.google.com" marker for the browser) and its icon.
 */
public class AppInfo {
    public String appName;
    public String packageName;
    public Drawable appIcon;

    public AppInfo(String appName, String packageName, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
    }
}
