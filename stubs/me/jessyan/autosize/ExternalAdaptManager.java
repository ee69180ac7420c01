package me.jessyan.autosize;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidAutoSize's ExternalAdaptManager (not served by Maven Central): the cancelled activities. */
public final class ExternalAdaptManager {
    private final List<String> cancelAdaptList = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        if (!cancelAdaptList.contains(targetClass.getCanonicalName())) {
            cancelAdaptList.add(targetClass.getCanonicalName());
        }
        return this;
    }
}
