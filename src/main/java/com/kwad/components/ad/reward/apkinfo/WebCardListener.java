package com.kwad.components.ad.reward.apkinfo;

/** Told when a web card's script sets its button's text (with the download status it shows). */
public interface WebCardListener {
    void onButtonTextChange(String text, int status);
}
