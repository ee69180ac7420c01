package com.kwad.sdk.commercial.logging;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.log.LogManager;

/**
 * The commercial logger's hook into the SDK's logging (see com.kwad.sdk.commercial.CommercialLogger).
 */
public final class CommercialLogger {
    private CommercialLogger() {
    }

    /** The commercial logger is static and needs no setup, so registering it does nothing here. */
    @InvokeBy(invokerClass = LogManager.class, methodId = "registerLogger")
    public static void register() {
    }
}
