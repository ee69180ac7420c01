package com.kwad.sdk.app;

/** Told when an app is installed on the device (and when any package changes). */
public interface PackageChangeListener {
    void onPackageChanged(String packageName);

    void onAppInstalled(String packageName);
}
