package com.kwad.components.core.offline.loader.wrapper;

import com.kwad.components.offline.api.core.api.IOfflineCompoWrapper;

/** The host's wrapper for one offline component, under the component's name. */
public final class OfflineCompoWrapperImpl implements IOfflineCompoWrapper {
    private final String componentName;

    public OfflineCompoWrapperImpl(String componentName) {
        this.componentName = componentName;
    }

    @Override
    public String getComponentName() {
        return componentName;
    }
}
