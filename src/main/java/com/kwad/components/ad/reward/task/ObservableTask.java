/*
 * Keeps one task's completed flag plus its title and subtitle, and tells java.util.Observable
 * observers about the flag whenever it actually changes. Subclasses fill title and subtitle in
 * their constructors. markCompleted and markIncomplete are the notifying path, while parseJson and
 * toJson restore and save the flag under one JSON key.
 */
package com.kwad.components.ad.reward.task;

import androidx.annotation.Nullable;

import com.guard.strings.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.Observable;

import app.text.crypto.runtime.decoder.StringDecoder;

import org.json.JSONObject;

public abstract class ObservableTask extends Observable implements Task, JsonModel {
    public String title;
    public String subtitle;
    /**
     * Starts false and changes only through markCompleted, markIncomplete or parseJson.
     */
    private boolean completed = false;

    private boolean isMarkedCompleted() {
        return completed;
    }

    private void notifyStateChanged() {
        // setChanged must come first, or Observable.notifyObservers does nothing; observers get
        // the boxed flag as the argument.
        setChanged();
        notifyObservers(completed);
    }

    @Override
    public boolean isCompleted() {
        return isMarkedCompleted();
    }

    public final void markCompleted() {
        // The guard makes repeated calls no-ops, so observers hear each transition once.
        if (!completed) {
            completed = true;
            notifyStateChanged();
        }
    }

    public final void markIncomplete() {
        if (completed) {
            completed = false;
            notifyStateChanged();
        }
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getSubtitle() {
        return subtitle;
    }

    @Override
    public void parseJson(@Nullable JSONObject json) {
        try {
            // Assigns directly and so sends no notification; a missing key yields false, and a
            // null json throws inside the try, leaving the flag unchanged.
            completed = json.optBoolean(StringDecoder.decode(new byte[]{}, 21));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 242), completed);
        return json;
    }
}
