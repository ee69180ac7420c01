package com.kwad.sdk.utils;

import com.kwad.sdk.service.ServiceProvider;

/**
 * A unit of work whose failures are reported, not thrown.
 */
public abstract class Task implements Runnable {
    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
