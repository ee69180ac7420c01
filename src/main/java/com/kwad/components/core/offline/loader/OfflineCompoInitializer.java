package com.kwad.components.core.offline.loader;

import android.content.Context;

import com.ksad.annotation.invoker.ForInvoker;
import com.kwad.components.offline.init.ObiwanOfflineInit;
import com.kwad.components.offline.player.OfflinePlayerComponent;
import com.kwad.components.offline.tk.TkOfflineInit;

/** Starts the offline components (the methods marked @InvokeBy initOC) once the SDK has started. */
public final class OfflineCompoInitializer {
    private OfflineCompoInitializer() {
    }

    @ForInvoker(methodId = "initOC")
    public static void initOC(Context context) {
        ObiwanOfflineInit.startInit(context);
        TkOfflineInit.startInit(context);
        OfflinePlayerComponent.initOfflineCompo(context);
    }
}
