package com.calberen.model;

/**
 * An app installed on the device: package name, label and version name.
 */
public class AppInfo {

    public final String packageName;
    public final String label;
    public final String versionName;

    public AppInfo(String packageName, String label, String versionName) {
        this.packageName = packageName;
        this.label = label;
        this.versionName = versionName;
    }
}
